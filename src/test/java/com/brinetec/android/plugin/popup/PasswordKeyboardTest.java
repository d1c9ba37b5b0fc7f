/*
 * Exercises the payment keyboard built by show2 and records each callback into told so assertions
 * can read what was reported. The digit keys carry shuffled labels, so type finds the key whose
 * label matches each character instead of pressing a key by id. The tests cover one popup at a
 * time per orientation, the three-digit cap, clearing, the expiry picker and spinners, and confirm
 * and cancel.
 */
package com.brinetec.android.plugin.popup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;
import com.brinetec.android.plugin.util.ResourceUtil;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PasswordKeyboardTest implements PayCallback {
	final BrinetecPluginLoadingActivity activity = Robolectric.setupActivity(BrinetecPluginLoadingActivity.class);
	final StringBuilder told = new StringBuilder();
	final Calendar now = Calendar.getInstance();
	PasswordKeyboard keyboard;

	PasswordKeyboard show(int orientation) {
		// The two 3s make a three-digit entry: typing stops at three digits and confirm demands
		// three.
		return this.keyboard = PasswordKeyboard.show2(this.activity, this.activity.getWindow().getDecorView(), 3, 3, orientation, this);
	}

	public void onConfirm(String password, String expiry) { this.told.append(password + " " + expiry); }
	public void onCancel() { this.told.append("cancel"); }

	<T extends View> T key(String name) {
		return (T)ResourceUtil.findView(this.keyboard.getContentView(), this.activity, name);
	}

	String label(int key) {
		return ((Button)key("brinetec_digit_" + key)).getText().toString();
	}

	void type(String digits) {
		for (char digit : digits.toCharArray())
			for (int i = 0; i <= 9; i++)
				if (label(i).equals(String.valueOf(digit)))
					key("brinetec_digit_" + i).performClick();
	}

	int background() {
		return shadowOf(this.keyboard.keyboardLayout.getBackground()).getCreatedFromResId();
	}

	String validText() {
		// Idling the main looper lets posted selection callbacks update validText before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return this.keyboard.validText.getText().toString();
	}

	@After
	public void close() {
		this.keyboard.dismiss();
	}

	@Test
	public void showsOnePopupWithShuffledDigitsPerOrientation() {
		show(1);
		assertTrue(this.keyboard.isShowing());
		String[] labels = new String[10];
		for (int i = 0; i <= 9; i++)
			labels[i] = label(i);
		Arrays.sort(labels);
		assertEquals("[0, 1, 2, 3, 4, 5, 6, 7, 8, 9]", Arrays.toString(labels));
		assertEquals(LinearLayout.VERTICAL, ((LinearLayout)this.keyboard.getContentView()).getOrientation());
		PasswordKeyboard first = this.keyboard;
		// While the first keyboard is showing, show2 hands it back even when asked for another
		// orientation.
		assertSame(first, show(2));
		first.dismiss();
		// After dismiss, a new keyboard is built, and orientation 2 lays it out horizontally.
		assertNotSame(first, show(2));
		assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout)this.keyboard.getContentView()).getOrientation());
	}

	@Test
	public void keysTypeUpToMaxLengthAndClearEmpties() {
		show(1);
		type("5071");
		assertEquals("507", this.keyboard.passwordField.getText().toString());
		key("brinetec_digit_clear").performClick();
		assertEquals("", this.keyboard.passwordField.getText().toString());
	}

	@Test
	public void expiryTextOpensPickerAndShowsChoice() {
		show(1);
		this.keyboard.validText.performClick();
		DatePickerDialog dialog = (DatePickerDialog)ShadowDialog.getLatestDialog();
		// Month index 7 is August, so the field must read 08 followed by the two-digit year.
		dialog.updateDate(this.now.get(Calendar.YEAR) + 1, 7, 1);
		dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		assertEquals(String.format("08/%02d", (this.now.get(Calendar.YEAR) + 1) % 100), validText());
	}

	@Test
	public void yearSpinnerOffersRemainingMonthsForTheCurrentYearOnly() {
		// The SDK string is set to 10 before show, and this test then drives the keyboard's year
		// and month spinners.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK", "10");
		show(1);
		Spinner months = key("brinetec_cqpAuth_month_edit");
		assertEquals(String.format("%02d/%02d", this.now.get(Calendar.MONTH) + 1, this.now.get(Calendar.YEAR) % 100), validText());
		// The remaining months include the current one: with MONTH at 7, which is August, five
		// entries remain.
		assertEquals(12 - this.now.get(Calendar.MONTH), months.getCount());
		((Spinner)key("brinetec_cqpAuth_year_edit")).setSelection(2);
		validText();
		assertEquals(12, months.getCount());
		months.setSelection(11);
		assertEquals(String.format("12/%02d", (this.now.get(Calendar.YEAR) + 2) % 100), validText());
	}

	@Test
	public void confirmRefusesShortOrUndatedInputThenPays() {
		show(1);
		int normal = background();
		type("12");
		key("brinetec_confirm_keyboard").performClick();
		assertEquals("Enter 3 digits", ShadowToast.getTextOfLatestToast());
		assertEquals(ResourceUtil.getResourceId(this.activity, "brinetec_plugin_errorbg", "drawable"), background());
		type("3");
		// Typing the third digit brings the normal background back.
		assertEquals(normal, background());
		key("brinetec_confirm_keyboard").performClick();
		assertEquals("Choose the expiry date", ShadowToast.getTextOfLatestToast());
		// Neither refusal closed the keyboard or reached the callback.
		assertTrue(this.keyboard.isShowing() && this.told.length() == 0);
		// Setting the text directly supplies an expiry without going through the picker.
		this.keyboard.validText.setText("08/29");
		key("brinetec_confirm_keyboard").performClick();
		assertFalse(this.keyboard.isShowing());
		// onConfirm received the digits and the expiry, joined in told by a space.
		assertEquals("123 08/29", this.told.toString());
	}

	@Test
	public void cancelClosesAndTellsTheCallback() {
		show(1);
		key("brinetec_keyborad_cancel").performClick();
		assertFalse(this.keyboard.isShowing());
		assertEquals("cancel", this.told.toString());
	}
}
