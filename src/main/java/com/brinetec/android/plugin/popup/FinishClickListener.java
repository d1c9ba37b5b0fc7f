/*
 * Stops recording, hands the recording path to the callback, then closes the popup; unlike cancel,
 * the callback runs while the popup is still showing.
 */
package com.brinetec.android.plugin.popup;

import android.view.View;

import com.brinetec.android.plugin.common.RecordPaths;

final class FinishClickListener implements View.OnClickListener {
	final VoiceRecordPopup popup;
	FinishClickListener(VoiceRecordPopup popup) {
		this.popup = popup;
	}
	@Override
	public final void onClick(View view) {
		this.popup.stopRecording();
		this.popup.listener.onRecordFinish(RecordPaths.recordFile);
		this.popup.dismiss();
	}
}
