/*
 * Turns the checked state of one group of chips into a single string of chip tags and saves it
 * into one field of a shared filter settings entity through the view model. The kind given to the
 * constructor picks the field: 0 writes waterNeed, 1 positions, 2 lifeTimes, and any other value
 * writes categories. Each click rebuilds the string from the current state of every chip in the
 * list, not only the chip that was tapped. The same entity object is then changed in place and
 * inserted again.
 */
package app.consent;

import android.view.View;
import android.widget.CheckBox;

import com.google.android.material.chip.Chip;

import app.entity.FilterSettingsEntity;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel.FilterViewModel;

public final class FilterChipClickListener implements View.OnClickListener {
    /**
     * Chooses the field that onClick writes; any value other than 0, 1 and 2 falls through to the
     * categories branch.
     */
    public final int kind;
    /**
     * A raw list whose elements are cast to Chip one by one in onClick, so an element of any other
     * view type throws ClassCastException on the first click.
     */
    public final ArrayList chips;
    /**
     * Holds the reference passed to the constructor, so every listener built with the same entity
     * changes one shared object, and fields set by the other groups stay in it.
     */
    public final FilterSettingsEntity filterSettings;
    public final FilterViewModel filterViewModel;

    // Joins the tags of all checked chips with '#' and stores them in the filter setting chosen by kind.
    @Override
    public final void onClick(View view) {
        // The accumulator starts empty, so an empty list or a group with nothing checked stores an
        // empty string in the field.
        String str = "";
        CheckBox firstTag;
        int i = 0;
        int size;
        switch (this.kind) {
            case 0:
                List list = this.chips;
                FilterSettingsEntity filterSettingsEntity = this.filterSettings;
                FilterViewModel filterViewModel = this.filterViewModel;
                // Each check throws if the captured reference is null, and this happens before the
                // entity is changed.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "$waterChips");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterSettingsEntity, "$filterSettings");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterViewModel, "$filterViewModel");
                size = list.size();
                // The guard is needed because the do-while reads element 0 before it tests the
                // bound, so an empty list would throw without it.
                if (size > 0) {
                    do {
                        int i2 = i + 1;
                        Object ob = list.get(i);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ob, "waterChips[i]");
                        firstTag = (Chip) ob;
                        if (firstTag.isChecked()) {
                            // Every checked tag is followed by '#', so checked tags a and b give
                            // "a#b#", with a trailing separator; a null tag is appended as the
                            // text "null" by string concatenation.
                            str = str + firstTag.getTag() + "#";
                        }
                        i = i2;
                    } while (i < size);
                }
                // Assigned before insertFilter so the stored entity carries the new string; the
                // other three filter fields keep whatever the entity already held.
                filterSettingsEntity.waterNeed = str;
                filterViewModel.insertFilter(filterSettingsEntity);
                return;
            case 1:
                List list2 = this.chips;
                FilterSettingsEntity filterSettingsEntity2 = this.filterSettings;
                FilterViewModel filterViewModel2 = this.filterViewModel;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list2, "$positionChips");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterSettingsEntity2, "$filterSettings");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterViewModel2, "$filterViewModel");
                size = list2.size();
                if (size > 0) {
                    do {
                        int i3 = i + 1;
                        Object ob2 = list2.get(i);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ob2, "positionChips[i]");
                        firstTag = (Chip) ob2;
                        if (firstTag.isChecked()) {
                            str = str + firstTag.getTag() + "#";
                        }
                        i = i3;
                    } while (i < size);
                }
                // Same loop as the first branch, with the result going to positions.
                filterSettingsEntity2.positions = str;
                filterViewModel2.insertFilter(filterSettingsEntity2);
                return;
            case 2:
                List list3 = this.chips;
                FilterSettingsEntity filterSettingsEntity3 = this.filterSettings;
                FilterViewModel filterViewModel3 = this.filterViewModel;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list3, "$lifetimeChips");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterSettingsEntity3, "$filterSettings");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterViewModel3, "$filterViewModel");
                size = list3.size();
                if (size > 0) {
                    do {
                        int i4 = i + 1;
                        Object ob3 = list3.get(i);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ob3, "lifetimeChips[i]");
                        firstTag = (Chip) ob3;
                        if (firstTag.isChecked()) {
                            str = str + firstTag.getTag() + "#";
                        }
                        i = i4;
                    } while (i < size);
                }
                // Same loop, with the result going to lifeTimes.
                filterSettingsEntity3.lifeTimes = str;
                filterViewModel3.insertFilter(filterSettingsEntity3);
                return;
            default:
                List list4 = this.chips;
                FilterSettingsEntity filterSettingsEntity4 = this.filterSettings;
                FilterViewModel filterViewModel4 = this.filterViewModel;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list4, "$categoryChips");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterSettingsEntity4, "$filterSettings");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterViewModel4, "$filterViewModel");
                size = list4.size();
                if (size > 0) {
                    do {
                        int i5 = i + 1;
                        Object ob4 = list4.get(i);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ob4, "categoryChips[i]");
                        firstTag = (Chip) ob4;
                        if (firstTag.isChecked()) {
                            str = str + firstTag.getTag() + "#";
                        }
                        i = i5;
                    } while (i < size);
                }
                // Same loop, with the result going to categories; every kind that is not 0, 1 or 2
                // lands here.
                filterSettingsEntity4.categories = str;
                filterViewModel4.insertFilter(filterSettingsEntity4);
                return;
        }
    }

    /**
     * The argument order differs from the field order: kind is the last argument.
     */
    public FilterChipClickListener(ArrayList chips, FilterSettingsEntity filterSettings, FilterViewModel filterViewModel, int kind) {
        this.kind = kind;
        this.chips = chips;
        this.filterSettings = filterSettings;
        this.filterViewModel = filterViewModel;
    }
}
