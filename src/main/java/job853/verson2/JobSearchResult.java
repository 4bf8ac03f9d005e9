/*
 * Shows a paged list of job search results. onCreate shows a spinner and starts JobListTask, which
 * builds a query from the intent's search extras and the current page. onResultLoaded then appends
 * the parsed rows to the shared items list that the SimpleAdapter displays. Scrolling near the end
 * raises page and starts another task. loadingMore allows only one extra page to load at a time,
 * and noData stops further loads once a page comes back empty. A failed reply shows an alert and,
 * for a next-page load, rolls page back.
 */
package job853.verson2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JobSearchResult extends Activity implements AbsListView.OnScrollListener {
	ProgressDialog progressDialog;
	ListView listView;
	SimpleAdapter adapter;
	/**
	 * The page to request next. It starts at 1 and is raised before each further request (and
	 * lowered again if that request fails); JobListTask reads it when it runs.
	 */
	private int page = 1;
	/**
	 * Set to 1 while a next-page request is in flight and back to 0 when its reply arrives, so
	 * scrolling cannot start a second one; the first load in onCreate leaves it at 0.
	 */
	private int loadingMore = 0;
	/**
	 * Becomes 1 once a reply parses to no jobs; from then on onScrollStateChanged starts no more
	 * requests.
	 */
	private int noData = 0;

	/**
	 * Backing list of the adapter; each reply appends rows here and nothing clears it, so pages
	 * accumulate in order.
	 */
	List items = new ArrayList() ;

	/* Called when the activity comes back from being stopped. */
	@Override
	public void onRestart() {
		super.onRestart();
		// Closes this screen on return whenever the application object now holds a user email.
		String userEmail = ((userInfo) getApplicationContext()).getUserEmail();
		if (userEmail != null) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jobsearchresult);
		setTitle(getString(R.string.app_name));
		final RadioButton btn_search = (RadioButton) findViewById(R.id.bt_search);
		btn_search.setPressed(true);
		btn_search.setChecked(true) ;
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rg_menu);
		radioGroup
				.setOnCheckedChangeListener(new JobSearchResultTabListener(
						JobSearchResult.this));
		// The task starts before the adapter exists, which works because onPostExecute is
		// delivered on the main thread and so cannot run until onCreate has returned.
		showProgress();
		new JobListTask().execute((Void) null);
		listView = (ListView) findViewById(R.id.list);
		// Kept hidden until the first successful reply makes it visible.
		listView.setVisibility(View.INVISIBLE) ;
		adapter = new SimpleAdapter(this, items , R.layout.listview_item,
				new String[] { "jobname", "name"}, new int[] { R.id.jobname, R.id.companyname}) ;
		listView.setAdapter(adapter) ;
		loadingMore = 0;
		listView.setOnItemClickListener(new JobSearchResultItemListener(this));
		listView.setOnScrollListener(this);
	}

	class JobListTask extends AsyncTask<Void, Void, String> {

		protected String doInBackground(Void... arg0) {
			Intent userIntent = getIntent();
			// All five extras must be present, since trim is called on each value.
			String key = userIntent.getStringExtra("keyword").trim();
			String type = userIntent.getStringExtra("yixiang").trim();
			String exp = userIntent.getStringExtra("jingyan").trim();
			String kind = userIntent.getStringExtra("leixing").trim();
			String degree = userIntent.getStringExtra("xueli").trim();

			// The placeholder choice means no filter and is sent as an empty parameter.
			if (degree.equals("--不限--")) {
				degree = "";
			}
			if (kind.equals("--不限--")) {
				kind = "";
			}
			// Experience labels map to the codes 0 to 8; for example 6-10年 becomes 6 and 15年以上
			// becomes 8, while a label not listed is sent unchanged.
			if (exp.equals("--不限--")) {
				exp = "";
			} else if (exp.equals("無")) {
				exp = "0";
			} else if (exp.equals("1年")) {
				exp = "1";
			} else if (exp.equals("2年")) {
				exp = "2";
			} else if (exp.equals("3年")) {
				exp = "3";
			} else if (exp.equals("4年")) {
				exp = "4";
			} else if (exp.equals("5年")) {
				exp = "5";
			} else if (exp.equals("6-10年")) {
				exp = "6";
			} else if (exp.equals("11-15年")) {
				exp = "7";
			} else if (exp.equals("15年以上")) {
				exp = "8";
			}

			String response = "";
			try {
				// Each free-text parameter is URL-encoded as UTF-8, and count is fixed at 30. page
				// is read when the task runs, so the page++ done before execute is what selects
				// the next page.
				response = userInfo.postRequest(getString(R.string.url)
						+ "?action=get_newjoblist&jobtype="
						+ URLEncoder.encode(type, "UTF-8") + "&page=" + page
						+ "&count=30"
						+ "&keyword="
						+ URLEncoder.encode(key, "UTF-8") + "&kid=&jobkind="
						+ URLEncoder.encode(kind, "UTF-8") + "&degree="
						+ URLEncoder.encode(degree, "UTF-8") + "&expyear="
						+ URLEncoder.encode(exp, "UTF-8"));
			} catch (Resources.NotFoundException e) {
			} catch (UnsupportedEncodingException e) {
			}
			return response;
		}

		protected void onPostExecute(String result) {
			onResultLoaded(page, result);
		}

	}

	public void onResultLoaded(int page, String result) {
		if (progressDialog == null) // the screen is gone
			return;
		progressDialog.dismiss();
		// Any reply other than these five fixed error texts is treated as data and parsed.
		if (!result.equals("請求超時,請檢查網絡設置或者到網絡良好的地方")
				&& !result.equals("服務器發生錯誤,如有問題請與我們的客服聯繫")
				&& !result.equals("服務器維護中 ,如有問題請與我們的客服聯繫")
				&& !result.equals("數據異常!")
				&& !result.equals("無法獲取數據!")) {

			// Comma-separated field names for the parser; jobname and name are the two the adapter
			// shows.
			String structures = "name,jobname,jobkind,id,";
			List jobs = JsonListParser.parseList(result, "calendar", "calendarlist",
					structures);
			if(jobs.size()==0){
				noData = 1;
			}
			// Each parsed job map is copied key by key into a new HashMap with String keys, which
			// is the row form the adapter reads.
			for (int i = 0; i < jobs.size(); i++) {
				Map job = (Map) jobs.get(i);
				Iterator iter = job.keySet().iterator();
				HashMap<String, Object> row = new HashMap<String, Object>();
				while (iter.hasNext()) {
					String key = (String) iter.next();
					Object item = job.get(key);
					row.put(key, item);

				}
				items.add(row);
			}
			// Clearing the flag here lets the next scroll request another page.
			loadingMore = 0;
			adapter.notifyDataSetChanged();
		
			listView = (ListView) findViewById(R.id.list);
			listView.setVisibility(View.VISIBLE) ;
		} else {
			// A next page that failed is asked for again on the next scroll.
			if (loadingMore == 1) {
				this.page--;
				loadingMore = 0;
			}
			// The error text itself becomes the alert message.
			new AlertDialog.Builder(this).setTitle("提示").setMessage(result)
					.setIcon(R.drawable.logo).create().show();
		}
		
	}

	public void showProgress() {
		progressDialog = new ProgressDialog(JobSearchResult.this);
		progressDialog.setMessage("加載中...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
	}

	/* Loads the next page once the list is scrolled close to its end. */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(noData!=1){
			if (loadingMore == 0) {
            	// Loads only while the list is moving, the last row is not on screen and at most
            	// 25 rows remain below the last visible one. For example, with 30 rows and the
            	// last visible position at 10, 30-10=20 is within 25 and 29 differs from 10, so
            	// page 2 is requested.
            	if (scrollState != SCROLL_STATE_IDLE
					&& view.getCount() - 1 != view.getLastVisiblePosition()
					&& view.getCount() - view.getLastVisiblePosition() <= 25) {
				listView = (ListView) findViewById(R.id.list);
				Toast.makeText(
						JobSearchResult.this,
						"正在載入第" + (page + 1) + "頁數據，請稍後...",
						Toast.LENGTH_SHORT).show();
				// page is raised before execute so the task sends the new value, and loadingMore
				// blocks further triggers until the reply.
				page++;
				loadingMore = 1;
				new JobListTask().execute((Void) null);
			}

		}	
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	/**
	 * The spinner closes with the screen, and a reply that comes after it is dropped.
	 */
	@Override
	protected void onDestroy() {
		progressDialog.dismiss();
		progressDialog = null;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen with a slide-right animation and still passes the key on to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
