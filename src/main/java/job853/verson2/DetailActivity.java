package job853.verson2;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * The job's web page, opened from the "details" link of JobInfo with the page address in the
 * "url" extra. Load progress is shown in the title.
 */
public class DetailActivity extends Activity {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.detail_layout);
		webView = (WebView) findViewById(R.id.webView);
		webView.setWebViewClient(new DetailWebViewClient(this));
		webView.setWebViewClient(new DetailSslClient(this));
		webView.setWebChromeClient(new WebProgressChromeClient(this));
		webView.loadUrl(getIntent().getStringExtra("url"));
		RadioButton rb = (RadioButton) findViewById(R.id.bt_jobtypes);
		rb.setPressed(true);
		rb.setChecked(true);
		RadioGroup rg = (RadioGroup) findViewById(R.id.rg_menu);
		rg.setOnCheckedChangeListener(new DetailMenuListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
