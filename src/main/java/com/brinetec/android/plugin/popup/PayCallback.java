package com.brinetec.android.plugin.popup;

/**
 * Handed to PasswordKeyboard.show2 by its caller.
 */
public interface PayCallback {
	/**
	 * The entered digits and the card's expiry as shown, e.g. "08/29".
	 */
	void onConfirm(String password, String expiry);

	void onCancel();
}
