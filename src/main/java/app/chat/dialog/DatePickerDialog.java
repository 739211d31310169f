/*
 * Builds a Jalali date picker dialog around a UDatePicker that starts on the current moment.
 * onCreateView fills the picker's fields (date, month text, view pager, adapter), then the header,
 * arrow, tab and year-list listeners all receive that same picker, so every later navigation works
 * on this one shared object. Select goes to DatePickerConfirmClickListener with this dialog and
 * the picker, and cancel goes to DialogCloseClickListener. onCreate closes the dialog when no
 * listener was set.
 */
package app.chat.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ali.uneversaldatetools.datePicker.UDatePicker;
import com.misagh1999.tabaye.R;

import app.util.AppUtils;
import app.util.calendar.CalendarDate;
import app.util.calendar.CalendarType;
import app.util.model.MonthInfo;
import app.util.picker.LeftArrowClickListener;
import app.util.picker.MonthFragment;
import app.util.picker.MonthPagerAdapter;
import app.util.picker.MonthTabClickListener;
import app.util.picker.RightArrowClickListener;
import app.util.picker.YearItemClickListener;
import app.util.picker.YearListScrollListener;
import app.util.picker.YearTabClickListener;

import java.util.ArrayList;
import java.util.TimeZone;

public class DatePickerDialog extends DialogFragment {
	/**
	 * Must be set before the dialog is shown. The interface declares no methods.
	 */
	public DatePickerListener listener;

	/** A dialog Android rebuilds after the activity is recreated has no listener, so it closes. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (listener == null) {
			dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_u_date_picker, container);
		UDatePicker uDatePicker = view.findViewById(R.id.date_picker_dialog_date_picker);
		Button btnSelect = view.findViewById(R.id.btn_dialog_select);
		Button btnCancel = view.findViewById(R.id.btn_dialog_cancel);

		// The month pages are fragments nested in this dialog, so they use the child fragment
		// manager.
		FragmentManager fm = getChildFragmentManager();

		CalendarType calendarType = CalendarType.Jalali;
		int now = AppUtils.currentEpochSeconds();
		TimeZone timeZone = TimeZone.getDefault();
		// The picker starts at the current moment in the device's default time zone. date is assigned
		// inside this call because the title, the start page and the year below all read it.
		ArrayList<MonthInfo> months = uDatePicker.loadMonths(uDatePicker.date = new CalendarDate(now, timeZone, calendarType));

		// The picker is fixed at 350dp tall and 300dp wide, and requestLayout applies the new
		// params.
		uDatePicker.getLayoutParams().height = AppUtils.dpToPx(350.0F);
		uDatePicker.getLayoutParams().width = AppUtils.dpToPx(300.0F);

		uDatePicker.requestLayout();

		// Week day header
		LinearLayout weekDaysLayout = uDatePicker.findViewById(R.id.linear_day_of_week);
		Context context = uDatePicker.context;
		LayoutInflater pickerInflater = LayoutInflater.from(context);
		ArrayList<View> dayViews = new ArrayList<>();
		for (String dayName : context.getResources().getStringArray(R.array.week_days_one_char)) {
			// Inflated without a parent. The cast chain needs the item layout's first child to be
			// a ViewGroup whose first child is a TextView.
			ViewGroup dayItem = (ViewGroup) pickerInflater.inflate(R.layout.item_day_normal, null);
			TextView dayText = (TextView) ((ViewGroup) dayItem.getChildAt(0)).getChildAt(0);
			dayText.setTextColor(context.getResources().getColor(R.color.gray));
			dayText.setText(dayName);
			dayViews.add(dayItem);
		}
		// Day views are added in the string array's order.
		for (View dayView : dayViews) {
			weekDaysLayout.addView(dayView);
		}

		ImageView arrowLeft = uDatePicker.findViewById(R.id.img_calender_arrow_left);
		ImageView arrowRight = uDatePicker.findViewById(R.id.img_calender_arrow_right);
		// Both arrows get the picker itself, so they page the same view pager set up below.
		arrowLeft.setOnClickListener(new LeftArrowClickListener(uDatePicker));
		arrowRight.setOnClickListener(new RightArrowClickListener(uDatePicker));
		uDatePicker.monthText = uDatePicker.findViewById(R.id.text_top_bar_month);
		ViewPager pager = uDatePicker.findViewById(R.id.pager_swipe_layout);
		uDatePicker.viewPager = pager;
		// The picker handles its own page changes.
		pager.addOnPageChangeListener(uDatePicker);
		uDatePicker.monthText.setText(AppUtils.getMonthName(uDatePicker.getResources(), uDatePicker.date.getMonth(), uDatePicker.date.calendarType));

		// Month pages
		uDatePicker.pagerAdapter = new MonthPagerAdapter(fm);
		// One page per month. The index comes from indexOf, which returns the first equal entry.
		for (MonthInfo month : months) {
			MonthPagerAdapter adapter = uDatePicker.pagerAdapter;
			int index = months.indexOf(month);
			MonthFragment page = new MonthFragment(month, index, uDatePicker);
			adapter.fragments.add(page);
		}
		// The first two months are added once more at the end
		MonthPagerAdapter adapter = uDatePicker.pagerAdapter;
		// months needs at least two entries, or get(1) throws. With 12 months the adapter ends
		// with 14 pages.
		MonthInfo firstMonth = months.get(0);
		int firstIndex = months.indexOf(months.get(0));
		MonthFragment firstPage = new MonthFragment(firstMonth, firstIndex, uDatePicker);
		adapter.fragments.add(firstPage);
		MonthPagerAdapter secondAdapter = uDatePicker.pagerAdapter;
		MonthInfo secondMonth = months.get(1);
		int secondIndex = months.indexOf(months.get(1));
		MonthFragment secondPage = new MonthFragment(secondMonth, secondIndex, uDatePicker);
		secondAdapter.fragments.add(secondPage);
		uDatePicker.viewPager.setAdapter(uDatePicker.pagerAdapter);
		// The month is 1-based and pages are 0-based, so month 7 opens page 6 without a smooth
		// scroll.
		uDatePicker.viewPager.setCurrentItem(uDatePicker.date.getMonth() - 1, false);

		// Month / year tabs and year list
		int year = uDatePicker.date.getYear();
		LinearLayout monthTab = uDatePicker.findViewById(R.id.linear_top_bar_month);
		LinearLayout yearTab = uDatePicker.findViewById(R.id.linear_top_bar_year);
		TextView yearText = uDatePicker.findViewById(R.id.text_top_bar_year);
		TextView monthTitle = uDatePicker.findViewById(R.id.text_top_bar_month_title);
		TextView yearTitle = uDatePicker.findViewById(R.id.text_top_bar_year_title);
		ListView yearList = uDatePicker.findViewById(R.id.list_year_picker);
		ImageView tabArrowLeft = uDatePicker.findViewById(R.id.img_calender_arrow_left);
		ImageView tabArrowRight = uDatePicker.findViewById(R.id.img_calender_arrow_right);
		// The picker's second child is passed to the tab listeners together with the arrows and
		// tab views.
		View pagerContainer = uDatePicker.getChildAt(1);
		yearText.setText(AppUtils.toLocalizedDigits(uDatePicker.context.getResources(), year));
		// The month tab starts active and the year tab is dimmed to 0.6.
		monthTab.setAlpha(1.0F);
		yearTab.setAlpha(0.6F);
		monthTab.setOnClickListener(new MonthTabClickListener(uDatePicker, pagerContainer, tabArrowLeft, tabArrowRight, monthTab, yearTab, yearTitle, monthTitle));
		yearTab.setOnClickListener(new YearTabClickListener(pagerContainer, tabArrowLeft, tabArrowRight, monthTab, yearTab, monthTitle, yearTitle));
		Context pickerContext = uDatePicker.context;
		ArrayList years = new ArrayList<>();
		// There are 3001 entries for years 0 to 3000, so a list position equals its year.
		for (int i = 0; i <= 3000; i++) {
			years.add(AppUtils.toLocalizedDigits(uDatePicker.context.getResources(), i));
		}
		yearList.setAdapter(new ArrayAdapter(pickerContext, R.layout.item_year, R.id.text_year_item, years));
		// For year 1403 the list is scrolled to position 1400, which leaves the current year as
		// the fourth visible row.
		year -= 3;
		yearList.setSelection(year);
		yearList.setOnItemClickListener(new YearItemClickListener(uDatePicker, yearText, yearList, monthTab, yearTab, pagerContainer, yearTitle, monthTitle));
		yearList.setOnScrollListener(new YearListScrollListener(uDatePicker, yearList, yearText));

		btnSelect.setOnClickListener(new DatePickerConfirmClickListener(this, uDatePicker));

		btnCancel.setOnClickListener(new DialogCloseClickListener(this));
		return view;

	}


	public interface DatePickerListener {
	}


}
