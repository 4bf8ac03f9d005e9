/*
 * Shows a paged list of the user's job applications. onCreate shows a spinner, starts SqFetchTask
 * for 30 rows of page page, and then builds the adapter over items. The task's reply reaches
 * handleResponse on the main thread after onCreate has returned. handleResponse closes the
 * spinner, then either shows a known failure text in a dialog or appends the parsed rows and
 * refreshes the adapter, and it resets pageLoading. Back finishes the screen with a right-slide
 * animation.
 */
package job853.verson2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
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

public class sqlist extends Activity {
    ProgressDialog progressDialog;
    ListView listView;
    /**
     * Reset to 0 by onCreate and by handleResponse after a reply; on a failure while it is 1, page
     * is stepped back.
     */
    int pageLoading = 0;
    /**
     * Set to 1 by an empty reply and never reset in this class.
     */
    int noMoreData = 0;
    /**
     * The 1-based page sent as the page parameter; each request asks for 30 rows.
     */
    int page=1;
    private SimpleAdapter listItemAdapter;
    /**
     * The adapter reads this same list, so new rows are added to it in place.
     */
    private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

    
    @Override
    public void onRestart() {
        super.onRestart();
        // A stored user email on return finishes the screen, though the user tab is still
        // re-marked.
        if (((userInfo) getApplicationContext()).getUserEmail() != null) {
            finish();
        }

        RadioButton rb = ((RadioButton) findViewById(R.id.bt_user));
        rb.setPressed(true);
        rb.setChecked(true);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
       
        setContentView(R.layout.sqlayout);
        showProgress();
        // The task's reply cannot be handled before onCreate returns, so creating listItemAdapter
        // after this call is still in time.
        new SqFetchTask()
        .execute(new Void[] { null });
        // The user tab is checked before the listener is attached, so that selection does not
        // trigger ApplicationListMenuListener.
        RadioButton rb = ((RadioButton) findViewById(R.id.bt_user));
        rb.setPressed(true);
        rb.setChecked(true);

        RadioGroup rg = (RadioGroup) findViewById(R.id.rg_menu);
        rg.setOnCheckedChangeListener(new ApplicationListMenuListener(this));
        setTitle("澳門人才網");
        
        listView = (ListView) findViewById(R.id.mslist);
        // JobName, CorpName, isStatus and PubDate fill jobname, companyname, status and time of
        // each sqitems row.
        listItemAdapter = new SimpleAdapter(
                this,
                items, // 动态数组
                R.layout.sqitems,// 每一行的布局
                new String[] { "JobName","CorpName","isStatus", "PubDate"},
                new int[] { R.id.jobname,R.id.companyname, R.id.status,R.id.time});
        listView.setAdapter(listItemAdapter);
        listView.setOnScrollListener(new ApplicationListScrollListener(this));
		pageLoading = 0;
		Intent intent = getIntent();
        TextView title = (TextView) this.findViewById(R.id.txt_title);
        // A missing "SQ" extra shows as "null" in the header.
        String applicationCount = intent.getStringExtra("SQ");
        title.setText("工作申請記錄(" + applicationCount + ")");
        listView.setOnItemClickListener(new ApplicationListItemClickListener(this));
    }


    public void showProgress() {
        progressDialog = new ProgressDialog(sqlist.this);
        // 设置进度条风格，风格为圆形，旋转的
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置ProgressDialog 提示信息
        progressDialog.setMessage("加載中...");
        progressDialog.show();

    }
    
    class SqFetchTask extends
            AsyncTask<Void, Integer, String> {

        @Override
        protected String doInBackground(Void... params) {
            return requestData(params);
        }

        @Override
        protected void onPostExecute(String result) {
           deliverResult(result);
        }

        protected String requestData(Void... params) {
            // page is read here on the background thread, at the moment the request is built.
            String url = getString(R.string.url)
                    + "?action=get_Per_SQ&count=30&page="+page;
            return userInfo.postRequest(url);
        }

        protected void deliverResult(String result) { 
        	handleResponse(result);
        }
    }

    public void handleResponse(String result) {
    	if (progressDialog == null) // the screen is gone
    		return;
    	progressDialog.dismiss();
        if (result.equals("請求超時,請檢查網絡設置或者到網絡良好的地方")
                || result.equals("服務器發生錯誤,如有問題請與我們的客服聯繫")
                || result.equals("服務器維護中 ,如有問題請與我們的客服聯繫")
                || result.equals("無法獲取數據!")) {
            // A next page that failed is asked for again on the next scroll.
            if (pageLoading == 1) {
                // A failed request for page 2 returns page to 1.
                page--;
                pageLoading = 0;
            }
            new AlertDialog.Builder(sqlist.this)
                    .setTitle("提示").setMessage(result)
                    .create().show();
        } else {
        	// The login prompt is searched for inside the reply. After the user id is cleared and
        	// JobLogin is opened, the rows are still parsed.
        	if (result.contains("請登陸后操作！")) {
                Toast.makeText(getApplicationContext(), "登陸超時,請再次登陸",
                        1000).show();
                ((userInfo) getApplicationContext()).setUserId(null);
                // 跳转登录页面
                Intent mainIntent = new Intent();
                mainIntent.setClass(sqlist.this, JobLogin.class);
                // 启动
                startActivity(mainIntent);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);

            }
        	String RootNodeText = "SQ";
            String SubNodeText = "SQlist";
            // The wanted keys, as one comma-separated string, for the "SQlist" array under "SQ".
            String fieldNames = "bid,JobName,isStatus,isRead,count,CorpName,PubDate,Job_bid";
            List<Map<String, String>> list = JsonListParser.parseList(result, RootNodeText,
                    SubNodeText, fieldNames);
          
            // An empty page sets noMoreData to 1, so no further page is asked for.
            if(list.size()==0){
            	noMoreData=1;
            }
            for (int p = 0; p < list.size(); p++) {
               
                Map<String, String> row = list.get(p);
                Iterator<String> iter = row.keySet().iterator();
                // Rows are copied into HashMap<String, Object> to match the element type of items.
                HashMap<String, Object> item = new HashMap<String, Object>();
                while (iter.hasNext()) {
                 String key = iter.next();
                 item.put(key, row.get(key));
                }
              
                items.add(item);
               
                
            }
            
            pageLoading = 0;
            // The adapter redraws from items, which now holds every page loaded so far.
            listItemAdapter.notifyDataSetChanged();
            listView = (ListView) findViewById(R.id.mslist);
            listView.setVisibility(View.VISIBLE);
        
        }
        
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        // 监听返回键
        case KeyEvent.KEYCODE_BACK:

            // Back finishes with a right-slide animation, and the event still reaches the default
            // handling.
            finish();
            overridePendingTransition(R.anim.push_right_in,
                    R.anim.push_right_out);
            break;

        }

        return super.onKeyDown(keyCode, event);
    }
}
