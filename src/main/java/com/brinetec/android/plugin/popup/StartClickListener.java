/*
 * Starts a recording and, once it has started, enables the play and finish buttons.
 */
package com.brinetec.android.plugin.popup;

import android.view.View;
import android.widget.Toast;

final class StartClickListener implements View.OnClickListener {
	// By beginRecording's result, from 1
	private static final String[] REFUSALS = { "No storage available", "Stop playing first", "Already recording", "Cannot start recording" };
	final VoiceRecordPopup popup;
	StartClickListener(VoiceRecordPopup popup) {
		this.popup = popup;
	}
	@Override
	public final void onClick(View view) {
		int result = VoiceRecordPopup.beginRecording(this.popup, this.popup.maxDuration);
		if (result == 0) {
			this.popup.playButton.setEnabled(true);
			this.popup.finishButton.setEnabled(true);
		} else {
			// A result r shows REFUSALS[r - 1], so 3 gives "Already recording".
			Toast.makeText(this.popup.context, REFUSALS[result - 1], Toast.LENGTH_SHORT).show();
		}
	}
}
