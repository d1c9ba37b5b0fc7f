/*
 * Shows one popup for recording a short voice clip to RecordPaths.recordFile and playing it back.
 * The constructor wires the start, play, finish and cancel buttons to listeners that call back
 * into this object; play and finish start disabled. The recording and playing flags keep recording
 * and playback from overlapping, and both start methods report problems as integer codes instead
 * of throwing. A static instance keeps a single popup, set by show and cleared by dismiss.
 */
package com.brinetec.android.plugin.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinetec.android.plugin.common.RecordPaths;
import com.brinetec.android.plugin.util.ResourceUtil;
import com.brinetec.android.plugin.util.StorageUtil;

import java.io.IOException;

@SuppressLint("ViewConstructor")
public final class VoiceRecordPopup extends PopupWindow {
	private static VoiceRecordPopup instance;
	Context context;
	Handler handler;
	private MediaRecorder recorder;
	private MediaPlayer player;
	private View contentView;
	Button startButton;
	Button playButton;
	Button finishButton;
	Button cancelButton;
	RecordCallback listener;
	TextView timeText;
	int timeLeft;
	public boolean recording;
	public boolean playing;
	/**
	 * This default is replaced by the constructor argument.
	 */
	int maxDuration = 5;
	private VoiceRecordPopup(View view, Context context, int maximumDuration) {
		super(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
		this.context = context;
		this.contentView = view;
		this.maxDuration = maximumDuration;
		this.handler = new Handler();
		this.timeText = ((TextView)findViewByName("time"));
		this.startButton = ((Button)findViewByName("btnStart"));
		this.startButton.setOnClickListener(new StartClickListener(this));
		this.playButton = ((Button)findViewByName("btnPlay"));
		this.playButton.setOnClickListener(new PlayClickListener(this));
		this.playButton.setEnabled(false);
		this.finishButton = ((Button)findViewByName("btnFinish"));
		this.finishButton.setOnClickListener(new FinishClickListener(this));
		this.finishButton.setEnabled(false);
		this.cancelButton = ((Button)findViewByName("btnCancel"));
		this.cancelButton.setOnClickListener(new CancelRecordListener(this));
	}
	/**
	 * Returns 0 when started, 1 when storage is unavailable, 2 while playing, 3 while already
	 * recording, and 4 when preparing fails; the checks run in that order, so missing storage wins
	 * over the other states.
	 */
	private int startRecording(int maxLength) {
		int result;
		try {
			if (!StorageUtil.isStorageAvailable()) {
				result = 1;
			} else if (playing) {
				result = 2;
			} else if (recording) {
				result = 3;
			} else {
				this.recorder = new MediaRecorder();
				// MediaRecorder needs the source, then the output format, before the file and
				// encoder, and prepare before start.
				this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				this.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
				this.recorder.setOutputFile(RecordPaths.recordFile);
				this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				this.recorder.prepare();
				this.recorder.start();
				new Thread(new RecordingThread(this, maxLength)).start();
				this.recording = true;
				result = 0;
			}
		} catch (IOException e) {
			// The recorder is released and the flag is reset so that a later call can try again.
			this.recorder.release();
			this.recorder = null;
			this.recording = false;
			result = 4;
		}
		return result;
	}

	private View findViewByName(String name) {
		return ResourceUtil.findView(this.contentView, this.context, name);
	}

	public static VoiceRecordPopup show(Context context, View anchor, int maximumDuration,RecordCallback listener) {

		View contentView = ResourceUtil.inflateLayout(context, "brinetec_plugin_record");

		if (instance == null) {
			instance = new VoiceRecordPopup(contentView, context, maximumDuration);
			instance.setBackgroundDrawable(new BitmapDrawable());
			instance.update();
			instance.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
			instance.listener = listener;
		}
		return instance;
	}

	// Lets the other classes of this package start a recording
	static int beginRecording(VoiceRecordPopup popup, int maxLength) {
		return popup.startRecording(maxLength);
	}

	/**
	 * Returns 0 when stopped or when nothing was recording, and 1 when stop or release throws. The
	 * finally block releases the recorder and clears the flag even if stop fails, so a new
	 * recording can still begin.
	 */
	public final int stopRecording() {
		int result = 0;
		try {
			if (recording) {
				try {
					recorder.stop();
				} finally {
					recorder.release();
					recorder = null;
					recording = false;
				}
			}
		} catch (Exception e) {
			result = 1;
		}
		return result;
	}

	@Override
	public final void dismiss() {
		// Pending timer callbacks are removed before the handler reference is dropped.
		this.handler.removeCallbacks(this.timerTask);
		this.handler = null;
		instance = null;
		super.dismiss();
	}

	Runnable timerTask = new TimerRunnable(this);

	/**
	 * Returns 0 when playback starts, 1 while recording, 2 while already playing, and 3 when the
	 * file cannot be loaded.
	 */
	public final int startPlayback() {
		int result = 0;
		if (recording) {
			result = 1;
		} else if (playing) {
			result = 2;
		} else {
			try {
				player = new MediaPlayer();
				player.setDataSource(RecordPaths.recordFile);
				player.prepare();
				player.start();
				player.setOnCompletionListener(new PlaybackCompletionListener(this));
				playing = true;
				result = 0;
			} catch (IOException e) {
				player.release();
				playing = false;
				result = 3;
			} 
		}
		return result;
	}

}
