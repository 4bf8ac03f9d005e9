/*
 * Stand-in for ShareSDK's WeChat callback activity, which no package registry serves. WeChat
 * itself can't be had: the activity reads the request from the intent it is started with, the
 * extra COMMAND (COMMAND_GET_MESSAGE or COMMAND_SHOW_MESSAGE) and, for a shown message, the app
 * message's text in EXT_INFO, and passes it to the matching method.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
	public static final String COMMAND = "_wxapi_command_type";
	public static final String EXT_INFO = "_wxappextendobject_extInfo";
	public static final int COMMAND_GET_MESSAGE = 3;
	public static final int COMMAND_SHOW_MESSAGE = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		int command = intent.getIntExtra(COMMAND, 0);
		if (command == COMMAND_GET_MESSAGE) {
			onGetMessageFromWXReq(null);
		} else if (command == COMMAND_SHOW_MESSAGE) {
			WXMediaMessage message = new WXMediaMessage();
			if (intent.hasExtra(EXT_INFO)) {
				WXAppExtendObject object = new WXAppExtendObject();
				object.extInfo = intent.getStringExtra(EXT_INFO);
				message.mediaObject = object;
			}
			onShowMessageFromWXReq(message);
		}
		finish();
	}

	public void onGetMessageFromWXReq(WXMediaMessage message) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage message) {
	}
}
