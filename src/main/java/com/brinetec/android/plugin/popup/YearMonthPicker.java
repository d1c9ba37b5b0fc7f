/*
 * Shows a date dialog bounded to the expiry range and writes the chosen month and year into
 * validText as MM/YY.
 */
package com.brinetec.android.plugin.popup;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks the expiry from the current month to the end of the current year plus 20.
 */
final class YearMonthPicker implements DatePickerDialog.OnDateSetListener {
	final PasswordKeyboard keyboard;
	YearMonthPicker(PasswordKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	final void show() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Opens on the current year and month with day 1; onDateSet ignores the day.
		DatePickerDialog dialog = new DatePickerDialog(this.keyboard.activity, this, year, calendar.get(Calendar.MONTH), 1);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
		// Reuses the same calendar, so this step must come after setMinDate has read it.
		calendar.set(year + 20, Calendar.DECEMBER, 31);
		dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
		dialog.show();
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int month, int day) {
		// DatePicker counts months from 0, so August arrives as 7 and is written as 08.
		this.keyboard.validText.setText(expiry(year, month + 1));
	}

	/**
	 * Month 8 of 2029 gives "08/29".
	 */
	static String expiry(int year, int month) {
		return String.format(Locale.US, "%02d/%02d", month, year % 100);
	}
}
