/*
 * Exercises the registration form as opened from the login screen. submit taps register and
 * returns the toast of a failed local check, or null when the form passes. register waits for the
 * service's reply dialog after the progress dialog closes. The tests cover each check in order, a
 * new account that ends logged in at the user centre, and a taken email followed by a timed-out
 * request.
 */
package job853.verson2;

import static job853.verson2.LoginTest.dialogMessage;
import static job853.verson2.LoginTest.text;
import static job853.verson2.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(ServiceRunner.class)
public class RegisterTest {

	@Before
	public void freshSession() {
		Ui.newSession();
	}

	/** The form as the login screen's register button opens it. */
	static Register openForm() {
		JobLogin login = Ui.start(JobLogin.class, null);
		login.findViewById(R.id.bt_register).performClick();
		return (Register) Ui.next(login);
	}

	static void select(Register form, int spinner, int position) {
		((Spinner) form.findViewById(spinner)).setSelection(position);
		// A condition that is already true idles the main looper once, so the spinner's selection
		// listener runs before the next step.
		Ui.waitUntil(() -> true);
	}

	/** Taps register and gives the toast it shows, or null. */
	static String submit(Register form) {
		// Resetting first keeps a toast from an earlier submit from being mistaken for this one's.
		ShadowToast.reset();
		form.findViewById(R.id.register).performClick();
		// Null means no local check failed and the request went out.
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Position 1 is chosen for both spinners because the default selection fails the form's
	 * checks, as the validation test shows.
	 */
	static void fill(Register form, String email) {
		type(form, R.id.et_email, email);
		type(form, R.id.et_pwd, "abc123");
		type(form, R.id.et_repwd, "abc123");
		select(form, R.id.usertypesp, 1);
		type(form, R.id.et_name, "李小明");
		type(form, R.id.et_telephone, "28000000");
		type(form, R.id.et_cellphone, "66554433");
		select(form, R.id.sp_location, 1);
		((CheckBox) form.findViewById(R.id.ck_agreeRegistrationAgreement)).performClick();
	}

	/** Submits a valid form and gives the reply the dialog shows once the progress closes. */
	static String register(Register form) {
		ShadowAlertDialog.reset();
		assertNull(submit(form));
		// The dialog first shows a loading message. Waiting until it changes and the progress
		// dialog hides yields the service's reply.
		Ui.waitUntil(() -> dialogMessage() != null && !dialogMessage().equals("加載中...") && !form.progressDialog.isShowing());
		return dialogMessage();
	}

	@Test
	public void eachCheckStopsAWrongFormWithItsMessage() {
		Register form = openForm();
		// Each step fixes only the field the last message named, so the steps follow the form's
		// check order; reordering the checks breaks the test.
		type(form, R.id.et_email, "new.user@example");
		assertEquals("請輸入正確的郵箱地址", submit(form));
		type(form, R.id.et_email, "new.user@example.com");
		assertEquals("密碼長度至少6位,包含字符和數字", submit(form));
		type(form, R.id.et_pwd, "abc123");
		type(form, R.id.et_repwd, "abc124");
		assertEquals("兩次輸入密碼不一致", submit(form));
		type(form, R.id.et_repwd, "abc123");
		assertEquals("請選擇用戶類型", submit(form));
		select(form, R.id.usertypesp, 2);
		assertEquals("姓名不能為空", submit(form));
		type(form, R.id.et_name, "李小明");
		assertEquals("聯繫電話不能為空", submit(form));
		type(form, R.id.et_telephone, "28000000");
		type(form, R.id.et_cellphone, "661234");
		assertEquals("聯繫手機格式不正確", submit(form));
		type(form, R.id.et_cellphone, "66123456");
		assertEquals("請選擇居民所在地", submit(form));
		select(form, R.id.sp_location, 2);
		// The agreement is never ticked, so the last check fails, and progressDialog still being
		// null shows that no request was sent.
		assertTrue(submit(form).endsWith("求職會員註冊協議!"));
		assertNull(form.progressDialog);
	}

	@Test
	public void newAccountIsCreatedThenLoginIsFilledAndLogsIn() {
		Register form = openForm();
		fill(form, "reg.new5@example.com");
		assertEquals("註冊成功", register(form));
		// Confirming the success dialog makes the form start the login screen. That screen arrives
		// with the new credentials filled in and starts the user centre without a tap.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);

		JobLogin login = (JobLogin) Ui.next(form);
		assertEquals("reg.new5@example.com", text(login, R.id.txt_userid));
		assertEquals("abc123", text(login, R.id.txt_password));
		Ui.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		LoginInfo centre = (LoginInfo) Ui.next(login);
		Ui.waitUntil(() -> ((ListView) centre.findViewById(R.id.login_list)).getCount() == 4);
		assertEquals("李小明  ,歡迎歸來!!!", text(centre, R.id.txt_name));
	}

	@Test
	public void takenEmailShowsServiceReasonAndStays() {
		Register form = openForm();
		// This email already exists in the service store, so the service refuses it with its own
		// reason and the form starts nothing.
		fill(form, "seeker@example.com");
		assertEquals("該電郵已被註冊", register(form));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.waitUntil(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(shadowOf(form).getNextStartedActivity());

		// Ui's request interceptor throws a connect timeout for any URI containing Per_Reg, and
		// the form must still show a message.
		Ui.timingOut = "Per_Reg"; // a reply that never comes is shown too
		assertEquals("無法獲取數據!", register(form));
	}
}
