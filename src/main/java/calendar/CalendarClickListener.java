/*
 * One click listener that serves two buttons of CalendarFragment, chosen by the id given at
 * construction. Id 0 moves the fragment's ViewPager one page back. Any other id collects the tags
 * of the checked plant and patch chips into two strings. It stores them in the fragment's active
 * filter, creating the filter first if needed, and saves the filter through the calendar view
 * model.
 */
package calendar;

import android.view.View;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.Chip;

import de.belvaro.ui.fragment.calendar.CalendarFragment;

import kotlin.jvm.internal.Intrinsics;

import app.entity.CalendarFilterSettingsEntity;
import app.viewmodel.CalendarViewModel;

public final class CalendarClickListener implements View.OnClickListener {
    /**
     * Selects the behaviour: 0 pages back, and any other value saves the chip filter.
     */
    public final int id;
    public final CalendarFragment fragment;

    public CalendarClickListener(CalendarFragment calendarFragment, int i) {
        this.id = i;
        this.fragment = calendarFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                CalendarFragment calendarFragment = this.fragment;
                int i = CalendarFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(calendarFragment, "this$0");
                ViewPager viewPager = calendarFragment.viewPager;
                // The pager must already be set on the fragment; when it is null this throws an
                // uninitialized-property exception.
                if (viewPager != null) {
                    int currentItem = viewPager.getCurrentItem();
                    // On the first page there is nothing before it, so the click does nothing;
                    // otherwise the step back is animated.
                    if (currentItem > 0) {
                        ViewPager viewPager2 = calendarFragment.viewPager;
                        if (viewPager2 != null) {
                            viewPager2.setCurrentItem(currentItem - 1, true);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                            throw null;
                        }
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                throw null;
            default:
                CalendarFragment calendarFragment2 = this.fragment;
                int i2 = CalendarFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(calendarFragment2, "this$0");
                // Each checked chip adds its tag and a '#'. With tags A and C checked out of A, B
                // and C the string is A#C#, and with none checked it stays empty.
                int size = calendarFragment2.plantChips.size();
                String str = "";
                // i3 starts at 0 here and serves as the index of the patch chip loop below.
                int i3 = 0;
                // The size check skips the loop for an empty list, and inside, the loop ends once
                // the next index reaches the size.
                if (size > 0) {
                    int i4 = 0;
                    while (true) {
                        int i5 = i4 + 1;
                        Object obj = calendarFragment2.plantChips.get(i4);
                        Intrinsics.checkNotNullExpressionValue(obj, "plantActionChips[i]");
                        CheckBox checkBox = (Chip) obj;
                        if (checkBox.isChecked()) {
                            str = str + checkBox.getTag() + "#";
                        }
                        if (i5 >= size) {
                            break;
                        }
                        i4 = i5;
                    }
                }
                int size2 = calendarFragment2.patchChips.size();
                String str2 = "";
                if (size2 > 0) {
                    while (true) {
                        int i6 = i3 + 1;
                        Object obj2 = calendarFragment2.patchChips.get(i3);
                        Intrinsics.checkNotNullExpressionValue(obj2, "patchActionChips[i]");
                        CheckBox checkBox2 = (Chip) obj2;
                        if (checkBox2.isChecked()) {
                            str2 = str2 + checkBox2.getTag() + "#";
                        }
                        if (i6 >= size2) {
                            break;
                        }
                        i3 = i6;
                    }
                }
                // Without an active filter, a new one is created with id 1 and kept on the
                // fragment, so the same object is updated on later clicks.
                if (calendarFragment2.activeFilter == null) {
                    (calendarFragment2.activeFilter = new CalendarFilterSettingsEntity(null, null, 3)).id = 1L;
                }
                CalendarFilterSettingsEntity activeFilter2 = calendarFragment2.activeFilter;
                if (activeFilter2 != null) {
                    activeFilter2.plantActionTypes = str;
                    activeFilter2.patchActionTypes = str2;
                    CalendarViewModel calendarViewModel = calendarFragment2.calendarViewModel;
                    if (calendarViewModel != null) {
                        // Both strings replace the filter's previous values before it is saved,
                        // and a missing view model throws instead.
                        calendarViewModel.insertSetting(activeFilter2);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewModel");
                        throw null;
                    }
                }
                return;
        }
    }
}
