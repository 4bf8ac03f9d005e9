/*
 * Stand-in for ShareSDK's WeChat message, which no package registry serves.
 */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
	/** What the message carries, for example a WXAppExtendObject. */
	public Object mediaObject;
}
