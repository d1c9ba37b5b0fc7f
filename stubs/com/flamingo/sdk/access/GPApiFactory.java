// Stand-in for the channel SDK's entry point: it hands out the one GPApi.
package com.flamingo.sdk.access;

public final class GPApiFactory {
	private static GPApi api = new GPApi();

	public static GPApi getGPApi() {
		return api;
	}
}
