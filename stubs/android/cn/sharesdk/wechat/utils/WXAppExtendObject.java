/*
 * Stand-in for ShareSDK's WeChat app-extend object, which no package registry serves.
 */
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
	/** The text the app sent along with its message. */
	public String extInfo;
}
