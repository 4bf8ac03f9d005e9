/*
 * LoginInfo is the logged-in user's home screen. On create it shows a spinner and fetches the
 * account summary in ManageInfoTask; showResponse then fills the greeting, the view count, four
 * message-count rows and the avatar, and wires the avatar's photo menu. A photo taken with the
 * camera (request 1) or picked from the gallery (request 2) comes back through onActivityResult,
 * is scaled and posted by uploadPhoto. Request 9 carries the phone-verification flag back.
 * photoPath, isMobile and loadingDialog are the state shared between these steps.
 */
package job853.verson2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginInfo extends Activity {
	/**
	 * Action ids for the avatar popup menu; they are separate from request codes 1 and 2, which
	 * takePhoto and pickPhoto pass to startActivityForResult.
	 */
	private final int takePhotoId = 0;
	private final int pickPhotoId = 1;
	ListView managerList;
	ListView typeList;
	ListView loginList;
	/**
	 * Set by takePhoto before the camera starts and read again in onActivityResult case 1, so the
	 * capture must go through takePhoto to have a path to decode.
	 */
	String photoPath;
	Bitmap bitmap = null;
	ImageView userImage;
	List items = new ArrayList();
	/**
	 * Filled from the Cv1 and Cv2 fields each time getResumeState runs; an empty string means that
	 * resume does not exist.
	 */
	String chineseResumeId;
	String englishResumeId;
	ArrayAdapter typeAdapter;
	/**
	 * "0" means the phone is not verified and the verification button is shown; showResponse and
	 * the request 9 result both overwrite it.
	 */
	String isMobile = "0";
	Button phoneButton;
	/**
	 * Created by showLoading and set to null in onDestroy; showResponse treats null as a sign that
	 * the screen is gone.
	 */
	ProgressDialog loadingDialog;
	QuickActionPopup photoMenu;

	/**
	 * Runs the get_Manage_Per request off the UI thread and passes the reply to showResponse on
	 * the UI thread.
	 */
	class ManageInfoTask extends AsyncTask <Void, Void, String> {
		protected String doInBackground(Void... params) {
			String response = "";
			try {
				String webAddress = getString(R.string.url);
				webAddress += "?action=get_Manage_Per";
				// If the url resource is missing the reply stays "", and then showResponse fails
				// to parse it and only logs the JSONException.
				response = userInfo.postRequest(webAddress);
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
			return response;
		}

		protected void onPostExecute(String result) {
			showResponse(result);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logininfo);
		loginList = (ListView) this.findViewById(R.id.login_list);
		setTitle("用戶信息管理中心");
		// Only warns with a dialog when there is no active network; the rest of onCreate still
		// runs.
		checkNetwork();
		Button logoutButton = (Button) findViewById(R.id.bt_zhuxiao);
		logoutButton.setOnClickListener(new LogoutListener(this));
		phoneButton = (Button) findViewById(R.id.phoneVerification);
		phoneButton.setOnClickListener(new PhoneVerifyListener(this));
		RadioButton userTab = (RadioButton) findViewById(R.id.bt_user);
		userTab.setPressed(true);
		userTab.setChecked(true);
		RadioGroup rg = (RadioGroup) this.findViewById(R.id.rg_menu);
		rg.setOnCheckedChangeListener(new LoginInfoNavListener(this));
		// The spinner must exist before the task starts, because showResponse dismisses it.
		showLoading();
		new ManageInfoTask().execute((Void) null);
		managerList = (ListView) this.findViewById(R.id.managerlist);
		List<String> list = new ArrayList<String>();
		String[] menuLabels = { "新建履歷", "修改履歷", "頭像管理", "狀態管理" };
		for (int i = 0; i < menuLabels.length; i++) {
			list.add(menuLabels[i]);
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.myresumelivtviewitem, list);
		managerList.setAdapter(adapter);
		// The listener receives the same label list that the adapter shows, so the two stay in the
		// same order.
		managerList.setOnItemClickListener(new ResumeMenuListener(this, list));
	}

	/**
	 * The spinner closes with the screen, and a reply that comes after it is dropped.
	 */
	@Override
	protected void onDestroy() {
		loadingDialog.dismiss();
		loadingDialog = null;
		super.onDestroy();
	}

	/**
	 * Parses the summary reply, or shows a known error text as it is. A reply that is not JSON, or
	 * that lacks any of the read keys, ends in the JSONException catch with the screen left
	 * unfilled.
	 */
	public void showResponse(String response) {
		if (loadingDialog == null) // the screen is gone
			return;
		loadingDialog.dismiss();
		JSONObject reader;
		try {
			// These four texts are reply strings that are not JSON, so they go straight into a
			// dialog instead of the parser.
			if (response.equals("請求超時,請檢查網絡設置或者到網絡良好的地方")
					|| response.equals("服務器發生錯誤,如有問題請與我們的客服聯繫")
					|| response.equals("服務器維護中 ,如有問題請與我們的客服聯繫")
					|| response.equals("無法獲取數據!")) {
				AlertDialog dlg = new AlertDialog.Builder(this).setTitle("提示")
						.setMessage(response).create();
				dlg.show();
			} else {
				reader = new JSONObject(response);
				String info = reader.getString("state");
				// The "state" value is itself JSON text, so it is parsed a second time to reach
				// the fields.
				reader = new JSONObject(info);
				String photoUrl = reader.getString("Photo");
				String viewCount = reader.getString("ResumeNum");
				String ms = reader.getString("MS");
				String rs = reader.getString("RS");
				String sq = reader.getString("SQ");
				String jj = reader.getString("JJ");
				isMobile = reader.getString("isMobile");
				// The button shows only for exactly "0"; any other value hides it.
				if (isMobile.equals("0")) {
					phoneButton.setVisibility(View.VISIBLE);
				} else {
					phoneButton.setVisibility(View.GONE);
				}
				List<Map<String, String>> datas = new ArrayList<Map<String, String>>();
				Map<String, String> map_ms = new HashMap<String, String>();
				Map<String, String> map_rs = new HashMap<String, String>();
				Map<String, String> map_sq = new HashMap<String, String>();
				Map<String, String> map_jj = new HashMap<String, String>();
				map_ms.put("user_name", "面試通知(" + ms + ")");
				map_rs.put("user_name", "人事經理來信(" + rs + ")");
				map_sq.put("user_name", "工作申請記錄(" + sq + ")");
				map_jj.put("user_name", "應聘被拒通知(" + jj + ")");
				datas.add(map_ms);
				datas.add(map_rs);
				datas.add(map_sq);
				datas.add(map_jj);
				// Each row binds only user_name to type_name; no map holds a user_id value, so the
				// gogogo view gets no data from these maps.
				SimpleAdapter adapters = new SimpleAdapter(this, datas,
						R.layout.listview_type, new String[] { "user_name",
								"user_id" }, new int[] { R.id.type_name,
								R.id.gogogo });
				loginList.setAdapter(adapters);
				TextView nameText = (TextView) findViewById(R.id.txt_name);
				TextView viewCountText = (TextView) findViewById(R.id.txt_numm);
				TextView loginTimeText = (TextView) findViewById(R.id.txt_logintime);
				String userId = ((userInfo) getApplicationContext()).getUserId();
				String time = ((userInfo) getApplicationContext()).getLatestLogin();
				SpannableString spanName = new SpannableString(userId + "  "
						+ ",歡迎歸來!!!");
				SpannableString spanViewCount = new SpannableString("您的履歷已被瀏覽"
						+ viewCount + "次!");
				SpannableString spanLoginTime = new SpannableString(time);
				spanLoginTime.setSpan(new RelativeSizeSpan(0.7f), 0,
						time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// The colour span starts at 8, the length of the fixed prefix before the count.
				// For a count of "12" it covers chars 8 to 10, the two digits.
				spanViewCount.setSpan(new ForegroundColorSpan(Color.BLUE), 8,
						8 + viewCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spanName.setSpan(new RelativeSizeSpan(1.5f), 0, userId.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				nameText.setText(spanName);
				viewCountText.setText(spanViewCount);
				loginTimeText.setText(spanLoginTime);
				// Returns null on any failure, and setImageBitmap(null) leaves the avatar empty.
				Bitmap photo = downloadBitmap(photoUrl);
				userImage = (ImageView) findViewById(R.id.Img_user);
				userImage.setImageBitmap(photo);
				photoMenu = new QuickActionPopup(this);
				MenuEntry takePhotoOption= new MenuEntry(this, "拍        照",
				        takePhotoId, R.drawable.action_camera);
				MenuEntry pickPhotoOption= new MenuEntry(this, "本地圖庫",
						pickPhotoId, R.drawable.action_picturelibrary);
				photoMenu.addAction(takePhotoOption);
				photoMenu.addAction(pickPhotoOption);
				photoMenu
						.setOnActionItemClickListener(new LoginImageSourceListener(this));
				// The avatar gets its click listener only here, so taps on it before a reply is
				// parsed do nothing.
				bindPhotoMenu(photoMenu, R.id.Img_user);
				// The four counts are passed along so the row listener can use the same values the
				// rows display.
				loginList.setOnItemClickListener(new ResumeSectionListener(this, ms,
						rs, sq, jj));
			}
		} catch (JSONException ex) {
			System.out.print(ex.getMessage());
		}

	}

	/**
	 * 显示对话框滚动的list
	 * 
	 * @param content
	 */
	void showListDialog(String title, List content) {
		// Builds a cancel-on-outside-touch dialog around a list of content. The typeList and
		// typeAdapter fields are replaced on each call, and the click listener gets the dialog
		// itself.
		AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.setTitle(title);
		LayoutInflater inflater = LayoutInflater.from(this);
		View dialogView = inflater.inflate(R.layout.mylistview, null);
		typeList = (ListView) dialogView.findViewById(R.id.listType);
		dlg.setCanceledOnTouchOutside(true);
		typeAdapter = new ArrayAdapter(this, R.layout.myresumelivtviewitem,
				content);
		typeList.setAdapter(typeAdapter);
		typeList.setOnItemClickListener(new ImageSourceDialogListener(this,
				dlg));
		dlg.setView(dialogView);
		dlg.show();
	}

	/**
	 * 获取简历ID
	 * 
	 * @return 1:只填写简历1 2:只填写简历2 3:同时填写简历1和简历2
	 */
	final int getResumeState() {
		// Returns 0 when both ids are empty or the reply cannot be parsed. Cv1 "123" and Cv2 ""
		// give 1; "" and "45" give 2; both non-empty give 3.
		int resumeState = 0;
		String webAddress = getString(R.string.url);
		webAddress += "?action=get_ResumeIDs";
		String response = userInfo.postRequest(webAddress);
		JSONObject reader;
		try {
			reader = new JSONObject(response).getJSONObject("state");
			String chineseId = reader.getString("Cv1");
			String englishId = reader.getString("Cv2");
			// The ids are stored before the state is computed, so a later parse error keeps
			// whatever the last successful call stored.
			chineseResumeId = chineseId;
			englishResumeId = englishId;
			if (!chineseId.equals("") && englishId.equals(""))// chineseId简历不空,englishId空
				resumeState = 1;
			else if (chineseId.equals("") && !englishId.equals(""))
				resumeState = 2;
			else if (!chineseId.equals("") && !englishId.equals(""))
				resumeState = 3;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resumeState;
	}

	/**
	 * Same dialog as showListDialog, except that clicks go to ResumeTypeDialogListener.
	 */
	final void showItemDialog(String title, List content) {
		AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.setTitle(title);
		LayoutInflater inflater = LayoutInflater.from(this);
		View dialogView = inflater.inflate(R.layout.mylistview, null);
		typeList = (ListView) dialogView.findViewById(R.id.listType);
		dlg.setCanceledOnTouchOutside(true);
		typeAdapter = new ArrayAdapter(this,
				R.layout.myresumelivtviewitem, content);
		typeList.setAdapter(typeAdapter);
		typeList.setOnItemClickListener(new ResumeTypeDialogListener(this, dlg));
		dlg.setView(dialogView);
		dlg.show();
	}

	final void showToast(String content) {
		Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 绑定照片菜单
	 * 
	 * @param menu
	 * @param id
	 */
	private void bindPhotoMenu(final QuickActionPopup menu, final int id) {
		// The listener gets both the menu and the view, so the popup can be placed relative to the
		// avatar.
		final ImageView view = (ImageView) findViewById(id);
		view.setOnClickListener(new ImagePickerClickListener(this,menu, view));
	}

	final void takePhoto() {
		// The path is fixed, so each capture overwrites the same head.jpg on external storage.
		photoPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/head.jpg";
		File file = new File(photoPath);
		Uri uri = Uri.fromFile(file);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, 1);
	}

	final void pickPhoto() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// The crop and return-data extras are only requests to the picker; case 2 reads the
		// picture through the returned URI, not from the extras.
		intent.putExtra("crop", true);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The codes match those given by takePhoto (1) and pickPhoto (2); 9 is the
		// phone-verification result.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					// Subsampling the decode keeps large camera files from filling memory before
					// scaling.
					options.inSampleSize = 5;
					Bitmap oriBmp = BitmapFactory.decodeFile(photoPath,
							options);
					if (oriBmp == null) { // no picture was saved, or it can't be read
						new AlertDialog.Builder(LoginInfo.this).setTitle("提示")
								.setMessage("文件未找到!").setIcon(R.drawable.logo)
								.create().show();
						break;
					}
					// The size is forced to 800×800 whatever the source shape, so a 4:3 picture is
					// stretched to square.
					Bitmap newBmp = Bitmap.createScaledBitmap(oriBmp, 800, 800, false);
					String webAddress = getString(R.string.url);
					webAddress += "?action=set_Per_Photo";
					uploadPhoto(webAddress, newBmp);
				} catch (OutOfMemoryError om) {
					new AlertDialog.Builder(LoginInfo.this).setTitle("提示")
							.setMessage("內存不足,請清理出足夠的內存!")
							.setIcon(R.drawable.logo).create().show();
				}
			}
			break;
			case 2:
				if (data != null) {
					Uri uri = data.getData();
					String path = data.getData().getPath();
					System.out.println(path);
					ContentResolver cr = this.getContentResolver();
					try {
						// Opening through the ContentResolver handles content URIs as well as file
						// URIs.
						InputStream picked = cr.openInputStream(uri);
						Bitmap oriBmp = BitmapFactory.decodeStream(picked);
						picked.close();
						// A stream that does not decode is turned into an IOException, so it
						// reaches the same not-found dialog as a missing file.
						if (oriBmp == null) // not a picture
							throw new FileNotFoundException(path);
						Bitmap newBmp = Bitmap.createScaledBitmap(oriBmp, 800, 800, false);
						String webAddress = this.getString(R.string.url);
						webAddress += "?action=set_Per_Photo";
						uploadPhoto(webAddress, newBmp);
					} catch (IOException e) {
						e.printStackTrace();
						new AlertDialog.Builder(LoginInfo.this).setTitle("提示")
								.setMessage("文件未找到!").setIcon(R.drawable.logo)
								.create().show();
					}
	
				}
				break;
		case 9:
			if (data == null) // phone verification left by a tab, with no result set
				break;
			// The returned extra replaces isMobile and reapplies the same show/hide rule used in
			// showResponse.
			isMobile = data.getExtras().getString("isMobile");
			if (isMobile.equals("0")) {
				phoneButton.setVisibility(View.VISIBLE);
			} else {
				phoneButton.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 上传照片文件到指定的地址
	 * 
	 * @param address
	 */
	private void uploadPhoto(String address, Bitmap newBmp) {
		// Encodes the bitmap, posts it as multipart form data, reads the whole reply as UTF-8 and
		// shows its "state" text in a dialog.
		ProgressDialog dlg = new ProgressDialog(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();// 字节输出流
			// JPEG at quality 80 keeps the upload smaller than the raw pixels.
			newBmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);// 压缩为80%的jpg文件
			byte[] bytes = baos.toByteArray();
			HttpPost post = new HttpPost(address);// 远程服务页面
			// The server receives one part named img with the file name img.png.
			ByteArrayBody photoBody = new ByteArrayBody(bytes, "img.png");
			MultipartEntity entity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE);
			entity.addPart("img", photoBody);
			post.setEntity(entity);
			// The shared client from userInfo is used, so the post goes out with the same client
			// as the other requests.
			HttpResponse response = userInfo.httpClient.execute(post);
			BufferedReader in = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent(), "UTF-8"));
			StringBuilder reply = new StringBuilder();
			String line;
			while ((line = in.readLine()) != null) {
				reply.append(line);

			}
			in.close();
			if (reply != null) {
				String json = reply.toString();
				JSONObject reader = new JSONObject(json);
				String info = reader.getString("state");
				dlg.cancel();
				builder.setMessage(info);
				builder.setTitle("提示");
				builder.setPositiveButton("确认", new LoginInfoDismissListener(this));
				builder.create().show();
				// The avatar changes only when the state text equals the success message exactly;
				// any other text is only shown.
				if (info.equals("上傳成功")) {
					userImage.setImageBitmap(newBmp);
				}
			}

		} catch (Exception e) {
			// Any network, IO or JSON failure is only logged, and the user sees no dialog.
			e.printStackTrace();
		}
	}

	public Bitmap downloadBitmap(String url) {
		Bitmap bitmap = null;
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url)
					.openConnection();
			// Six seconds to connect; after that the exception is caught and null is returned.
			con.setConnectTimeout(6 * 1000);
			con.setDoInput(true);
			con.setUseCaches(false);
			InputStream imageStream = con.getInputStream();
			bitmap = BitmapFactory.decodeStream(imageStream);
			imageStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public void showLoading() {
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("加載中...");
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Not cancelable, so the spinner stays until showResponse or onDestroy dismisses it.
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}

	public boolean checkNetwork() {
		ConnectivityManager manager = (ConnectivityManager) this
				.getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		boolean available;

		// True only for an active, available network; otherwise it shows a dialog and returns
		// false.
		if (info != null && info.isAvailable()) {
			available = true;
		} else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this)
					.setMessage("當前網絡不可用,獲取不到數據").setPositiveButton("Ok", null);
			dialog.show();
			available = false;
		}

		return available;
	}

	/**
	 * Starts at 0, so the first Back press is always far more than 2 s after it and only shows the
	 * toast.
	 */
	private long lastBackTime;
	@Override
	public void onRestart() {
		// On return to this screen the session is checked again. A reply whose state contains the
		// login-required text clears the user id and opens JobLogin.
		String webAddress = getString(R.string.url);
		webAddress += "?action=get_Manage_Per";
		String response = userInfo.postRequest(webAddress);
		JSONObject reader;
		try {
			reader = new JSONObject(response);
			String info = reader.getString("state");
			if (info.contains("請登陸后操作！")) {
				Toast.makeText(getApplicationContext(), "登陸超時,請再次登陸",
						1000).show();
				((userInfo) getApplicationContext()).setUserId(null);
				Intent intent = new Intent();
				intent.setClass(this, JobLogin.class);
				startActivity(intent);
				this.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		super.onRestart();
		 // With a stored user email this screen closes itself after the check.
		 if(((userInfo)getApplicationContext()).getUserEmail()!=null){
				LoginInfo.this.finish();
		 }
		// The user tab is checked again because another tab may have been selected before this
		// screen came back.
		RadioButton userTab = (RadioButton) findViewById(R.id.bt_user);
		userTab.setPressed(true);
		userTab.setChecked(true);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Two Back presses within 2 s exit. A press at t = 0 shows the toast; a press at 1.5 s
			// finishes; a press at 3 s would only show the toast again.
			if (System.currentTimeMillis() - lastBackTime > 2 * 1000) {
				Toast.makeText(LoginInfo.this , "再按一次退出程序", Toast.LENGTH_SHORT)
						.show();
				lastBackTime = System.currentTimeMillis();
			} else {
				finish();
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}
}
