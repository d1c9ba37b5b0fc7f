package com.brinetec.android.plugin.popup;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

// Input comes from the on-screen keys, so a tap on the field hides the system keyboard
final class PasswordClickListener implements View.OnClickListener {
	final PasswordKeyboard keyboard;
	PasswordClickListener(PasswordKeyboard keyboard) {
		this.keyboard = keyboard;
	}
	@Override
	public final void onClick(View view) {
		InputMethodManager manager = (InputMethodManager)this.keyboard.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
