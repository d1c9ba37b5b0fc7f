/*
 * A year choice rebuilds the month list and caches the year. Every choice then formats the
 * remembered year together with the month spinner's current item.
 */
package com.brinetec.android.plugin.popup;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * Serves both spinners. Either choice writes the expiry into validText.
 */
final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
	final PasswordKeyboard keyboard;
	final ArrayAdapter yearAdapter;
	final Spinner monthSpinner;
	/**
	 * The last year read from the year spinner; month choices reuse it.
	 */
	private int year;
	SpinnerSelectListener(PasswordKeyboard keyboard, ArrayAdapter yearAdapter, Spinner monthSpinner) {
		this.keyboard = keyboard;
		this.yearAdapter = yearAdapter;
		this.monthSpinner = monthSpinner;
	}
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (parent != this.monthSpinner) {
			// Items read like " 2026年" and " 8月"
			this.year = number(this.yearAdapter.getItem(position));
			// Position 0, the current year, gets only the remaining months; every later year gets
			// all twelve.
			ArrayAdapter monthAdapter = new ArrayAdapter(this.keyboard.activity, android.R.layout.simple_spinner_item, position == 0 ? this.keyboard.remainingMonths : this.keyboard.allMonths);
			monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			this.monthSpinner.setAdapter(monthAdapter);
			// Re-registering sends month choices back to this method, where the year branch is
			// skipped.
			this.monthSpinner.setOnItemSelectedListener(this);
		}
		this.keyboard.validText.setText(YearMonthPicker.expiry(this.year, number(this.monthSpinner.getSelectedItem())));
	}
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}

	private static int number(Object item) {
		// Drops every non-digit, so " 8月" gives 8; an item with no digits at all makes parseInt
		// throw.
		return Integer.parseInt(item.toString().replaceAll("\\D", ""));
	}
}
