/*
 * Holds one fixed recording path, a file at the root of external storage, computed when the class
 * is loaded.
 */
package com.brinetec.android.plugin.common;

import android.os.Environment;

import java.io.File;

public final class RecordPaths {
	public static String recordFile = new File(Environment.getExternalStorageDirectory(), "brinetec_record.mp4").getPath();
}
