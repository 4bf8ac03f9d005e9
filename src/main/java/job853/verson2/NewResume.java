/*
 * Runs a resume editing screen in Chinese or English: it loads option lists and one existing
 * resume from a server, fills the form, checks required choices and posts the edited resume back.
 * onCreate picks the layout from the resumeType extra, starts DropdownLoader on a background
 * thread and wires the widgets to listener classes that each receive this activity. Loader threads
 * report to messageHandler with a "msg" value of "1", "2" or "0". Option lists hold maps of label
 * "T" and code "V", which parseOptions builds and findLabel and showListPicker read. submitResume
 * calls encodeFields before building its multipart body, because the parts are read from the
 * fields that encodeFields fills.
 */
package job853.verson2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * fillResume stores each dropdown's code in a String field and shows its label on the matching
 * button. encodeFields later sends those codes, while free text, the birth date and the height are
 * read back from the widgets.
 */
public class NewResume extends Activity{
	/**
	 * Must be "CH" or "EN". It selects the layout, the RType and ischi query values, the loading
	 * text and the dialog wording. Any other value leaves each of those unset.
	 */
	String resumeType = null;
	/**
	 * Sent as RID both when loading and when saving. It is appended to the URL as it stands,
	 * without encoding.
	 */
	String resumeId = null;
	
	//欄位變數區
	String gender;
	
	EditText birthDateField;
	String birthDate;
	
	String maritalStatus;
	
	Button heightButton;
	String height;
	
	Button educationButton;
	String educationBackground;
	
	Button householdButton;
	String household;
	
	Button workExpButton;
	String workExperience;
	
	Button livingPlaceButton;
	String livingPlace;
	
	Button salaryButton;
	String salaryRequire;
	
	Button workTypeButton;
	String workType;
	
	Button plateTypeButton;
	String plateType;
	
	EditText workExpHaveAddField;
	String workExpHaveAdd;
	
	EditText graduateSchoolField;
	String graduateSchool;
	
	EditText majorField;
	String majorIn;
	
	String academicDegree;
	
	EditText educationExpHaveAddField;
	String educationExpHaveAdd;
	
	Button jobTargetOneButton;
	String jobTarget1 = "";
	
	Button jobTargetTwoButton;
	String jobTarget2 = "";
	
	Button jobTargetThreeButton;
	String jobTarget3 = "";
	
	EditText jobTargetSupplement;
	String jobTargetSupplementText;
	
	EditText skillSpecialty;
	String skillSpecialtyText;
	
	EditText selfEvaluation;
	String selfEvaluationText;
	
	// -- 選單
	// 性別
	RadioGroup genderGroup;
	// 婚姻狀況
	RadioGroup maritalGroup;
	
	// -- 經歷
	// 公司經歷
	EditText companyName;
	EditText employeeStartTime;
	EditText employeeEndTime;
	EditText jobTitle;
	EditText references;
	EditText workDescription;
	Button addWorkExpButton;
	
	//-- 學經歷
	//-- 教育經歷
	Button academicDegreeButton;
	EditText schoolName;
	EditText profession;
	EditText inSchoolStartTime;
	EditText inSchoolEndTime;
	Button addEduExpButton;
	
	// 訓練經歷
	EditText trainingInstitution;
	EditText trainingStartTime;
	EditText trainingEndTime;
	EditText trainingCourse;
	EditText obtainCertificate;
	Button addTrainingExpButton;
	
	// -- 能力專長
	
	// -- 按鈕
	// 送出履歷
	Button submitResumeButton;
	
	//-- RadioButton
	RadioButton maleRadio;
	RadioButton femaleRadio;
	RadioButton maritalYesRadio;
	RadioButton maritalNoRadio;
	
	// 編碼後資料
	String encodedGender;
	/**
	 * Percent-encoded copies of the dropdown codes and radio values. They are written only by
	 * encodeFields and read only by submitResume.
	 */
	String encodedMaritalStatus;
	String encodedEducation;
	String encodedHousehold;
	String encodedWorkExp;
	String encodedLivingPlace;
	String encodedSalary;
	String encodedWorkType;
	String encodedPlateType;
	
	String encodedJobTarget1;
	String encodedJobTarget2;
	String encodedJobTarget3;
	
	// 暫存後端回傳資料
	JSONObject stateJson;
	
	// 讀取畫面
	private ProgressDialog progressDialog;
	
	// 動態產生的選單資料
	List educationItems = new ArrayList();
	/**
	 * Each entry in these option lists is a Map in which "T" is the shown label and "V" the code.
	 * parseOptions appends to them from the DL response and findLabel searches them. Entries are
	 * never removed, so a second load would add duplicates.
	 */
	List householdItems = new ArrayList();
	List workExpItems = new ArrayList();
	List livingPlaceItems = new ArrayList();
	List salaryItems = new ArrayList();
	List workTypeItems = new ArrayList();
	List plateTypeItems = new ArrayList();
	List jobTargetItems = new ArrayList();
	
	// 選單
	ListView dropdownListView;
	// 選單Adapter
	ArrayAdapter dropdownAdapter;
	// 選單Adapter
	SimpleAdapter simpleDropdownAdapter;
	// 選單Item
	List heightItems = new ArrayList();
	EditText dateTargetField;
	// 時間選擇器
	Calendar calendar = Calendar.getInstance();	
	ProgressDialog submitProgressDialog;
	
	// 紀錄選單資訊
	private Handler messageHandler = new ResumeHandler(NewResume.this);
	// 時間選單的啟動listener
	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickedListener(NewResume.this);
	// 設定傳訊的Handler
	Handler dismissHandler = new DismissHandler(NewResume.this);
	
    /**
     * Requires an Intent whose extras hold resumeType. If there are no extras, getString is called
     * on null and onCreate fails before any layout is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        Bundle extras = getIntent().getExtras(); 
        resumeType = extras.getString("resumeType");
        // resumeId is not checked. A null value ends up in request URLs as the text "null" through
        // string concatenation.
        resumeId = extras.getString("resumeId");
        
        // 如果為中文
        if(resumeType.equals("CH"))
        	setContentView(R.layout.newresume);
        else if(resumeType.equals("EN"))
        	setContentView(R.layout.newresumeen);
        
        // Started before the views are looked up, so the network fetch overlaps the rest of
        // onCreate. It reports its outcome to the UI thread through messageHandler.
        new DropdownLoader().start();
        
        // 找出欄位的ID
        {
        	// -- 下拉選單
        	// 性別
            genderGroup = (RadioGroup)findViewById(R.id.rd_gender);
            // 生日選單
            birthDateField = (EditText) findViewById(R.id.et_datebirth);
            // TYPE_NULL stops the keyboard from editing this field, so its text comes from the
            // click listener set below rather than from typing.
            birthDateField.setInputType(InputType.TYPE_NULL);
            
            // 婚姻狀況
            maritalGroup = (RadioGroup)findViewById(R.id.rd_maritalstatus);
            // 身高
            heightButton = ((Button)findViewById(R.id.btn_bodyheight));
            // 學歷
            educationButton = ((Button)findViewById(R.id.btn_edubackground));
            
            // 戶口
            householdButton = ((Button)findViewById(R.id.btn_account));
            // 工作經驗
            workExpButton = ((Button)findViewById(R.id.btn_workexp));
            // 現居住地
            livingPlaceButton = ((Button)findViewById(R.id.btn_livingplace));
            // 月薪
            salaryButton = ((Button)findViewById(R.id.btn_salaryrequire));
            // 工作類型
            workTypeButton = ((Button)findViewById(R.id.btn_typeofwork));
            // 車牌類型
            plateTypeButton = ((Button)findViewById(R.id.btn_platetype));
            
            // 有的工作記錄多個的 其他
            workExpHaveAddField = ((EditText)findViewById(R.id.et_workexphaveadd));
            // Lets long text scroll inside the field instead of growing the layout.
            workExpHaveAddField.setMovementMethod(ScrollingMovementMethod.getInstance());
            
            // -- 經歷
            // 公司名稱
			companyName = ((EditText)findViewById(R.id.et_companyname));
			// 負責工作 起始時間
			employeeStartTime = (EditText)findViewById(R.id.et_employeestarttime);
			// Like the birth date, each start and end time field is made non-typable and gets its
			// own click listener below.
			employeeStartTime.setInputType(InputType.TYPE_NULL);
			// 負責工作 結束時間
			employeeEndTime = (EditText)findViewById(R.id.et_employeeendtime);
			employeeEndTime.setInputType(InputType.TYPE_NULL);
			// 職稱
			jobTitle = (EditText)findViewById(R.id.et_jobtitle);
			// 現任主管
			references = (EditText)findViewById(R.id.et_references);
			// 工作概述
			workDescription = (EditText)findViewById(R.id.et_workdescription);
			workDescription.setMovementMethod(ScrollingMovementMethod.getInstance());
			addWorkExpButton = (Button)findViewById(R.id.btn_addworkexp);
			
			// -- 教育經歷
			// 畢業學校
			graduateSchoolField = (EditText)findViewById(R.id.et_graduateschool);
			// 主修
			majorField = (EditText)findViewById(R.id.et_majorin);
			// 其他
			educationExpHaveAddField = (EditText)findViewById(R.id.et_eduexphaveadd);
			educationExpHaveAddField.setMovementMethod(ScrollingMovementMethod.getInstance());
			// 在校時間 起始時間
			inSchoolStartTime = (EditText)findViewById(R.id.et_inschoolstarttime);
			inSchoolStartTime.setInputType(InputType.TYPE_NULL);
			// 在校時間 結束時間
			inSchoolEndTime = (EditText)findViewById(R.id.et_inschoolendtime);
			inSchoolEndTime.setInputType(InputType.TYPE_NULL);
			academicDegreeButton = (Button)findViewById(R.id.btn_academicdegree);
			schoolName = (EditText)findViewById(R.id.et_schoolname);
			profession = (EditText)findViewById(R.id.et_theprofession);
			addEduExpButton = (Button)findViewById(R.id.btn_addeduexp);
			
			// -- 訓練經歷
			// 培訓機構
			trainingInstitution = (EditText)findViewById(R.id.et_traininginstitustion);
			// 培訓時間 起始時間
			trainingStartTime = (EditText)findViewById(R.id.et_trainingstarttime);
			trainingStartTime.setInputType(InputType.TYPE_NULL);
			// 培訓時間 結束時間
			trainingEndTime = (EditText)findViewById(R.id.et_trainingendtime);
			trainingEndTime.setInputType(InputType.TYPE_NULL);
			// 培訓課程
			trainingCourse = (EditText)findViewById(R.id.et_trainingcourse);
			// 獲得證照
			obtainCertificate = (EditText)findViewById(R.id.et_obtaincertificate);
			addTrainingExpButton = (Button)findViewById(R.id.btn_addtrainingexp);
            
            // -- 期望職位
            jobTargetOneButton = ((Button)findViewById(R.id.btn_targetone));
            jobTargetTwoButton = ((Button)findViewById(R.id.btn_targettwo));
            jobTargetThreeButton = ((Button)findViewById(R.id.btn_targetthree));
            jobTargetSupplement = ((EditText)findViewById(R.id.et_jobtargetsupplement));
            jobTargetSupplement.setMovementMethod(ScrollingMovementMethod.getInstance());
            
            // - 能力及專長
            skillSpecialty = ((EditText)findViewById(R.id.et_skillspecialty));
            
            // - 自我評價
            selfEvaluation = ((EditText)findViewById(R.id.et_selfevaluation));
            
            // - 按鈕
            // 送出按鈕
            submitResumeButton = (Button)findViewById(R.id.btn_submitresume);
            
            // - RadioButton
            // 性別
            maleRadio = (RadioButton)findViewById(R.id.g_male);
            femaleRadio = (RadioButton)findViewById(R.id.g_female);
            // 已婚
            maritalYesRadio = (RadioButton)findViewById(R.id.ms_yes);
            // 未婚
            maritalNoRadio = (RadioButton)findViewById(R.id.ms_no);
        }
        
        // 設定監聽器
        {
        	// 性別的listener
        	genderGroup.setOnCheckedChangeListener(new GenderCheckedListener(NewResume.this));
        	// 婚姻狀況
        	maritalGroup.setOnCheckedChangeListener(new MaritalStatusCheckedListener(NewResume.this));
        	// 身高
        	heightButton.setOnClickListener(new HeightClickListener(NewResume.this));
        	// 學歷
        	educationButton.setOnClickListener(new QualificationClickListener(NewResume.this));
        	// 戶口
        	householdButton.setOnClickListener(new HouseholdClickListener(NewResume.this));
        	// 工作經驗
        	workExpButton.setOnClickListener(new WorkExperienceClickListener(NewResume.this));
        	// 現居住地
        	livingPlaceButton.setOnClickListener(new LivingPlaceClickListener(NewResume.this));
        	// 月薪
        	salaryButton.setOnClickListener(new SalaryClickListener(NewResume.this));
        	// 工作類型
        	workTypeButton.setOnClickListener(new WorkTypeClickListener(NewResume.this));
        	// 車牌類型
        	plateTypeButton.setOnClickListener(new LicenseTypeClickListener(NewResume.this));
        	// 學歷水準
        	academicDegreeButton.setOnClickListener(new DegreeClickListener(NewResume.this));
        	// jobTarget1
			jobTargetOneButton.setOnClickListener(new JobTargetOneClickListener(NewResume.this));
			// jobTarget2
			jobTargetTwoButton.setOnClickListener(new JobTargetTwoClickListener(NewResume.this));
			// jobTarget3
			jobTargetThreeButton.setOnClickListener(new JobTargetThreeClickListener(NewResume.this));
        	// 出生年月時間帶出
        	birthDateField.setOnClickListener(new BirthDateClickListener(NewResume.this));
        	// 公司起始日期
        	employeeStartTime.setOnClickListener(new WorkStartDateClickListener(NewResume.this));
        	// 公司結束日期
        	employeeEndTime.setOnClickListener(new WorkEndDateClickListener(NewResume.this));
        	// 學經歷起始日期
        	inSchoolStartTime.setOnClickListener(new SchoolStartDateClickListener(NewResume.this));
        	// 學經歷結束日期
        	inSchoolEndTime.setOnClickListener(new SchoolEndDateClickListener(NewResume.this));
        	// 訓練經歷起始日期
        	trainingStartTime.setOnClickListener(new TrainingStartDateClickListener(NewResume.this));
        	// 訓練經歷結束日期
        	trainingEndTime.setOnClickListener(new TrainingEndDateClickListener(NewResume.this));
        	// 公司經歷多筆按鈕
        	addWorkExpButton.setOnClickListener(new CompanyDescriptionClickListener(NewResume.this));
        	addEduExpButton.setOnClickListener(new SchoolDescriptionClickListener(NewResume.this));
        	addTrainingExpButton.setOnClickListener(new TrainingDescriptionClickListener(NewResume.this));
        	// 送出履歷按鈕
            submitResumeButton.setOnClickListener(new NewResumeSubmitClickListener(NewResume.this));
        }
        
		//this is for default 01
		RadioButton userTab = (RadioButton) findViewById(R.id.bt_user);
		// Marks the user tab of the bottom menu as current before the menu listener is attached,
		// so this preset does not fire NewResumeNavListener.
		userTab.setPressed(true);
		userTab.setChecked(true);
		
		//改變底部圖像方法
		RadioGroup menu = (RadioGroup) findViewById(R.id.rg_menu);
		menu.setOnCheckedChangeListener(new NewResumeNavListener(NewResume.this));		
    }
    
 // 顯示所有選項固定選單
 	final void showPicker(String title, List list, Button button){
 		// Shows a list of plain strings in a dialog. StringItemClickListener receives the target
 		// button and the dialog. Each call replaces dropdownListView and dropdownAdapter, so those
 		// fields refer only to the latest picker.
 		AlertDialog dialog = new AlertDialog.Builder(NewResume.this).create();
 		dialog.setTitle(title);
 		
 		LayoutInflater inflater = LayoutInflater.from(NewResume.this);
 		View listLayout = inflater.inflate(R.layout.mylistview,null);
 		dropdownListView = (ListView)listLayout.findViewById(R.id.listType);
 		
 		// 點擊對話框外部即關閉
 		dialog.setCanceledOnTouchOutside(true);
 		// 以清單資料建立Adapter
 		dropdownAdapter = new ArrayAdapter(NewResume.this,R.layout.myresumelivtviewitem,list);
 		dropdownListView.setAdapter(dropdownAdapter);
 		
 		// 配置 item
 		// 給予監聽器
 		dropdownListView.setOnItemClickListener(new StringItemClickListener(NewResume.this, button, dialog));
 		
 		// The list layout becomes the dialog body before show(). Touching outside the dialog
 		// cancels it without a pick.
 		dialog.setView(listLayout);
 		dialog.show();
 	}
    
 	// 讀取履歷資料的執行緒
 	class ResumeLoader extends Thread
 	{
 		/**
 		 * Runs loadResume off the UI thread and posts a Bundle whose "msg" is "2" on return or "0"
 		 * if loadResume throws. JSON errors are caught inside loadResume, so a reply that cannot
 		 * be parsed still reports "2".
 		 */
 		public void run()
 		{
 			Message msg = new Message();
 			Bundle data = new Bundle();
 			try
 			{
 				loadResume(resumeId);
 				data.putString("msg", "2");
 			}
 			catch(Exception e)
 			{
 				data.putString("msg", "0");
 			}
 			// 利用Bundle物件儲存資料
 			msg.setData(data);
 			// 利用Handler物件來傳遞訊息。
 			// 通知UI執行緒更改元件。
 			messageHandler.sendMessage(msg);
 		}
 	}
 	
	// 讀取履歷資料
	private void loadResume(String resumeId)
	{
		// Fetches one resume with action Per_ResumeInfo and keeps its "state" object in stateJson;
		// it fills no widgets itself. RType is 1 for "CH" and 2 for "EN", the same values
		// submitResume sends.
		String responseData = null;
		String action = "Per_ResumeInfo";
		
		String myUrl = null;
 		
		// 判斷後端語言
 		if(resumeType.equals("CH") == true)
 			myUrl = getString(R.string.url) + "?action=" + action + "&RID=" + resumeId + "&RType=1";
 		else if(resumeType.equals("EN") == true)
 			myUrl = getString(R.string.url) + "?action=" + action + "&RID=" + resumeId + "&RType=2";
 		
		// 開始傳送需求
        responseData = userInfo.postRequest(myUrl);
        
        // 解析傳回來的json
        JSONObject jsonData = null;
        try 
        {
            // A reply that is not JSON, or that has no "state" object, is only logged and leaves
            // stateJson as it was.
            jsonData = new JSONObject(responseData);
            stateJson = jsonData.getJSONObject("state");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        } 
	}
	
	// 將履歷資料填入欄位
	void fillResume(JSONObject resumeInfo) throws JSONException
	{
		// 放入性別
		String genderString = resumeInfo.getString("S");
		// Copies a resume object into the String fields and the widgets. Every key read here must
		// be present: getString throws JSONException for a missing key, and every field after it
		// stays untouched.
		gender = genderString;
		
		// Only the exact strings 男 and 女 check a radio button. gender is stored even when it
		// matches neither, so validation still passes.
		if(genderString.equals("男") == true)
        	maleRadio.setChecked(true);
		else if(genderString.equals("女") == true)
			femaleRadio.setChecked(true);
		
		// 放入生日
		String birthDateString = resumeInfo.getString("BI");
		birthDateField.setText(birthDateString);
		birthDate = birthDateString;
		
		// 放入婚姻狀態
		String maritalStatusString = resumeInfo.getString("IM");
		maritalStatus = maritalStatusString;
		
		// Marital status arrives as "1" or "0". The raw string is stored first, so validation
		// passes even when neither radio button gets checked.
		if(maritalStatusString.equals("1") == true)
			maritalYesRadio.setChecked(true);
		else if(maritalStatusString.equals("0") == true)
			maritalNoRadio.setChecked(true);
		
		// 身高
		String heightString = resumeInfo.getString("HE");
		// Height is shown as raw text and not stored in height. encodeFields reads it back from
		// the button.
		heightButton.setText(heightString);
		
		// 學歷
		educationBackground = resumeInfo.getString("DG");
		// findLabel returns null when the option lists are not loaded yet or hold no matching
		// code. A TextView shows null text as empty, so the button ends up blank.
		educationButton.setText(findLabel(educationItems, educationBackground));
		
		// 戶口
		household = resumeInfo.getString("HK");
		householdButton.setText(findLabel(householdItems, household));
		
		// 工作經驗
		workExperience = resumeInfo.getString("EY");
		workExpButton.setText(findLabel(workExpItems, workExperience));
		
		// 現居住地
		livingPlace = resumeInfo.getString("LI");
		livingPlaceButton.setText(findLabel(livingPlaceItems, livingPlace));
		
		// 月薪
		salaryRequire = resumeInfo.getString("IN");
		salaryButton.setText(findLabel(salaryItems, salaryRequire));
		
		// 工作類型
		workType = resumeInfo.getString("JK");
		workTypeButton.setText(findLabel(workTypeItems, workType));
		
		// 車牌
		plateType = resumeInfo.getString("CT");
		plateTypeButton.setText(findLabel(plateTypeItems, plateType));
		
		// 有的工作記錄多個的 其他
		workExpHaveAdd = resumeInfo.getString("Exp");
		// Free-text fields are filled straight from the response. At submit time they are read
		// again from the widgets, not from these fields.
		workExpHaveAddField.setText(workExpHaveAdd);
		
		// 畢業學校
		graduateSchool = resumeInfo.getString("GS");
		graduateSchoolField.setText(graduateSchool);
		
		// 主修
		majorIn = resumeInfo.getString("Ma");
		majorField.setText(majorIn);
		
		// 有的教育經歷多個的 其他
		educationExpHaveAdd = resumeInfo.getString("ED");
		educationExpHaveAddField.setText(educationExpHaveAdd);
		
		// 期望的工作類型 1
		jobTarget1 = resumeInfo.getString("JT1");
		// The three job preferences share jobTargetItems as their option list.
		jobTargetOneButton.setText(findLabel(jobTargetItems, jobTarget1));
		
		// 期望的工作類型 2
		jobTarget2 = resumeInfo.getString("JT2");
		jobTargetTwoButton.setText(findLabel(jobTargetItems, jobTarget2));
		
		// 期望的工作類型 3
		jobTarget3 = resumeInfo.getString("JT3");
		jobTargetThreeButton.setText(findLabel(jobTargetItems, jobTarget3));
		
		// 期望的工作補充說明
		jobTargetSupplementText = resumeInfo.getString("JW");
		jobTargetSupplement.setText(jobTargetSupplementText);
		
		// 能力及專長
		skillSpecialtyText = resumeInfo.getString("AB");
		skillSpecialty.setText(skillSpecialtyText);
		
		// 自我評價
		selfEvaluationText = resumeInfo.getString("ID");
		selfEvaluation.setText(selfEvaluationText);
	}
	
	/**
	 * Linear search over option maps that returns the "T" label of the first entry whose "V"
	 * equals key. For example, with entries {T=Label A, V=3} and {T=Label B, V=4}, key "4" skips
	 * the first entry and returns "Label B".
	 */
	private String findLabel(List labelList, String key)
	{
		String labelText = null;
		
		for(int i=0;i<labelList.size();i++)
		{
			Map option = (Map)labelList.get(i);
			Object value = option.get("V");
			labelText = (String)option.get("T");
			// value comes from getString and is never null, so calling equals on it is sound. A
			// null key simply matches nothing.
			if(value.equals(key) == true)
				return labelText;
		}
		
		// Reached when the list is empty or no option carries the code. fillResume passes this
		// null straight to setText.
		return null;
	}
	
	// 年月日選單的methods
	// Method to show the date picker
	public void showDatePicker(View view)
	{
		// Opens a date picker preset to the year, month and day held in calendar, which starts at
		// the time the activity was created. The picked date goes to dateSetListener.
		DatePickerDialog datePickerDialog;
		
		// 生成時間的選單
		datePickerDialog = new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}
    
	// Method to set the picked date
	void setPickedDate(EditText dateField)
	{
		// Formats whatever calendar currently holds as a four-digit year and a two-digit month and
		// day, joined by hyphens. SimpleDateFormat prints the month 1-based, so a Calendar.MONTH
		// of 0 is written as 01.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		dateField.setText(df.format(calendar.getTime()));
	}
	
	// 驗證資料是否正確的method
	// 驗證中文介面是否正確
	final Boolean validateChinese()
	{
		// Checks required choices in a fixed order and stops at the first missing one, showing a
		// single toast for it. It returns true only when every check passes. Gender and marital
		// status are checked through the stored strings, and the dropdowns through button text
		// still equal to the placeholder 請選擇. Free-text fields and job preferences are not
		// checked.
		Boolean success = false;
		
		// 性別
		if("".equals(gender) == true || gender == null)
		{
			showToast("請填寫性別");
			success = false;
		}
		else if(birthDateField.getText().toString().equals("") == true || birthDateField.getText().toString() == null)
		{
			showToast("請填寫出生年月");
			success = false;
		}
		else if("".equals(maritalStatus) == true || maritalStatus == null)
		{
			showToast("請填寫婚否");
			success = false;
		}
		// 身高
		else if(heightButton.getText().toString().equals("請選擇") == true || birthDateField.getText().toString() == "請選擇")
		{
			showToast("請填寫身高");
			success = false;
		}
		// 學歷
		else if(educationButton.getText().toString().equals("請選擇") == true || educationButton.getText().toString() == "請選擇")
		{
			showToast("請填寫學歷");
			success = false;
		}
		// 戶口
		else if(householdButton.getText().toString().equals("請選擇") == true || householdButton.getText().toString() == "請選擇")
		{
			showToast("請填寫戶口");
			success = false;
		}
		// 工作經驗
		else if(workExpButton.getText().toString().equals("請選擇") == true || workExpButton.getText().toString() == "請選擇")
		{
			showToast("請填寫工作經歷");
			success = false;
		}
		// 現居住地
		else if(livingPlaceButton.getText().toString().equals("請選擇") == true || livingPlaceButton.getText().toString() == "請選擇")
		{
			showToast("請填寫現居住地 ");
			success = false;
		}
		// 月薪要求
		else if(salaryButton.getText().toString().equals("請選擇") == true || salaryButton.getText().toString() == "請選擇")
		{
			showToast("請填寫月薪要求 ");
			success = false;
		}
		// 工作類型
		else if(workTypeButton.getText().toString().equals("請選擇") == true || workTypeButton.getText().toString() == "請選擇")
		{
			showToast("請填寫工作類型  ");
			success = false;
		}
		// 車牌類型
		else if(plateTypeButton.getText().toString().equals("請選擇") == true || plateTypeButton.getText().toString() == "請選擇")
		{
			showToast("請填寫車牌類型 ");
			success = false;
		}
		else
		{
			success = true;
		}
		
		return success;
	}
	
	// 驗證英文介面是否正確
	final Boolean validateEnglish()
	{
		// Runs the same checks in the same order as validateChinese, but against the placeholder
		// Please Select and with English toasts. A field added to one validator needs the same
		// change in the other.
		Boolean success = false;
		
		// 性別
		if("".equals(gender) == true || gender == null)
		{
			showToast("Please fill out the gender!");
			success = false;
		}
		// 出生年月
		else if(birthDateField.getText().toString().equals("") == true || birthDateField.getText().toString() == null)
		{
			showToast("Please fill out the date of birth!");
			success = false;
		}
		// 婚否
		else if("".equals(maritalStatus) == true || maritalStatus == null)
		{
			showToast("Please fill in marital status!");
			success = false;
		}
		// 身高
		else if(heightButton.getText().toString().equals("Please Select") == true || birthDateField.getText().toString() == "Please Select")
		{
			showToast("Please fill height!");
			success = false;
		}
		// 學歷
		else if(educationButton.getText().toString().equals("Please Select") == true || educationButton.getText().toString() == "Please Select")
		{
			showToast("Please fill out the educational background!");
			success = false;
		}
		// 戶口
		else if(householdButton.getText().toString().equals("Please Select") == true || householdButton.getText().toString() == "Please Select")
		{
			showToast("Please fill out the household registration!");
			success = false;
		}
		// 工作經驗
		else if(workExpButton.getText().toString().equals("Please Select") == true || workExpButton.getText().toString() == "Please Select")
		{
			showToast("Please fill in work experience!");
			success = false;
		}
		// 現居住地
		else if(livingPlaceButton.getText().toString().equals("Please Select") == true || livingPlaceButton.getText().toString() == "Please Select")
		{
			showToast("Please fill living!");
			success = false;
		}
		// 月薪要求
		else if(salaryButton.getText().toString().equals("Please Select") == true || salaryButton.getText().toString() == "Please Select")
		{
			showToast("Please fill salary requirements!");
			success = false;
		}
		// 工作類型
		else if(workTypeButton.getText().toString().equals("Please Select") == true || workTypeButton.getText().toString() == "Please Select")
		{
			showToast("Please fill in the type of work!");
			success = false;
		}
		// 車牌類型
		else if(plateTypeButton.getText().toString().equals("Please Select") == true || plateTypeButton.getText().toString() == "Please Select")
		{
			showToast("Please fill out the license plate type!");
			success = false;
		}
		else
		{
			success = true;
		}
		
		return success;
	}
	
	// 編碼method
	private void encodeFields()
	{
		// Every value is URL-encoded as UTF-8 before it goes into a multipart body, so the server
		// receives percent-encoded text. For example, "a b&c" becomes "a+b%26c". A null source,
		// such as a dropdown code never set by fillResume or a picker, makes encode throw
		// NullPointerException. The job preferences are optional and start as "", so an unpicked
		// one is sent as an empty value.
		try 
		{
			encodedGender = URLEncoder.encode(gender, "utf-8");
			encodedMaritalStatus = URLEncoder.encode(maritalStatus, "utf-8");
			// Several source fields are overwritten with their encoded text. Each is read again
			// from its widget on every call, so repeated submits never encode twice. The dropdown
			// codes feed separate encoded fields and stay raw.
			birthDate = URLEncoder.encode(birthDateField.getText().toString(), "utf-8");
			height = URLEncoder.encode(heightButton.getText().toString(), "utf-8");
			encodedEducation = URLEncoder.encode(educationBackground, "utf-8");
			encodedHousehold = URLEncoder.encode(household, "utf-8");
			encodedWorkExp =URLEncoder.encode(workExperience, "utf-8");
			encodedLivingPlace = URLEncoder.encode(livingPlace, "utf-8");
			encodedSalary = URLEncoder.encode(salaryRequire, "utf-8");
			encodedWorkType = URLEncoder.encode(workType, "utf-8");
			encodedPlateType = URLEncoder.encode(plateType, "utf-8");
			
			workExpHaveAdd =URLEncoder.encode(workExpHaveAddField.getText().toString(), "utf-8");
			graduateSchool = URLEncoder.encode(graduateSchoolField.getText().toString(), "utf-8");
			majorIn = URLEncoder.encode(majorField.getText().toString(), "utf-8");
			educationExpHaveAdd = URLEncoder.encode(educationExpHaveAddField.getText().toString(), "utf-8");
			
			encodedJobTarget1 = URLEncoder.encode(jobTarget1, "utf-8");
			encodedJobTarget2 = URLEncoder.encode(jobTarget2, "utf-8");
			encodedJobTarget3 = URLEncoder.encode(jobTarget3, "utf-8");
			jobTargetSupplementText = URLEncoder.encode(jobTargetSupplement.getText().toString(), "utf-8");
			skillSpecialtyText = URLEncoder.encode(skillSpecialty.getText().toString(), "utf-8");
			selfEvaluationText = URLEncoder.encode(selfEvaluation.getText().toString(), "utf-8");
		}
		catch (UnsupportedEncodingException e1) 
		{
			// UTF-8 is a charset that every Java platform must support, so this wrapper is not
			// expected to run.
			throw new RuntimeException(e1);
		}
	}
	
	/**
	 * Posts the edited resume as a multipart form with action Per_ResumeEdit and shows the
	 * server's "state" text in a dialog. Network and JSON failures are only logged, and no dialog
	 * appears for them.
	 */
	final void submitResume() throws UnsupportedEncodingException {
		ProgressDialog progressBar = new ProgressDialog(NewResume.this);
		
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(NewResume.this);
		
		// Only "CH" and "EN" build a URL. The RType of 1 or 2 matches the one loadResume used for
		// the same resume.
		String myUrl = null;
 		
 		// 開始傳送需求
 		if(resumeType.equals("CH") == true)
 			myUrl = getString(R.string.url) + "?action=Per_ResumeEdit&RType=1&RID=" + resumeId;
 		else if(resumeType.equals("EN") == true)
 			myUrl = getString(R.string.url) + "?action=Per_ResumeEdit&RType=2&RID=" + resumeId;
		
		// 開始傳送需求
        HttpPost httpPost = new HttpPost(myUrl);
        MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        
        // 對字串進行編碼
        encodeFields();

        try 
        {
			// Parts are read from the fields that encodeFields just filled, so it must run first.
			// Percent-encoded values are plain ASCII, which StringBody carries unchanged. Renaming
			// a part changes what the server receives under that name.
			entity.addPart("gender", new StringBody(encodedGender));
			entity.addPart("birth", new StringBody(birthDate));
			entity.addPart("maritalStatus", new StringBody(encodedMaritalStatus));
			entity.addPart("height", new StringBody(height));
			entity.addPart("educationBackground", new StringBody(encodedEducation));
			entity.addPart("resumeAccount", new StringBody(encodedHousehold));
			entity.addPart("workExperience", new StringBody(encodedWorkExp));
			entity.addPart("livingPlace", new StringBody(encodedLivingPlace));
			entity.addPart("salaryRequire", new StringBody(encodedSalary));
			entity.addPart("workType", new StringBody(encodedWorkType));
			entity.addPart("plateType", new StringBody(encodedPlateType));
			
			entity.addPart("workExpHaveAdd", new StringBody(workExpHaveAdd));
			entity.addPart("graduateSchool", new StringBody(graduateSchool));
			entity.addPart("majorIn", new StringBody(majorIn));
			entity.addPart("educationExpHaveAdd", new StringBody(educationExpHaveAdd));
			
			entity.addPart("jobTarget1", new StringBody(encodedJobTarget1));
			entity.addPart("jobTarget2", new StringBody(encodedJobTarget2));
			entity.addPart("jobTarget3", new StringBody(encodedJobTarget3));
			entity.addPart("jobTargetSupplement", new StringBody(jobTargetSupplementText));
			entity.addPart("skillSpecialty", new StringBody(skillSpecialtyText));
			entity.addPart("selfEvaluation", new StringBody(selfEvaluationText));
			
			
			httpPost.setEntity(entity);
			// 傳送post請求
	        HttpResponse response = userInfo.httpClient.execute(httpPost);
	        
	        // The body is decoded as UTF-8 line by line and joined without separators. This is
	        // enough for JSON, where line breaks between tokens carry no meaning.
	        BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
	        String json = null;
	        StringBuilder sb = new StringBuilder();
	        
	        while ((json = reader.readLine()) != null) 
	        {
	                sb.append(json);
	        }
	        reader.close();
	        if(sb != null)
	        {
		        json = sb.toString();
                JSONObject jsonData = new JSONObject(json);
				
                // 訊息
                String resumeReport = jsonData.getString("state");
                
                String title = null;
                String ok = null;
                // Dialog title and button text follow resumeType. For any other value, both stay
                // null.
                if(resumeType.equals("CH") == true)
                {
                   	title = "提示";	
                   	ok = "確定";
                }
                else if(resumeType.equals("EN") == true)
                {
                   	title = "Prompt";	
                   	ok = "OK";
                }
                
                progressBar.cancel();
                dialog.setMessage(resumeReport);
				dialog.setTitle(title);
				dialog.setPositiveButton(ok,new DialogDismissListener(NewResume.this));
				// 顯示對話框元件
				dialog.create().show();
	        }
	        progressBar.cancel();
	        
		} 
        catch (ClientProtocolException e)
        {
        	progressBar.cancel();
			e.printStackTrace();
		}
        catch (IOException e) {
        	progressBar.cancel();
			e.printStackTrace();
		} 
        catch (JSONException e) 
        {
        	progressBar.cancel();
			e.printStackTrace();
		}
	}
	
	/**
	 * Fetches every option list in one DDL request, with ischi true for "CH" and false for "EN",
	 * and appends each list to its field. The DL array is read by position, so element i must be
	 * the object that holds the key named in case i. Entries past index 7 are ignored.
	 */
	private void loadDropdowns()
	{
		String responseData = null;
		String action = "DDL";
		
		String myUrl = null;
 		
		// 判斷後端語言
 		if(resumeType.equals("CH") == true)
 			myUrl = getString(R.string.url) + "?action=" + action + "&ischi=true";
 		else if(resumeType.equals("EN") == true)
 			myUrl = getString(R.string.url) + "?action=" + action + "&ischi=false";
 		
		// 開始傳送需求
        responseData = userInfo.postRequest(myUrl);
        
        // 解析傳回來的json
        JSONObject jsonData = null;
        try 
        {
            // Any failure, from a reply that is not JSON to a missing key, ends the loop and is
            // only logged. Lists filled before that point keep their entries, and the later ones
            // stay empty.
            jsonData = new JSONObject(responseData);
            // 主json
            JSONArray dropdownArray = jsonData.getJSONArray("DL");
            
            for(int i=0;i<dropdownArray.length();i++)
            {
            	// Example: a DL of [{EB:[...]}, {HK:[...]}] fills educationItems and
            	// householdItems and leaves the other six lists empty.
            	switch(i)
            	{
            		// 學歷
            		case 0:
            			JSONArray eduBackgroundRoot = dropdownArray.getJSONObject(0).getJSONArray("EB");
            			parseOptions(eduBackgroundRoot, educationItems);
            			break;
            			
            		// 戶口
            		case 1:
            			JSONArray hkRoot = dropdownArray.getJSONObject(1).getJSONArray("HK");
            			parseOptions(hkRoot, householdItems);
            			break;
            			
            		// 工作經驗
            		case 2:
            			JSONArray weRoot = dropdownArray.getJSONObject(2).getJSONArray("WE");
            			parseOptions(weRoot, workExpItems);
            			break;
            			
            		// 現居地址
            		case 3:
            			JSONArray lpRoot = dropdownArray.getJSONObject(3).getJSONArray("LP");
            			parseOptions(lpRoot, livingPlaceItems);
            			break;
            			
            		// 月薪要求
            		case 4:
            			JSONArray srRoot = dropdownArray.getJSONObject(4).getJSONArray("SR");
            			parseOptions(srRoot, salaryItems);
            			break;
            			
            		// 工作類型
            		case 5:
            			JSONArray wtRoot = dropdownArray.getJSONObject(5).getJSONArray("WT");
            			parseOptions(wtRoot, workTypeItems);
            			break;
            			
            		// 車牌類型
            		case 6:
            			JSONArray ptRoot = dropdownArray.getJSONObject(6).getJSONArray("PT");
            			parseOptions(ptRoot, plateTypeItems);
            			break;
            			
            		// 工作期望
            		case 7:
            			JSONArray jtRoot = dropdownArray.getJSONObject(7).getJSONArray("JT");
            			parseOptions(jtRoot, jobTargetItems);
            			break;
            	}
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        } 
	}
	
	/**
	 * Turns an array of {T, V} objects into maps and appends them to itemList. The whole array is
	 * parsed before anything is appended, so a bad element leaves itemList unchanged. The
	 * exception is then swallowed without logging.
	 */
	private void parseOptions(JSONArray optionArray, List itemList)
	{
		// Only T and V are kept from each option object; any other keys are dropped.
		String[] optionKeys = {
				   "T",
		    	   "V"
		    	   };
		
		List parsedOptions = new ArrayList();
		
		try
		{
			// For [{T:Label A, V:1}, {T:Label B, V:2}], this loop builds {T=Label A, V=1} and then
			// {T=Label B, V=2}, in array order.
			for(int j=0;j < optionArray.length();j++)
			{
				// An element that is not a JSON object fails this cast and aborts the whole array.
				JSONObject optionJson = (JSONObject) optionArray.opt(j);
				Map option = new HashMap();
				
				for(int k=0;k<optionKeys.length;k++)
	        	{
	        		// getString throws when T or V is missing, which also aborts the whole array
	        		// before anything is added.
	        		String value = optionJson.getString(optionKeys[k]);
	        		option.put(optionKeys[k], value);
	        	}
				
				parsedOptions.add(option);
			}
			
			for(int k=0;k<parsedOptions.size();k++)
		    {
				@SuppressWarnings("unchecked")
				Map parsedOption = (Map)parsedOptions.get(k);
				
				Iterator keys = parsedOption.keySet().iterator();
			    String key = null;
			    
			    // Each option map is copied into a fresh map before it goes into itemList, so
			    // itemList never shares a map with parsedOptions.
			    Map optionCopy = new HashMap();
			    while (keys.hasNext())
			    { 
			        key = (String)keys.next();
			        optionCopy.put(key, parsedOption.get(key));
			    } 
			    
			    itemList.add(optionCopy);
		    }
			
			// hideLoading runs after the items are appended and inside the same try. If it throws,
			// the list stays filled and the error is swallowed.
			hideLoading();
		}
		catch(Exception e) 
		{
            
        } 
	}
	
	/**
	 * Shows a list of {T, V} maps, such as those from parseOptions, with each "T" in
	 * R.id.drop_title. MapItemClickListener receives the target button and the dialog. The dialog
	 * and adapter fields are replaced on each call, as in showPicker.
	 */
	final void showListPicker(String title, List list, Button button){
 		AlertDialog dialog = new AlertDialog.Builder(NewResume.this).create();
 		dialog.setTitle(title);
 		
 		LayoutInflater inflater = LayoutInflater.from(NewResume.this);
 		View listLayout = inflater.inflate(R.layout.mylistview,null);
 		dropdownListView = (ListView)listLayout.findViewById(R.id.listType);
 		
 		// 點擊對話框外部即關閉
 		dialog.setCanceledOnTouchOutside(true);
 		// 以清單資料建立Adapter
 		showLoading();
 		// showLoading and hideLoading bracket only this adapter setup, which runs on the calling
 		// thread, so the spinner closes before the list dialog appears.
 		simpleDropdownAdapter = new SimpleAdapter(NewResume.this,list,R.layout.mylistviewitem,new String[]{"T"},new int[]{R.id.drop_title});
 		dropdownListView.setAdapter(simpleDropdownAdapter);
 		
 		// 配置 item
 		// 給予監聽器
 		dropdownListView.setOnItemClickListener(new MapItemClickListener(NewResume.this, button, dialog));
 		
 		hideLoading();
 		dialog.setView(listLayout);
 		dialog.show();
 	}
 	
 	// -- 結束填入固定項目的選單
 	
 	// 讀取下拉選單資料的執行緒
 	private class DropdownLoader extends Thread
 	{
 		/**
 		 * Posts "1" after loadDropdowns returns and "0" only if it throws. loadDropdowns catches
 		 * JSON errors itself, so "1" can follow a failed parse that left the lists empty.
 		 */
 		public void run()
 		{
 			Message msg = new Message();
 			Bundle data = new Bundle();
 			try
 			{
 				loadDropdowns();
 				data.putString("msg", "1");
 			}
 			catch(Exception e)
 			{
 				data.putString("msg", "0");
 			}
 			// 利用Bundle物件儲存資料
 			msg.setData(data);
 			// 利用Handler物件來傳遞訊息。
 			// 通知UI執行緒更改元件。
 			messageHandler.sendMessage(msg);
 		}
 	}
	
	/**
	 * Creates a new spinner dialog on each call and keeps only the latest in progressDialog, so
	 * hideLoading closes only that one. The message follows resumeType and is null for any other
	 * value.
	 */
	private void showLoading()
	{
		progressDialog = new ProgressDialog(NewResume.this);
		String loadingMessage = null;
		
		// 判斷後端語言
 		if(resumeType.equals("CH") == true)
 			loadingMessage = "加載中...";
 		else if(resumeType.equals("EN") == true)
 			loadingMessage = "Loading...";
		
		progressDialog.setMessage(loadingMessage);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
	}
	
	private void hideLoading()
	{
		// Expects showLoading to have run first, since progressDialog is null until then.
		progressDialog.dismiss();
	}

	/**
	 * Short toast that both validators use to name the first missing field.
	 */
	final void showToast(String message)
	{
    	Toast.makeText(NewResume.this, message, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * On Back, finishes the activity with a slide-right transition. overridePendingTransition must
	 * follow finish() to apply to this exit. The event is still passed to super, and other keys go
	 * only there.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {
            if (keyCode == KeyEvent.KEYCODE_BACK) 
            {
            	finish();
            	overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }

            return super.onKeyDown(keyCode, event);
    }
}
