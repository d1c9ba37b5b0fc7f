/*
 * Starts playback of the recording and shows a toast with the reason when startPlayback refuses.
 */
package com.brinetec.android.plugin.popup;

import android.view.View;
import android.widget.Toast;

final class PlayClickListener implements View.OnClickListener {
	// By startPlayback's result, from 1
	private static final String[] REFUSALS = { "Stop recording first", "Already playing", "Cannot read the recording" };
	final VoiceRecordPopup popup;
	PlayClickListener(VoiceRecordPopup popup) {
		this.popup = popup;
	}
	@Override
	public final void onClick(View view) {
		int result = this.popup.startPlayback();
		// Result 2 shows REFUSALS[1], "Already playing"; 0 means playback started, and nothing is
		// shown.
		if (result != 0)
			Toast.makeText(this.popup.context, REFUSALS[result - 1], Toast.LENGTH_SHORT).show();
	}
}
