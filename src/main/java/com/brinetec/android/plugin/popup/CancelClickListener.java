/*
 * Closes the payment keyboard and then reports the cancellation through its PayCallback's
 * onCancel.
 */
package com.brinetec.android.plugin.popup;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final PasswordKeyboard keyboard;
	CancelClickListener(PasswordKeyboard keyboard) {
		this.keyboard = keyboard;
	}
	@Override
	public final void onClick(View view) {
		this.keyboard.dismiss();
		this.keyboard.callback.onCancel();
	}
}
