/*
 * Stops any recording, closes the popup and then tells the callback that the recording was
 * cancelled.
 */
package com.brinetec.android.plugin.popup;

import android.view.View;

final class CancelRecordListener implements View.OnClickListener {
	final VoiceRecordPopup popup;
	CancelRecordListener(VoiceRecordPopup popup) {
		this.popup = popup;
	}
	@Override
	public final void onClick(View view) {
		this.popup.stopRecording();
		this.popup.dismiss();
		this.popup.listener.onRecordCancel();
	}
}
