package com.brinetec.android.plugin.common;

import android.os.Environment;

import java.io.File;

public final class RecordPaths {
	// The one clip, MPEG-4 holding AMR-NB audio
	public static String recordFile = new File(Environment.getExternalStorageDirectory(), "brinetec_record.mp4").getPath();
}
