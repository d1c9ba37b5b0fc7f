package com.brinetec.android.plugin.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

// Looks resources up by name in the host application's package
public final class ResourceUtil {
	/**
	 * Returns 0 when no resource of that name and type exists.
	 */
	public static int getResourceId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static View findView(View root, Context context, String name) {
		return root.findViewById(getResourceId(context, name, "id"));
	}

	public static View inflateLayout(Context context, String name) {
		return LayoutInflater.from(context).inflate(getResourceId(context, name, "layout"), null);
	}
}
