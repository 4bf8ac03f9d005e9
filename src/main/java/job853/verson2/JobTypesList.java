/*
 * Shows a paged list of jobs that match search filters passed in the starting Intent. onCreate
 * shows a spinner and starts a JobListTask, which builds a query from the Intent extras and the
 * current page and posts it off the UI thread. The task hands the reply to showJobTypes, which
 * either shows one of the known error messages in an alert or parses the rows, appends them to
 * items and refreshes the adapter. Scrolling near the end raises page and starts another task.
 * isLoadingMore prevents overlapping loads, and noMoreData stops loading for good once a page
 * comes back empty.
 */
package job853.verson2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JobTypesList extends Activity implements AbsListView.OnScrollListener{
	
	SimpleAdapter adapter;
	ProgressDialog progressDialog;
	
	ListView listView;
	    
	/**
	 * Page number sent with each request. It starts at 1, is raised just before a next-page
	 * request and is lowered again if that request fails.
	 */
	private int page = 1;	    								 
	/**
	 * 1 while a next-page request is in flight, so scrolling cannot start a second one. It is
	 * cleared once a page has been shown, or has failed.
	 */
	private int isLoadingMore = 0;
	/**
	 * Set to 1 once a page returns no rows. It is never cleared in this class, so
	 * onScrollStateChanged returns at once from then on.
	 */
	private int noMoreData = 0;
	/**
	 * Backing list of the adapter; each page is appended, never replaced.
	 */
	List items = new ArrayList();	
		
	public void onRestart(){
		super.onRestart();
		// finish does not end this method, so the radio button below is still set on a screen that
		// is closing.
		if (((userInfo)getApplicationContext()).getUserEmail() != null){
			finish();
		}		
		// 默認選中職位圖標
		RadioButton bt_jobTypes = (RadioButton)findViewById(R.id.bt_jobtypes);		
		bt_jobTypes.setPressed(true);
		bt_jobTypes.setChecked(true);
    }

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jobtypeslist);
		this.setTitle(this.getString(R.string.app_name));	
		
		// 默認選中職位圖標
		RadioButton bt_jobTypes = (RadioButton)findViewById(R.id.bt_jobtypes);		
		bt_jobTypes.setPressed(true);
		bt_jobTypes.setChecked(true);
		
		RadioGroup group = (RadioGroup)findViewById(R.id.rg_menu);
        group.setOnCheckedChangeListener(new JobTypesListNavListener(this));
        
        // The task starts before the list and adapter are set up. This works because onPostExecute
        // is posted to the UI thread and can only run after onCreate returns.
        showProgressDialog();
    	new JobListTask().execute((Void) null);
	    											
	    listView = (ListView) findViewById(R.id.list);	
	    // The list stays hidden until the first reply that is not an error makes it visible.
	    listView.setVisibility(View.INVISIBLE);	
	    // Each item's "jobname" and "name" values fill the two text views. The adapter wraps the
	    // same items list, so notifyDataSetChanged shows appended rows.
	    adapter = new SimpleAdapter(this, items, R.layout.listview_item, 
			    new String[] { "jobname", "name" }, new int[] {
			            R.id.jobname, R.id.companyname  });
	    listView.setAdapter(adapter);
	     
	    isLoadingMore = 0;
	    
	    listView.setOnItemClickListener(new JobTypesListItemListener(JobTypesList.this));
		listView.setOnScrollListener(this);			
	}
	
	// 數據加載完成，列表呈現
	public void showJobTypes(int currentPage,String result) {
		if (progressDialog == null) // the screen is gone
			return;
		progressDialog.dismiss();
		// A reply counts as an error only when it exactly matches one of these five messages;
		// anything else goes to the parser.
		if (result.equals("請求超時,請檢查網絡設置或者到網絡良好的地方") || result.equals("服務器發生錯誤,如有問題請與我們的客服聯繫") || result.equals("服務器維護中 ,如有問題請與我們的客服聯繫") || result.equals("數據異常!") || result.equals("無法獲取數據!")){
			// A next page that failed is asked for again on the next scroll.
			if (isLoadingMore == 1) {
				// Example: a scroll on page 2 set page to 3 and isLoadingMore to 1. A timeout
				// message brings page back to 2, so the next scroll asks for page 3 again.
				page--;
				isLoadingMore = 0;
			}
			AlertDialog alertbox = new AlertDialog.Builder(this)			
										.setTitle("提示")
										.setMessage(result)	
										.setIcon(R.drawable.logo)
										.create();
			alertbox.show();
		}
		else{
	
			String rootKey="calendar";
			String listKey ="calendarlist";
			String fields = "name,jobname,jobkind,id,";
			
			//解析 json 為 list
			Map job;
			
			// JsonListParser.parseList is given these root, list and field names to locate the job
			// rows in the reply.
			List jobs = JsonListParser.parseList(result,rootKey,listKey,fields);
			// An empty page marks the end. The loop below adds nothing, and later scrolls do not
			// fetch.
			if (jobs.size() == 0)
			{
				noMoreData = 1;
			}
			HashMap item;
				
			// Each parsed job map is copied key by key into a new HashMap before it is appended.
			for (int i = 0; i < jobs.size(); i++) {
				job = (Map) jobs.get(i);
				Iterator iter = job.keySet().iterator(); 
				item = new HashMap();
				while (iter.hasNext()) {
				    String key = (String) iter.next();
				    Object value = job.get(key);
				    		item.put(key,value);
				}
				items.add(item);
			}
			
			// Cleared on success as well, so the next scroll can ask for the following page.
			isLoadingMore = 0;
			adapter.notifyDataSetChanged();
			       
			listView = (ListView) findViewById(R.id.list);	
			listView.setVisibility(View.VISIBLE);	
		}
	}
	
	public void showProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加載中...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
	}
		
	/**
	 * Loads only while a scroll is in motion (not idle), with no load running and rows still
	 * expected. Example: with 30 rows and the last visible position at 10, 30 - 10 = 20 ≤ 25, so
	 * page becomes 2 and a task starts. If the very last row is already visible (count - 1 equals
	 * the last position), nothing is loaded.
	 */
	public void  onScrollStateChanged(AbsListView view, int scrollState) { 	//滚动到接近底部时自动加载更多
		if (noMoreData == 1)
			return;
		if (isLoadingMore == 0  && scrollState != SCROLL_STATE_IDLE) {
			if (view.getCount() - 1 == view.getLastVisiblePosition()) return;
			else {
				if(view.getCount() - view.getLastVisiblePosition() <= 25)
				{
					listView = (ListView) findViewById(R.id.list);	
					// The toast uses page + 1 because page is raised only on the next line.
					Toast.makeText(this, "正在載入第" + (page + 1) + "頁數據，請稍後...", Toast.LENGTH_SHORT).show();					
			        page++;
                    isLoadingMore = 1;			                    		
                    new JobListTask().execute((Void) null);
				}
			}
		}
	}

	/**
	 * Empty, but required by AbsListView.OnScrollListener.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
				
	}
	
	/**
	 * The spinner closes with the screen, and a reply that comes after it is dropped.
	 */
	@Override
	protected void onDestroy() {
		// onCreate always calls showProgressDialog, so the dialog exists here.
		progressDialog.dismiss();
		progressDialog = null;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{					
		// Back finishes the screen with the right-slide animation, then still passes the key on to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{	
			finish();
		    overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out); //頁面移動動畫		   
		}

		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * doInBackground runs on a worker thread and onPostExecute on the UI thread, so only the reply
	 * handling touches views.
	 */
	class JobListTask extends AsyncTask<Void, Integer, String> {
		@Override
		protected String doInBackground(Void... params) {
			return fetchJobList(params);
		}

		@Override
		protected void onPostExecute(String result) {
			handleResult(result);
		}
		
		protected String fetchJobList(Void...params) {
			Intent intent = getIntent();  			
		    // All five extras must be present: getStringExtra returns null for a missing one, and
		    // trim on null throws.
		    String keyword= intent.getStringExtra("keyword").trim();
		    String jobtype= intent.getStringExtra("yixiang").trim();
		    String expyear= intent.getStringExtra("jingyan").trim();		    
		    String jobkind= intent.getStringExtra("leixing").trim();
		    String degree= intent.getStringExtra("xueli").trim();
		    // The no-limit choice is sent as an empty parameter.
		    if(degree.equals("--不限--"))degree="";
		    if(jobkind.equals("--不限--"))jobkind="";
		    
		    /* 當前經驗為年數，需要轉換 */
		    if (expyear.equals("--不限--"))	expyear = "";
		    else if (expyear.equals("無")) expyear = "0";
		    else if (expyear.equals("1年")) expyear = "1";
		    else if (expyear.equals("2年")) expyear = "2";
		    else if (expyear.equals("3年")) expyear = "3";
		    else if (expyear.equals("4年")) expyear = "4";
		    else if (expyear.equals("5年")) expyear = "5";
		    else if (expyear.equals("6-10年")) expyear = "6";
		    else if (expyear.equals("11-15年")) expyear = "7";
	        else if (expyear.equals("15年以上")) expyear = "8";
 
		    // By this point expyear holds a code from 0 to 8; for example "6-10年" is sent as 6. A
		    // label not in the list is sent unchanged.
		    String response="";
			try {
				// Every filter is URL-encoded as UTF-8. page is read from the activity when the
				// request is built. count=30 sets the page size, and kid is sent empty.
				response = userInfo.postRequest(JobTypesList.this.getString(R.string.url)+"?action=get_newjoblist&jobtype="+java.net.URLEncoder.encode(jobtype,"UTF-8")+"&page="+JobTypesList.this.page+"&count=30&keyword="+java.net.URLEncoder.encode(keyword,"UTF-8")+"&kid=&jobkind="+java.net.URLEncoder.encode(jobkind,"UTF-8")+"&degree="+java.net.URLEncoder.encode(degree,"UTF-8")+"&expyear="+java.net.URLEncoder.encode(expyear,"UTF-8"));
			}
			catch(Resources.NotFoundException e) {}
			catch(UnsupportedEncodingException e) {}
			// On either caught exception the reply stays empty. An empty reply matches none of the
			// error messages, so showJobTypes passes it to the parser.
			return response;
		}
		
		// 耗時的異步操作完成之後，刷新界面，顯示請求的JOB數據
		protected void handleResult(String result) {
			// The page number is passed along, but showJobTypes does not read it.
			JobTypesList.this.showJobTypes(page,result);
		}
	}
}
