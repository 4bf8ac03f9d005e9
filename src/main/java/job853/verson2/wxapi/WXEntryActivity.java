/*
 * WeChat callback activity built on ShareSDK's handler. A content request from WeChat opens
 * JobTypes, and a show request displays an app-extend message's extension info as a short toast.
 */
package job853.verson2.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import job853.verson2.JobTypes;

public class WXEntryActivity extends WechatHandlerActivity {

	@Override
	public void onGetMessageFromWXReq(WXMediaMessage message) {
		 Intent intent = new Intent(this,JobTypes.class);     
		 startActivity(intent); 
	}

	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		// Messages that are null, lack a media object or carry another media type are ignored.
		if (msg != null && msg.mediaObject != null
				&& msg.mediaObject instanceof WXAppExtendObject) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		}
		
	}

	

	
}
