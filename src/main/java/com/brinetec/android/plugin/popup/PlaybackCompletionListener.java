/*
 * Frees the player once playback ends and clears playing, so the play button is accepted again.
 */
package com.brinetec.android.plugin.popup;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final VoiceRecordPopup popup;
	PlaybackCompletionListener(VoiceRecordPopup popup) {
		this.popup = popup;
	}
	@Override
	public final void onCompletion(MediaPlayer player) {
		player.release();
		this.popup.playing = false;
	}
}
