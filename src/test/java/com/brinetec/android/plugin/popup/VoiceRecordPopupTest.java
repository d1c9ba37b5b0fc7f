/*
 * Runs the voice popup with a one-second limit through recording, countdown, playback, finish,
 * cancel and a failing stop, and collects callback calls in told. Each test sets the storage state
 * and how the media player sees the record file. The real countdown thread is awaited by polling
 * the time shown on screen.
 */
package com.brinetec.android.plugin.popup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;
import com.brinetec.android.plugin.common.RecordPaths;

import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VoiceRecordPopupTest implements RecordCallback {
	final BrinetecPluginLoadingActivity activity = Robolectric.setupActivity(BrinetecPluginLoadingActivity.class);
	final StringBuilder told = new StringBuilder();
	final VoiceRecordPopup popup = VoiceRecordPopup.show(this.activity, this.activity.getWindow().getDecorView(), 1, this);

	public void onRecordFinish(String path) { this.told.append(path); }
	public void onRecordCancel() { this.told.append("cancel"); }

	String click(View button) {
		button.performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	// The countdown runs on its own thread, in real seconds
	void waitForTime(String time) throws InterruptedException {
		// Polls at most 100 times at 50 ms, about five seconds, idling the main looper so posted
		// timer updates reach the text.
		for (int i = 0; i < 100 && !time.equals(this.popup.timeText.getText().toString()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(time, this.popup.timeText.getText().toString());
	}

	@Test
	public void recordsCountsDownPlaysAndFinishes() throws Exception {
		// Mounted storage lets recording start.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers the record file with a 500 ms duration so the shadow player can play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RecordPaths.recordFile), new ShadowMediaPlayer.MediaInfo(500, 0));
		assertFalse(this.popup.playButton.isEnabled() || this.popup.finishButton.isEnabled());
		this.popup.startButton.performClick();
		assertTrue(this.popup.recording && this.popup.playButton.isEnabled() && this.popup.finishButton.isEnabled());
		assertEquals("Already recording", click(this.popup.startButton));
		assertEquals("Stop recording first", click(this.popup.playButton));
		waitForTime("1");
		// Reaching 0 makes the timer task stop the recording.
		waitForTime("0");
		assertFalse(this.popup.recording);
		this.popup.playButton.performClick();
		assertTrue(this.popup.playing);
		assertEquals("Already playing", click(this.popup.playButton));
		assertEquals("Stop playing first", click(this.popup.startButton));
		// One idle second outlasts the 500 ms clip, so completion clears playing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(this.popup.playing);
		this.popup.finishButton.performClick();
		assertFalse(this.popup.isShowing());
		assertEquals(RecordPaths.recordFile, this.told.toString());
	}

	@Test
	public void aFailedStopStillFreesTheRecorder() {
		// A recorder whose stop throws shows whether stopRecording still clears its state.
		ReflectionHelpers.setField(this.popup, "recorder", new MediaRecorder() {
			public void stop() { throw new IllegalStateException(); }
		});
		this.popup.recording = true;
		// Result 1 reports the failed stop, while recording and the recorder are still reset.
		assertEquals(1, this.popup.stopRecording());
		assertFalse(this.popup.recording);
		assertNull(ReflectionHelpers.getField(this.popup, "recorder"));
		// Cancel closes the popup so no window is left showing.
		this.popup.cancelButton.performClick();
	}

	@Test
	public void withoutStorageNothingRecordsAndCancelTells() {
		// Storage is never mounted here and the record file fails to load, so both start and play
		// are refused.
		ShadowMediaPlayer.addException(DataSource.toDataSource(RecordPaths.recordFile), new IOException());
		assertEquals("No storage available", click(this.popup.startButton));
		assertFalse(this.popup.recording);
		assertEquals("Cannot read the recording", click(this.popup.playButton));
		this.popup.cancelButton.performClick();
		assertFalse(this.popup.isShowing());
		assertEquals("cancel", this.told.toString());
	}
}
