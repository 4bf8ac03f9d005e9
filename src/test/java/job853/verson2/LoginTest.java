/*
 * Covers logging in from JobLogin: correct credentials lead to the user centre LoginInfo with its
 * greeting and view count, the register button opens Register, and a wrong password shows an error
 * dialog and leaves no user logged in. logIn types both fields, taps login and waits until the
 * next activity is started and its list holds four rows.
 */
package job853.verson2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(ServiceRunner.class)
public class LoginTest {

	@Before
	public void freshSession() {
		Ui.newSession();
	}

	static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The message of the dialog shown last, or null. */
	static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// String.valueOf turns the CharSequence message into a String so equals can compare it;
		// with no dialog yet the result is null.
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	/** Types the account on the login screen, taps login and waits for the user centre. */
	static LoginInfo logIn(String user, String password) {
		JobLogin login = Ui.start(JobLogin.class, null);
		type(login, R.id.txt_userid, user);
		type(login, R.id.txt_password, password);
		login.findViewById(R.id.bt_login).performClick();
		// peekNextStartedActivity leaves the started intent queued, unlike getNextStartedActivity.
		Ui.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		LoginInfo centre = (LoginInfo) Ui.next(login);
		Ui.waitUntil(() -> ((ListView) centre.findViewById(R.id.login_list)).getCount() == 4);
		return centre;
	}

	@Test
	public void seekerLogsInToUserCentreAndRegisterOpensForm() {
		LoginInfo centre = logIn("seeker@example.com", "pass1234");
		assertEquals("陳大文  ,歡迎歸來!!!", text(centre, R.id.txt_name));
		assertEquals("您的履歷已被瀏覽8次!", text(centre, R.id.txt_numm));

		JobLogin login = Ui.start(JobLogin.class, null);
		login.findViewById(R.id.bt_register).performClick();
		assertEquals(Register.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wrongPasswordShowsDialogAndStaysOnLogin() {
		JobLogin login = Ui.start(JobLogin.class, null);
		type(login, R.id.txt_userid, "seeker@example.com");
		type(login, R.id.txt_password, "pass12345");
		login.findViewById(R.id.bt_login).performClick();
		Ui.waitUntil(() -> "用戶名或密碼錯誤".equals(dialogMessage()));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// After the failure the loading dialog is closed and the login screen stays open.
		assertTrue(!login.loadingDialog.isShowing() && !login.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(null, shadowOf(login).getNextStartedActivity());
		// The failed login stores no user id in the app's userInfo object.
		assertEquals(null, ((userInfo) login.getApplication()).getUserId());
	}
}
