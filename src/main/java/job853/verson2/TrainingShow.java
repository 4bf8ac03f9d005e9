package job853.verson2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainingShow extends Activity {
	  private TextView courseNameView;//課程名稱
	  private TextView regionNameView;//地區名稱
	  private TextView teacherView;//教師
	  private TextView startDateView;//開始日期
	  private TextView teachingMethodsView;//教授方式
	  private TextView courseTypeView;//課程類型
	  private TextView venueView;//場地
	  private TextView targetAudienceView;//目標聽眾
	  private TextView trainingTimeView;//受訓時間
	  private TextView chargesView;//收費情形
	  WebView webView;//網頁文本視圖
	  String courseUrl;//課程地址
	  ProgressDialog loadingDialog;//加載對話框
	  List items= new ArrayList();
	  Handler messageHandler = new TrainingShowHandler(this);//訊息句柄
   @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trainingshow_layout);
		this.showLoadingDialog();
		// Starting the task before the views are looked up works because onPostExecute runs on the
		// UI thread, which cannot reach it until onCreate has returned.
		new LoadCourseTask().execute((Void)null);	
		this.courseNameView=(TextView)this.findViewById(R.id.tv_courseName);
		this.regionNameView=(TextView)this.findViewById(R.id.tv_regionName);
		this.teacherView=(TextView)this.findViewById(R.id.tv_teacher);
		this.startDateView=(TextView)this.findViewById(R.id.tv_startDate);
		this.teachingMethodsView=(TextView)this.findViewById(R.id.tv_teachingMethods);
		this.courseTypeView=(TextView)this.findViewById(R.id.tv_courseType);
		this.venueView=(TextView)this.findViewById(R.id.tv_venue);
		this.targetAudienceView=(TextView)this.findViewById(R.id.tv_targetAudience);
		this.trainingTimeView=(TextView)this.findViewById(R.id.tv_trainingTime);
		this.chargesView=(TextView)this.findViewById(R.id.tv_charges);
		webView=(WebView)this.findViewById(R.id.wv_training);
// 導航按鍵
        RadioButton rdo_sel = (RadioButton)findViewById(R.id.bt_news);
        rdo_sel.setPressed(true);
		rdo_sel.setChecked(true);
        RadioGroup menu=(RadioGroup) findViewById(R.id.rg_menu);
        menu.setOnCheckedChangeListener(new TrainingShowNavListener(this));
	}
private void showCourseInfo(String response){
	loadingDialog.dismiss();
    // These four strings are treated as error text and shown in a dialog instead of being parsed.
    if(response.equals("請求超時,請檢查網絡設置或者到網絡良好的地方")||response.equals("服務器發生錯誤,如有問題請與我們的客服聯繫")||response.equals("服務器維護中 ,如有問題請與我們的客服聯繫")||response.equals("無法獲取數據!")){
    	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
	    dialog.setTitle("提示");
	    dialog.setMessage(response);
	    AlertDialog alert = dialog.create();
	    alert.show();
    	}else{
    		try {
	    		JSONObject responseObject=new JSONObject(response);
	    		// Every key below is required: a missing one throws JSONException, which is
	    		// printed and leaves every view and the page unfilled, since all values are read
	    		// before any is set.
	    		JSONObject courseInfoObject=responseObject.getJSONObject("Info");	    		
	    	    String courseName=courseInfoObject.getString("T");//課程名稱
	    		String regionName=courseInfoObject.getString("AN");//課程地區
	    	    String teacher=courseInfoObject.getString("TH");//教師
	    	    String startDate=courseInfoObject.getString("ST");//開課日期
	    	    String teachingMethods=courseInfoObject.getString("TM");//教授方式
	    		String courseType=courseInfoObject.getString("TN");//課程類型
	    	    String venue=courseInfoObject.getString("Ad");//場地
	    	    String targetAudience=courseInfoObject.getString("TO");//目標聽眾
	    	    String trainingTime=courseInfoObject.getString("TT");//受訓時間
	    	    String charges=courseInfoObject.getString("C");//收費情形
	    		String body=courseInfoObject.getString("B");//教育訓練內容
	    	    this.courseNameView.setText(courseName);
	    	    this.regionNameView.setText(regionName);
	    	    this.teacherView.setText(teacher);
	    	    this.startDateView.setText(startDate);
	    	    this.teachingMethodsView.setText(teachingMethods);
	    	    this.courseTypeView.setText(courseType);
	    	    this.venueView.setText(venue);
	    	    this.targetAudienceView.setText(targetAudience);
	    	    this.trainingTimeView.setText(trainingTime);
	    	    this.chargesView.setText(charges);
// 設置web頁面
    	        WebSettings settings = webView.getSettings();
    	        settings.setAllowFileAccess(false);
    	        settings.setJavaScriptEnabled(false);
    	        settings.setSupportZoom(false);
    	        settings.setBuiltInZoomControls(true);
    	        settings.setUseWideViewPort(true);
    	        settings.setPluginState(WebSettings.PluginState.OFF);
    	       
    	        WebViewClient pageFinishedClient = new TrainingShowPageClient(this);
    	        webView.setWebViewClient(pageFinishedClient);
    	        
    	        WebViewClient linkBlockingClient = new TrainingShowUrlClient(this);
    	        
    	        webView.setWebViewClient(linkBlockingClient);
    	        // The course body from key B is loaded as HTML with no base URL, so relative links
    	        // in it have nothing to resolve against.
    	        webView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
	    	           
	    	    } catch (JSONException e) {
	    	    	e.printStackTrace();
	    	    }
    	}
    }  

/**
 * 檢查頁面內容
 */
final void scheduleContentCheck() {
	// While the WebView reports zero content height, it posts message 0 after 100 ms; once the
	// content has height, it posts message 1 after 500 ms, leaving what follows to messageHandler.
	if (webView.getContentHeight() == 0)
		messageHandler.sendEmptyMessageDelayed(0, 100);
	else
		messageHandler.sendEmptyMessageDelayed(1, 500);
}
public void showLoadingDialog(){
	 // Each call creates a new dialog and replaces the field, so showCourseInfo dismisses only the
	 // latest one.
	 loadingDialog = new ProgressDialog(this);
	 loadingDialog.setMessage("加載中...");
	 loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	 loadingDialog.setCancelable(false);//設置為不可取消
	 loadingDialog.show();
}
class LoadCourseTask extends AsyncTask<Void, Integer, String>{

	@Override
	protected String doInBackground(Void... params) {
		String result="";
		try{
		Intent intent =getIntent();
		Resources res =getResources();
		String url=res.getString(R.string.url);
		String id=intent.getStringExtra("I").trim();
		courseUrl=url+"?action=Get_CourseInfo&ID="+id;
		result=userInfo.postRequest(courseUrl);
		}catch(Resources.NotFoundException nfe){
			nfe.printStackTrace();
		}
		return result;
	}
	@Override
	protected void onPostExecute(String result){
		// Runs on the UI thread, so showCourseInfo may touch views directly.
		showCourseInfo(result);
		}
	}

      @Override
      public boolean onKeyDown(int keyCode,KeyEvent event){
        // Back finishes the screen with the slide-right animation and still passes the event on to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  
    		finish();
    	this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    	}
    	return super.onKeyDown(keyCode, event);
       }	
}
