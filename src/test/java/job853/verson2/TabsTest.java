/*
 * Checks the bottom tab bar and the back key. tabs starts a fresh copy of a screen for every tab,
 * clicks the tab, and records the started activity's short class name, or - when none starts,
 * adding + when the screen stays open. The expected strings fix which tab each screen treats as
 * its own and which screens stay behind. Logging in partway through changes the user tab's target
 * from JobLogin to LoginInfo.
 */
package job853.verson2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Job 20: the bottom tabs and the back key, on a few representative screens. */
@RunWith(ServiceRunner.class)
public class TabsTest {
	/**
	 * The expected strings list their results in this order.
	 */
	private static final int[] TABS = { R.id.bt_jobtypes, R.id.bt_search, R.id.bt_user, R.id.bt_news, R.id.bt_more };

	@Before
	public void setUp() {
		Ui.newSession();
	}

	/** For each tab in TABS order, the screen it opens (or "-") and whether this screen closes. */
	private static String tabs(Class<? extends Activity> type, Intent intent) {
		StringBuilder opened = new StringBuilder();
		for (int tab : TABS) {
			// A fresh screen is started for each tab, because a click may finish the previous one.
			Activity screen = Ui.start(type, intent);
			((RadioButton) screen.findViewById(tab)).performClick();
			Intent next = shadowOf(screen).getNextStartedActivity();
			// getShortClassName is relative to the package, like .More, so substring(1) drops the
			// dot.
			opened.append(next == null ? "-" : next.getComponent().getShortClassName().substring(1))
					.append(screen.isFinishing() ? "" : "+").append(' ');
		}
		return opened.toString().trim();
	}

	private static void back(Activity screen) {
		// Back is sent as a down then an up event, the pair a real key press delivers.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void tabsOpenTheirScreens() {
		// "+" marks a tab that leaves this screen open, so back returns to it.
		assertEquals("JobType JobSearch JobLogin+ LatestNewsList -+", tabs(More.class, null));
		assertEquals("JobType JobSearch JobLogin+ -+ More", tabs(LatestNewsList.class, null));
		assertEquals("JobType JobSearch JobLogin LatestNewsList -+", tabs(aboutus.class, null));
		assertEquals("JobType JobSearch JobLogin+ -+ More", tabs(TrainingShow.class, new Intent().putExtra("I", "201")));
		LoginTest.logIn("seeker@example.com", "pass1234");
		// After login the user tab does nothing on the privacy screen, and from the job type
		// screen it opens LoginInfo rather than JobLogin.
		assertEquals("JobType JobSearch -+ LatestNewsList More", tabs(ResumeStateManagement.class, null));
		assertEquals("-+ JobSearch LoginInfo+ LatestNewsList More", tabs(JobType.class, null));
	}

	@Test
	public void backClosesTabScreensOnlyOnASecondPressWithinTwoSeconds() throws InterruptedException {
		// On these tab screens the first back only shows a toast, and a second press soon after
		// finishes the screen.
		for (Class<? extends Activity> type : new Class[] { More.class, LatestNewsList.class }) {
			Activity screen = Ui.start(type, null);
			back(screen);
			assertFalse(screen.isFinishing());
			assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
			back(screen);
			assertTrue(screen.isFinishing());
		}
		Activity more = Ui.start(More.class, null);
		back(more);
		// 2100 ms is past the two-second window, so the second press counts as a first one and the
		// screen stays.
		Thread.sleep(2100); // the app reads the wall clock
		back(more);
		assertFalse(more.isFinishing());

		// A page that is not a tab screen closes on the first back.
		Activity page = Ui.start(contactus.class, null);
		back(page);
		assertTrue(page.isFinishing());
	}
}
