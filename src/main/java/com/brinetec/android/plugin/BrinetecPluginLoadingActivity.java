package com.brinetec.android.plugin;

import android.app.Activity;

/**
 * The plug-in's activity that its popups are shown from.
 */
public class BrinetecPluginLoadingActivity extends Activity {
}
