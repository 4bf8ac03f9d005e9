/*
 * Opens each of the four lists from the user centre, checks their rows against the seeded account
 * and follows a row to its detail screen. It also tests sqlist paging and screens whose requests
 * time out. Ui.timingOut is static state shared with Ui, so each test that sets it clears it or
 * leaves it for later screens in that same test.
 */
package job853.verson2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Jobs 13-16: interview notices, HR letters, application records, rejection notices. */
@RunWith(ServiceRunner.class)
public class UserListsTest {

	@Before
	public void setUp() {
		Ui.newSession();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps a row of the user centre's list and waits until the opened list shows rows. */
	private static Activity openList(LoginInfo centre, int row) {
		// All four list screens are looked up under the mslist id, whichever row was tapped.
		shadowOf(centre.loginList).performItemClick(row);
		Activity list = Ui.next(centre);
		ListView rows = (ListView) list.findViewById(R.id.mslist);
		// Rows arrive asynchronously; waiting for at least one keeps the later field reads off an
		// empty adapter.
		Ui.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
		return list;
	}

	@SuppressWarnings("unchecked")
	private static String field(ListView rows, int position, String key) {
		// Each row is a map of the fields the service sent for that record, keyed by the service's
		// names.
		return ((Map<String, String>) rows.getItemAtPosition(position)).get(key);
	}

	@Test
	public void interviewNoticeListOpensTheNotice() {
		Activity list = openList(LoginTest.logIn("seeker@example.com", "pass1234"), 0);
		ListView rows = (ListView) list.findViewById(R.id.mslist);
		assertEquals("面試通知(1)", text(list, R.id.txt_title));
		assertEquals("程式設計員", field(rows, 0, "JobName"));

		shadowOf(rows).performItemClick(0);
		Activity notice = Ui.next(list);
		assertEquals("南灣會計師事務所", text(notice, R.id.txt_CorpName));
		assertEquals("2024-05-28 10:30", text(notice, R.id.txt_Interview_Time));
		assertEquals("何小姐", text(notice, R.id.txt_LinkMan));
	}

	@Test
	public void letterOpensItsJob() {
		Activity list = openList(LoginTest.logIn("seeker@example.com", "pass1234"), 1);
		ListView rows = (ListView) list.findViewById(R.id.mslist);
		assertEquals("人事經理來信(1)", text(list, R.id.txt_title));

		shadowOf(rows).performItemClick(0);
		Activity job = Ui.next(list);
		// The letter opens JobDetails, which fetches the job itself, so its name is awaited rather
		// than read at once.
		assertTrue(job instanceof JobDetails);
		Ui.waitUntil(() -> text(job, R.id.txt_jobname).equals("系統分析師"));
		assertEquals("大三巴市場推廣有限公司", text(job, R.id.txt_companyname));
	}

	@Test
	public void applicationRecordsPageAndOpenByStatus() {
		sqlist list = (sqlist) openList(LoginTest.logIn("seeker@example.com", "pass1234"), 2);
		ListView rows = list.listView;
		// The first page holds 30 rows, the service's page size.
		assertEquals(30, rows.getCount());
		// Status text, short class name of the screen it opens, and the extra that carries the id.
		// For example, a 未回覆 row must open JobDetails with Job_bid equal to the row's Job_bid.
		String[][] byStatus = { { "面試通知", "msinfo", "bid" }, { "拒絕通知", "jjinfo", "bid" },
				{ "未回覆", "JobDetails", "Job_bid" } };
		int row = 0;
		for (String[] expect : byStatus) {
			// Each search starts at row 0; after the loop, row points at the first 未回覆 row, which
			// is tapped again below.
			row = 0;
			while (!expect[0].equals(field(rows, row, "isStatus")))
				row++;
			shadowOf(rows).performItemClick(row);
			Intent opened = shadowOf(list).getNextStartedActivity();
			// getShortClassName gives ".JobDetails" for a class in the app's package; substring(1)
			// drops the dot.
			assertEquals(expect[1], opened.getComponent().getShortClassName().substring(1));
			assertEquals(field(rows, row, expect[2]), opened.getStringExtra(expect[2]));
		}

		// A page that times out is asked for again on the next swipe.
		Ui.timingOut = "page=2";
		scroll(rows, 3);
		// Once the failed load is over, page is still 1, so the next swipe asks for page 2 again.
		Ui.waitUntil(() -> list.pageLoading == 0);
		assertEquals(1, list.page);
		Ui.timingOut = null;

		// Scrolling near the end asks for the next page; a tap while it loads still opens a row.
		scroll(rows, 3);
		// page counts pages asked for, so it is 2 while page 2 is still loading, and the tap below
		// happens during that load.
		assertEquals(2, list.page);
		shadowOf(rows).performItemClick(row);
		assertEquals("JobDetails", shadowOf(list).getNextStartedActivity().getComponent().getShortClassName().substring(1));
		Ui.waitUntil(() -> rows.getCount() > 30);
		assertEquals("補習老師", field(rows, rows.getCount() - 1, "JobName"));

		// The empty page after the last one ends the paging: a further swipe asks for no page.
		scroll(rows, 3);
		Ui.waitUntil(() -> list.pageLoading == 0);
		scroll(rows, 3);
		// Page 3 came back empty, and the final swipe asks for no page 4, so the counter stays at
		// 3.
		assertEquals(3, list.page);
	}

	@Test
	public void noticesThatTimeOutCloseTheSpinnerAndKeepTheTabs() {
		LoginInfo centre = LoginTest.logIn("seeker@example.com", "pass1234");
		// Makes the interview list's request time out; the spinner must close and the timeout
		// alert must show.
		Ui.timingOut = "isStatus=";
		shadowOf(centre.loginList).performItemClick(0);
		mslist interviews = (mslist) Ui.next(centre);
		assertFalse(interviews.progressDialog.isShowing());
		assertEquals("請求超時,請檢查網絡設置或者到網絡良好的地方", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		shadowOf(centre.loginList).performItemClick(3);
		Activity rejections = Ui.next(centre);
		((RadioButton) rejections.findViewById(R.id.bt_news)).performClick();
		assertEquals("LatestNewsList", shadowOf(rejections).getNextStartedActivity().getComponent().getShortClassName().substring(1));

		Ui.timingOut = "get_Per_MS_Info";
		Intent notice = new Intent().putExtra("bid", "1");
		// One notice id serves both detail screens, and both must close their spinner when
		// get_Per_MS_Info times out.
		assertFalse(Ui.start(msinfo.class, notice).progressDialog.isShowing());
		assertFalse(Ui.start(jjinfo.class, notice).progressDialog.isShowing());
	}

	/** A list left while its first page loads closes its spinner and drops the page. */
	@Test
	public void listsLeftWhileLoadingCloseTheirSpinner() {
		LoginTest.logIn("seeker@example.com", "pass1234");
		List<Runnable> requests = new ArrayList<>();
		// Background tasks are collected, not run, so each screen is destroyed while its first
		// load is still pending.
		ShadowPausedAsyncTask.overrideExecutor(requests::add);
		// One intent carrying the search fields is given to every screen in the loop.
		Intent search = new Intent().putExtra("keyword", "").putExtra("yixiang", "").putExtra("jingyan", "")
				.putExtra("leixing", "").putExtra("xueli", "");
		for (Class<?> type : new Class<?>[] { sqlist.class, rslayout.class, JobType.class, JobTypesList.class,
				JobSearchResult.class, LatestNewsList.class }) {
			ActivityController<? extends Activity> screen = Robolectric
					.buildActivity(type.asSubclass(Activity.class), search).setup();
			// Read by reflection, so every listed class must have a field named progressDialog.
			ProgressDialog spinner = ReflectionHelpers.getField(screen.get(), "progressDialog");
			screen.pause().stop().destroy();
			assertFalse(type.getSimpleName(), spinner.isShowing());
		}
		// The held requests finish only after every screen is gone. Idling the main looper
		// delivers their results to the destroyed screens, and the test fails if handling them
		// throws.
		requests.forEach(Runnable::run);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lays the list out scrolled to position and reports a touch scroll, as a finger would. */
	static void scroll(ListView rows, int position) {
		// AbsListView reports a state only when it differs from the last one. Setting IDLE first
		// makes the TOUCH_SCROLL below reach the scroll listener again on every call.
		ReflectionHelpers.callInstanceMethod(AbsListView.class, rows, "reportScrollStateChange",
				ClassParameter.from(int.class, AbsListView.OnScrollListener.SCROLL_STATE_IDLE));
		rows.setSelection(position);
		// A fixed 480x800 layout lets the list work out its visible positions after setSelection.
		rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		rows.layout(0, 0, 480, 800);
		ReflectionHelpers.callInstanceMethod(AbsListView.class, rows, "reportScrollStateChange",
				ClassParameter.from(int.class, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL));
	}

	@Test
	public void rejectionListOpensTheNotice() {
		Activity list = openList(LoginTest.logIn("seeker@example.com", "pass1234"), 3);
		ListView rows = (ListView) list.findViewById(R.id.mslist);
		assertEquals("拒絕通知(1)", text(list, R.id.txt_title));
		assertEquals("財務經理", field(rows, 0, "JobName"));

		shadowOf(rows).performItemClick(0);
		Activity notice = Ui.next(list);
		assertEquals("西灣資訊服務有限公司", text(notice, R.id.txt_CorpName));
		assertTrue(text(notice, R.id.txt_Facetall_Detail).startsWith("感謝閣下應徵本公司職位"));
	}
}
