/*
 * Opens the expiry picker when the expiry field is tapped; the chosen month and year end up in
 * validText.
 */
package com.brinetec.android.plugin.popup;

import android.view.View;

final class ValidClickListener implements View.OnClickListener {
	final PasswordKeyboard keyboard;
	final YearMonthPicker picker;
	ValidClickListener(PasswordKeyboard keyboard, YearMonthPicker picker) {
		this.keyboard = keyboard;
		this.picker = picker;
	}
	@Override
	public final void onClick(View view) {
		this.picker.show();
	}
}
