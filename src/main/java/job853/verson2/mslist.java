/*
 * Lists the user's interview notices. onCreate marks the user tab, shows a spinner and fetches the
 * list before returning. A known failure text goes to a dialog. Otherwise the reply's rows are
 * copied into a SimpleAdapter, and the header count is replaced by the length of the reply's MS
 * list. A reply asking for login also clears the user id and opens JobLogin, yet its rows are
 * still parsed. Any JSONException ends onCreate quietly, and the menu listener, attached before
 * the request, stays in place.
 */
package job853.verson2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListAdapter;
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

public class mslist extends Activity {
    ProgressDialog progressDialog;
    int pageLoading = 0;
    int noMoreData = 0;

    @Override
    public void onRestart() {
        super.onRestart();
        // A stored user email on return finishes this screen, though the user tab is still
        // re-marked afterwards.
        if (((userInfo) getApplicationContext()).getUserEmail() != null) {
            finish();
        }

        RadioButton rb = ((RadioButton) findViewById(R.id.bt_user));
        rb.setPressed(true);
        rb.setChecked(true);

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.mslayout);
        RadioButton rb = ((RadioButton) findViewById(R.id.bt_user));
        rb.setPressed(true);
        rb.setChecked(true);

        RadioGroup rg = (RadioGroup) findViewById(R.id.rg_menu);
        rg.setOnCheckedChangeListener(new MslistNavListener(this));
        showProgress();

        Intent intent = getIntent();
        TextView title = (TextView) this.findViewById(R.id.txt_title);
        // The count from the "MS" extra is shown until the loaded list replaces it; a missing
        // extra prints "null".
        String ms = intent.getStringExtra("MS");
        title.setText("面試通知(" + ms + ")");

        setTitle("澳門人才網");
        ListView listView = null;

        String result;
        String url;
        try {

            url = getString(R.string.url)
                    + "?action=get_Per_SQ&isStatus=1";

            setTitle("澳門人才網");

            // This call holds up onCreate until the reply arrives, with the spinner already
            // showing.
            result = userInfo.postRequest(url);
            // These four fixed texts close the spinner and are shown in a dialog, and the response
            // is not parsed.
            if (result
                    .equals("請求超時,請檢查網絡設置或者到網絡良好的地方")
                    || result
                            .equals("服務器發生錯誤,如有問題請與我們的客服聯繫")
                    || result
                            .equals("服務器維護中 ,如有問題請與我們的客服聯繫")
                    || result.equals("無法獲取數據!")) {
                progressDialog.dismiss();
                new AlertDialog.Builder(mslist.this)
                        .setTitle("提示")
                        .setMessage(result).create().show();
            } else {

                // contains rather than equals is used, so the login prompt is found inside a
                // longer reply.
                if (result.contains("請登陸后操作！")) {
                    Toast.makeText(getApplicationContext(), "登陸超時,請再次登陸",
                            1000).show();
                    ((userInfo) getApplicationContext()).setUserId(null);
                    // 跳转登录页面
                    Intent mainIntent = new Intent();
                    mainIntent.setClass(mslist.this, JobLogin.class);
                    // 启动
                    startActivity(mainIntent);
                    overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);

                }
                List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
                // Rows come from the "SQ" node's "SQlist" array, and the wanted keys are passed as
                // one comma-separated string.
                String RootNodeText = "SQ";
                String SubNodeText = "SQlist";
                String fieldNames = "bid,JobName,CorpName,Job_bid,PubDate,";
                List<Map<String, String>> list = JsonListParser.parseList(result, RootNodeText,
                        SubNodeText, fieldNames);

                // Each row is copied into a Map<String, Object>, because items is typed that way
                // for SimpleAdapter.
                for (int i = 0; i < list.size(); i++) {
                    Map<String, Object> dataMap = new HashMap<String, Object>();
                    Map<String, String> row = list.get(i);
                    Iterator<String> iter = row.keySet().iterator();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        dataMap.put(key, row.get(key));
                    }
                    items.add(dataMap);
                }
                progressDialog.dismiss();
                // 获取listview资源
                listView = (ListView) findViewById(R.id.mslist);
                // 定义listitem适配器，注意适配器中data、R.layout.listitem、from、to参数
                ListAdapter listAdapter = new SimpleAdapter(this,
                        items, R.layout.listview_item, new String[] {
                                "JobName", "CorpName", "PubDate" }, new int[] {
                                R.id.jobname, R.id.companyname, R.id.time });
                // JobName, CorpName and PubDate of each item fill jobname, companyname and time,
                // in that order; a key missing from a row leaves its view empty.
                listView.setAdapter(listAdapter);
                listView.setOnItemClickListener(new MslistItemClickListener(this,listView));
                // The header count is the number of entries in MS.MSlist, read by parsing the
                // reply again. A missing node throws and ends onCreate after the list is already
                // filled.
                JSONObject reply = new JSONObject(result);
                JSONObject msobj = new JSONObject(reply.getString("MS"));
                JSONArray array = msobj.getJSONArray("MSlist");
                String noticeCount = String.valueOf(array.length());
                TextView countTitle = (TextView) this.findViewById(R.id.txt_title);
                countTitle.setText("面試通知(" + noticeCount + ")" );
                setTitle("澳門人才網");
                // A ListView keeps one item click listener, so from here on taps are handled by
                // MslistItemClickListenerDetail.
                listView.setOnItemClickListener(new MslistItemClickListenerDetail(this,listView));

                listView.setOnScrollListener(new MslistScrollListener(this));
                setTitle("澳門人才網");
            }

        } catch (JSONException e1) {
            return;
        }
    }

    /**
     * Replaces progressDialog with a shown spinner; onCreate needs it to exist before its dismiss
     * calls.
     */
    public void showProgress() {
        progressDialog = new ProgressDialog(mslist.this);
        // 设置进度条风格，风格为圆形，旋转的
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置ProgressDialog 提示信息
        progressDialog.setMessage("加載中...");
        progressDialog.show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        // 监听返回键
        case KeyEvent.KEYCODE_BACK:

            // Back finishes with a right-slide animation before the default key handling runs.
            finish();
            overridePendingTransition(R.anim.push_right_in,
                    R.anim.push_right_out);
            break;

        }

        return super.onKeyDown(keyCode, event);
    }

}
