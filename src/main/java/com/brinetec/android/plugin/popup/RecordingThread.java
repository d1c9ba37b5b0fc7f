package com.brinetec.android.plugin.popup;

import android.os.Handler;

/**
 * Counts down from maxLength seconds, posting timerTask once a second, until 0, until the
 * recording stops or until dismiss nulls the handler.
 */
final class RecordingThread implements Runnable {
	final VoiceRecordPopup popup;
	final int maxLength;
	RecordingThread(VoiceRecordPopup popup, int maxLength) {
		this.popup = popup;
		this.maxLength = maxLength;
	}
	@Override
	public final void run() {
		for (int left = this.maxLength; left >= 0; left--) {
			// startRecording sets recording only after this thread starts, so it is read after a wait
			Handler handler = this.popup.handler;
			if (handler == null || (left < this.maxLength && !this.popup.recording))
				return;
			this.popup.timeLeft = left;
			handler.post(this.popup.timerTask);
			try {
				if (left > 0)
					Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
