/*
 * Lists job types from the server and lets the user pick one. onCreate checks the network, shows a
 * spinner and starts JobTypeTask, whose reply showTypes parses into rows appended to the types
 * list behind the SimpleAdapter. Without a network, a dialog offers the wireless settings, and
 * onActivityResult with request code 1 repeats the check and the load. The jobtypes tab is marked
 * checked on create, restart and resume. Back needs two presses within two seconds to finish.
 */
package job853.verson2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JobType extends Activity {
	public static boolean loaded = false;
	/**
	 * Time of the last back press that showed the exit hint; it starts at 0, so the first press
	 * always shows the hint.
	 */
	private long lastBackPress;
	ProgressDialog progressDialog;
	ListView listView;
	SimpleAdapter adapter;
	/**
	 * Adapter data; rows are appended on each successful load and never removed.
	 */
	List types = new ArrayList() ;

	/* Called when the activity comes back from being stopped. */
	@Override
	public void onRestart() {
		super.onRestart();
		// The screen closes when a user email is set; the tab below is still marked because finish
		// does not end this method.
		if (((userInfo) getApplicationContext()).getUserEmail() != null) {
			finish();
		}
		RadioButton bt_jobTypes = (RadioButton) findViewById(R.id.bt_jobtypes);
		bt_jobTypes.setPressed(true);
		bt_jobTypes.setChecked(true);
	}

	/* Will be called every time the activity goes front. */
	@Override
	public void onResume() {
		super.onResume();
		RadioButton bt_jobTypes = (RadioButton) findViewById(R.id.bt_jobtypes);
		bt_jobTypes.setPressed(true);
		bt_jobTypes.setChecked(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jobtypes);
		setTitle(getString(R.string.app_name));
		// Offline, no spinner is made and progressDialog stays null, which onDestroy and
		// onPostExecute allow for.
		if (isNetworkAvailable()) {
			showProgress();
			new JobTypeTask().execute((Void) null);
		}

		listView = (ListView) findViewById(R.id.list);
		listView.setVisibility(View.INVISIBLE) ;
		// Each row shows only its name field, in the type_name view.
		adapter = new SimpleAdapter(this, types , R.layout.listview_type,
				new String[] { "name"}, new int[] { R.id.type_name
					}) ;
		listView.setAdapter(adapter) ;
		
		listView.setOnItemClickListener(new JobTypeItemClickListener(
				JobType.this));
		final RadioButton bt_jobTypes = (RadioButton) findViewById(R.id.bt_jobtypes);
		bt_jobTypes.setPressed(true);
		bt_jobTypes.setChecked(true);
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rg_menu);
	
		radioGroup.setOnCheckedChangeListener(new JobTypeTabListener(
				JobType.this));
	}

	class JobTypeTask extends AsyncTask<Void, Void, String> {

		protected String doInBackground(Void... arg0) {
			return userInfo.postRequest(getResources().getString(R.string.url)
					+ "?action=get_jobtype");
		}

		protected void onPostExecute(String result) {
			// progressDialog is always set by showProgress before a JobTypeTask starts in this
			// class, and cleared when the screen is gone.
			if (progressDialog == null)
				return;
			progressDialog.dismiss();
			showTypes(result);
		}

	}

	public void showTypes(String result) {
		if (!result.equals("請求超時,請檢查網絡設置或者到網絡良好的地方")
				&& !result.equals("服務器發生錯誤,如有問題請與我們的客服聯繫")
				&& !result.equals("服務器維護中 ,如有問題請與我們的客服聯繫")
				&& !result.equals("無法獲取數據!")) {
			// Field list handed to the parser along with the Job853 and Jobs names.
			String fields = "jobtype,name,";
			List rows = JsonListParser.parseList(result, "Job853", "Jobs", fields);
			for (int i = 0; i < rows.size(); i++) {
				Map row = (Map) rows.get(i);
				Iterator iter = row.keySet().iterator();
				HashMap<String, String> typeRow = new HashMap<String, String>();
				while (iter.hasNext()) {
					String key = (String) iter.next();
					Object value = row.get(key);
					// Each value is stored as text with two leading spaces, so a value Sales is
					// shown as two spaces followed by Sales.
					typeRow.put(key, "  " + value);
				}
				types.add(typeRow) ;
				}
			
			
			adapter.notifyDataSetChanged();
			listView = (ListView) findViewById(R.id.list);
			listView.setVisibility(View.VISIBLE) ;
		} else {
			new AlertDialog.Builder(this).setTitle("提示").setMessage(result)
					.create().show();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 1:
			ProgressDialog spinner = new ProgressDialog(this);
			spinner.setMessage("加載中...");
			spinner.setCancelable(true);
			dialog = spinner;
			break;
		}
		return dialog;
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null || !ni.isAvailable()) {
			showNetworkDialog();
			return false;
		} else
			return true;
	}

	public void showProgress() {
		progressDialog = new ProgressDialog(JobType.this);
		progressDialog.setMessage("加載中...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
	}

	protected void showNetworkDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("當前網絡不可用,獲取不到數據,請檢查網絡設置");
		builder.setTitle("提示");
		builder.setPositiveButton("設置", new WirelessSettingsListener(this));
		builder.setNegativeButton("取消", new DismissListener(this));
		builder.create().show();
	}

	/**
	 * Request code 1 repeats the network check and the load; other codes only reach the default
	 * handling.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 1:
			if (isNetworkAvailable()) {
				showProgress();
				new JobTypeTask().execute((Void) null);

			}
			break;
		}

	}

	/**
	 * The spinner closes with the screen, and a reply that comes after it is dropped.
	 */
	@Override
	protected void onDestroy() {
		if (progressDialog != null) // none without a network
			progressDialog.dismiss();
		progressDialog = null;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A first press, or one more than 2000 ms after the last hint, shows the hint again; a
			// press within 2000 ms finishes. For example, presses at 10000 and 11500 ms exit.
			// Returning true consumes the key either way.
			if (System.currentTimeMillis() - lastBackPress > 2000) {
				Toast.makeText(JobType.this, "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				lastBackPress = System.currentTimeMillis();
			} else {
				finish();
			}
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

}
