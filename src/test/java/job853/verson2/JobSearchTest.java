/*
 * Drives the job search form: each filter row opens a dialog whose chosen entry is written back
 * into that row, then a search opens the result list, a job's detail screen and the same apply and
 * share flow as browsing. The results also load further pages when scrolled, including after a
 * timed-out page. Helpers from JobBrowseTest supply the drag, apply, confirm and share steps.
 */
package job853.verson2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(ServiceRunner.class)
public class JobSearchTest {

	@Before
	public void noFiltersYet() {
		Ui.newSession();
		// the filters live in static fields, as left by the last search in this process
		JobSearch.searchIntention = JobSearch.searchExperience = JobSearch.searchJobType = JobSearch.searchDegree = "";
	}

	/** Taps the filter row and picks an entry of the dialog it opens; gives the row's text. */
	private static String choose(JobSearch search, int row, int entry) {
		// Clicking the row opens the list dialog; the picked entry is written into the row, which
		// is read back only after the looper idles.
		shadowOf(search.filterList).performItemClick(row);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog.getListView()).performItemClick(entry);
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) search.filterList.getChildAt(row).findViewById(R.id.jobsearch_item_conten)).getText().toString();
	}

	private static JobSearchResult search(JobSearch search, String keyword) {
		((EditText) search.findViewById(R.id.txt_search_keyword)).setText(keyword);
		search.findViewById(R.id.bt_searchs).performClick();
		JobSearchResult result = (JobSearchResult) Ui.next(search);
		// The result screen shows a progress dialog while fetching, so its closing marks the list
		// as filled.
		Ui.waitUntil(() -> !result.progressDialog.isShowing());
		return result;
	}

	private static String column(ListView list, int row, String key) {
		return (String) ((Map<?, ?>) list.getItemAtPosition(row)).get(key);
	}

	@Test
	public void keywordAndFiltersFindMatchingJobs() {
		JobSearch search = Ui.start(JobSearch.class, null);
		// Rows 0 to 3 set the job type, experience, job kind and degree filters, as the texts
		// checked for each show.
		assertEquals("資訊科技", choose(search, 0, 2));
		assertEquals("2年", choose(search, 1, 3));
		assertEquals("全職", choose(search, 2, 1));
		assertEquals("學士", choose(search, 3, 4));

		JobSearchResult result = search(search, "程式");
		assertEquals(10, result.listView.getCount()); // the 10 programmer jobs; 網絡管理員 etc. differ
		for (int i = 0; i < 10; i++)
			assertEquals("程式設計員", column(result.listView, i, "jobname"));
		shadowOf(result.listView).performItemClick(1);

		JobSearchResultInfo info = (JobSearchResultInfo) Ui.next(result);
		Ui.waitUntil(() -> JobBrowseTest.text(info, R.id.txt_jobname).length() > 0);
		assertEquals("南灣會計師事務所", JobBrowseTest.text(info, R.id.txt_companyname));
		assertEquals("全職", JobBrowseTest.text(info, R.id.txt_jobkind));

		AlertDialog reply = JobBrowseTest.apply(info); // not logged in
		assertEquals("請登陸后操作！", shadowOf(reply).getMessage());
		JobBrowseTest.confirm(reply);
		// Only the started activity is checked here; the login itself is covered in JobBrowseTest.
		assertEquals(JobLogin.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

		Intent share = JobBrowseTest.shared(info);
		assertEquals("誠聘:程式設計員-南灣會計師事務所", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttp://www.recruit.example/Mobile/JobInfo.aspx?id=1002"));
	}

	@Test
	public void resultsPageOnScrolling() {
		JobSearch search = Ui.start(JobSearch.class, null);
		choose(search, 0, 2); // 資訊科技: 40 jobs
		JobSearchResult result = search(search, "");
		// With no keyword, only the type filter applies; the first page holds 30 of its 40 jobs
		// and page 2 adds the last 10.
		assertEquals(30, result.listView.getCount());
		// A page that times out is shown in an alert and asked for again on the next swipe.
		Ui.timingOut = "page=2";
		// Clearing the dialog record makes the wait below see only the alert raised by this drag.
		ShadowAlertDialog.reset();
		JobBrowseTest.drag(result.listView);
		Ui.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("請求超時,請檢查網絡設置或者到網絡良好的地方", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		Ui.timingOut = null;
		result.listView.setSelection(0); // back to the top, to swipe again
		shadowOf(Looper.getMainLooper()).idle();
		JobBrowseTest.drag(result.listView);
		assertEquals("正在載入第2頁數據，請稍後...", ShadowToast.getTextOfLatestToast());
		Ui.waitUntil(() -> result.listView.getCount() == 40);
		// Row 30 is the first row of page 2, and 1031 is its id.
		assertEquals("1031", column(result.listView, 30, "id"));
	}
}
