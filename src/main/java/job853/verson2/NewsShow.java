/*
 * NewsShow shows one news item. On create it shows a spinner and starts NewsFetchTask, which
 * builds the request URL from the intent's "I" extra and fetches the item off the UI thread.
 * showNews then dismisses the spinner and either shows a known error text in a dialog or fills the
 * header text views and loads the item's HTML body into a WebView. Back closes the screen with a
 * slide-right animation.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsShow extends Activity {
	WebView webView;
	/**
	 * Set by NewsFetchTask to the full request URL, the base url plus the trimmed "I" extra as the
	 * ID.
	 */
	String newsUrl;// 新聞網址
	ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newsshow_layout);
		showLoading();
		new NewsFetchTask().execute((Void) null);
		RadioButton rb = (RadioButton) findViewById(R.id.bt_news);
		rb.setPressed(true);
		rb.setChecked(true);
		RadioGroup rg = (RadioGroup) this.findViewById(R.id.rg_menu);
		rg.setOnCheckedChangeListener(new NewsShowNavListener(this));
	}

	/**
	 * The fetch runs in doInBackground and the reply goes to showNews on the UI thread.
	 */
	class NewsFetchTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			String response = "";
			try {
				Intent intent = getIntent();
				// Trimming strips surrounding whitespace from the id before it goes into the query
				// string.
				newsUrl = getResources().getString(R.string.url)
						+ "?action=Get_NewsInfo&ID="
						+ intent.getStringExtra("I").trim();
				response = userInfo.postRequest(newsUrl);
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
			return response;
		}

		protected void onPostExecute(String result) {
			showNews(result);
		}

	}

	public void showNews(String response) {
		JSONObject info;
		// Dismissed first, so the spinner closes whether the reply is an error text or news data.
		loadingDialog.dismiss();
		// These four texts are reply strings that are not JSON; they are shown as they are instead
		// of being parsed.
		if (response.equals("請求超時,請檢查網絡設置或者到網絡良好的地方")
				|| response.equals("服務器發生錯誤,如有問題請與我們的客服聯繫")
				|| response.equals("服務器維護中 ,如有問題請與我們的客服聯繫")
				|| response.equals("無法獲取數據!")) {
			AlertDialog dlg = new AlertDialog.Builder(this).setTitle("提示")
					.setMessage(response).create();
			dlg.show();
		} else {
			try {
				// The "Info" object is read and parsed again from its text to get the fields.
				String infoJson = new JSONObject(response)
						.getJSONObject("Info").toString();
				info = new JSONObject(infoJson);
				// Each single-letter key fills the view named in its findViewById; a missing key
				// throws JSONException and leaves the later views unfilled.
				TextView news_title = (TextView) findViewById(R.id.news_title);
				news_title.setText(info.getString("T"));
				TextView newsauthor = (TextView) findViewById(R.id.newsauthor);
				newsauthor.setText(info.getString("A"));
				TextView datafrom = (TextView) findViewById(R.id.datafrom);
				datafrom.setText(info.getString("S"));
				TextView news_type = (TextView) findViewById(R.id.newstype);
				news_type.setText(info.getString("C"));
				TextView viewcount = (TextView) findViewById(R.id.viewcount);
				viewcount.setText(info.getString("H"));
				TextView adddate = (TextView) findViewById(R.id.adddate);
				adddate.setText(info.getString("E"));
				webView = (WebView) findViewById(R.id.webView);
				// JavaScript and plugins are enabled so that the HTML body can run scripts and
				// embedded content.
				webView.getSettings().setAllowFileAccess(true);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setSupportZoom(false);
				webView.getSettings().setBuiltInZoomControls(true);
				webView.getSettings().setUseWideViewPort(true);
				webView.getSettings().setPluginsEnabled(true);
				webView.getSettings().setPluginState(
						WebSettings.PluginState.ON);

				// With a null base URL the body is loaded as plain HTML text.
				webView.loadDataWithBaseURL(null, info.getString("B"),
						"text/html", "UTF_8", null);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	public void showLoading() {
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("加載中...");
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with a slide-right transition, then the event is still passed on to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
