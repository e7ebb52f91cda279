/*
 * Static helpers that fill in patch rows and month cells. bind sets the patch name as the title.
 * When the patch has a position, it also sets and shows a subtitle that buildSubtitle assembles
 * from a name label and a pluralised cultivar count. tintBackground colours a drawable by numeric
 * type code. createMonthBackground chooses a start, centre, end or single bubble shape for a month
 * cell, and uses applyMargins so only the outer ends of a run get padding. No state is kept
 * between calls.
 */
package app.planner;

import de.belvaro.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.entity.PatchEntity;
import app.entity.PlantEntity;
import app.plant2.ActionDetail;

public final class DetailViewBinder {
    public static final String buildSubtitle(
            Context currentContext,
            String plantName,
            List<PlantEntity> linkedPlants
    ) {
        // The label is produced only when the name is non-empty and a context exists. Otherwise it
        // becomes the empty string, so the later concatenation starts from text.
        String context = (TextUtils.isEmpty(plantName) || currentContext == null)
                ? null
                : currentContext.getString(R.string.plant_name_label, new Object[]{plantName});
        if (context == null) {
            context = "";
        }

        // A null list leaves the result as the label alone. An empty list still appends the count
        // text for zero.
        if (linkedPlants != null) {
            // The separator is added only when a label precedes the count. With an empty name and
            // 2 plants, the result is just the count text, with no leading comma.
            boolean hasContext = context.length() > 0;
            if (hasContext) {
                context = context + ", ";
            }

            String countText;
            if (currentContext != null) {
                Resources resources = currentContext.getResources();
                if (resources != null) {
                    countText = resources.getQuantityString(
                            R.plurals.cultivars_count,
                            linkedPlants.size(),
                            new Object[]{linkedPlants.size()}
                    );
                } else {
                    countText = null;
                }
            } else {
                countText = null;
            }
            context = context + countText;
        }

        return context;
    }

    /**
     * mutate() is called before setTint so the tint lands on this drawable's own state rather than
     * on state shared with other drawables from the same resource. Codes 1 to 10 each map to one
     * colour. Any other code leaves the drawable untouched.
     */
    public static final void tintBackground(
            Context context,
            Drawable drawable,
            int type
    ) {
        if (drawable == null) {
            return;
        }

        if (type == 1) {
            drawable.mutate().setTint(ContextCompat.getColor(context, R.color.bed));
        } else if (type == 2) {
            drawable.mutate().setTint(ContextCompat.getColor(context, R.color.pot));
        } else if (type == 7) {
            drawable.mutate().setTint(ContextCompat.getColor(context, R.color.raisedBed));
        } else if (type == 3) {
            drawable.mutate().setTint(ContextCompat.getColor(context, R.color.pasivePot));
        } else if (type == 6) {
            drawable.mutate().setTint(ContextCompat.getColor(context, R.color.potActive));
        } else if (type == 9) {
            drawable.mutate().setTint(ContextCompat.getColor(context, R.color.street));
        } else if (type == 8) {
            drawable.mutate().setTint(ContextCompat.getColor(context, R.color.seedTray));
        } else if (type == 10) {
            drawable.mutate().setTint(ContextCompat.getColor(context, R.color.blue));
        } else if (type == 4) {
            drawable.mutate().setTint(ContextCompat.getColor(context, R.color.greenHouse));
        } else if (type == 5) {
            drawable.mutate().setTint(ContextCompat.getColor(context, R.color.field));
        }
    }

    public static final void applyMargins(View itemView, int left, int top, int right, int bottom) {
        // Both -1 values are MATCH_PARENT. Any layout params the view already had are replaced.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.setMargins(left, top, right, bottom);
        itemView.setLayoutParams(params);
    }

    public static final Drawable createMonthBackground(
            Context context,
            ActionDetail action,
            int month,
            int startYear,
            int endYear,
            int startMonth,
            int endMonth,
            View itemView
    ) {
        // The padding m goes on the outer sides of a run of months. Inner joins get 0, so
        // neighbouring cells touch. The month value is an index from 0 to 11, and 11 always closes
        // a row.
        int m = context.getResources().getDimensionPixelSize(R.dimen.padding_element_normal);
        Drawable bubbleBackground;
        // Example with startMonth 3 and endMonth 6 in the same year: month 3 gives start, 4 gives
        // centre, and 6 gives end. Month 0 of a range whose startYear is below endYear also gets
        // start, because the run continues from the previous row.
        if (action.completed) {
            // The month's shape follows its place inside the start..end range
            if ((startMonth == endMonth && startYear == endYear) || (month == 0 && month == endMonth)) {
                bubbleBackground = ContextCompat.getDrawable(context, R.drawable.shape_leaf_month_single);
                applyMargins(itemView, m, m, m, m);
            } else if (startMonth != month && (startYear >= endYear || month != 0)) {
                if (endMonth != month && month != 11) {
                    bubbleBackground = ContextCompat.getDrawable(context, R.drawable.shape_leaf_month_center);
                    applyMargins(itemView, 0, m, 0, m);
                } else {
                    bubbleBackground = ContextCompat.getDrawable(context, R.drawable.shape_leaf_month_end);
                    applyMargins(itemView, 0, m, m, m);
                }
            } else {
                bubbleBackground = ContextCompat.getDrawable(context, R.drawable.shape_leaf_month_start);
                applyMargins(itemView, m, m, 0, m);
            }
        } else {
            // The month's shape follows whether its neighbouring months are in the action's ids
            boolean previousFree = month == 0;
            if (!previousFree) {
                ArrayList<Integer> ids = action.getIds();
                // When ids is null, previousFree stays false for any month above 0, so the single
                // shapes below cannot be chosen.
                previousFree = ids != null && !ids.contains(month - 1);
            }
            if (previousFree) {
                // Month 11 has no next cell in the row. A free previous month therefore makes it a
                // single.
                if (month == 11) {
                    bubbleBackground = ContextCompat.getDrawable(context, R.drawable.shape_leaf_month_single);
                    applyMargins(itemView, m, m, m, m);
                    return bubbleBackground;
                }
                ArrayList<Integer> ids = action.getIds();
                if (ids != null && !ids.contains(month + 1)) {
                    bubbleBackground = ContextCompat.getDrawable(context, R.drawable.shape_leaf_month_single);
                    applyMargins(itemView, m, m, m, m);
                    return bubbleBackground;
                }
            }
            if (month != 0) {
                // startsRun is true when the previous month is absent from ids and the next month
                // is present, below month 11.
                boolean startsRun = false;
                ArrayList<Integer> ids = action.getIds();
                if (ids != null && !ids.contains(month - 1) && month < 11) {
                    ArrayList<Integer> nextIds = action.getIds();
                    startsRun = nextIds != null && nextIds.contains(month + 1);
                }
                if (!startsRun) {
                    if (month > 0) {
                        ArrayList<Integer> previousIds = action.getIds();
                        if (previousIds != null && previousIds.contains(month - 1) && month < 11) {
                            ArrayList<Integer> nextIds = action.getIds();
                            if (nextIds != null && nextIds.contains(month + 1)) {
                                bubbleBackground = ContextCompat.getDrawable(context, R.drawable.shape_leaf_month_center);
                                applyMargins(itemView, 0, m, 0, m);
                                return bubbleBackground;
                            }
                        }
                    }
                    // Any month that does not start a run and is not flanked on both sides by ids
                    // becomes an end. For example, month 11 with month 10 in ids.
                    bubbleBackground = ContextCompat.getDrawable(context, R.drawable.shape_leaf_month_end);
                    applyMargins(itemView, 0, m, m, m);
                    return bubbleBackground;
                }
            }
            // This is reached for month 0 when month 1 is in ids, or whenever startsRun is true.
            bubbleBackground = ContextCompat.getDrawable(context, R.drawable.shape_leaf_month_start);
            applyMargins(itemView, m, m, 0, m);
        }

        return bubbleBackground;
    }

    /**
     * The patch must be non-null. patch.position only decides whether the subtitle is set. The
     * label text comes from the position argument. When patch.position is null, the subtitle's
     * text and visibility are left as they were.
     */
    public static final void bind(
            Context currentContext,
            PatchEntity patch,
            TextView textView,
            TextView subtitle,
            String position,
            List<PlantEntity> linkedPlants
    ) {
        if (textView != null) {
            textView.setText(patch.patchName);
        }

        if (patch.position != null) {
            if (subtitle != null) {
                subtitle.setText(buildSubtitle(
                        currentContext,
                        position,
                        linkedPlants
                ));
            }
            if (subtitle != null) {
                subtitle.setVisibility(View.VISIBLE);
            }
        }
    }
}
