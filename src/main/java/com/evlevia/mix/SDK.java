/*
 * Connects a Cocos2d-x Lua game to the GP SDK: it initializes with the app id and key, runs login,
 * logout and purchase, and hands results back to Lua. Lua passes function handles to login and
 * exitGame, which keep them in static fields; the callback methods later invoke them through
 * callBack. init must be called first, because every other method uses the stored context.
 */
package com.evlevia.mix;

import android.app.Activity;
import android.content.Intent;

import androidshare.NoticeActivity;

import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPUserObsv;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class SDK extends Activity{
	
	public static final String app_id = "YOUR_APP_ID";
	public static final String app_key = "YOUR_APP_KEY";
	private static int loginRhand = 0;
	private static int m_nLoginOutHandle = 0;
	//退出游戏处理
	private static int m_nSureExitHandler = 0;
	private static int m_nCancelExitHandler = 0;
	private static Cocos2dxActivity  context;
	public static void  init(Cocos2dxActivity ownContext) {
		context = ownContext;
	    GPApiFactory.getGPApi().initSdk(context, app_id, app_key, new IGPSDKInitObsv(){
	        @Override
            public void onInitFinish(GPSDKInitResult initResult){
                // Only error code 0 is handled; any other code is ignored silently.
                if(initResult.mInitErrCode==0){
                    String token=GPApiFactory.getGPApi().getLoginToken();
					// The token itself is kept out of the log
					System.out.println("loginToken" + (token == null ? "" : "****"));
                }
            }
        });
	     
	    
	   
	}
 
	/**
	 * On error code 0, a JSON object with access_token and access_uin is passed to the Lua handle
	 * rhand; any other code produces no callback. The logouthand handle is kept for
	 * logoffSuccessCallBack.
	 */
	public static void login(int rhand, int logouthand) throws JSONException {
    	loginRhand = rhand;
    	m_nLoginOutHandle = logouthand;
    	
        GPApiFactory.getGPApi().login(context,
                new IGPUserObsv() {
                    @Override
                    public void onFinish(GPUserResult userResult){
                    	if(userResult.mErrCode == 0){
                			String token = GPApiFactory.getGPApi().getLoginToken();
                			String uin = GPApiFactory.getGPApi().getLoginUin();
                			
                			JSONObject json = new JSONObject();
                			try {
                				json.put("access_token", token);
                    			json.put("access_uin", uin);
    						} catch (JSONException e) {
    							e.printStackTrace();
    						}
                			loginSuccessCallBack(json.toString());
                		}
                    }
                });
    }
	
	public static void logoff() {
		GPApiFactory.getGPApi().logout();
    }
	
	public static void showUserCenter(){
		
    }
	
	/**
	 * userInfo must hold subject, fee, dealseq and rechargeIndex as strings; getString throws
	 * JSONException for a missing key. The fee is parsed with Float.valueOf, so "6" gives 6.0 and
	 * a non-numeric value throws NumberFormatException.
	 */
	public static void pay(String userInfo) throws JSONException {
		
        GPSDKGamePayment payParam = new GPSDKGamePayment();
        JSONObject info = new JSONObject(userInfo);
		payParam.mItemName = info.getString("subject"); //商品名称
        payParam.mPaymentDes ="个" + info.getString("subject");
        payParam.mItemPrice = Float.valueOf(info.getString("fee"));//商品价格
        payParam.mCurrentActivity = context;
        payParam.mSerialNumber = info.getString("dealseq"); //业务订单id
        payParam.mItemId=info.getString("rechargeIndex");//商品id
        GPApiFactory.getGPApi().buy(payParam, new IGPPayObsv(){
            @Override
            public void onPayFinish(GPPayResult payResult){
            }
        });
    }
	
	public static void loginSuccessCallBack(final String param) {
		callBack(loginRhand, param);
	}
	
	public static void logoffSuccessCallBack() {
		callBack(m_nLoginOutHandle,"");
	}
	
	/**
	 * Stores the confirm and cancel handles for sureExitCallback and cancelExitCallback, then logs
	 * out.
	 */
	public static void exitGame(int sureHand, int cancelHand){
		m_nSureExitHandler = sureHand;
		m_nCancelExitHandler = cancelHand;
	    GPApiFactory.getGPApi().logout();
    }
	
	public static void sureExitCallback(){
		callBack(m_nSureExitHandler,"");
    }
	
	public static void cancelExitCallback(){
		callBack(m_nCancelExitHandler,"");
    }
    
	/**
	 * The Lua call is posted to the GL thread, and the handle is released right after it, so Lua
	 * must supply a fresh handle for each login or exit.
	 */
	private static void callBack(final int rhand, final String param){
		context.runOnGLThread(new Runnable() {
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(rhand, param);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(rhand);
			}
		});
	}
	
	/**
	 * Opens NoticeActivity from the stored game activity.
	 */
	private static void backGame(){
	    Intent intent = new Intent(context,NoticeActivity.class);
        context.startActivity(intent);
	}
}
