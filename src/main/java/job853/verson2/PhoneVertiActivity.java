/*
 * Lets the signed-in user confirm a mobile number. On creation it fetches the stored area code and
 * number from the server and prefills the spinner and the text field. Button listeners then drive
 * the send-code countdown, the submission of the number and the check of the typed code. Each
 * request goes through the shared userInfo.httpClient to the action named in the query string, and
 * each reply is JSON whose "state" string decides the outcome. Success and the back key both end
 * the screen with result code 9 and an "isMobile" extra: "1" on success, "0" on back.
 */
package job853.verson2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

public class PhoneVertiActivity extends Activity {
	Spinner  areaSpinner= null;
	EditText phoneNumField;//手机号码输入框
	EditText codeInput;//输入的验证码
	private ArrayAdapter spinnerAdapter = null;
	private List             areaCodes      = null;
	/**
	 * areaCode is filled by loadMobile from the server reply. areaLabel is the value submitMobile
	 * sends; within this class it is only assigned when "其它" is rewritten.
	 */
	String areaCode;//用户电话号码所在的区域
	String mobile;//用户手机号码
	String areaLabel;//下拉列表区域标签 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phoneverti_layout); 
		areaSpinner = (Spinner) findViewById(R.id.pv_areaCode);
		phoneNumField=(EditText) findViewById(R.id.pv_phoneNum);
		codeInput=(EditText) findViewById(R.id.pv_enterCode);//要输入的验证码
		
		Button sendCodeBtn = (Button) findViewById(R.id.pv_sendCode);//验证码生成与倒计时按钮
		Button submitBtn=(Button) findViewById(R.id.pv_btnSubmitCode);//提交验证码按钮
		// The timer gets the send button and two integer arguments. The same instance is handed to
		// the click listener, so both work on one timer.
		SmsCodeTimer smsTimer = new SmsCodeTimer(sendCodeBtn, -851960, -6908266);    
		sendCodeBtn.setOnClickListener(new VerifyPhoneClickListener(PhoneVertiActivity.this,smsTimer));//验证码发送倒计时
		
		//创建Spinner区域当下拉框
		areaCodes=Arrays.asList("+853","+852","其它");
		// The adapter wraps the three-entry list, so getPosition in loadMobile can map a server
		// code such as "+852" to index 1.
		spinnerAdapter = new ArrayAdapter( PhoneVertiActivity.this,android.R.layout.simple_spinner_item,areaCodes);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		areaSpinner.setAdapter(spinnerAdapter);
		areaSpinner.setOnItemSelectedListener(new PhoneVertiSpinnerListener(PhoneVertiActivity.this));
		// Runs only after the adapter is attached, because loadMobile selects a spinner entry by
		// its adapter position.
		loadMobile();//读取用户的电话号码
		
		//输入框设置密码格式输入
		// The typed code is masked like a password, so it stays hidden on screen.
		codeInput.setTransformationMethod(new PasswordMaskTransformation());
		
		//提交验证码按钮
		submitBtn.setOnClickListener(new PhoneCodeClickListener(this));
		//手机验证页面，导航条只需选中“用户”
		RadioButton userTab=(RadioButton)findViewById(R.id.bt_user);
		userTab.setPressed(true);
		userTab.setChecked(true);
		// --单选组件正式监听
		RadioGroup radiogroup=(RadioGroup)this.findViewById(R.id.rg_menu);
		radiogroup.setOnCheckedChangeListener(new PhoneVertiNavListener(PhoneVertiActivity.this));
	}
	
	//加载用户的手机号码到文本框中
	private void loadMobile() {
		// Reads the reply line by line into one string, dropping line breaks, then parses it. Any
		// network or JSON failure is printed, and the spinner and field stay as they were.
		String    url    =getString(R.string.url) +"?action=get_Per_Mobile";
		HttpPost  post = new HttpPost(url);
		try {
			//发送请求
			HttpResponse response = userInfo.httpClient.execute(post);
			BufferedReader in = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
			StringBuilder  sb = new StringBuilder();
			String line = null;
			while ((line = in.readLine()) != null) {
				sb.append(line);
			}
			if (sb != null) {
				String reply = sb.toString();
				JSONObject jsonObject = new JSONObject(reply);
				// The "state" value does double duty: it is either one of two refusal messages, or
				// itself a JSON text holding "Code" and "Mobile".
				String state = jsonObject.getString("state");
				//非法操作时不加载
				if (!state.equals("非法操作") && !state.equals("非法操作.")) {
					//state 中包含用户的区号和手机号码
					JSONObject mobileObject = new JSONObject(state);
					areaCode = mobileObject.getString("Code");
					mobile = mobileObject.getString("Mobile");
					// getPosition finds the entry equal to the code, so "+853" gives 0, "+852"
					// gives 1 and "其它" gives 2.
					int index=spinnerAdapter.getPosition(areaCode);
					areaSpinner.setSelection(index,true);
					phoneNumField.setText(mobile);//把获取到的用户的手机号码加载到文本框中
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//提交手机号码
	final void submitMobile() throws UnsupportedEncodingException {
		/*
		 * 提交用户的手机号码
		 */
		String mobile=phoneNumField.getText().toString();//要提交的手机号码
		// An empty field stops here with a toast, and no request is sent.
		if(mobile!=null && !mobile.equals("")){
			String url = getString(R.string.url) + "?action=set_Per_MobileToRZ";
			final ProgressDialog pd = new ProgressDialog(this);
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			HttpPost post = new HttpPost(url);
	    	MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
	    	// The field itself is overwritten, so later submits also send "Other", because "Other"
	    	// no longer equals "其它". Both branches add the same part name.
	    	if("其它".equals(areaLabel)){
	    		areaLabel="Other";
	    		entity.addPart("Code", new StringBody(areaLabel));
	    	}else{
	    		entity.addPart("Code", new StringBody(areaLabel));
	    	}
	    	entity.addPart("Mobile", new StringBody(mobile));
			post.setEntity(entity);
			try {
				HttpResponse response = userInfo.httpClient.execute(post);
				BufferedReader in = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
				StringBuilder  sb = new StringBuilder();
				String line = null;
				while ((line = in.readLine()) != null) {
					sb.append(line);
				}
				if (sb != null) {
					String reply = sb.toString();
					JSONObject jsonObject = new JSONObject(reply);
					String state = jsonObject.getString("state");
					//判断是否认证手机操作
					if ("已認證手機".equalsIgnoreCase(state.trim())) {
						this.showToast("已認證手機");
						//把手机验证的状态码保存到Intent对象中
						Intent intent=new Intent();
						intent.putExtra("isMobile", "1");
						//设置返回值
						this.setResult(9, intent);
						//关闭手机验证界面
						this.finish();
					}else{
						pd.cancel(); 
						dialog.setMessage(state); 
						dialog.setTitle("提示");
						dialog.setPositiveButton("確定",new PhoneVertiDismissListener(this));
						dialog.create().show();
					}
				}
				pd.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			showToast("請輸入手機號碼!");
		}
	}
	
	//验证验证码输入是否正确
	final void verifyCode() throws UnsupportedEncodingException {
		// Upper-casing before sending makes the check ignore the case the user typed; for example,
		// "ab12" is sent as "AB12".
		String code=codeInput.getText().toString().toUpperCase();//验证码
		if(code==null || code.equals("")){
			//验证码为空
			showToast("請輸入驗證碼!");
		}else{
			/*
			 * 提交验证码进行验证
			 */
			String url = getString(R.string.url) + "?action=Chk_Per_RZMobile";
			final ProgressDialog pd = new ProgressDialog(this);
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			HttpPost post = new HttpPost(url);
			MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			entity.addPart("Code", new StringBody(code));
			post.setEntity(entity);
			try {
				@SuppressWarnings("deprecation")
				HttpResponse response = userInfo.httpClient.execute(post);
				BufferedReader in = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
				StringBuilder  sb = new StringBuilder();
				String line = null;
				while ((line = in.readLine()) != null) {
					sb.append(line);
				}
				if (sb != null) {
					String reply = sb.toString();
					JSONObject jsonObject = new JSONObject(reply);
					String state = jsonObject.getString("state");
					// Two success texts are accepted: with and without the trailing "!".
					if ("驗證成功!".equalsIgnoreCase(state.trim())||"驗證成功".equalsIgnoreCase(state.trim())) {
						this.showToast("驗證成功");
						//验证成功把手机验证的状态码保存到Intent对象中
						Intent intent=new Intent();
						intent.putExtra("isMobile", "1");
						//设置返回值
						this.setResult(9, intent);
						//关闭手机验证界面
						this.finish();
					}else{
						pd.cancel();
						dialog.setMessage(state); 
						dialog.setTitle("提示");
						// A failed code check uses a different button listener from a failed
						// number submit.
						dialog.setPositiveButton("確定",new PhoneVertiCancelListener(this));
						dialog.create().show();
					}
				}
				pd.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	//实现Toast消息
	private void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	//按键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            //如果点击的是返回键
            if(keyCode==KeyEvent.KEYCODE_BACK){
            	// Back uses the same result code 9 as success, so only the "isMobile" extra tells
            	// the two apart. super.onKeyDown still runs after finish().
            	Intent intent=new Intent();
				intent.putExtra("isMobile", "0");
				this.setResult(9, intent);
				this.finish();
            }
            return super.onKeyDown(keyCode, event);
    }
}
