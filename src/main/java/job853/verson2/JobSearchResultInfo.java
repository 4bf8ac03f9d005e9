/*
 * Shows the details of one job whose id arrives in the intent extra value. onCreate starts
 * JobInfoTask, which posts a get_jobinfo request. showJobInfo then parses the reply's JobInfo
 * object, fills the text views, binds the apply button to that id and loads the requirement HTML
 * into a WebView. jobTitle and requirement keep a title and requirement text built from the same
 * reply. waitForContent checks the WebView's content height and posts handler messages
 * accordingly. A network check runs first and warns with an alert when offline, yet the request is
 * started in both cases.
 */
package job853.verson2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class JobSearchResultInfo extends Activity {
	ProgressDialog progressDialog;
	WebView webView;
	String jobTitle;
	String requirement;
	Button shareButton;
	private TextView company_tv;
	private TextView jobname_tv;
	private TextView income_tv;
	private TextView jobkind_tv;
	private TextView degree_tv;
	private TextView workplace_tv;
	private TextView peoplenum_tv;
	private TextView exp_tv;
	private TextView resh_tv;
	private TextView jobtype_tv;
	/**
	 * Receives the messages posted by waitForContent; it is built around this activity.
	 */
	Handler handler = new JobSearchResultInfoHandler(this);

	/* Called when the activity comes back from being stopped. */
	@Override
	public void onRestart() {
		super.onRestart();
		// Returning to this screen after a user email has been set closes it.
		String userEmail = ((userInfo) getApplicationContext()).getUserEmail();
		if (userEmail != null) {
			finish();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jobsearchresultinfo);
		// Both branches start the task; only the online branch shows a spinner, and progressDialog
		// is still null at this point, so the other branch dismisses nothing.
		if (isNetworkAvailable()) {
			showProgress();
			new JobInfoTask().execute((Void) null);
		} else {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			new JobInfoTask().execute((Void) null);
		}

		setTitle(getString(R.string.app_name));
		// webView is looked up after the task starts; showJobInfo, which uses it, runs only after
		// onCreate returns because onPostExecute is delivered on the main thread.
		webView = (WebView) findViewById(R.id.ji_req);
		shareButton = (Button) findViewById(R.id.btn_share);
		shareButton.setOnClickListener(new ShareClickListener(
				JobSearchResultInfo.this));
		// The search tab is shown pressed and checked on this screen too.
		final RadioButton btn_search = (RadioButton) findViewById(R.id.bt_search);
		btn_search.setPressed(true);
		btn_search.setChecked(true) ;
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rg_menu);
		radioGroup
				.setOnCheckedChangeListener(new JobSearchResultInfoTabListener(
						JobSearchResultInfo.this));
	}

	class JobInfoTask extends AsyncTask<Void, Void, String> {

		protected String doInBackground(Void... arg0) {
			Intent userIntent = getIntent();
			// The value extra must be present; spaces are stripped from it before it goes into the
			// query.
			String value = userIntent.getStringExtra("value");

			return userInfo.postRequest(getResources()
					.getString(R.string.url)
					+ "?action=get_jobinfo&id="
					+ value.replace(" ", ""));
		}

		protected void onPostExecute(String result) {
			showJobInfo(result);
		}

	}

	public void showProgress() {
		progressDialog = new ProgressDialog(JobSearchResultInfo.this);
		progressDialog.setMessage("加載中...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
	}

	/**
	 * Dismisses the spinner if one was shown, then either renders the reply or, when it is one of
	 * the four fixed error texts, shows it in an alert.
	 */
	private void showJobInfo(String result) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (!result.equals("請求超時,請檢查網絡設置或者到網絡良好的地方")
				&& !result.equals("服務器發生錯誤,如有問題請與我們的客服聯繫")
				&& !result.equals("服務器維護中 ,如有問題請與我們的客服聯繫")
				&& !result.equals("無法獲取數據!")) {
			try {
				// Each getString below throws JSONException if its key is missing, so a reply
				// lacking any of them, bid included, stops before any view is filled or the apply
				// button is bound.
				JSONObject reply = new JSONObject(result.toString());
				JSONObject jobInfo = reply.getJSONObject("JobInfo");
				Intent userIntent = getIntent();
				String jobId = userIntent.getStringExtra("value");
				// For example JobName X and Name Y give the title 誠聘:X-Y.
				jobTitle = "誠聘:" + jobInfo.getString("JobName") + "-"
						+ jobInfo.getString("Name");
				requirement = "要求: " + jobInfo.getString("Requirement");
				jobInfo.getString("bid");
				String jobname = jobInfo.getString("JobName");
				String income = jobInfo.getString("Income");
				String jobkind = jobInfo.getString("JobKind");
				String degree = jobInfo.getString("Degree");
				String workplace = jobInfo.getString("WorkPlace");
				String peoplenum = jobInfo.getString("Jobpeoplenum");
				String exp = jobInfo.getString("ExpYear");
				String resh = jobInfo.getString("isResh");
				String jobtype = jobInfo.getString("JobType");
				String req = jobInfo.getString("Requirement");
				String company = jobInfo.getString("Name");
				// The apply button gets its listener only after a successful parse.
				Button applyButton = (Button) findViewById(R.id.ib1);
				applyButton.setOnClickListener(new JobApplyClickListener(
						JobSearchResultInfo.this, jobId));

				company_tv = (TextView) findViewById(R.id.txt_companyname);
				company_tv.setText(company);
				jobname_tv = (TextView) findViewById(R.id.txt_jobname);
				jobname_tv.setText(jobname);
				income_tv = (TextView) findViewById(R.id.txt_income);
				income_tv.setText(income);
				jobkind_tv = (TextView) findViewById(R.id.txt_jobkind);
				jobkind_tv.setText(jobkind);
				degree_tv = (TextView) findViewById(R.id.txt_degree);
				degree_tv.setText(degree);
				workplace_tv = (TextView) findViewById(R.id.txt_workplace);
				workplace_tv.setText(workplace);
				peoplenum_tv = (TextView) findViewById(R.id.txt_peoplenum);
				peoplenum_tv.setText(peoplenum);
				exp_tv = (TextView) findViewById(R.id.txt_exp);
				exp_tv.setText(exp);
				resh_tv = (TextView) findViewById(R.id.txt_isresh);
				resh_tv.setText(resh);
				jobtype_tv = (TextView) findViewById(R.id.txt_jobtype);
				jobtype_tv.setText(jobtype);
				TextView jobinfo_tv = (TextView) findViewById(R.id.txt_jobinfo);
				jobinfo_tv.setText(company);
				// File access and JavaScript are off for the requirement HTML, built-in zoom
				// controls are on while zoom support is off, and the wide viewport is used.
				webView.getSettings().setAllowFileAccess(false);
				webView.getSettings().setJavaScriptEnabled(false);
				webView.getSettings().setSupportZoom(false);
				webView.getSettings().setBuiltInZoomControls(true);
				webView.getSettings().setUseWideViewPort(true);
				webView.getSettings().setPluginState(WebSettings.PluginState.ON);
				webView.setWebViewClient(new PageFinishedClient(
						JobSearchResultInfo.this));
				webView.setWebViewClient(new UrlBlockingWebViewClient(
						JobSearchResultInfo.this));
	
				// With a null base URL the HTML is loaded as if from about:blank.
				webView.loadDataWithBaseURL(null, req, "text/html", "utf-8",
						null);

			} catch (JSONException e) {
				// On a parse error only the stack trace is printed; the spinner is already gone
				// and the views keep their layout defaults.
				e.printStackTrace();
			}
		} else {
			// The alert shows the error text itself as its message.
			new AlertDialog.Builder(this).setTitle("提示").setMessage(result)
					.create().show();
		}
	}

	/* Polls until the page has content, then posts message 1. */
	final void waitForContent() {
		// Each call posts one message: 0 after 100 ms while the content height is still 0,
		// otherwise 1 after 500 ms.
		if (webView.getContentHeight() == 0) {
			handler.sendEmptyMessageDelayed(0, 100);
		} else {
			handler.sendEmptyMessageDelayed(1, 500);
		}
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// No active network, or one reported unavailable, counts as offline; the warning is shown
		// here, so callers need not show their own.
		if (ni == null || !ni.isAvailable()) {
			new AlertDialog.Builder(JobSearchResultInfo.this)
					.setMessage("當前網絡不可用,獲取不到數據")
					.setPositiveButton("Ok", null).show();
			return false;
		} else
			return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with a slide-right animation and still passes the key to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();

			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
