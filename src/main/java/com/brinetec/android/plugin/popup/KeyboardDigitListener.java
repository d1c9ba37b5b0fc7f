/*
 * Appends a pressed key's label to the owning PasswordKeyboard's password field until it holds
 * maxLength characters, first restoring the normal background if an error highlight is showing.
 */
package com.brinetec.android.plugin.popup;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.brinetec.android.plugin.util.ResourceUtil;

final class KeyboardDigitListener implements View.OnClickListener {
	final PasswordKeyboard keyboard;
	KeyboardDigitListener(PasswordKeyboard keyboard) {
		this.keyboard = keyboard;
	}
	@Override
	public final void onClick(View view) {
		if (this.keyboard.highlighted) {
			int editBgId = ResourceUtil.getResourceId(this.keyboard.activity, "brinetec_plugin_editbg", "drawable");
			this.keyboard.keyboardLayout.setBackgroundResource(editBgId);
			this.keyboard.highlighted = false;
		}
		Button digit = (Button)view;
		view.setPressed(true);
		CharSequence text = this.keyboard.passwordField.getText();
		// The length is read from the field itself, so with maxLength 6 a sixth digit is accepted
		// and a seventh is ignored.
		if (TextUtils.isEmpty(text) || text.length() < this.keyboard.maxLength) {
			this.keyboard.passwordField.setText(text.toString() + digit.getText());
		}
	}

}
