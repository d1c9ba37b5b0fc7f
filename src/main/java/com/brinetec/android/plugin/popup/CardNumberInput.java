/*
 * Shows a number pad anchored to the bottom of the screen, with ten digit keys that feed a
 * card-number field through CardNumberListener, and keeps at most one pad alive. show builds and
 * displays a pad only when none exists. dismiss clears the static slot so the next show builds a
 * fresh one. showTip gives the field an error background and raises a flag that clearHighlight
 * lowers.
 */
package com.brinetec.android.plugin.popup;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;
import com.brinetec.android.plugin.util.ResourceUtil;

/**
 * A popup number pad that types a card number into the caller's field. One instance at a time.
 */
@SuppressLint("ViewConstructor")
public final class CardNumberInput extends PopupWindow {
	/**
	 * Set by show and cleared by dismiss; while it is non-null, show returns it unchanged.
	 */
	private static CardNumberInput instance;
	BrinetecPluginLoadingActivity activity;
	EditText editText;
	String text;
	boolean spaced;
	int maxLength;
	boolean highlighted;
	private CardNumberInput(BrinetecPluginLoadingActivity activity, View view, EditText editText, int maxLength, boolean spaced) {
		// The popup is not focusable, so it does not take input focus from the window behind it.
		super(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
		this.activity = activity;
		this.editText = editText;
		// Snapshot of the field's contents at the moment the pad is built.
		this.text = editText.getText().toString();
		this.maxLength = maxLength;
		this.spaced = spaced;
		for (int i = 0; i <= 9; i++)
			ResourceUtil.findView(view, activity, "brinetec_digit_" + i).setOnClickListener(new CardNumberListener(this));
	}

	/**
	 * While a keypad is showing, it is returned and the new arguments are ignored.
	 */
	public static CardNumberInput show(BrinetecPluginLoadingActivity activity, View anchor, EditText editText, int maxLength, boolean spaced) {
		if (instance == null) {
			instance = new CardNumberInput(activity, ResourceUtil.inflateLayout(activity, "brinetec_plugin_card_keyboard"), editText, maxLength, spaced);
			instance.setBackgroundDrawable(new BitmapDrawable());
			instance.setOutsideTouchable(true);
			instance.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
		}
		return instance;
	}

	static void clearHighlight(CardNumberInput input) {
		input.highlighted = false;
	}

	public final void showTip(String message, String backgroundName) {
		// The drawable is looked up by name, so an unknown name gives id 0.
		this.editText.setBackgroundResource(ResourceUtil.getResourceId(this.activity, backgroundName, "drawable"));
		this.highlighted = true;
		Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public final void dismiss() {
		super.dismiss();
		instance = null;
	}
}
