/*
 * Runs on the handler's thread, showing the seconds left and stopping the recording when they
 * reach 0.
 */
package com.brinetec.android.plugin.popup;

final class TimerRunnable implements Runnable {
	final VoiceRecordPopup popup;
	TimerRunnable(VoiceRecordPopup popup) {
		this.popup = popup;
	}
	@Override
	public final void run() {
		this.popup.timeText.setText(String.valueOf(this.popup.timeLeft));
		if (this.popup.timeLeft == 0)
			this.popup.stopRecording();
	}
}
