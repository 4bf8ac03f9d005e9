/*
 * Shows one job posting fetched from the server. onCreate starts FetchJobInfoTask. Its background
 * step posts a get_jobinfos request built from the intent's "value" extra, and its result comes
 * back on the UI thread to showJobDetails. That method either shows a known error text in a
 * dialog, or parses the JSON, fills the text views, wires the details, apply and share listeners,
 * and renders the Requirement HTML in a WebView. The shareTitle and shareRequirement fields are
 * filled there for the share listener, and checkContentLoaded polls the WebView's height through
 * the handler.
 */
package job853.verson2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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

public class JobInfo extends Activity {
	private TextView companyNameView;
	private TextView jobNameView;
	private TextView incomeView;
	private TextView jobKindView;
	private TextView degreeView;
	private TextView workPlaceView;
	private TextView peopleNumView;
	private TextView expView;
	private TextView isReshView;
	private TextView jobTypeView;

	/**
	 * Created by showLoadingDialog only when the network check passes, so it may be null when
	 * showJobDetails runs.
	 */
	ProgressDialog loadingDialog;
	WebView requirementWebView;
	Button shareButton;
	Handler handler = new InfoHandler(this);

	/**
	 * Set by showJobDetails before any view is filled; stays null until a successful response
	 * arrives.
	 */
	String shareTitle;
	String shareRequirement;

	@Override
	public void onRestart() {
		super.onRestart();
		// The application object is cast to userInfo; once an email is stored there, this screen
		// closes itself on return.
		if (((userInfo) getApplicationContext()).getUserEmail() != null)
			finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jobinfo);
		// The fetch task is started on both branches; the network check only decides whether a
		// spinner is shown, and on failure checkNetwork has already shown its own alert.
		if (checkNetwork()) {
			showLoadingDialog();
			new FetchJobInfoTask().execute((Void) null);
		} else {
			if (loadingDialog != null)
				loadingDialog.dismiss();
			new FetchJobInfoTask().execute((Void) null);
		}
		setTitle(getString(R.string.app_name));
		requirementWebView = (WebView) findViewById(R.id.ji_req);
		shareButton = (Button) findViewById(R.id.btn_share);
		shareButton.setOnClickListener(new JobInfoShareListener(this));
		// Marks this screen's tab in the shared bottom menu as selected before the listener is
		// attached, so setting it does not fire navigation.
		RadioButton radio = (RadioButton) findViewById(R.id.bt_jobtypes);
		radio.setPressed(true);
		radio.setChecked(true);
		RadioGroup rg = (RadioGroup) findViewById(R.id.rg_menu);
		rg.setOnCheckedChangeListener(new JobInfoNavListener(this));
	}

	public void showLoadingDialog() {
		loadingDialog = new ProgressDialog(JobInfo.this);
		loadingDialog.setMessage("加載中...");
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.show();
	}

	private void showJobDetails(String result) {
		if (loadingDialog != null)
			loadingDialog.dismiss();
		// Each of these four exact strings is shown as a plain alert instead of being parsed; any
		// other text, including an unlisted error message, goes to the JSON parser.
		if (result
				.equals("請求超時,請檢查網絡設置或者到網絡良好的地方")
				|| result
						.equals("服務器發生錯誤,如有問題請與我們的客服聯繫")
				|| result
						.equals("服務器維護中 ,如有問題請與我們的客服聯繫")
				|| result.equals("無法獲取數據!")) {
			new AlertDialog.Builder(this).setTitle("提示").setMessage(result)
					.create().show();
		} else {
			try {
				JSONObject json = new JSONObject(result.toString());
				JSONObject jobinfos = json.getJSONObject("JobInfo");

				// Holds the same id the fetch task sent, and is passed to the apply listener.
				String jobId = this.getIntent().getStringExtra("value");
				// For JobName "A" and Name "B" this gives "誠聘:A-B". These two fields are set
				// before the remaining keys are read, so a later missing key can leave them filled
				// while every view stays empty.
				shareTitle = "誠聘:" + jobinfos.getString("JobName") + "-"
						+ jobinfos.getString("Name");
				shareRequirement = "要求: " + jobinfos.getString("Requirement");
				// All keys are read before any view is touched; if one is absent, getString throws
				// JSONException and none of the text views are filled.
				final String bid = jobinfos.getString("bid");
				final String jobname = jobinfos.getString("JobName");
				final String income = jobinfos.getString("Income");
				final String jobkind = jobinfos.getString("JobKind");
				final String degree = jobinfos.getString("Degree");
				final String workplace = jobinfos.getString("WorkPlace");
				final String peoplenum = jobinfos.getString("Jobpeoplenum");
				final String exp = jobinfos.getString("ExpYear");
				final String isresh = jobinfos.getString("isResh");
				final String jobtype = jobinfos.getString("JobType");
				final String reqdata = jobinfos.getString("Requirement");
				final String companyname = jobinfos.getString("Name");

				TextView detailsLink = (TextView) findViewById(R.id.lbl_xiangqing);
				// Appends a dot each time a response is shown, so repeated calls add more dots.
				detailsLink.append(".");
				detailsLink.setOnClickListener(new JobDetailClickListener(this, bid));

				Button applyButton = (Button) this.findViewById(R.id.ib1);
				applyButton.setOnClickListener(new JobInfoApplyClickListener(this,
						jobId));

				companyNameView = (TextView) this
						.findViewById(R.id.txt_companyname);
				companyNameView.setText(companyname);

				jobNameView = (TextView) this.findViewById(R.id.txt_jobname);
				jobNameView.setText(jobname);

				incomeView = (TextView) this.findViewById(R.id.txt_income);
				incomeView.setText(income);

				jobKindView = (TextView) this.findViewById(R.id.txt_jobkind);
				jobKindView.setText(jobkind);

				degreeView = (TextView) this.findViewById(R.id.txt_degree);
				degreeView.setText(degree);

				workPlaceView = (TextView) this
						.findViewById(R.id.txt_workplace);
				workPlaceView.setText(workplace);

				peopleNumView = (TextView) this
						.findViewById(R.id.txt_peoplenum);
				peopleNumView.setText(peoplenum);

				expView = (TextView) this.findViewById(R.id.txt_exp);
				expView.setText(exp);

				isReshView = (TextView) this.findViewById(R.id.txt_isresh);
				isReshView.setText(isresh);

				jobTypeView = (TextView) this.findViewById(R.id.txt_jobtype);
				jobTypeView.setText(jobtype);

				TextView jobTitleView = (TextView) this.findViewById(R.id.txt_jobinfo);
				jobTitleView.setText(jobname);
				requirementWebView.getSettings().setAllowFileAccess(false);
				requirementWebView.getSettings().setJavaScriptEnabled(false);
				requirementWebView.getSettings().setSupportZoom(false);
				requirementWebView.getSettings().setBuiltInZoomControls(true);
				requirementWebView.getSettings().setUseWideViewPort(true);
				requirementWebView.getSettings().setPluginState(WebSettings.PluginState.OFF);
				// A WebView holds one client at a time, so the client set on the next line is the
				// one in effect.
				requirementWebView.setWebViewClient(new PageLoadClient(this));
				requirementWebView
						.setWebViewClient(new NoRedirectWebViewClient(this));
				// A null base URL and the "text/html" type render the Requirement value as inline
				// HTML decoded as UTF-8.
				requirementWebView.loadDataWithBaseURL(null, reqdata,
						"text/html", "utf-8", null);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	final void checkContentLoaded() {
		// A height of zero means nothing has been laid out yet, so message 0 is re-queued every
		// 100 ms; once any height appears, message 1 is sent after 500 ms.
		if (requirementWebView.getContentHeight() == 0) {
			handler.sendEmptyMessageDelayed(0, 100);
		} else {
			handler.sendEmptyMessageDelayed(1, 500);
		}

	}

	/**
	 * Returns true only when an active network exists and reports available; otherwise shows an
	 * alert and returns false.
	 */
	public boolean checkNetwork() {
		ConnectivityManager cManager = (ConnectivityManager) this
				.getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo info = cManager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			return true;
		} else {
			new AlertDialog.Builder(this).setMessage("當前網絡不可用,獲取不到數據")
					.setPositiveButton("Ok", null).show();
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The slide-right animation is applied after finish, and the key event is still passed
			// on to the superclass.
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	class FetchJobInfoTask extends AsyncTask<Void, Void, Object> {
		@Override
		protected Object doInBackground(Void... params) {
			return fetchJobInfo(params);
		}

		@Override
		protected void onPostExecute(Object result) {
			deliverResult((String) result);
		}

		protected String fetchJobInfo(Void... params) {
			String jobId = getIntent().getStringExtra("value");
			String url = getResources().getString(R.string.url)
					+ "?action=get_jobinfos&id=" + jobId.replace(" ", "");
			return userInfo.postRequest(url);

		}

		protected void deliverResult(String result) {
			showJobDetails(result);
		}
	}
}
