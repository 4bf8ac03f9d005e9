/*
 * Shows a welcome screen. onCreate starts an update check through AppUpdater, downloads and shows
 * a welcome image when a network is present, and schedules a countdown task every second, starting
 * after one second. The handler, the countdown task, the update callback and the skip button's
 * listener are each built with this activity. When a result with request code 1 comes back and the
 * network is up, it opens the JobType screen and closes itself. It also closes itself on restart
 * once the application context holds a user email.
 */
package job853.verson2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.InstrumentedActivity;
import cn.sharesdk.framework.ShareSDK;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class JobTypes extends InstrumentedActivity{
	TextView secondsText;
	AppUpdater updater;
	ProgressDialog progressDialog;
	
	List items = new ArrayList();
	Timer countdownTimer = new Timer(); // 倒計時任務
	/**
	 * Seconds the countdown starts from.
	 */
	int countdownSeconds = 30;


	/**
	 * These initializers run before onCreate, so the handler, task and callback already exist when
	 * the update check and timer use them.
	 */
	Handler handler = new JobTypesCountdownHandler(this); // 界面刷新Hanlder，

	TimerTask countdownTask = new CountdownTask(this);
	AppUpdater.UpdateCallback updateCallback = new JobTypesUpdateCallback(this);
	
	public void onRestart(){
		super.onRestart();
		// The application context is cast to userInfo; a non-null email ends this screen when the
		// user comes back to it.
		if (((userInfo)getApplicationContext()).getUserEmail() != null){
			finish();
		}
}
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		
		ShareSDK.initSDK(this);  //分享功能初始化
		secondsText = (TextView) findViewById(R.id.countSecond);  //秒數提示
		Button countDownStopButton = (Button) findViewById(R.id.countDownStop);  //按鈕計時停止
		countDownStopButton.setOnClickListener(new JobTypesSkipListener(this));
		
		
		// 開啟 StrictMode 檢測
		if (android.os.Build.VERSION.SDK_INT > 9) {
		    		// With only penaltyLog on the thread policy, main-thread disk and network
		    		// calls are logged rather than stopped. The VM policy ends the process on a
		    		// leaked SQLite object.
		    		android.os.StrictMode.ThreadPolicy policy = new android.os.StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().
					detectNetwork().penaltyLog().build();
		    	android.os.StrictMode.setThreadPolicy(policy);
					android.os.StrictMode.setVmPolicy(new android.os.StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());
		}
			
		// 版本升級
		updater = new AppUpdater(JobTypes.this, updateCallback);	
		
		// The check runs right after construction, with the callback field that was built from
		// this activity.
		updater.checkUpdate();
		
		// isNetworkAvailable shows its own alert when it returns false, so no image is fetched and
		// the user is told.
		if (isNetworkAvailable()){  //判斷是否有網路
		 	// The download runs on the calling thread, so onCreate waits for it. A failed download
		 	// yields null, which is passed to setImageBitmap as is.
		 	Bitmap bmp = downloadBitmap ("http://www.recruit.example/3g/welcome.png");
			ImageView view = (ImageView)findViewById(R.id.imageView1);
			view.setImageBitmap(bmp);
		}
	
		// java.util.Timer runs the task on its own background thread, not on the UI thread.
		countdownTimer.schedule(countdownTask, 1000,1000); 		// 開啟倒計時，1000ms後啟動，每個1000ms執行一次	
	}
	
	// 判斷網路是否可用
	public boolean isNetworkAvailable() {
		   // Returns false when there is no active network or it reports itself unavailable. In
		   // that case it shows an alert as a side effect, so any caller that gets false has
		   // already shown the message.
		   boolean available = false;
		   ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		   NetworkInfo networkinfo = manager.getActiveNetworkInfo();
		   if (networkinfo == null || !networkinfo.isAvailable()) {
		    available = false;		   
		    new AlertDialog.Builder(this)
		    							.setMessage("當前網絡不可用,獲取不到數據")		    							
		    							.setTitle("提示")
		    							.setPositiveButton("Ok", null)
		    							.show();	
		   }
		   else{
		    available = true;
		   }
		   return available;
	}
	
	/**
	 * Returns the decoded image, or null when the URL, the connection or the read fails, since
	 * every exception is printed and swallowed. decodeStream also returns null for data it cannot
	 * decode.
	 */
	public Bitmap downloadBitmap(String uri) {
		Bitmap bitmap = null;
		InputStream in = null;
		HttpURLConnection urlConnection;
		try {
			URL url=new URL(uri);    
			urlConnection=(HttpURLConnection)url.openConnection();  //使用HttpURLConnection打開連接   
			// A timeout of 0 means waiting with no limit for the connection.
			urlConnection.setConnectTimeout(0);  //連接逾時的設定    
			urlConnection.setDoInput(true);   //因為這是個入站的流，所以設為true。預設就是true。   
			urlConnection.setUseCaches(false);  //不使用緩存
			
			in = urlConnection.getInputStream();

			bitmap = BitmapFactory.decodeStream(in);
			in.close();			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}
	
	// 返回後若網路可用，則進入職位頁面並關閉當前界面
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only request code 1 is acted on; any other result is ignored.
		switch (requestCode) {
			case 1:
				// This is checked again on return; if there is still no network, the alert shows
				// and this screen stays.
				if (isNetworkAvailable()) {
					startActivity(new Intent(JobTypes.this, job853.verson2.JobType.class));
					finish();
					
					// Called after startActivity and finish so that it sets the animation for that
					// transition.
					overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out); //頁面移動動畫
				}
				break;

			default:
				break;
		}
	}
}
