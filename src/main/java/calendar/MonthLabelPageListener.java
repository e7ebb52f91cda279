/*
 * Updates three header labels of CalendarFragment when the ViewPager selects a page. Each page
 * stands for a quarter. The listener builds abbreviated names for all twelve months and writes the
 * quarter's first, second and third month into the title, subtitle and date views. Scroll
 * callbacks are ignored.
 */
package calendar;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import de.belvaro.R;
import de.belvaro.ui.fragment.calendar.CalendarFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class MonthLabelPageListener implements ViewPager.OnPageChangeListener {
    public final CalendarFragment fragment;

    public MonthLabelPageListener(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        CalendarFragment calendarFragment = this.fragment;
        // quarter of the year shown on this page, 1 to 4
        int i2 = (i % 4) + 1;
        int i3 = CalendarFragment.DEFAULT_INDEX;
        Objects.requireNonNull(calendarFragment);
        Calendar instance = Calendar.getInstance();
        // Uses month names in the default locale. Names shorter than three characters are kept whole
        // by the substring below.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM");
        ArrayList arrayList = new ArrayList();
        int i4 = 0;
        while (true) {
            int i5 = i4 + 1;
            // Calendar months count from 0, so i4 walks from January to December, and the day is
            // pinned to 1 so that no month rolls over into the next.
            instance.set(2018, i4, 1);
            String format = simpleDateFormat.format(instance.getTime());
            Intrinsics.checkNotNullExpressionValue(format, "monthName");
            String substring = format.substring(0, Math.min(3, format.length()));
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            arrayList.add(substring);
            // After the twelfth name the labels are set and the method returns.
            if (i5 >= 12) {
                // Without a root view every label is skipped, and a missing label skips only that
                // label.
                View view = calendarFragment.getView();
                TextView textView = view == null ? null : (TextView) view.findViewById(R.id.header_title_text);
                if (textView != null) {
                    // Quarter q uses names 3q-3 to 3q-1. For example, page 5 gives quarter 2, so
                    // indices 3, 4 and 5, which are April to June.
                    textView.setText((CharSequence) arrayList.get((i2 * 3) - 3));
                }
                TextView textView2 = view == null ? null : (TextView) view.findViewById(R.id.header_subtitle_text);
                if (textView2 != null) {
                    textView2.setText((CharSequence) arrayList.get((i2 * 3) - 2));
                }
                TextView textView3 = view == null ? null : (TextView) view.findViewById(R.id.calendar_date);
                if (textView3 != null) {
                    textView3.setText((CharSequence) arrayList.get((i2 * 3) - 1));
                }
                return;
            }
            i4 = i5;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
