/*
 * Walks the job-browsing screens end to end: the type list, a type's paged job list, a job's
 * details with its web page and share text, applying first logged out and then logged in, and the
 * offline prompt on the type list with loading after return from settings. Each test starts from
 * Ui.newSession, and the static helpers here are reused by JobSearchTest.
 */
package job853.verson2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(ServiceRunner.class)
public class JobBrowseTest {

	@Before
	public void freshSession() {
		Ui.newSession();
	}

	/** A finger drag up the list, as a user scrolls it. */
	static void drag(ListView list) {
		// The finger goes down at y=400, moves up 60 pixels every 10 ms for ten steps to y=-200
		// and lifts there, about 600 pixels in 120 ms, so the list scrolls as a quick fling.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
		for (int i = 1; i <= 10; i++)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 400 - i * 60, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, -200, 0));
	}

	static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Taps the apply button and gives the dialog that shows the reply. */
	static AlertDialog apply(android.app.Activity screen) {
		screen.findViewById(R.id.ib1).performClick();
		// No wait follows the click, so this gives whichever dialog is latest at that moment; the
		// callers rely on the reply already showing.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void confirm(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs what the click posted, such as starting the next activity.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The title, text and link a share hands to the chooser. */
	static Intent shared(android.app.Activity screen) {
		screen.findViewById(R.id.btn_share).performClick();
		// The share must go through a chooser; the intent wrapped in it carries the subject and
		// text.
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void typeOpensPagedJobsAndJobDetails() {
		JobType types = Ui.start(JobType.class, null);
		// The type list loads asynchronously, so the test waits for all six rows.
		Ui.waitUntil(() -> types.listView.getCount() == 6);
		TextView row = (TextView) types.listView.getChildAt(2).findViewById(R.id.type_name);
		assertEquals("  資訊科技", row.getText().toString());
		shadowOf(types.listView).performItemClick(2);

		JobTypesList jobs = (JobTypesList) Ui.next(types);
		Ui.waitUntil(() -> jobs.listView.getCount() == 30);
		Ui.failing = "page=2"; // a page that fails is shown and asked for again on the next swipe
		// Clearing the dialog record makes the wait below see only an alert raised by this drag.
		ShadowAlertDialog.reset();
		drag(jobs.listView);
		Ui.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("無法獲取數據!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		Ui.failing = null;
		// Back at the top, the next drag can again reach the end of the list and ask for page 2.
		jobs.listView.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		drag(jobs.listView);
		assertEquals("正在載入第2頁數據，請稍後...", ShadowToast.getTextOfLatestToast());
		Ui.waitUntil(() -> jobs.listView.getCount() == 40); // the type's last 10 jobs
		// Page 1 filled rows 0 to 29, so row 30 is the first row of page 2.
		assertEquals("1031", ((Map<?, ?>) jobs.listView.getItemAtPosition(30)).get("id"));
		shadowOf(jobs.listView).performItemClick(0);

		JobInfo info = (JobInfo) Ui.next(jobs);
		Ui.waitUntil(() -> text(info, R.id.txt_jobname).length() > 0);
		assertEquals("濠江數碼科技有限公司", text(info, R.id.txt_companyname));
		assertEquals("程式設計員", text(info, R.id.txt_jobname));
		assertEquals("MOP 18,000-24,000", text(info, R.id.txt_income));
		assertEquals("學士", text(info, R.id.txt_degree));
		assertEquals("2年", text(info, R.id.txt_exp));
		assertEquals("資訊科技", text(info, R.id.txt_jobtype));
		assertTrue(shadowOf(info.requirementWebView).getLastLoadDataWithBaseURL().data.contains("熟悉 Java 或 C#"));

		info.findViewById(R.id.lbl_xiangqing).performClick();
		DetailActivity page = (DetailActivity) Ui.next(info);
		// The detail page is the job's mobile page, addressed by the id of the first row, 1001.
		assertEquals("http://www.recruit.example/Mobile/jobinfo.aspx?id=1001", shadowOf(page.webView).getLastLoadedUrl());

		Intent share = shared(info);
		assertEquals("誠聘:程式設計員-濠江數碼科技有限公司", share.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("要求: <p><b>職責：</b>開發及維護"));
		assertTrue(text, text.endsWith("\nhttp://www.talent.example/Mobile/JobInfo.aspx?id=1001"));
	}

	@Test
	public void applyAsksToLogInThenRecordsTheApplication() {
		// Starting JobInfo directly with the value extra 1003 skips the lists and shows that job.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobInfo.class).putExtra("value", "1003");
		JobInfo info = Ui.start(JobInfo.class, intent);
		Ui.waitUntil(() -> text(info, R.id.txt_jobname).length() > 0);

		AlertDialog reply = apply(info); // not logged in yet
		assertEquals("請登陸后操作！", shadowOf(reply).getMessage());
		confirm(reply);
		JobLogin login = (JobLogin) Ui.next(info);
		login.userIdView.setText("seeker@example.com");
		login.passwordView.setText("pass1234");
		login.findViewById(R.id.bt_login).performClick();
		// The login screen finishes after success and returns to the job screen, so the next apply
		// is sent logged in.
		Ui.waitUntil(login::isFinishing);

		assertEquals("申請成功", shadowOf(apply(info)).getMessage());
		// The same job applied for twice gets a different reply, which shows the first application
		// was recorded.
		assertEquals("您已申請過此職位", shadowOf(apply(info)).getMessage());
	}

	@Test
	public void offlineTypesOfferSettingsAndLoadOnReturn() {
		ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The online network info is kept so it can be restored after the offline start.
		NetworkInfo online = net.getActiveNetworkInfo();
		shadowOf(net).setActiveNetworkInfo(null);
		JobType types = Ui.start(JobType.class, null);
		AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("當前網絡不可用,獲取不到數據,請檢查網絡設置", shadowOf(offline).getMessage());
		confirm(offline); // 設置
		Intent settings = shadowOf(types).getNextStartedActivityForResult().intent;
		assertEquals(android.provider.Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());

		shadowOf(net).setActiveNetworkInfo(online); // back from the settings, online again
		// Delivering the settings result back to the type screen makes it load the list, now
		// online.
		shadowOf(types).receiveResult(settings, 0, null);
		Ui.waitUntil(() -> types.listView.getCount() == 6);
	}
}
