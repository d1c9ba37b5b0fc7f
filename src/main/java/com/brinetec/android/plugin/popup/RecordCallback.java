package com.brinetec.android.plugin.popup;

/**
 * Handed to VoiceRecordPopup.show by its caller.
 */
public interface RecordCallback {
	void onRecordFinish(String path);

	void onRecordCancel();
}
