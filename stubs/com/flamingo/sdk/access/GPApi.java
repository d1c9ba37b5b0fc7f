// Stand-in for the channel SDK's sign-in and billing service. Sign-in makes a local session with
// a fresh token and uin; billing logs the order under the tag "GPApi" and never takes a payment.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

public final class GPApi {
	private boolean initialized;
	private String token;
	private String uin;

	public void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv observer) {
		this.initialized = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
		GPSDKInitResult result = new GPSDKInitResult();
		result.mInitErrCode = this.initialized ? 0 : 1;
		observer.onInitFinish(result);
	}

	public void login(Activity activity, IGPUserObsv observer) {
		GPUserResult result = new GPUserResult();
		result.mErrCode = this.initialized ? 0 : 1;
		if (this.initialized) {
			this.token = UUID.randomUUID().toString();
			this.uin = String.valueOf(UUID.randomUUID().getMostSignificantBits() >>> 1);
		}
		observer.onFinish(result);
	}

	public String getLoginToken() {
		return this.token;
	}

	public String getLoginUin() {
		return this.uin;
	}

	public void logout() {
		this.token = null;
		this.uin = null;
	}

	public void buy(GPSDKGamePayment payment, IGPPayObsv observer) {
		Log.i("GPApi", "buy " + payment.mItemName + " " + payment.mPaymentDes + " " + payment.mItemPrice + " " + payment.mSerialNumber + " " + payment.mItemId);
		observer.onPayFinish(new GPPayResult());
	}
}
