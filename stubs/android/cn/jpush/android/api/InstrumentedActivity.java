/*
 * Stand-in for the JPush client library's InstrumentedActivity, which no package registry serves:
 * a plain Activity.
 */
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
