/*
 * Empties the password field when its key is tapped; the keyboard stays open and no callback runs.
 */
package com.brinetec.android.plugin.popup;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {
	final PasswordKeyboard keyboard;
	ClearClickListener(PasswordKeyboard keyboard) {
		this.keyboard = keyboard;
	}
	@Override
	public final void onClick(View view) {
		this.keyboard.passwordField.setText("");
	}
}
