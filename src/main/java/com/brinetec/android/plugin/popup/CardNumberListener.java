/*
 * Appends the label of a pressed digit button to the card number held by the shared
 * CardNumberInput, first clearing any error highlight on the field. The input's text string holds
 * the value; the EditText is rewritten from it after each key and the cursor is moved to the end.
 */
package com.brinetec.android.plugin.popup;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;

import com.brinetec.android.plugin.util.ResourceUtil;

final class CardNumberListener implements View.OnClickListener {
	CardNumberListener(CardNumberInput input) {
		this.cardInput = input;
	}

	@Override
	@SuppressLint("DefaultLocale")
	public final void onClick(View view)
	{
		if ((this.cardInput.highlighted) && (this.cardInput.editText != null))
		{
			int editBgId = ResourceUtil.getResourceId(this.cardInput.activity, "brinetec_plugin_editbg", "drawable");
			this.cardInput.editText.setBackgroundResource(editBgId);
			CardNumberInput.clearHighlight(this.cardInput);
		}
		Button digitBtn = (Button)view;
		view.setPressed(true);
		String digit = digitBtn.getText().toString();

		// In spaced mode the limit counts digits only, so with maxLength 16 all 16 digits of "1234
		// 5678 9012 3456" fit. For the spacing, text "1234" has length 4 and (4 + 1) % 5 == 0, so
		// " 5" is appended to give "1234 5"; the next space comes at length 9.
		if (
				(this.cardInput.spaced && 
						this.cardInput.text.replace(" ", "").length() < this.cardInput.maxLength) || 
				(this.cardInput.spaced == false && 
						this.cardInput.text.length() < this.cardInput.maxLength))
		{
			// In spaced mode a space is inserted before every fifth character
			if ((this.cardInput.spaced == false) ||
					(this.cardInput.text.length() == 0) || 
					((this.cardInput.text.length() + 1) % 5 != 0))
				this.cardInput.text += digit;
			else
				this.cardInput.text += " " + digit;
			this.cardInput.editText.setText(this.cardInput.text);
			this.cardInput.editText.setSelection(this.cardInput.text.length());
		}
	}

	final CardNumberInput cardInput;
	}
