package com.ali.uneversaldatetools.datePicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.misagh1999.tabaye.R;

import java.util.ArrayList;

import app.util.AppUtils;
import app.util.calendar.CalendarDate;
import app.util.model.MonthInfo;
import app.util.picker.MonthFragment;
import app.util.picker.MonthPagerAdapter;

/**
 * Stand-in for UneversalDateTools' UDatePicker (com.ali.uneversaldatetools, a JitPack library that is not
 * served): a Jalali date picker view with a top bar (month and year tabs, arrows), the month pages of one year in
 * a ViewPager and a year list. The app's DatePickerDialog sets it up; a tapped day becomes the selected date.
 */
public class UDatePicker extends LinearLayout implements ViewPager.OnPageChangeListener {
    public Context context;
    public MonthPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    /** The month name in the top bar. */
    public TextView monthText;
    /** The date the picker opened on. */
    public CalendarDate date;
    private CalendarDate selectedDate;

    public UDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.u_date_picker, this, true);
    }

    /** The twelve months of the date's year. */
    public ArrayList<MonthInfo> loadMonths(CalendarDate date) {
        ArrayList<MonthInfo> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) months.add(new MonthInfo(date.getYear(), month, date.calendarType));
        return months;
    }

    public CalendarDate getSelectedDate() {
        return selectedDate != null ? selectedDate : date;
    }

    public void setSelectedDate(CalendarDate selectedDate) {
        this.selectedDate = selectedDate;
    }

    /** The month pages of another year, opened on the same month. */
    public void showYear(int year) {
        int month = getSelectedDate().getMonth();
        date = new CalendarDate(year, month, 1, date.calendarType);
        pagerAdapter.fragments.clear();
        ArrayList<MonthInfo> months = loadMonths(date);
        for (MonthInfo info : months) pagerAdapter.fragments.add(new MonthFragment(info, months.indexOf(info), this));
        pagerAdapter.notifyDataSetChanged();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(month - 1, false);
        onPageSelected(month - 1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        MonthInfo month = pagerAdapter.fragments.get(position).month;
        monthText.setText(AppUtils.getMonthName(getResources(), month.month, month.calendarType));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
