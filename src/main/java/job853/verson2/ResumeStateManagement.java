/*
 * Lets the user read and change the privacy mode of their resume. onCreate binds four mode boxes
 * (fully open, semi-open, hidden, closed), six field-visibility boxes and a submit button, then
 * starts LoadStateThread, which fetches the current state into stateObject and posts the outcome
 * to messageHandler. applyResumeState turns a state object into box states. validateSelection and
 * saveResumeState go the other way: they write the chosen mode into isState and the field flags,
 * then post them to the server. The String fields hold the last values sent and persist between
 * saves.
 */
package job853.verson2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 履歷狀態管理Activity
 */
public class ResumeStateManagement extends Activity {
    CheckBox completelyOpenBox;//完全公開
    CheckBox semiOpenBox;//半公開
    CheckBox hideBox;//隱藏
    CheckBox closeBox;//關閉
    CheckBox discloseNameBox;//是否顯示姓名
    CheckBox publicPhotoBox;//是否公開照片
    CheckBox publicEduAndTrainingBox;//是否公開教育訓練
    CheckBox publicWorkExpBox;//是否公開工作經驗
    CheckBox publicContactBox;//是否公開聯絡方式
    CheckBox publicSelfEvaluationBox;//是否公開自我評價
    Button submitButton;//提交按鈕
    /**
     * Mode code sent to the server: 0 fully open, 2 semi-open, 3 hidden, 1 closed, matching the
     * codes applyResumeState reads; it keeps its last value when no mode box is checked.
     */
    String isState="0";//隱私狀態
    /**
     * The six flags hold "TRUE" or "FALSE" and are rewritten only while semi-open is chosen;
     * otherwise their previous values are sent again.
     */
    String nameFlag="FALSE";//是否顯示姓名
    String photoFlag="FALSE";//是否公開照片
    String eduAndTrainingFlag="FALSE";//是否公開教育訓練
    String workExpFlag="FALSE";//是否公開工作經驗
    String contactFlag="FALSE";//是否公開聯絡方式
    String selfEvaluationFlag="FALSE";//是否公開自我評價
    /**
     * Filled by loadResumeState from the response's state object; stays null when the reply is an
     * error message or cannot be parsed.
     */
    JSONObject stateObject;//隱私狀態訊息
    /**
     * LoadStateThread posts its success flag here once loading ends.
     */
    private Handler messageHandler = new ResumeStateHandler(this);//載入訊息處理
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resumestatemanagement);
        completelyOpenBox=(CheckBox) this.findViewById(R.id.completelyOpen);
        semiOpenBox=(CheckBox) this.findViewById(R.id.semiOpen);
        hideBox=(CheckBox) this.findViewById(R.id.hide);
        closeBox=(CheckBox) this.findViewById(R.id.close);
        discloseNameBox=(CheckBox) this.findViewById(R.id.discloseName);
        publicPhotoBox=(CheckBox) this.findViewById(R.id.publicPhoto);
        publicEduAndTrainingBox=(CheckBox) this.findViewById(R.id.publicEduandTraining);
        publicWorkExpBox=(CheckBox)this.findViewById(R.id.publicWorkExp);
        publicContactBox=(CheckBox) this.findViewById(R.id.publicContact);
        publicSelfEvaluationBox=(CheckBox) this.findViewById(R.id.publicSelfEvaluation);
        submitButton=(Button) this.findViewById(R.id.submitbtn);
//開始載入信息
        LoadStateThread thread =new LoadStateThread();
        thread.start();
// 導航按鍵
        RadioButton userTab = (RadioButton)findViewById(R.id.bt_user);
        userTab.setPressed(true);
        userTab.setChecked(true);
        RadioGroup menu=(RadioGroup) findViewById(R.id.rg_menu);
        menu.setOnCheckedChangeListener(new ResumeStateNavListener(this));
// 隱私狀態選擇監聽
        completelyOpenBox.setOnCheckedChangeListener(new ResumeStateCheckListener(this));
        semiOpenBox.setOnCheckedChangeListener(new ResumeEnableListener(this));
        hideBox.setOnCheckedChangeListener(new ResumeHideModeListener(this));
        closeBox.setOnCheckedChangeListener(new ResumeCloseModeListener(this));
//提交隱私狀態
        submitButton.setOnClickListener(new ResumeSubmitClickListener(this));
    }
/**
 *  獲取履歷隱私狀態信息
 */
public void loadResumeState(){
    	// Asks the server for the current state via the get_ResumesState action. The four fixed
    	// messages compared below are treated as error text and shown in a dialog; any other reply
    	// is parsed as JSON whose "state" object is kept in stateObject. Parse errors are printed
    	// and swallowed, so a normal return does not mean stateObject was set.
    	String url=this.getString(R.string.url);
    	String requestUrl=url+"?action=get_ResumesState";
    	String response=userInfo.postRequest(requestUrl);
    	if(response.equals("請求超時,請檢查網絡設置或者到網絡良好的地方")||response.equals("服務器發生錯誤,如有問題請與我們的客服聯繫")||response.equals("服務器維護中 ,如有問題請與我們的客服聯繫")||response.equals("無法獲取數據!")){
    		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
    	    dialog.setTitle("提示");
    	    dialog.setMessage(response);
    	    AlertDialog alert = dialog.create();
    	    alert.show();
    	}else{
    		try {
    		JSONObject responseObject=new JSONObject(response);
    		stateObject=responseObject.getJSONObject("state");
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    }
/**
 *  加載隱私狀態信息
 * @throws JSONException
 */
public void applyResumeState(JSONObject stateObject)throws JSONException{
	// Maps the code in key S to box states: 0 fully open, 2 semi-open, 3 hidden, 1 closed; any
	// other code leaves every box as it is. In every mode but semi-open, the six field boxes are
	// cleared and disabled so they cannot be changed.
	String stateCode=stateObject.getString("S");//獲取隱私狀態碼
	if(stateCode.equals("0")){
		completelyOpenBox.setChecked(true);
		semiOpenBox.setChecked(false);
		hideBox.setChecked(false);
		closeBox.setChecked(false);
		discloseNameBox.setChecked(false);
		publicPhotoBox.setChecked(false);
		publicEduAndTrainingBox.setChecked(false);
		publicWorkExpBox.setChecked(false);
		publicContactBox.setChecked(false);
		publicSelfEvaluationBox.setChecked(false);
		discloseNameBox.setEnabled(false);
		publicPhotoBox.setEnabled(false);
		publicEduAndTrainingBox.setEnabled(false);
		publicWorkExpBox.setEnabled(false);
		publicContactBox.setEnabled(false);
		publicSelfEvaluationBox.setEnabled(false);
		
	}else if(stateCode.equals("2")){
		semiOpenBox.setChecked(true);
		completelyOpenBox.setChecked(false);
		hideBox.setChecked(false);
		closeBox.setChecked(false);
		discloseNameBox.setEnabled(true);
		publicPhotoBox.setEnabled(true);
		publicEduAndTrainingBox.setEnabled(true);
		publicWorkExpBox.setEnabled(true);
		publicContactBox.setEnabled(true);
		publicSelfEvaluationBox.setEnabled(true);
		// Only a value of exactly "True" checks a box, and nothing here unchecks one, so a box
		// already checked stays checked; a missing key throws JSONException and leaves the later
		// boxes untouched.
		if(stateObject.getString("PN").equals("True"))discloseNameBox.setChecked(true);
		if(stateObject.getString("PO").equals("True"))publicPhotoBox.setChecked(true);
		if(stateObject.getString("ED").equals("True"))publicEduAndTrainingBox.setChecked(true);
		if(stateObject.getString("EX").equals("True"))publicWorkExpBox.setChecked(true);
		if(stateObject.getString("CO").equals("True"))publicContactBox.setChecked(true);
		if(stateObject.getString("IN").equals("True"))publicSelfEvaluationBox.setChecked(true);
	}else if(stateCode.equals("3")){
		completelyOpenBox.setChecked(false);
		semiOpenBox.setChecked(false);
		hideBox.setChecked(true);
		closeBox.setChecked(false);
		discloseNameBox.setChecked(false);
		publicPhotoBox.setChecked(false);
		publicEduAndTrainingBox.setChecked(false);
		publicWorkExpBox.setChecked(false);
		publicContactBox.setChecked(false);
		publicSelfEvaluationBox.setChecked(false);
		discloseNameBox.setEnabled(false);
		publicPhotoBox.setEnabled(false);
		publicEduAndTrainingBox.setEnabled(false);
		publicWorkExpBox.setEnabled(false);
		publicContactBox.setEnabled(false);
		publicSelfEvaluationBox.setEnabled(false);
	}else if(stateCode.equals("1")){
		completelyOpenBox.setChecked(false);
		semiOpenBox.setChecked(false);
		hideBox.setChecked(false);
		closeBox.setChecked(true);
		discloseNameBox.setChecked(false);
		publicPhotoBox.setChecked(false);
		publicEduAndTrainingBox.setChecked(false);
		publicWorkExpBox.setChecked(false);
		publicContactBox.setChecked(false);
		publicSelfEvaluationBox.setChecked(false);
		discloseNameBox.setEnabled(false);
		publicPhotoBox.setEnabled(false);
		publicEduAndTrainingBox.setEnabled(false);
		publicWorkExpBox.setEnabled(false);
		publicContactBox.setEnabled(false);
		publicSelfEvaluationBox.setEnabled(false);
	}
}
/**
 *  驗證輸入
 * @return 是否已選擇履歷狀態
 */
final boolean  validateSelection(){
	// Fails, with a toast, only when none of the four mode boxes is checked; it does not require
	// that exactly one is.
	boolean state=true;
	if(!completelyOpenBox.isChecked()&&!semiOpenBox.isChecked()&&!hideBox.isChecked()&&!closeBox.isChecked()){
		this.showToast("請設置履歷狀態");
		state=false;
	}
	return state;
}
/**
 * 儲存履歷狀態
 */
final void saveResumeState() throws UnsupportedEncodingException {
	// Semi-open takes priority over the other mode boxes, and only in this branch are the six
	// flags refreshed from their boxes.
	if(semiOpenBox.isChecked()){
		isState="2";
		if(discloseNameBox.isChecked()){
			nameFlag="TRUE";
		}else{
			nameFlag="FALSE";
		}
		if(publicPhotoBox.isChecked()){
			photoFlag="TRUE";
		}else{
			photoFlag="FALSE";
		}
		if(publicEduAndTrainingBox.isChecked()){
			eduAndTrainingFlag="TRUE";
		}else{
			eduAndTrainingFlag="FALSE";
		}
		if(publicWorkExpBox.isChecked()){
			workExpFlag="TRUE";
		}else{
			workExpFlag="FALSE";
		}
		if(publicContactBox.isChecked()){
			contactFlag="TRUE";
		}else{
			contactFlag="FALSE";
		}
		if(publicSelfEvaluationBox.isChecked()){
			selfEvaluationFlag="TRUE";
		}else{
			selfEvaluationFlag="FALSE";
		}
	}else{
		// Checked in this order, a later match overwrites an earlier one: with hidden and closed
		// both checked, isState ends as 1. With none checked, it keeps its previous value.
		if(completelyOpenBox.isChecked()){
			isState="0";
		}
		if(hideBox.isChecked()){
			isState="3";
		}
		if(closeBox.isChecked()){
			isState="1";
		}
	}
	
	String url=this.getString(R.string.url);
	// The mode travels in the query string and the six flags as multipart text parts, so the
	// server reads both from one POST.
	String requestUrl=url+"?action=set_Per_ResumesState&isState="+isState;
	ProgressDialog progressDialog = new ProgressDialog(this);
	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
	HttpPost post=new HttpPost(requestUrl);
		try {
	MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
	entity.addPart("name", new StringBody(nameFlag));
	entity.addPart("photo",new StringBody(photoFlag));
	entity.addPart("eduAndTranining", new StringBody(eduAndTrainingFlag));
	entity.addPart("workExp", new StringBody(workExpFlag));
	entity.addPart("contact", new StringBody(contactFlag));
	entity.addPart("selfEvaluation", new StringBody(selfEvaluationFlag));
	post.setEntity(entity);
			// Runs on the calling thread through the shared userInfo.httpClient, so this method
			// blocks until the server replies.
			HttpResponse response=userInfo.httpClient.execute(post);
			BufferedReader br=new BufferedReader(new InputStreamReader(response.getEntity().getContent(),"UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line = null;
			JSONObject responseObject;
			String stateString;
			// Lines are joined without separators before parsing; the reply must be a JSON object
			// with a "state" string, which becomes the dialog message.
			while((line = br.readLine()) != null){
				sb.append(line);
			}
			if(sb!=null){
				String json = sb.toString();
				responseObject = new JSONObject(json);
				stateString=responseObject.getString("state");
				progressDialog.cancel();
				dialog.setMessage(stateString);
				dialog.setTitle("提示");
				dialog.setPositiveButton("確定", new ResumeStateDismissListener(this));
				dialog.create().show();
			}
			progressDialog.cancel();
		} catch (Exception e) {
			progressDialog.cancel();
			e.printStackTrace();
		}
}
/**
 * 載入履歷狀態的執行緒
 */
private class LoadStateThread extends Thread {
    @Override
    public void run() {
        // Sends msg "1" whenever loadResumeState returns, even if the reply was an error message
        // or could not be parsed, and "0" only if it throws; the handler receives the result in
        // the message's Bundle.
        Message msg = new Message();
        Bundle data = new Bundle();
        try {
            loadResumeState();
            data.putString("msg", "1");
        } catch (Exception e) {
            data.putString("msg", "0");
        }
        msg.setData(data);
        messageHandler.sendMessage(msg);
    }
}
/**
 * 檢查網路
 * 
 * @return 網路是否可用
 */
public boolean isNetworkAvailable() {
	// Returns true when there is an active network that reports itself available; otherwise it
	// shows an alert itself and returns false, so callers need not report the failure.
	NetworkInfo info = ((ConnectivityManager) this
	 .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	 if (info != null && info.isAvailable()) {
	 	return true;
	 }else{
	    new AlertDialog.Builder(ResumeStateManagement.this).setMessage("當前網絡不可用,獲取不到數據").setPositiveButton("Ok", null).show();
	    return false;
	 }
}
/**
 * 顯示提示訊息
 */
void showToast(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
}
/**
 * 返回鍵處理
 */
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Back finishes the screen with the slide-right animation, and the event is still passed on to
	// super.
	if (keyCode == KeyEvent.KEYCODE_BACK) {  
			finish();
	    	this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
}

}
