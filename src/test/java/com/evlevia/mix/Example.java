/*
 * Opens each popup, presses one control and prints what reaches the callbacks. It then runs the
 * SDK's init, login and pay with log output sent to the console.
 */
package com.evlevia.mix;

import android.view.View;
import android.widget.EditText;

import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;
import com.brinetec.android.plugin.popup.CardNumberInput;
import com.brinetec.android.plugin.popup.PasswordKeyboard;
import com.brinetec.android.plugin.popup.PayCallback;
import com.brinetec.android.plugin.popup.RecordCallback;
import com.brinetec.android.plugin.popup.VoiceRecordPopup;
import com.brinetec.android.plugin.util.ResourceUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Example implements PayCallback, RecordCallback {
	public void onConfirm(String password, String expiry) {
		System.out.println("PayCallback: " + password.length() + " digits, expiry " + expiry);
	}
	public void onCancel() {
		System.out.println("PayCallback: cancelled");
	}
	public void onRecordFinish(String path) {
		System.out.println("RecordCallback: " + path);
	}
	public void onRecordCancel() {
		System.out.println("RecordCallback: cancelled");
	}

	static void click(View root, String name) {
		ResourceUtil.findView(root, root.getContext(), name).performClick();
	}

	@Test
	public void run() throws Exception {
		BrinetecPluginLoadingActivity activity = Robolectric.setupActivity(BrinetecPluginLoadingActivity.class);
		View anchor = activity.getWindow().getDecorView();
		// The two 6s give a six-digit entry, and orientation 1 gives the vertical layout.
		PasswordKeyboard keyboard = PasswordKeyboard.show2(activity, anchor, 6, 6, 1, this);
		System.out.println("PasswordKeyboard shows: " + keyboard.isShowing());
		// Cancel closes the keyboard and prints the PayCallback cancel line.
		click(keyboard.getContentView(), "brinetec_keyborad_cancel");
		EditText field = new EditText(activity);
		CardNumberInput input = CardNumberInput.show(activity, anchor, field, 16, true);
		// Pressing one digit key leaves the field reading 6.
		click(input.getContentView(), "brinetec_digit_6");
		System.out.println("CardNumberInput shows: " + input.isShowing() + ", field: " + field.getText());
		// Dismissing frees the single keypad slot for later show calls.
		input.dismiss();
		VoiceRecordPopup popup = VoiceRecordPopup.show(activity, anchor, 5, this);
		System.out.println("VoiceRecordPopup shows: " + popup.isShowing());
		// Cancel closes the popup and prints the RecordCallback cancel line.
		click(popup.getContentView(), "btnCancel");

		// Lua's part; the stand-ins log what Lua and the channel SDK receive
		ShadowLog.stream = System.out;
		// Init comes before login; SDKTest shows that a login without init hands Lua nothing.
		SDK.init(Robolectric.setupActivity(Cocos2dxActivity.class));
		SDK.login(1, 2);
		// In the order, fee must parse as a number and dealseq must be present.
		SDK.pay("{\"subject\":\"Gold\",\"fee\":\"6.00\",\"dealseq\":\"A1\",\"rechargeIndex\":\"3\"}");
	}
}
