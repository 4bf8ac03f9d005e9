/*
 * Tests phone verification from the user centre. open registers a fresh account straight through
 * the service, logs it in and taps the verify button, keeping the centre and the request intent so
 * a test can hand the screen's result back with receiveResult. One test sends a code, follows the
 * resend countdown on the paused main looper, submits the code the service last issued and sees
 * the centre hide the button. The other submits nothing, then a wrong code, and leaves by a tab.
 * Each test uses its own email, because the service and its store are shared.
 */
package job853.verson2;

import static job853.verson2.LoginTest.dialogMessage;
import static job853.verson2.LoginTest.logIn;
import static job853.verson2.LoginTest.text;
import static job853.verson2.LoginTest.type;
import static job853.verson2.UserCentreTest.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;

import java.time.Duration;

import job853.stub.JobService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(ServiceRunner.class)
public class PhoneVerifyTest {
	/**
	 * Set by open, and used afterwards to deliver the verification screen's result back to the
	 * user centre.
	 */
	LoginInfo centre;
	Intent request;

	@Before
	public void freshSession() {
		Ui.newSession();
		ShadowToast.reset();
	}

	/** Logs in a new account with that mobile (unverified) and opens phone verification. */
	PhoneVertiActivity open(String email, String mobile) {
		// Registering through the service skips the form screen and leaves the mobile unverified.
		service("Per_Reg&email=" + email + "&password=pw1234&name=Tester&agree=True&cel=" + mobile);
		centre = logIn(email, "pw1234");
		centre.findViewById(R.id.phoneVerification).performClick();
		// Peeking leaves the intent queued, so Ui.next below can still start it.
		assertEquals(9, shadowOf(centre).peekNextStartedActivityForResult().requestCode);
		request = shadowOf(centre).peekNextStartedActivityForResult().intent;
		PhoneVertiActivity screen = (PhoneVertiActivity) Ui.next(centre);
		// Clears the dialogs left over from login, so dialogMessage only sees the ones this screen
		// shows.
		ShadowAlertDialog.reset();
		return screen;
	}

	static int secondsLeft(Button send) {
		String label = send.getText().toString();
		assertTrue(label, label.matches("\\(\\d+s\\)后可再次發送"));
		// The regex first requires the full label format. For a label starting (59s), substring(1,
		// indexOf('s')) gives 59.
		return Integer.parseInt(label.substring(1, label.indexOf('s')));
	}

	static String sendCode(PhoneVertiActivity screen) {
		screen.findViewById(R.id.pv_sendCode).performClick();
		// Sending runs in the background, and its reply arrives as a dialog whose message is
		// returned.
		Ui.waitUntil(() -> dialogMessage() != null);
		return dialogMessage();
	}

	@Test
	public void smsCodeVerifiesAndUserCentreHidesButton() {
		PhoneVertiActivity screen = open("phone.ok5@example.com", "66880011");
		assertEquals("+853", ((Spinner) screen.findViewById(R.id.pv_areaCode)).getSelectedItem());
		assertEquals("66880011", text(screen, R.id.pv_phoneNum));

		assertEquals("驗證碼已發送到 +853 66880011,請查收短信", sendCode(screen));
		String code = JobService.lastCode();
		assertNotNull(code);
		Button send = (Button) screen.findViewById(R.id.pv_sendCode);
		Ui.waitUntil(() -> !send.isEnabled());
		int left = secondsLeft(send);
		// The countdown starts at 59 or more. Idling 10 seconds must drop it by exactly 10, and 51
		// more (61 in all) restore the label and re-enable the button.
		assertTrue(left >= 59);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(left - 10, secondsLeft(send));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
		assertEquals("發送驗證碼", send.getText().toString());
		assertTrue(send.isEnabled());

		type(screen, R.id.pv_enterCode, code);
		screen.findViewById(R.id.pv_btnSubmitCode).performClick();
		Ui.waitUntil(screen::isFinishing);
		assertEquals("驗證成功", ShadowToast.getTextOfLatestToast());
		// The result code equals the request code 9, and delivering it to the centre is what hides
		// the verify row.
		assertEquals(9, shadowOf(screen).getResultCode());
		shadowOf(centre).receiveResult(request, 9, shadowOf(screen).getResultIntent());
		assertEquals(View.GONE, centre.findViewById(R.id.phoneVerification).getVisibility());
	}

	@Test
	public void emptyOrWrongCodeIsRefusedAndLeavingKeepsVerifyButton() {
		PhoneVertiActivity screen = open("phone.bad5@example.com", "66880022");
		screen.findViewById(R.id.pv_btnSubmitCode).performClick();
		Ui.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("請輸入驗證碼!", ShadowToast.getTextOfLatestToast());
		assertNull(dialogMessage());

		sendCode(screen);
		ShadowAlertDialog.reset();
		// Picks a code sure to differ from the one issued: 111111 if that was 000000, otherwise
		// 000000.
		type(screen, R.id.pv_enterCode, "000000".equals(JobService.lastCode()) ? "111111" : "000000");
		screen.findViewById(R.id.pv_btnSubmitCode).performClick();
		Ui.waitUntil(() -> dialogMessage() != null);
		assertEquals("驗證碼錯誤", dialogMessage());
		assertFalse(screen.isFinishing());
		// The service must still mark the mobile unverified (isMobile 0) after the wrong code.
		assertTrue(service("get_Manage_Per").contains("\"isMobile\":\"0\""));

		// leaving by a tab sets no result; the user centre still offers verification
		((RadioButton) screen.findViewById(R.id.bt_jobtypes)).setChecked(true);
		// Checking a tab finishes the screen without setting a result, and passing that result to
		// the centre must leave the verify row visible.
		assertTrue(screen.isFinishing());
		shadowOf(centre).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		assertEquals(View.VISIBLE, centre.findViewById(R.id.phoneVerification).getVisibility());
	}
}
