/*
 * Builds one full-screen popup with a shuffled digit keypad, a password field, a confirm button
 * and an expiry-date entry, shown through show2. Listener classes in the package receive this
 * object and read or write its package-level fields, such as passwordField, maxLength, highlighted
 * and keyboardLayout. The static instance allows only one popup at a time: show2 returns the
 * existing one while it is set, and dismiss clears it so the next call builds a new one. Below
 * Honeycomb the expiry date is chosen with year and month spinners; otherwise tapping a text view
 * opens a YearMonthPicker.
 */
package com.brinetec.android.plugin.popup;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;
import com.brinetec.android.plugin.util.ResourceUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

@SuppressLint("ViewConstructor")
public final class PasswordKeyboard extends PopupWindow {
	/**
	 * Set by show2 and cleared by dismiss; while it is set, show2 ignores its arguments and
	 * returns this popup.
	 */
	private static PasswordKeyboard instance;
	private View rootView;
	/**
	 * The fields must be assigned before setupKeyboard runs, because it looks up views through
	 * rootView and activity.
	 */
	private PasswordKeyboard(BrinetecPluginLoadingActivity activity, View view, int digitCount, int maxLength, int orientation, PayCallback callback)
	{
		super(view , LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
		
		this.activity = activity;
		this.rootView = view;
		this.orientation = orientation;
		this.maxLength = maxLength;
		this.digitCount = digitCount;
		this.callback = callback;
		setupKeyboard();
	}

	private View findViewByName(String resourceName) {
		return ResourceUtil.findView(this.rootView, activity, resourceName);
	}
	private int orientation;
	BrinetecPluginLoadingActivity activity;
	KeyboardListener keyboardListener;
	EditText passwordField;
	TextView validText;
	private Button confirmButton;
	LinearLayout validLayout;
	LinearLayout keyboardLayout;
	private LinearLayout spinnerLayout;
	Calendar calendar;
	/**
	 * Only filled on the pre-Honeycomb spinner path.
	 */
	private List yearItems = new ArrayList();
	List allMonths = new ArrayList();
	/**
	 * Runs from the current month to 12, so in October it holds three entries, while allMonths
	 * always holds twelve.
	 */
	List remainingMonths = new ArrayList();
	
	
	int maxLength = 0;
	int digitCount = 0;
	boolean highlighted;
	String inputTitle;
	String inputHint;
	PayCallback callback;
	/**
	 * An orientation of 1 selects the brinetec_plugin_credit_keyboard layout, and any other value
	 * selects the _land layout.
	 */
	public static PasswordKeyboard show2(BrinetecPluginLoadingActivity activity, View anchor, int digitCount, int maxLength, int orientation, PayCallback callback)
	{
		View contentView;
		if (orientation == 1)
			contentView = ResourceUtil.inflateLayout(activity, "brinetec_plugin_credit_keyboard");
		else
			contentView = ResourceUtil.inflateLayout(activity, "brinetec_plugin_credit_keyboard_land");

		if (instance == null) {
			instance = new PasswordKeyboard(activity, contentView, digitCount, maxLength, orientation, callback);
			instance.setBackgroundDrawable(new BitmapDrawable());
			instance.update();
			instance.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
			instance.callback = callback;
		}
		return instance;
	}

	private void setupKeyboard() {
		findViewByName("brinetec_digit_clear").setOnClickListener(new ClearClickListener(this));
		// Digits are placed on the keys in a random order
		int[] shuffled = new int[10];
		int[] digits = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
		// Each pass draws an index from the length - i entries not yet used, takes that digit, and
		// moves the last unused digit into its slot. For example, at i = 0 with j = 3, the digit 3
		// is taken and digits[3] becomes 9, so 9 stays in the pool.
		Random random = new SecureRandom();
		int length = digits.length;
		for (int i = 0; i < length; i++)
		{
			int j = random.nextInt(length- i);
			shuffled[i] = digits[j];
			digits[j] = digits[(length - 1 - i)];
		}
		// Key brinetec_digit_i shows shuffled[i], and KeyboardDigitListener appends the shown
		// label, not i.
		for (int i = 0; i <= 9; i++)
		{
			Button digit = (Button)findViewByName("brinetec_digit_" + i);
			digit.setOnClickListener(digitClickListener);
			digit.setText(String.valueOf(shuffled[i]));
		}

		int keyboardEditTextId = ResourceUtil.getResourceId(this.activity, "brinetec_keyboard_editText", "id");
		int keyboardValidBgId = ResourceUtil.getResourceId(this.activity, "brinetec_ckb_vailbg", "id");
		keyboardLayout = ((LinearLayout)this.rootView.findViewById(keyboardEditTextId));
		validLayout = ((LinearLayout)this.rootView.findViewById(keyboardValidBgId));
		int keyboardCancelId = ResourceUtil.getResourceId(this.activity, "brinetec_keyborad_cancel", "id");
		// An id of 0 is treated as not found, so a layout without a cancel button still works.
		if (keyboardCancelId != 0)
			this.rootView.findViewById(keyboardCancelId).setOnClickListener(new CancelClickListener(this));
		spinnerLayout = ((LinearLayout)this.rootView.findViewById(ResourceUtil.getResourceId(this.activity, "brinetec_plugin_ckb_spinnerlayout", "id")));
		validText = ((TextView)this.rootView.findViewById(ResourceUtil.getResourceId(this.activity, "brinetec_ckb_vail", "id")));
		if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB)
		{
			spinnerLayout.setVisibility(View.VISIBLE);
			validText.setVisibility(View.GONE);
			Spinner monthSpinner = (Spinner)this.rootView.findViewById(ResourceUtil.getResourceId(this.activity, "brinetec_cqpAuth_month_edit", "id"));
			Spinner yearSpinner = (Spinner)this.rootView.findViewById(ResourceUtil.getResourceId(this.activity, "brinetec_cqpAuth_year_edit", "id"));
			this.calendar = Calendar.getInstance();
			int month = this.calendar.get(Calendar.MONTH) + 1;
			// Offers 21 years, from the current year to 20 years ahead inclusive.
			for (int year = this.calendar.get(Calendar.YEAR); year <= 20 + this.calendar.get(Calendar.YEAR); year++)
				yearItems.add(" " + year + "年");
			// Calendar.MONTH is zero-based, hence the + 1 above.
			for (; month <= 12; month++)
				remainingMonths.add(" " + month + "月");
			for (int i = 1; i <= 12; i++)
				this.allMonths.add(" " + i + "月");
			ArrayAdapter yearAdapter = new ArrayAdapter(this.activity, android.R.layout.simple_spinner_item, yearItems);
			yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			yearSpinner.setAdapter(yearAdapter);
			yearSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this, yearAdapter, monthSpinner));
		} else {
			spinnerLayout.setVisibility(View.GONE);
			this.validText.setVisibility(View.VISIBLE);
			YearMonthPicker picker = new YearMonthPicker(this);
			this.validText.setOnClickListener(new ValidClickListener(this, picker));
		}
		this.passwordField = ((EditText)findViewByName("brinetec_keyboard_password"));
		this.passwordField.setTextColor(Color.BLACK);
		this.passwordField.setOnClickListener(new PasswordClickListener(this));
		this.confirmButton = ((Button)findViewByName("brinetec_confirm_keyboard"));
		this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
	}

	@Override
	public final void dismiss()
	{
		// Clearing instance lets the next show2 call build a fresh keyboard.
		super.dismiss();
		instance = null;
	}
	
	public final void showTip(String message, String backgroundName) {
		int tipBgId = ResourceUtil.getResourceId(this.activity, backgroundName, "drawable");
		// The background changes only when the drawable name resolves to a positive id; the toast
		// is shown in every case.
		if ((tipBgId > 0) && (this.keyboardLayout != null))
			this.keyboardLayout.setBackgroundResource(tipBgId);
		Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Instance field initializers run before the constructor body, so this listener already exists
	 * when setupKeyboard assigns it to the keys.
	 */
	private View.OnClickListener digitClickListener = new KeyboardDigitListener(this);
	}
