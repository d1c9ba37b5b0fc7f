/*
 * Drives the card keypad through its digit keys on the activity's decor view and checks the
 * field's text, cursor and background.
 */
package com.brinetec.android.plugin.popup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;
import com.brinetec.android.plugin.util.ResourceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CardNumberInputTest {
	final BrinetecPluginLoadingActivity activity = Robolectric.setupActivity(BrinetecPluginLoadingActivity.class);
	final EditText field = new EditText(this.activity);
	CardNumberInput input;

	void type(String digits, int maxLength, boolean spaced) {
		// Calls after the first reach the pad that is already showing, so their arguments are
		// ignored.
		this.input = CardNumberInput.show(this.activity, this.activity.getWindow().getDecorView(), this.field, maxLength, spaced);
		for (char digit : digits.toCharArray())
			ResourceUtil.findView(this.input.getContentView(), this.activity, "brinetec_digit_" + digit).performClick();
	}

	int background() {
		return shadowOf(this.field.getBackground()).getCreatedFromResId();
	}

	@After
	public void close() {
		// Dismissing frees the single slot so the next test gets a new pad.
		this.input.dismiss();
	}

	@Test
	public void typesGroupedCardNumberAndUndoesTheTip() {
		type("12", 16, true);
		assertTrue(this.input.isShowing());
		this.input.showTip("Wrong card number", "brinetec_plugin_errorbg");
		assertEquals("Wrong card number", ShadowToast.getTextOfLatestToast());
		assertEquals(ResourceUtil.getResourceId(this.activity, "brinetec_plugin_errorbg", "drawable"), background());
		type("345678901234567", 16, true);
		// Typing after a tip puts the normal edit background back.
		assertEquals(ResourceUtil.getResourceId(this.activity, "brinetec_plugin_editbg", "drawable"), background());
		assertEquals("1234 5678 9012 3456", this.field.getText().toString());
		// Sixteen digits plus three group spaces leave the cursor at 19.
		assertEquals(19, this.field.getSelectionStart());
	}

	@Test
	public void unspacedNumberStopsAtMaxLength() {
		type("1234567", 6, false);
		// With maxLength 6 and no spacing, the seventh digit is dropped.
		assertEquals("123456", this.field.getText().toString());
	}
}
