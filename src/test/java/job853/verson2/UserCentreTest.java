/*
 * Runs the logged-in user centre (LoginInfo) against the job service that ServiceRunner provides.
 * Each test begins with Ui.newSession and logs in through LoginTest.logIn. The tests then check
 * the greeting and the four counts, the list screen each row opens, logging out, and what happens
 * when the service ends the session while the app still holds its user.
 */
package job853.verson2;

import static job853.verson2.LoginTest.logIn;
import static job853.verson2.LoginTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(ServiceRunner.class)
public class UserCentreTest {

	@Before
	public void freshSession() {
		Ui.newSession();
	}

	/**
	 * Posts through the app's own userInfo.postRequest to the service URL from the app's
	 * resources, so the call uses whatever session the app holds; the logout check below relies on
	 * this.
	 */
	static String service(String action) {
		return userInfo.postRequest(RuntimeEnvironment.getApplication().getString(R.string.url) + "?action=" + action);
	}

	/**
	 * Builds the activity named in an intent that was captured but never run. The unchecked cast
	 * holds only because every intent passed here names an Activity subclass.
	 */
	static Activity open(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		return Ui.start(type, intent);
	}

	@Test
	public void showsCountsOpensEachListAndLogsOut() throws Exception {
		// The seeded account has 8 resume views, which the greeting rows echo as 您的履歷已被瀏覽8次!.
		LoginInfo centre = logIn("seeker@example.com", "pass1234");
		assertEquals("陳大文  ,歡迎歸來!!!", text(centre, R.id.txt_name));
		assertEquals("您的履歷已被瀏覽8次!", text(centre, R.id.txt_numm));
		assertTrue(text(centre, R.id.txt_logintime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

		// the counts are the service's own (other tests may have applied for jobs meanwhile)
		JSONObject counts = new JSONObject(service("get_Manage_Per")).getJSONObject("state");
		// Each row holds the list label, the key of its count in the get_Manage_Per state (also
		// the extra the opened screen gets) and the class it opens. For example, MS = "1" must
		// show as 面試通知(1) and open mslist with extra MS = "1".
		String[][] rows = { { "面試通知", "MS", "mslist" }, { "人事經理來信", "RS", "rslayout" },
				{ "工作申請記錄", "SQ", "sqlist" }, { "應聘被拒通知", "JJ", "jjlayout" } };
		ListView list = (ListView) centre.findViewById(R.id.login_list);
		for (int i = 0; i < 4; i++) {
			String count = counts.getString(rows[i][1]);
			assertEquals(rows[i][0] + "(" + count + ")", ((Map<?, ?>) list.getItemAtPosition(i)).get("user_name"));
			// Robolectric records the started activity without creating it, so the next line can
			// read its intent.
			shadowOf(list).performItemClick(i);
			Intent opened = shadowOf(centre).getNextStartedActivity();
			assertEquals("job853.verson2." + rows[i][2], opened.getComponent().getClassName());
			assertEquals(count, opened.getStringExtra(rows[i][1]));
		}

		centre.findViewById(R.id.bt_zhuxiao).performClick();
		assertEquals(JobLogin.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
		assertTrue(centre.isFinishing());
		// The service now answers user actions with the login prompt, which shows the session
		// really ended.
		assertTrue(service("get_Manage_Per").contains("請登陸后操作！"));

		// Once logged out, checking the user tab of JobType must send the user to the login
		// screen.
		JobType types = Ui.start(JobType.class, null);
		((RadioButton) types.findViewById(R.id.bt_user)).setChecked(true);
		assertEquals(JobLogin.class.getName(), shadowOf(types).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void endedSessionSendsEachCheckingScreenToLoginAndLoginWorksAgain() throws Exception {
		ListView rows = (ListView) logIn("seeker@example.com", "pass1234").findViewById(R.id.login_list);
		for (int i = 0; i < 4; i++) {
			// Recomputed every round because rows is replaced by the list of the new login at the
			// end of the loop.
			Activity centre = (Activity) rows.getContext();
			shadowOf(rows).performItemClick(i);
			Intent intent = shadowOf(centre).getNextStartedActivity();
			service("Exit"); // the service ends the session; the app still holds its user
			// The screen is created only after the session ended, so its own check against the
			// service fails.
			Activity screen = open(intent);
			// The check runs in the background, so the test waits until a redirect has been
			// started.
			Ui.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
			// The screen's name is the assertion message, so a failure shows which of the four
			// screens failed.
			assertEquals(screen.getLocalClassName(), JobLogin.class.getName(),
					shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
			assertEquals("登陸超時,請再次登陸", ShadowToast.getTextOfLatestToast());
			assertNull(((userInfo) screen.getApplication()).getUserId());
			// logging in again stores the user again and the user centre greets them
			LoginInfo again = logIn("seeker@example.com", "pass1234");
			assertEquals("陳大文  ,歡迎歸來!!!", text(again, R.id.txt_name));
			rows = (ListView) again.findViewById(R.id.login_list);
		}

		// the user centre checks again when it comes back to the front
		ActivityController<LoginInfo> back = Robolectric.buildActivity(LoginInfo.class).setup();
		// Waits for the first load to finish so that it is the check on restart, not the first
		// load, that meets the ended session.
		Ui.waitUntil(() -> ((ListView) back.get().findViewById(R.id.login_list)).getCount() == 4);
		service("Exit");
		// Pausing, stopping and restarting makes the user centre check the session again.
		back.pause().stop().restart();
		assertEquals(JobLogin.class.getName(), shadowOf(back.get()).getNextStartedActivity().getComponent().getClassName());
		assertNull(((userInfo) back.get().getApplication()).getUserId());
	}
}
