/*
 * Shows one financial record from a map as a borderless dialog. onCreateView reads the title,
 * type, amount, description and date strings. It parses the date as "yyyy-MM-dd'T'HH:mm:ss" and
 * converts it to a PersianDateTime. It then fills a token array in the order of
 * PersianDateFormatter.keys and replaces each key inside the "'Y/m/d'" template to build the date
 * text. The amount and the date text go through AppUtils.toPersianDigits. A date that fails to
 * parse shows as empty text. OK closes the dialog through FinancialDetailCloseClickListener.
 */
package app.chat.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.misagh1999.tabaye.R;

import app.util.AppUtils;
import app.util.StringUtils;
import lib.persian.date.PersianDateFormatter;
import lib.persian.date.PersianDateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class FinancialDetailDialog extends DialogFragment {
	/**
	 * The keys are title, type, amount, description and date, and each value is cast to String, so
	 * a value of another type throws ClassCastException.
	 */
	public final Map details;

	public FinancialDetailDialog(Map details) {
		this.details = details;
	}

	/** Android rebuilds the dialog with this after the activity is recreated; without its record it closes. */
	public FinancialDetailDialog() {
		// A null map makes onCreate dismiss the dialog.
		this(null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (details == null) {
			dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_financial_detail, container, false);
		LinearLayout ok = view.findViewById(R.id.dialog_ok);
		TextView title = view.findViewById(R.id.dialog_title);
		TextView date = view.findViewById(R.id.dialog_date);
		TextView description = view.findViewById(R.id.dialog_description);
		TextView type = view.findViewById(R.id.dialog_type);
		TextView amount = view.findViewById(R.id.item_amount);

		String titleString = (String) details.get("title");
		String typeString = (String) details.get("type");
		String amountString = (String) details.get("amount");
		String descriptionString = (String) details.get("description");
		String dateString = (String) details.get("date");

		// PATTERN starts as the template and ends as the displayed date text.
		String PATTERN = "'Y/m/d'";
		// The format expects a local date-time with a literal T and no zone or fraction.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		Date parsedDate = null;
		try {
			parsedDate = simpleDateFormat.parse(dateString);
		} catch (ParseException ex) {
			// A parse error is only printed, and parsedDate stays null, which selects the
			// empty-date branch below.
			ex.printStackTrace();
		}

		if (parsedDate != null) {

			PersianDateTime dateTimeDb = new PersianDateTime(parsedDate);

			PersianDateFormatter formatter = new PersianDateFormatter(PATTERN);

			//Year of two digits
			String yearTwoDigit;
			// A 2-digit year is kept whole, a 3-digit year keeps only its third character, and a
			// longer one keeps characters 2 and 3, so 1402 gives "02".
			if ((StringUtils.startBuilder("").append(dateTimeDb.year).toString()).length() == 2) {
				yearTwoDigit = StringUtils.startBuilder("").append(dateTimeDb.year).toString();
			} else if (((StringUtils.startBuilder("").append(dateTimeDb.year).toString()).length() == 3)) {
				yearTwoDigit = (StringUtils.startBuilder("").append(dateTimeDb.year).toString()).substring(2, 3);
			} else {
				yearTwoDigit = (StringUtils.startBuilder("").append(dateTimeDb.year).toString()).substring(2, 4);
			}

			// Token i replaces key i of formatter.keys, so this order must match that array.
			// Month arrays are 0-based and month is 1-based.
			String[] tokens = {
					dateTimeDb.isBeforeNoon() ? "ق.ظ" : "ب.ظ",
					dateTimeDb.weekDayNames[dateTimeDb.dayOfWeek(dateTimeDb)],
					StringUtils.startBuilder("").append(dateTimeDb.day).toString(),
					dateTimeDb.monthNames[dateTimeDb.month - 1],
					StringUtils.startBuilder("").append(dateTimeDb.year).toString(),
					formatter.formatNumber(StringUtils.startBuilder("").append(dateTimeDb.hour).toString()),
					formatter.formatNumber(StringUtils.startBuilder("").append(dateTimeDb.minute).toString()),
					formatter.formatNumber(StringUtils.startBuilder("").append(dateTimeDb.second).toString()),
					formatter.formatNumber(StringUtils.startBuilder("").append(dateTimeDb.day).toString()),
					StringUtils.startBuilder("").append(dateTimeDb.hour).toString(),
					StringUtils.startBuilder("").append(dateTimeDb.month).toString(),
					formatter.formatNumber(StringUtils.startBuilder("").append(dateTimeDb.month).toString()),
					StringUtils.startBuilder("").append(dateTimeDb.dayOfYear()).toString(),
					StringUtils.startBuilder("").append(dateTimeDb.dayOfWeek(dateTimeDb)).toString(),
					yearTwoDigit,
					StringUtils.startBuilder("").append(dateTimeDb.monthLength()).toString(),
					dateTimeDb.isBeforeNoon() ? "قبل از ظهر" : "بعد از ظهر",
					dateTimeDb.isLeapYear(dateTimeDb.year) ? "1" : "0",
					dateTimeDb.altMonthNames[dateTimeDb.month - 1],
					dateTimeDb.secondAltMonthNames[dateTimeDb.month - 1],
					dateTimeDb.thirdAltMonthNames[dateTimeDb.month - 1],
			};

			// Replace every pattern key with its value
			String[] keys = formatter.keys;
			// The replacements start again from the template.
			PATTERN = "'Y/m/d'";
			// Keys are applied in array order and each replace hits every occurrence. tokens needs
			// at least keys.length entries, or this throws ArrayIndexOutOfBoundsException.
			for (int i = 0; i < keys.length; i++) {
				PATTERN = PATTERN.replace(keys[i], tokens[i]);
			}

		} else {
			PATTERN = "";
		}

		title.setText(titleString);
		description.setText(descriptionString);
		// The amount string is shown after AppUtils.toPersianDigits, with no other formatting.
		amount.setText(AppUtils.toPersianDigits(amountString));

		// Only the exact value "deposit" gets a label. Any other type shows blank text.
		if (typeString.equals("deposit")) {
			type.setText("\u0648\u0627\u0631\u06cc\u0632");
		} else {
			type.setText("");
		}

		// When parsing failed, PATTERN is empty here, so the date view is blank.
		date.setText((AppUtils.toPersianDigits(PATTERN)));

		ok.setOnClickListener(new FinancialDetailCloseClickListener(this));
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Same width rule as the other dialogs: nothing happens while there is no dialog.
		if (getDialog() != null) {
			//Set width
			getDialog().getWindow().setLayout(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
			);
		}
	}

	/**
	 * getDialog() is used here without the null check that onStart has, so this assumes the
	 * fragment is shown as a dialog. The title bar is removed first, then the window background is
	 * made transparent.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		disableTitleBarBackground();
		disableBackground();
	}

	private void disableBackground() {
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setStyle(STYLE_NO_FRAME, android.R.style.Theme);
	}

	private void disableTitleBarBackground() {
		//Take off title bar
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
