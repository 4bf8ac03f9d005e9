/*
 * Lists the applications the server returns for isStatus=2. onCreate shows a spinner and requests
 * the list through userInfo.postRequest. On a normal reply it copies JsonListParser's rows into
 * HashMaps for a SimpleAdapter on R.id.mslist. A reply with the login-required text clears the
 * stored user id and starts JobLogin, but the list is still built. Scroll, item and menu handling
 * are passed to JjLayout* listeners.
 */
package job853.verson2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class jjlayout extends Activity{
	
	/**
	 * These are package-visible paging flags that both start at 0; no method in this class changes
	 * them.
	 */
	int pageLoading=0;
	int noMoreData=0;
	List<?> list = new ArrayList();
	SimpleAdapter adapter;
	ProgressDialog progressDialog;
	
	public void onRestart()
	{
		super.onRestart();
		String email = ((userInfo) this.getApplicationContext()).getUserEmail();
		if(email != null){
	    	finish();
	    }
		RadioButton user = (RadioButton)findViewById(R.id.bt_user);	
		user.setPressed(true);
		user.setChecked(true);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.jjlayout);  
	    showLoading();
	    String url=getString(R.string.url);
	    url=url+"?action=get_Per_SQ&isStatus="+2;
	    setTitle("示例招聘站");
	    List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		String result=userInfo.postRequest(url);
	    	
        	/*如果從服務器得到空的數據顯示空的信息*/
        	if(result.equals("請求超時,請檢查網絡設置或者到網絡良好的地方")||result.equals("服務器發生錯誤,如有問題請與我們的客服聯繫")||result.equals("服務器維護中 ,如有問題請與我們的客服聯繫")||result.equals("無法獲取數據!")){
				new AlertDialog.Builder(this).setTitle("提示").setMessage(result).create().show();
			}else{
	    	// The screen keeps building after JobLogin is started, so the rest of onCreate still
	    	// parses whatever the reply holds.
	    	if(result.contains("請登陸后操作！")){
	    		Toast.makeText(getApplicationContext(),  "登陸超時,請再次登陸", 1000).show();
	    		((userInfo) this.getApplicationContext()).setUserId(null);
	    		Intent login= new Intent();
	    		login.setClass(this, JobLogin.class);
	    		this.startActivity(login);
	    		this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	    	}
	    	// The key string ends with a comma, and split drops the trailing empty entry, so names
	    	// holds nine keys: SQ, SQlist, then seven row fields. The third argument joins those
	    	// seven again with a trailing comma, giving "bid,JobName,...,PubDate,".
	    	String[] names= "SQ,SQlist,bid,JobName,isStatus,isRead,count,CorpName,PubDate,".split(",");
	    
	      list=JsonListParser.parseList(result, names[0], names[1], names[2]+","+names[3]+","+names[4]+","+names[5]+","+names[6]+","+names[7]+","+names[8]+",");
	    	  
	    	// Each parsed map is copied key by key into a new HashMap that is added to rows. An
	    	// error reply leaves rows empty, so the list shows nothing.
	    	for(int i=0;i<list.size();i++){
		    	Map<String,String> map = (Map<String, String>) list.get(i);
		    	Iterator<String>it=map.keySet().iterator();
		    	HashMap<String, String> item = new HashMap<String, String>();
		    	while(it.hasNext()){
		    		String key=it.next();
		    		String value=map.get(key);
		    		item.put(key, value);	    	
		    	}	    	
		    	rows.add(item);
			}
		}
		// Reached on every path, whether the error dialog was shown or the rows were parsed.
		progressDialog.dismiss();
		ListView listView = (ListView) findViewById(R.id.mslist);
		// Only JobName, CorpName, PubDate and isStatus are bound to views. bid and the other keys
		// stay in each row map.
		adapter = new SimpleAdapter(this, rows, R.layout.jjitems, new String[]{"JobName","CorpName","PubDate","isStatus"},new int[]{R.id.jobname,R.id.companyname,R.id.time,R.id.status});
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new JjLayoutScrollListener(this));
		try {
			// Parses the reply again to check that SQ and SQlist exist. If they don't, the title
			// and item clicks are left unset; the menu below is set either way.
			JSONObject jsonObject = new JSONObject(result);
			JSONObject sq=new JSONObject(jsonObject.getString("SQ"));
			JSONArray sqList=sq.getJSONArray("SQlist");
			sqList.length();
			((TextView) findViewById(R.id.txt_title)).setText("拒絕通知"+"(" + getIntent().getStringExtra("JJ")+ ")");
			listView.setOnItemClickListener(new JjLayoutItemListener(this,listView));
		} catch (JSONException e) {
		}
		// The tab is checked before the menu listener is attached, so this selection starts no
		// screen.
		RadioButton user = (RadioButton)findViewById(R.id.bt_user);	
		user.setPressed(true);
		user.setChecked(true);
		RadioGroup rgGroup = (RadioGroup) findViewById(R.id.rg_menu);
		rgGroup.setOnCheckedChangeListener(
				new JjLayoutNavListener(this));
		setTitle("示例招聘站");
	}

	public void showLoading(){
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加載中...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	this.finish();
        	this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        return super.onKeyDown(keyCode, event);      
    }
}
