/*
 * Starts WXEntryActivity the way the WeChat callback activity is started, once for each of the two
 * commands. A get-message request must open JobTypes and finish; a show-message request must toast
 * the text it carries. It runs on the plain Robolectric runner with no service.
 */
package job853.verson2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import job853.verson2.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

	/**
	 * The command and the app-extend text travel as intent extras, which WechatHandlerActivity
	 * reads in onCreate.
	 */
	private static Activity fromWeChat(int command) {
		Intent request = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
				.putExtra(WechatHandlerActivity.COMMAND, command)
				.putExtra(WechatHandlerActivity.EXT_INFO, "職位 1001");
		return Ui.start(WXEntryActivity.class, request);
	}

	@Test
	public void messageRequestOpensAppAndShownMessageIsToasted() {
		Activity get = fromWeChat(WechatHandlerActivity.COMMAND_GET_MESSAGE);
		assertEquals(JobTypes.class.getName(), shadowOf(get).getNextStartedActivity().getComponent().getClassName());
		assertTrue(get.isFinishing());

		fromWeChat(WechatHandlerActivity.COMMAND_SHOW_MESSAGE);
		assertEquals("職位 1001", ShadowToast.getTextOfLatestToast());
	}
}
