/*
 * Abstract action-bar contract: subclasses supply title, display, home-button and background
 * settings, configuration and key-shortcut handling. Optional features such as menu-key handling,
 * action modes and action-view collapse have inert defaults that return false or null. A nested
 * LayoutParams type adds a gravity value to margin layout params, taken from XML attributes,
 * copied from another instance or set to a fixed default.
 */
package app.compat.delegate;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.R;

import androidx.appcompat.view.ActionMode;

public abstract class ActionBarDelegate {

    public abstract View getCustomView();

    public abstract int getDisplayOptions();

    public abstract Context getThemedContext();

    public abstract void onConfigurationChanged(Configuration config);

    public abstract boolean isShowing();

    public abstract boolean onKeyShortcut(int keyCode, KeyEvent ev);

    /**
     * Defaults to not consuming the event, so callers fall back to their own handling unless a
     * subclass overrides this.
     */
    public boolean onMenuKeyEvent(KeyEvent event) {
        return false;
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int gravity = 0;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Gravity comes from the layout_gravity attribute of the ActionBarLayout styleable, or
            // 0 when it is absent; the TypedArray is recycled right after, so it must not be read
            // later.
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.ActionBarLayout);
            this.gravity = a.getInt(R.styleable.ActionBarLayout_android_layout_gravity, 0);
            a.recycle();
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            this.gravity = source.gravity;
        }

        public LayoutParams(int width, int height) {
            super(width, height);
            // Params built in code get a fixed non-zero gravity rather than the 0 used when XML
            // gives none.
            this.gravity = 8388627;
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            // Gravity is not copied here and stays 0, even when the source is this LayoutParams
            // type but is passed as a plain ViewGroup.LayoutParams.
            super(source);
        }
    }

    public abstract void setTitle(CharSequence title);

    public abstract void setWindowTitle(CharSequence title);

    public abstract void setHomeAsUpEnabled(boolean arg);

    public abstract void setHomeActionContentDescription(int resId);

    public abstract void setSplitBackgroundEnabled(boolean splitActionBarEnabled);

    public abstract void setStackedBackgroundEnabled(boolean stackedBackgroundEnabled);

    public abstract void setShowHideAnimationEnabled(boolean enabled);

    public abstract void setHomeButtonEnabled(boolean enabled);

    public abstract void setTitleEnabled(boolean enabled);

    public abstract void setWindowTitleEnabled(boolean enabled);

    public void onDestroy() {
    }

    public interface MenuVisibilityListener {
        void onMenuVisibilityChanged(boolean isVisible);
    }

    @Deprecated
    public abstract static class MenuVisibilityCallback {
        public abstract void onVisibilityChanged();
    }

    public boolean isTitleTruncated() {
        return false;
    }

    public boolean hasExpandedActionView() {
        return false;
    }

    public ActionMode startActionMode(ActionMode.Callback callback) {
        return null;
    }

    public boolean collapseActionView() {
        return false;
    }
}
