/*
 * Shows one rejected application's details. onCreate shows a spinner and requests the record
 * through userInfo.postRequest, using the "bid" extra as the id. It then either shows the server's
 * message in a dialog or fills the text views from the reply's "MS" object. The bottom menu is set
 * to the user tab and handed to JjInfoNavListener.
 */
package job853.verson2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class jjinfo extends Activity
{
	private String jobId;
	ProgressDialog progressDialog;
	
	/**
	 * On returning to this screen, it finishes as soon as userInfo holds a non-null email.
	 */
	public void onRestart()
	{
		super.onRestart();
		String email = ((userInfo) this.getApplicationContext()).getUserEmail();
		if(email != null){
	    	finish();
	    }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.jjinfo);  
	    Intent intent=this.getIntent();
	    String id=intent.getStringExtra("bid");
	    setTitle("示例招聘站");
	    showLoading();
	    try{
	    	String url=getString(R.string.url);
	    	url=url+"?action=get_Per_MS_Info&id="+id;
	    	String result=userInfo.postRequest(url);
        	/*如果從服務器得到空的數據顯示空的信息*/
	    	if(result.equals("請求超時,請檢查網絡設置或者到網絡良好的地方")||result.equals("服務器發生錯誤,如有問題請與我們的客服聯繫")||result.equals("服務器維護中 ,如有問題請與我們的客服聯繫")||result.equals("無法獲取數據!")){
					progressDialog.dismiss();
					new AlertDialog.Builder(this).setTitle("提示").setMessage(result).create().show();
			}else{
	        	JSONObject jsonObject = new JSONObject(result);    		
	    		// getString returns the "MS" value as JSON text, which is then parsed again.
	    		// Either a nested object or a JSON string holding an object works.
	    		JSONObject notice=new JSONObject(jsonObject.getString("MS"));
	    			/*得到每一個應聘的工作基本信息*/
	    			String CorpName=notice.getString("CorpName");
	    			String JobName=notice.getString("JobName");
	    			jobId=notice.getString("bid");
	    			String PubDate=notice.getString("PubDate");
	    			String JobExpireDate=notice.getString("JobExpireDate");
	    			String Facetall_Detail=notice.getString("Facetall_Detail");
	    			String RequireMent=notice.getString("RequireMent");

	    			/*顯示每一個應聘的工作基本信息*/
	    			TextView title= ((TextView) findViewById(R.id.txt_title));
	    			title.setText("拒絕通知");
	    			TextView txt_CorpName= ((TextView) findViewById(R.id.txt_CorpName));
	    			txt_CorpName.setText(CorpName);
	    			TextView jobname= ((TextView) findViewById(R.id.txt_jobname));
	    			jobname.setText(JobName);
	    			TextView time= ((TextView) findViewById(R.id.txt_PubDate));
	    			time.setText(PubDate);
	    			TextView txt_JobExpireDate= ((TextView) findViewById(R.id.txt_JobExpireDate));
	    			txt_JobExpireDate.setText(JobExpireDate);
	    			TextView txt_Facetall_Detail= ((TextView) findViewById(R.id.txt_Facetall_Detail));
	    			txt_Facetall_Detail.setText(Facetall_Detail);
	    			TextView txt_RequireMent= ((TextView) findViewById(R.id.txt_RequireMent));
	    			txt_RequireMent.setText(RequireMent);
	    			progressDialog.dismiss();
	    		
	        	}	    	
	    }catch (JSONException e) {
	    	progressDialog.dismiss();
			e.printStackTrace();
		}
		// This runs after both branches and after a JSON error. The tab is checked before the
		// listener is attached, so this first selection triggers no navigation.
		RadioButton user = (RadioButton)findViewById(R.id.bt_user);	
		user.setPressed(true);
		user.setChecked(true);
		RadioGroup rgGroup = (RadioGroup) findViewById(R.id.rg_menu);
		rgGroup.setOnCheckedChangeListener(
				new JjInfoNavListener(this));
	}
	
	public void showLoading(){
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加載中...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
	}
	/**
	 * Back finishes with the push-right animation and still passes the key to the default handler.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	this.finish();
        	this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        } 
        return super.onKeyDown(keyCode, event);      
    }
}
