/*
 * Confirms the payment keyboard only when enough digits and an expiry are present, and otherwise
 * shows a tip.
 */
package com.brinetec.android.plugin.popup;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final PasswordKeyboard keyboard;
	ConfirmClickListener(PasswordKeyboard keyboard) {
		this.keyboard = keyboard;
	}
	@Override
	public final void onClick(View view) {
		String password = this.keyboard.passwordField.getText().toString();
		String expiry = this.keyboard.validText.getText().toString();
		// Only a short entry is refused; exactly digitCount digits passes.
		if (password.length() < this.keyboard.digitCount) {
			tip("Enter " + this.keyboard.digitCount + " digits");
		} else if (expiry.length() == 0) {
			tip("Choose the expiry date");
		} else {
			// Dismissing first means the keyboard is already closed by the time onConfirm runs.
			this.keyboard.dismiss();
			this.keyboard.callback.onConfirm(password, expiry);
		}
	}

	private void tip(String message) {
		this.keyboard.showTip(message, "brinetec_plugin_errorbg");
		this.keyboard.highlighted = true;
	}
}
