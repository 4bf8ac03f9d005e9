/*
 * Collects a job-seeker registration form, checks it and posts it to the server's "Per_Reg"
 * action. onCreate binds the widgets, fills the user-type and location spinners from array
 * resources, and attaches listener objects that each receive this activity. validateForm reads and
 * checks fields in a fixed order and stops at the first failure with a toast. submitRegistration
 * re-reads the widgets, maps labels to server codes and sends everything as multipart text parts
 * through the shared userInfo.httpClient. The reply's "state" text is shown in a dialog, and the
 * dialog's button listener also receives that text.
 */
package job853.verson2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

public class Register extends Activity {
	ProgressDialog progressDialog;
	EditText emailField;
	EditText passwordField;
	EditText rePasswordField;
	Spinner  userTypeSpinner;
	EditText nameField;
	EditText telephoneField;
	EditText cellphoneField;
	EditText addressField;
	EditText facebookField;
	Spinner  locationSpinner;
	
	CheckBox subEmailBox;
	CheckBox subSmsBox;
	CheckBox subTrainingBox;
	CheckBox allowRecommendBox;
	CheckBox agreeBox;
	
	/**
	 * userType and location hold spinner labels, not the codes sent to the server;
	 * submitRegistration does the mapping. validateForm checks location without reading
	 * locationSpinner, so it sees whatever was last stored in the field.
	 */
	String userType;
	String location;
	/**
	 * These mirror the checkboxes. validateForm tests agree without reading agreeBox, so its value
	 * comes from the last assignment to the field.
	 */
	boolean    subEmail;
	boolean subSms;
	boolean subTraining;
	boolean allowRecommend;
	boolean    agree;
	
	
	/**
	 * validateForm fills these with raw text, and submitRegistration overwrites them. It
	 * URL-encodes every value except email.
	 */
	String    email;
	String    password;
	String    rePassword;
	String    fullName;
	String    telephone;
	String    cellphone;
	String    address;
	String    facebook;
	
	Handler                  handler  = new RegisterDismissHandler(
			this);
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before the findViewById calls, which look up views in this layout.
		setContentView(R.layout.register);
		//获取控件ID
		emailField     =     (EditText) findViewById(R.id.et_email);
		passwordField      =      (EditText) findViewById(R.id.et_pwd);
		rePasswordField    = (EditText) findViewById(R.id.et_repwd);
		userTypeSpinner     =     (Spinner) findViewById(R.id.usertypesp);
		nameField   =   (EditText) findViewById(R.id.et_name);
		telephoneField   =   (EditText) findViewById(R.id.et_telephone);
		cellphoneField   =   (EditText) findViewById(R.id.et_cellphone);
		addressField    =  (EditText) findViewById(R.id.et_address);
		facebookField    =  (EditText) findViewById(R.id.et_facebook);
		locationSpinner    =  (Spinner) findViewById(R.id.sp_location);
		subEmailBox     =     (CheckBox) findViewById(R.id.ck_subscribeEmail);
		subSmsBox    =      (CheckBox) findViewById(R.id.ck_subscribeSMS);
		subTrainingBox   =     (CheckBox) findViewById(R.id.ck_subTraining);
		allowRecommendBox    =  (CheckBox) findViewById(R.id.ck_allowRecommend);
		agreeBox   =     (CheckBox) findViewById(R.id.ck_agreeRegistrationAgreement);

		//创建用户类型下拉框
		ArrayAdapter<CharSequence> userTypeAdapter = ArrayAdapter
				.createFromResource(Register.this, R.array.reg_userType,
						android.R.layout.simple_spinner_item);
		userTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		userTypeSpinner.setAdapter(userTypeAdapter);
		// The listeners get the activity instance, so they can reach its package-private fields.
		userTypeSpinner.setOnItemSelectedListener(new RegisterUserTypeSpinnerListener(Register.this));
		//创建所在地下拉框
		ArrayAdapter<CharSequence> locationAdapter = ArrayAdapter
				.createFromResource(Register.this, R.array.reg_locations, android.R.layout.simple_spinner_item);
		locationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		locationSpinner.setAdapter(locationAdapter);
		locationSpinner.setOnItemSelectedListener(new RegisterLocationSpinnerListener(Register.this));
		
		//订购邮件方式复选框
		subEmailBox.setOnCheckedChangeListener(new RegisterSubEmailCheckListener(Register.this));
		//订阅短信方式复选框
		subSmsBox.setOnCheckedChangeListener(new RegisterSubSmsCheckListener(Register.this));
		//订购培训课程复选框
		subTrainingBox.setOnCheckedChangeListener(new RegisterSubTrainingCheckListener(Register.this));
		//允许推荐复选框
		allowRecommendBox.setOnCheckedChangeListener(new RegisterAllowRecommendCheckListener(Register.this));
		//确认协议复选框
		agreeBox.setOnCheckedChangeListener(new RegisterAgreeCheckListener(Register.this));
		//註冊按鈕監聽
		Button registerButton = (Button) Register.this
				.findViewById(R.id.register);
		registerButton.setOnClickListener(new RegisterSubmitClickListener(Register.this));
		
		
		//因为加载注册页面，所以导航条只需提供“用户”
		RadioButton userTab=(RadioButton)findViewById(R.id.bt_user);
		// The user tab is checked before the group listener is attached, so this initial check
		// does not reach RegisterNavListener.
		userTab.setPressed(true);
		userTab.setChecked(true);
		// --单选组件正式监听
		RadioGroup radiogroup=(RadioGroup)this.findViewById(R.id.rg_menu);
		radiogroup.setOnCheckedChangeListener(new RegisterNavListener(Register.this));
	}

	/**
	 * 对表单数据进行验证
	 * 
	 * @return true 验证通过,false 验证失败
	 */
	public boolean validateForm() {
		//验证用户输入的邮箱格式是否正确
		String expr="^([a-zA-Z0-9_\\.\\-])+\\@(([a-zA-Z0-9\\-])+\\.)+([a-zA-Z0-9]{2,4})+$";
		email = emailField.getText().toString();
		if (!Pattern.compile(expr).matcher(email).matches()) {
			Toast.makeText(Register.this, "請輸入正確的郵箱地址", Toast.LENGTH_LONG)
			.show();
			// The field is made focusable in touch mode first so that requestFocus can move the
			// cursor there. The same pattern repeats for each text check below.
			emailField.setFocusable(true);
			emailField.setFocusableInTouchMode(true);
			emailField.requestFocus();
			return false;
		}
		//验证用户输入的密码是否正确
		password = passwordField.getText().toString();
		// The two lookaheads require at least one letter and one digit. The body allows only
		// letters and digits, six or more of them: "abc123" passes, while "abcdef" and "abc12"
		// fail.
		if (!Pattern.compile("(?=.*[a-zA-Z])(?=.*[0-9])[0-9a-zA-Z]{6,}",Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(password).matches()) {
			Toast.makeText(Register.this, "密碼長度至少6位,包含字符和數字",
					Toast.LENGTH_LONG).show();
			passwordField.setFocusable(true);
			passwordField.setFocusableInTouchMode(true);
			passwordField.requestFocus();
			return false;
		}
		//验证用户两次输入的密码一致
		rePassword = rePasswordField.getText().toString();
		// Compared against the raw password just read above, before any encoding.
		if (!rePassword.equals(password)) {
			Toast.makeText(Register.this, "兩次輸入密碼不一致", Toast.LENGTH_LONG)
					.show();
			rePasswordField.setFocusable(true);
			rePasswordField.setFocusableInTouchMode(true);
			rePasswordField.requestFocus();
			return false;
		}
		//用户类型下拉框
		userType=userTypeSpinner.getSelectedItem().toString();
		// The placeholder label "請選擇" counts as no choice.
		if(userType.equals("請選擇")||userType==null ||userType==""){
			Toast.makeText(Register.this, "請選擇用戶類型", Toast.LENGTH_LONG).show();
			return false;
		}
		//验证姓名不能为空
		fullName = nameField.getText().toString();
		// Only an empty string fails; a name of spaces alone passes.
		if ("".equals(fullName)) {
			Toast.makeText(Register.this, "姓名不能為空", Toast.LENGTH_LONG).show();
			nameField.setFocusable(true);
			nameField.setFocusableInTouchMode(true);
			nameField.requestFocus();
			return false;
		}
		//验证联系电话不能为空
		telephone = telephoneField.getText().toString();
		if ("".equals(telephone)) {
			Toast.makeText(Register.this, "聯繫電話不能為空", Toast.LENGTH_LONG).show();
			telephoneField.setFocusable(true);
			telephoneField.setFocusableInTouchMode(true);
			telephoneField.requestFocus();
			return false;
		}
		//验证手机号码格式
		cellphone = cellphoneField.getText().toString();
		// Accepted forms are: 11 digits; 7–8 digits; a 3–4 digit prefix, "-" and 7–8 digits,
		// optionally followed by "-" and a 1–4 digit extension; or 7–8 digits with such an
		// extension. For example, "66123456" and "0853-28123456-12" pass, while "6612-345" fails.
		String cellphoneRegex="(\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$";
		if (!Pattern.compile(cellphoneRegex,Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(cellphone).matches()) {
			Toast.makeText(Register.this, "聯繫手機格式不正確", Toast.LENGTH_LONG).show();
			cellphoneField.setFocusable(true);
			cellphoneField.setFocusableInTouchMode(true);
			cellphoneField.requestFocus();
			return false;
		}
		//验证是否选择了所在地
		if(location.equals("請選擇")){
			Toast.makeText(Register.this, "請選擇居民所在地", Toast.LENGTH_LONG).show();
			return false;
		}
		//验证是否接受注册协议
		if (!agree) {
			Toast.makeText(Register.this, "必須接受澳門人才網求職會員註冊協議!",
					Toast.LENGTH_LONG).show();
			return false;
		}
		//所有项通过验证
		return true;
	}

	/**
	 * 提交注册信息并显示服务器返回的结果
	 */
	@SuppressWarnings("deprecation")
	public void submitRegistration() throws UnsupportedEncodingException {
		//获取用户输入的邮箱
		this.email=emailField.getText().toString();
		//获取用户输入的内容并转码
		try {
			// Values are percent-encoded before they go into the multipart body, so the server
			// receives "a b" as "a+b". Email is sent raw.
			password = URLEncoder.encode(passwordField.getText().toString(),"utf-8");
			telephone = URLEncoder.encode(telephoneField.getText().toString(),"utf-8");
			cellphone = URLEncoder.encode(cellphoneField.getText().toString(),"utf-8");
			address = URLEncoder.encode(addressField.getText().toString(),"utf-8");
			facebook = URLEncoder.encode(facebookField.getText().toString(),"utf-8");
			fullName = URLEncoder.encode(nameField.getText().toString(),"utf-8");
		} catch (UnsupportedEncodingException ex) {
			throw new RuntimeException(ex);
		}
		//获取复选框的选中状态
		subEmail=subEmailBox.isChecked();
		subSms=subSmsBox.isChecked();
		subTraining=subTrainingBox.isChecked();
		allowRecommend=allowRecommendBox.isChecked();
		agree=agreeBox.isChecked();
		//获取用户所选择的用户类型
		userType=userTypeSpinner.getSelectedItem().toString();
		// Any label other than these two leaves the code null, as the placeholder does.
		String userTypeCode=null;
		if(userType.equals("社會人士")){
			userTypeCode="0";
		}else if(userType.equals("應屆畢業生")){
			userTypeCode="1";
		}
		
		//获区用户输入的所在区域
		location=locationSpinner.getSelectedItem().toString();
		// Four labels map to "1", "2", "3" and "0". Any other label, such as the placeholder,
		// leaves the code null.
		String locationCode=null;
		if(location.equals("澳門居民")){
			locationCode="1";
		}else if(location.equals("香港居民")){
			locationCode="2";
		}else if(location.equals("內地居民")){
			locationCode="3";
		}else if(location.equals("其他")){
			locationCode="0";
		}
		//复选框状态转为 True 或 False 字符串
	
		String subEmailText=subEmail?"True":"False";
		String subSmsText=subSms?"True":"False";
		String subTrainingText=subTraining?"True":"False";
		String allowRecommendText=allowRecommend?"True":"False";
		String agreeText=agree?"True":"False";
		
		
		

		/**
		 * 提交注册流程代码
		 * 
		 */
		String    url    = getString(R.string.url) + "?action=Per_Reg";
		final ProgressDialog  pd     = new ProgressDialog(
				Register.this); 
		AlertDialog.Builder  dialog     = new AlertDialog.Builder(
				Register.this);
		
		HttpPost post = new HttpPost(url);

		MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
    	// Part names are the server's field names and differ from some widget names: the SMS box
    	// goes as "subMessage", location as "located" and cellphone as "cel".
    	entity.addPart("email", new StringBody(email));
    	entity.addPart("password", new StringBody(password));
    	entity.addPart("usertype", new StringBody(userTypeCode));
    	entity.addPart("name", new StringBody(fullName));
    	entity.addPart("tel", new StringBody(telephone));
    	entity.addPart("cel", new StringBody(cellphone));
    	entity.addPart("address", new StringBody(address));
    	entity.addPart("located", new StringBody(locationCode));
    	entity.addPart("facebook",new StringBody(facebook));
    	entity.addPart("subEmail", new StringBody(subEmailText));
    	entity.addPart("subMessage", new StringBody(subSmsText));
    	entity.addPart("subTraining", new StringBody(subTrainingText));
    	entity.addPart("allowRecommend", new StringBody(allowRecommendText));
    	entity.addPart("agree", new StringBody(agreeText));
    
		post.setEntity(entity);
		
		try {
			// The request runs inside this method. Its reply lines are joined without separators
			// before JSON parsing.
			HttpResponse response = userInfo.httpClient.execute(post);
			BufferedReader in = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent(), "UTF-8"));
			StringBuilder  sb = new StringBuilder();
			String line = null;
			while ((line = in.readLine()) != null) {
				sb.append(line);
			}
			in.close();
			if (sb != null) {
				JSONObject jsonObject = new JSONObject(sb.toString());
				String state = jsonObject.getString("state");
				pd.cancel(); 
				dialog.setMessage(state); 
				dialog.setTitle("提示");
				// The listener receives the state text as well as the activity.
				dialog.setPositiveButton("確定",new RegisterResultDialogListener(Register.this, state));
				dialog.create().show();
			}
			pd.cancel();
		} catch (Exception e) {
			e.printStackTrace();
			// A failed request or an unreadable reply is shown, as other screens show it.
			dialog.setTitle("提示").setMessage("無法獲取數據!").create().show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	//按键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            //如果点击的是返回键
            if(keyCode==KeyEvent.KEYCODE_BACK){
                    // finish() runs before overridePendingTransition, so the slide-right animation
                    // applies to leaving this screen. The key event still reaches super.onKeyDown.
                    finish();
					overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
            return super.onKeyDown(keyCode, event);
    }
}
