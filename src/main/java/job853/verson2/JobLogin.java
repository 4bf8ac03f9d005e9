package job853.verson2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Login screen and entry tab of the bottom menu. Credentials come from the two text fields, or
 * from "userName"/"password" intent extras, which trigger LoginTask at once. LoginTask sends them
 * in a Check_Login_Per request and hands the reply to handleLoginResult. On success, that method
 * stores name, bid and LatestLogin in the userInfo application object and moves to LoginInfo.
 * onRestart reads the same stored values to skip this screen when a session already exists.
 */
public class JobLogin extends Activity {
	TextView userIdView;
	TextView passwordView;
	ProgressDialog loadingDialog;
	/**
	 * Time of the last back press that showed the exit toast; starts at 0, so the first press
	 * always shows the toast.
	 */
	private long lastBackPressTime;
	@Override
	public void onRestart() {
		super.onRestart();

		String userEmail = ((userInfo) getApplicationContext()).getUserEmail();
		String userId = ((userInfo) getApplicationContext()).getUserId();
		String userToken = ((userInfo) getApplicationContext()).getUserToken();
		String latestLogin = ((userInfo) getApplicationContext()).getLatestLogin();
		if (userEmail== null) {
			// All three stored values must be present to jump straight to LoginInfo; with any one
			// missing, the login form stays on screen.
			if(userId!= null&&userToken!=null&&latestLogin!=null){
				Intent intent = new Intent(this, LoginInfo.class);
				startActivity(intent);
				finish();
				this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		} else
			if (userEmail != null)
			finish();
		RadioButton radio = (RadioButton) findViewById(R.id.bt_user);
		radio.setPressed(true);
		radio.setChecked(true);
	}
	@Override
	public void onResume(){
		super.onResume();
		RadioButton radio = (RadioButton) findViewById(R.id.bt_user);
		radio.setPressed(true);
		radio.setChecked(true);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.joblogin);
		userIdView = (TextView) findViewById(R.id.txt_userid);
		passwordView = (TextView) findViewById(R.id.txt_password);

		Button registerButton = (Button) findViewById(R.id.bt_register);
		registerButton.setOnClickListener(new RegisterClickListener(this));

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			String username = bundle.getString("userName");
			String userpwd = bundle.getString("password");
			// Either extra alone is enough to fill the fields and log in at once; no spinner is
			// shown on this path.
			if (username != null || userpwd != null) {
				userIdView.setText(username);
				passwordView.setText(userpwd);
				new LoginTask().execute((Void) null);
			}
		}

		Button loginButton = (Button) findViewById(R.id.bt_login);
		loginButton.setOnClickListener(new LoginClickListener(this));
		RadioButton radio = (RadioButton) findViewById(R.id.bt_user);
		radio.setPressed(true);
		radio.setChecked(true);
		RadioGroup rg = (RadioGroup) findViewById(R.id.rg_menu);
		rg.setOnCheckedChangeListener(new JobLoginNavListener(this));
	}

	class LoginTask extends AsyncTask<Void, Void, Object> {
		@Override
		protected Object doInBackground(Void... params) {
			return fetchLoginResult(params);
		}

		@Override
		protected void onPostExecute(Object result) {
			deliverResult((String) result);
		}

		protected String fetchLoginResult(Void... params) {
			String responseResult;
			try {
				String userId = userIdView.getText().toString();
				String userPwd = passwordView.getText().toString();
				// The id and password read from the fields are concatenated directly into the
				// query string.
				String httpUrl = getString(R.string.url)
						+ "?action=Check_Login_Per&user=" + userId + "&pwd="
						+ userPwd;
				responseResult = userInfo.postRequest(httpUrl);
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
				// A missing url string resource yields an empty reply instead of a crash.
				responseResult = "";
			}
			return responseResult;
		}

		protected void deliverResult(String result) {
			handleLoginResult(result);
		}

	}

	public void handleLoginResult(String result) {
		if (result != null || !result.equals("")) {
			String user = ((userInfo) this.getApplicationContext()).getUserId();
			String token = ((userInfo) this.getApplicationContext()).getUserToken();
			String loginTime=((userInfo) this.getApplicationContext()).getLatestLogin();
			// Parsing runs only when no session is stored; with one already present, LoginInfo is
			// opened without reading the reply.
			if (user == null || token == null||loginTime==null) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				try {
					JSONObject jsonObject = new JSONObject(result);
					String state = jsonObject.getString("state");
					// This exact text in "state" means a rejected login; any other state is parsed
					// below as a nested JSON object.
					if (state.equals("用戶名或密碼錯誤")) {
						if (loadingDialog != null)
							loadingDialog.dismiss();
						dialog.setMessage("用戶名或密碼錯誤");
						dialog.setTitle("提示");
						dialog.setPositiveButton("确认",new LoginPasswordDialogListener(this));
						dialog.create().show();
					} else {
						// On success the "state" value is itself a JSON string holding name, bid
						// and LatestLogin; a missing key throws and is caught below.
						JSONObject json = new JSONObject(state);
						String userId = json.getString("name");
						String userToken = json.getString("bid");
						String latestLogin = json.getString("LatestLogin");
						((userInfo) this.getApplication()).setUserToken(userToken); // 將獲取到的用戶token存在應用程序中
						((userInfo) this.getApplication()).setUserId(userId);
						((userInfo) this.getApplication()).setLatestLogin(latestLogin);
						Intent intent = new Intent(this, LoginInfo.class);
						startActivity(intent);
						finish();
						if (loadingDialog != null)
							loadingDialog.dismiss();
					}
				} catch (Exception e) {
					if (loadingDialog != null)
						loadingDialog.dismiss();
					e.printStackTrace();
				}
			} else
				startActivity(new Intent(this, LoginInfo.class));
			}
		}

	public void showLoadingDialog() {
		loadingDialog = new ProgressDialog(JobLogin.this);
		loadingDialog.setMessage("加載中...");
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Not cancelable, so the spinner stays until handleLoginResult dismisses it.
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}

	public boolean checkNetwork() {
		ConnectivityManager cManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo info = cManager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			return true;
		} else {
			new AlertDialog.Builder(this).setMessage("當前網絡不可用,獲取不到數據").setPositiveButton("Ok", null).show();
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Two presses within 2000 ms exit: a press at 10000 shows the toast, and one at 11500
			// differs by 1500 and finishes. Returning true keeps the superclass from handling
			// back.
			if(System.currentTimeMillis()-lastBackPressTime > 2000){
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			}
			else
				finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
