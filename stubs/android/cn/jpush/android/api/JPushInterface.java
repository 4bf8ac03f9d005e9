/*
 * Stand-in for the JPush client library, which no package registry serves. The push service
 * itself is not rebuilt: this only keeps the state the app tells it.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
	private static boolean stopped;
	private static int startHour = 0;
	private static int endHour = 23;

	public static void init(Context context) {
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	public static boolean isPushStopped(Context context) {
		return stopped;
	}

	/** The hours of the day (start to end) in which pushes may be shown; days is not kept. */
	public static void setPushTime(Context context, Set<Integer> days, int start, int end) {
		startHour = start;
		endHour = end;
	}

	public static int getPushStartHour() {
		return startHour;
	}

	public static int getPushEndHour() {
		return endHour;
	}
}
