/*
 * Lists training courses or news, 15 rows per page. onCreate shows a spinner, starts a
 * NewsListTask and wires the list, two tab buttons and the bottom navigation. The task builds a
 * course or news URL from newsType, pageSize and page, posts it off the UI thread and passes the
 * reply to showNews. showNews parses the rows, adds a label to each and appends them to items for
 * the adapter. Scrolling to the last row raises page and starts another task until an empty page
 * sets noMoreData. A second back press within two seconds closes the screen.
 */
package job853.verson2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.Button;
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

public class LatestNewsList extends Activity implements AbsListView.OnScrollListener {
	
	ListView listView;
	SimpleAdapter adapter;
	TextView titleView;
	List items = new ArrayList();
	ProgressDialog progressDialog;
	
	int resetFlag = 0;	
	int page = 1;	                       							   
	int noMoreData =0;  // 查無更多數據
	int pageSize = 15;	// 每頁讀取15條數據
	/**
	 * Read when each request is built and when each reply is parsed, so a change takes effect from
	 * the next load.
	 */
	int newsType = 0;	// 新聞類型，0時為培訓課程，1時為新聞
	/**
	 * Time of the last back press that showed the exit hint. It starts at 0, so the first press
	 * always shows the hint.
	 */
	private long lastBackPressTime = 0;
	
	public void onRestart() {
		super.onRestart();
		// Leaves this screen when a user email is present. The news button is set either way.
		if (((userInfo) getApplicationContext()).getUserEmail() != null) {
			finish();
		}
		RadioButton bt_news = (RadioButton) findViewById(R.id.bt_news);
		bt_news.setPressed(true);
		bt_news.setChecked(true);
	}
	
	/**
	 * Runs each time the screen comes to the front, keeping the news button selected in the
	 * navigation group.
	 */
	public void onResume() { 
		super.onResume();
		
		// 默認選中新聞圖標
		RadioButton bt_news = (RadioButton) findViewById(R.id.bt_news);
		bt_news.setPressed(true);
		bt_news.setChecked(true);
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.latestnewslist_layout);		
		titleView = (TextView)findViewById(R.id.tv_title);
		titleView.setText("最新培訓");
		
		// Starts on courses, which matches the title set just above.
		newsType = 0;
		
		// 讀取新聞列表數據
		showProgressDialog();
		Void rparams = null;
    	// The task starts before the adapter exists; its reply is handled on the UI thread only
    	// after onCreate returns.
    	new NewsListTask().execute(rparams);
	
		
		listView = (ListView)findViewById(R.id.news_list);

		if (newsType == 0) {			
			// Keys C, B, A, T, E and F of each item fill the title, content, agency, coursetype,
			// date and from views. F is the label that showNews adds.
			adapter = new SimpleAdapter(LatestNewsList.this, items, 
	     			R.layout.newslist_item_layout, new String[] { "C", "B","A","T","E","F"},
	     			new int[] { R.id.title, R.id.content, R.id.agency, R.id.coursetype, R.id.date, R.id.from });
	     }	
		else if (newsType == 1) {			
			adapter = new SimpleAdapter(LatestNewsList.this, items, 
	     			R.layout.newslist_item_layout, new String[] { "C", "B","A","T","E","F"},
	     			new int[] { R.id.title, R.id.content, R.id.agency, R.id.coursetype, R.id.date, R.id.from });
	     }
		listView.setAdapter(adapter);	
		resetFlag = 0;
		listView.setOnItemClickListener(new LatestNewsItemListener(LatestNewsList.this));
		listView.setOnScrollListener(this);
		
		
		titleView = (TextView)findViewById(R.id.tv_title);
		
		Button bt_training = (Button)findViewById(R.id.bt_training);	
		Button bt_new = (Button)findViewById(R.id.bt_new);  
        bt_training.setOnClickListener(new NewsTabTrainingListener(this));
        bt_new.setOnClickListener(new NewsTabNewsListener(this));
		
		// 默認選中新聞圖標
        @SuppressWarnings("deprecation")
		RadioButton bt_news = (RadioButton)findViewById(R.id.bt_news);		
		bt_news.setPressed(true);
		bt_news.setChecked(true);
		
		RadioGroup group = (RadioGroup)findViewById(R.id.rg_menu);
        group.setOnCheckedChangeListener(new LatestNewsNavListener(this));
    
	}
	
	// 數據加載完成，列表呈現
	public void showNews(int currentPage,String result) {
		if (progressDialog == null) // the screen is gone
			return;
		progressDialog.dismiss();

		String[] fields = { "I", "C", "B", "T", "A", "E" };

		Map row;
		String rootKey = "DL";
		String listKey = "Info";
		// parseList is given these root, list and field names to find the rows in the reply.
		List rows = JsonListParser.parseList(result, rootKey, listKey, fields);
		
		// An empty page stops later scroll loads. The adapter is still notified below.
		if (rows.size() == 0){
			noMoreData = 1;
		}
		else{
			HashMap item;
			for (int i = 0; i < rows.size(); i++) {
				row = (Map) rows.get(i);
				Iterator iter = row.keySet().iterator();
				item = new HashMap();
				while (iter.hasNext()) {
					String key = (String) iter.next();
					Object value = row.get(key);
					item.put(key, value);
				}
				
				// The label depends on newsType when the reply is parsed, not when the request was
				// sent.
				if (newsType == 0){
					item.put("F", "機構:");
				}
				else if (newsType == 1){
					item.put("F", "來源:");
				}
				
				items.add(item);
			}
		}
		
		resetFlag = 0;
		adapter.notifyDataSetChanged();		
	}
	
	//滚动到最底时自动加载更多
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Runs on every scroll state change, idle included, and loads when the last row is
		// visible. Example: with 15 rows and last visible position 14, 15 - 1 = 14, so page
		// becomes 2. Each load opens a new spinner and replaces the progressDialog reference.
		if (view.getCount() - 1 == view.getLastVisiblePosition()) {
			if (noMoreData != 1) {
				page++;
				showProgressDialog();
				Void rparams = null;
		    	new NewsListTask().execute(rparams);
			}
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}
	
	public void showProgressDialog() { // 加載動畫
		progressDialog = new ProgressDialog(LatestNewsList.this);
		progressDialog.setMessage("加載中...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// The user cannot dismiss the spinner; it closes only in showNews or onDestroy.
		progressDialog.setCancelable(false); // 禁止強制關閉加載動畫
		progressDialog.show();
	}
	
	/**
	 * The spinner closes with the screen, and a reply that comes after it is dropped.
	 */
	@Override
	protected void onDestroy() {
		progressDialog.dismiss();
		progressDialog = null;
		super.onDestroy();
	}

    //退出應用程式
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		long currentTime;
		boolean handled = false ;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			currentTime = System.currentTimeMillis();
			// Example: a press at 10000 ms with a stored time of 0 shows the hint and stores
			// 10000. A press at 11500 is only 1500 ms later, so the screen closes. A press at
			// 13000 instead would show the hint again.
			if((currentTime - lastBackPressTime) > 2000){
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();				
			}else{
				finish();
			}
			// Back is always reported as handled, so the superclass never sees it.
			handled = true;
		}else{
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	

    
	class NewsListTask extends AsyncTask<Void, Integer, String>{

		@Override
		protected String doInBackground(Void... params) {			
			return fetchNews(params);
		}

		@Override
		protected void onPostExecute(String result) {
			handleResult(result);
		}	
		
		protected String fetchNews(Void ...params) {
			String url = getResources().getString(R.string.url) + "?action=Get_CourseList&PS="+ pageSize +"&PI="+ page;
			// newsType 0 asks for Get_CourseList; any other value asks for Get_NewsList. pageSize
			// and page go out as PS and PI.
			if(newsType == 0)
				url = getResources().getString(R.string.url) + "?action=Get_CourseList&PS="+ pageSize +"&PI="+ page;
			else
				url = getResources().getString(R.string.url) + "?action=Get_NewsList&PS="+ pageSize +"&PI="+ page;
			String result = "";
			try {
				// If the string resource is missing, the reply stays empty and is still passed to
				// showNews.
				result = userInfo.postRequest(url);
			} 
			catch(Resources.NotFoundException e){}
			return result;
		}
		
		protected void handleResult(String result) {
			LatestNewsList.this.showNews(LatestNewsList.this.page, result);
		}
	}

}
