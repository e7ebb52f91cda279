/*
 * Provides helpers for views and themes: one pads a view by the system window insets, others read
 * dimensions and colors from theme attributes, and one runs code against a styled-attributes
 * array. applyWindowInsetPadding installs an insets listener on the view and then makes sure
 * insets get dispatched, at once if the view is attached or on its first attach through
 * ReapplyInsetsOnAttachListener. The theme helpers resolve an attribute with references followed,
 * and return 0 or the caller's default when it does not resolve.
 */
package app.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowInsets;

import com.mikepenz.aboutlibraries.R$attr;
import com.mikepenz.aboutlibraries.R$style;
import com.mikepenz.aboutlibraries.R$styleable;

import functions.l_2;

import insets.Padding;

import kotlin.jvm.internal.Intrinsics;

public final class WindowInsetsUtils {
    // Gravity values: 48 top, 80 bottom, 3 / 8388611 left / start, 5 / 8388613 right / end.
    public static final void applyWindowInsetPadding(final View view, final int... gravities) {
        // The padding is captured once, before any insets are applied, so each dispatch computes
        // from the original value. A base top of 16 with a top inset of 24 gives 40 on every
        // dispatch, not 40 and then 64.
        final Padding basePadding = new Padding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override // android.view.View.OnApplyWindowInsetsListener
            public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                // Each requested side is handled in order and only that side is replaced. The
                // other three come from the view's current padding, so sides set in earlier
                // iterations are kept. Values outside the listed gravities match no branch and are
                // ignored.
                for (int i : gravities) {
                    if (i == 48) {
                        Intrinsics.checkNotNullExpressionValue(v, "v");
                        int paddingLeft = v.getPaddingLeft();
                        int paddingTop = basePadding.top;
                        Intrinsics.checkNotNullExpressionValue(insets, "insets");
                        v.setPadding(paddingLeft, paddingTop + insets.getSystemWindowInsetTop(), v.getPaddingRight(), v.getPaddingBottom());
                    } else if (i != 80) {
                        if (i == 3 || i == 8388611) {
                            Intrinsics.checkNotNullExpressionValue(v, "v");
                            int paddingLeft = basePadding.left;
                            Intrinsics.checkNotNullExpressionValue(insets, "insets");
                            v.setPadding(insets.getSystemWindowInsetLeft() + paddingLeft, v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());
                        } else if (i == 5 || i == 8388613) {
                            Intrinsics.checkNotNullExpressionValue(v, "v");
                            int paddingRight = basePadding.right;
                            Intrinsics.checkNotNullExpressionValue(insets, "insets");
                            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), insets.getSystemWindowInsetRight() + paddingRight, v.getPaddingBottom());
                        }
                    } else {
                        Intrinsics.checkNotNullExpressionValue(v, "v");
                        int paddingLeft = v.getPaddingLeft();
                        int paddingTop = v.getPaddingTop();
                        int paddingRight = v.getPaddingRight();
                        int paddingBottom = basePadding.bottom;
                        Intrinsics.checkNotNullExpressionValue(insets, "insets");
                        v.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + insets.getSystemWindowInsetBottom());
                    }
                }
                // The insets are returned as they are, not consumed, so child views still receive
                // them.
                return insets;
            }
        });
        // An attached view gets a new dispatch right away. Otherwise the request waits for
        // attachment, since any dispatch before this point happened without the new listener.
        if (view.isAttachedToWindow()) {
            view.requestApplyInsets();
        } else {
            view.addOnAttachStateChangeListener(new ReapplyInsetsOnAttachListener());
        }
    }

    public static final int dimenPx(Context context, int i) {
        return x.a_2.b(context, i);
    }

    public static final int resolveDimension(Context receiver, int i) {
        TypedValue value = new TypedValue();
        // Passing true for resolveRefs follows references, so resourceId is non-zero when the
        // value came from a resource.
        if (receiver.getTheme().resolveAttribute(i, value, true)) {
            int resId = value.resourceId;
            // A resource reference goes to the same call dimenPx uses, and an inline value returns
            // its data field as it is.
            return resId != 0 ? x.a_2.b(receiver, resId) : value.data;
        }
        // An attribute missing from the theme yields 0.
        return 0;
    }

    public static final int resolveThemeColor(Context context, int i, int default_color) {
        TypedValue value = new TypedValue();
        // With references followed, resourceId is non-zero for a color taken from a resource and 0
        // for a literal color.
        if (context.getTheme().resolveAttribute(i, value, true)) {
            int resId = value.resourceId;
            if (resId != 0) {
                Resources resources = context.getResources();
                int resourceId = value.resourceId;
                Resources.Theme theme = context.getTheme();
                ThreadLocal<TypedValue> threadLocal = y.f_2.a;
                // On API 23 and later the theme-aware getColor is used, so colors that refer to
                // theme attributes resolve. Older releases only offer the form without a theme.
                if (Build.VERSION.SDK_INT >= 23) {
                    default_color = resources.getColor(resourceId, theme);
                } else {
                    default_color = resources.getColor(resourceId);
                }
            } else {
                // For a literal color, data already holds the ARGB int; a #FF0000 literal gives
                // 0xFFFF0000.
                default_color = value.data;
            }
        }
        // If the theme does not resolve the attribute, the caller's default_color is returned
        // unchanged.
        return default_color;
    }

    // Bits of mask select the defaults for attrs (1), defStyleAttr (2) and defStyleRes (4).
    public static Object withStyledAttributes$default(Context context, int[] attrs, int defStyleAttr, int defStyleRes, l_2 action, int mask) {
        // Each bit is tested on its own. A mask of 6 keeps the caller's attrs but takes the
        // default style attribute and style resource.
        if ((mask & 1) != 0) {
            attrs = R$styleable.AboutLibraries;
            Intrinsics.checkNotNullExpressionValue(attrs, "R.styleable.AboutLibraries");
        }
        if ((mask & 2) != 0) {
            defStyleAttr = R$attr.aboutLibrariesStyle;
        }
        if ((mask & 4) != 0) {
            defStyleRes = R$style.AboutLibrariesStyle;
        }
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // The null AttributeSet means values come only from the theme's defStyleAttr and from
        // defStyleRes.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, attrs, defStyleAttr, defStyleRes);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(n\u2026efStyleAttr, defStyleRes)");
        // action.g receives the array, and its return value becomes this method's result.
        Object result = action.g(obtainStyledAttributes);
        // The array is recycled only after action returns, so action has to finish reading it
        // before returning and must not keep a reference to it.
        obtainStyledAttributes.recycle();
        return result;
    }
}
