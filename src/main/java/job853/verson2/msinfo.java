/*
 * Shows one interview notice, whose id arrives as the "bid" extra. onCreate opens a spinner and
 * fetches the notice through userInfo.postRequest. It then either shows a known failure text in a
 * dialog or parses the reply's "MS" object into the screen's text fields. The spinner has to exist
 * before the request, because the failure, success and parse-error branches all close it. The
 * bottom menu is wired after the try, so it is set up even when parsing fails.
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

public class msinfo extends Activity {
    /**
     * Created by showProgress and closed by each outcome of the request in onCreate.
     */
    ProgressDialog progressDialog;

    @Override
    public void onRestart() {
        super.onRestart();
        // Returning to this screen while the app object holds a user email closes it.
        if (((userInfo) getApplicationContext()).getUserEmail() != null) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String url;
        String result;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msinfotoo);
        TextView text;
        Intent intent = getIntent();
        String bid = intent.getStringExtra("bid");
        setTitle("澳门人才网");
        showProgress();
        JSONObject reply, notice;
        try {
            // The notice id is appended as given, so a missing extra yields "id=null" in the
            // query.
            url = getString(R.string.url)
                    + "?action=get_Per_MS_Info&id=" + bid;
            // The screen waits here until userInfo.postRequest returns its reply, with the spinner
            // already showing.
            result = userInfo.postRequest(url);
            // Any of these four fixed texts closes the spinner and is shown as-is in a dialog, and
            // nothing is parsed as JSON.
            if (result
                    .equals("請求超時,請檢查網絡設置或者到網絡良好的地方")
                    || result
                            .equals("服務器發生錯誤,如有問題請與我們的客服聯繫")
                    || result
                            .equals("服務器維護中 ,如有問題請與我們的客服聯繫")
                    || result.equals("無法獲取數據!")) {
                progressDialog.dismiss();
                new AlertDialog.Builder(msinfo.this)
                        .setTitle("提示").setMessage(result)
                        .create().show();
            } else{
                reply = new JSONObject(result);
                // MS is read as a string and parsed again. A missing key here or in any field
                // below throws JSONException, and the remaining fields are then skipped.
                notice = new JSONObject(reply.getString("MS"));
                String CorpName = notice.getString("CorpName");
                String jobname = notice.getString("JobName");
                String Interview_Time = notice
                        .getString("Interview_Time");
                String PubDate = notice.getString("PubDate");
                String JobExpireDate = notice
                        .getString("JobExpireDate");
                String JobPeopleNum = notice
                        .getString("JobPeopleNum");

                String LinkMan = notice.getString("LinkMan");
                String Phone = notice.getString("Phone");
                String Email = notice.getString("Email");
                String Address = notice.getString("Address");
                String Facetall_Detail = notice
                        .getString("Facetall_Detail");
                String RequireMent = notice
                        .getString("RequireMent");
                // The same TextView variable is reused for each field, and the header gets a fixed
                // label rather than the job name.
                text = (TextView) this.findViewById(R.id.txt_title);
                text.setText("面试通知");

                text = (TextView) this
                        .findViewById(R.id.txt_CorpName);
                text.setText(CorpName);
                text = (TextView) this.findViewById(R.id.txt_jobname);
                text.setText(jobname);
                text = (TextView) this
                        .findViewById(R.id.txt_Interview_Time);
                text.setText(Interview_Time);
                text = (TextView) this
                        .findViewById(R.id.txt_PubDate);
                text.setText(PubDate);
                text = (TextView) this
                        .findViewById(R.id.txt_JobExpireDate);
                text.setText(JobExpireDate);
                text = (TextView) this
                        .findViewById(R.id.txt_peoplenum);
                text.setText(JobPeopleNum);
                text = (TextView) this
                        .findViewById(R.id.txt_LinkMan);
                text.setText(LinkMan);
                text = (TextView) this.findViewById(R.id.txt_Phone);
                text.setText(Phone);
                text = (TextView) this.findViewById(R.id.txt_Email);
                text.setText(Email);
                text = (TextView) this
                        .findViewById(R.id.txt_Address);
                text.setText(Address);
                text = (TextView) this
                        .findViewById(R.id.txt_Facetall_Detail);
                text.setText(Facetall_Detail);
                text = (TextView) this
                        .findViewById(R.id.txt_RequireMent);
                text.setText(RequireMent);
                progressDialog.dismiss();
            }
        } catch (JSONException e1) {
             // On a parse failure the spinner still closes and the trace is printed, while the
             // fields keep their layout text.
             progressDialog.dismiss();
            e1.printStackTrace();
        }

        // 底部导航菜单
        RadioButton rb = ((RadioButton) findViewById(R.id.bt_user));
        // The user tab is marked pressed and checked before the listener is attached, so this
        // selection does not trigger navigation.
        rb.setPressed(true);
        rb.setChecked(true);
        RadioGroup rg = (RadioGroup) findViewById(R.id.rg_menu);
        rg.setOnCheckedChangeListener(new MsinfoNavListener(
                this));
    }

    
    /**
     * Each call replaces progressDialog with a new spinning dialog, which is shown at once.
     */
    public void showProgress() {
        progressDialog = new ProgressDialog(msinfo.this);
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

            // Back finishes with a right-slide animation, and the event still goes on to the
            // default handling below.
            finish();
            overridePendingTransition(R.anim.push_right_in,
                    R.anim.push_right_out);
            break;

        }

        return super.onKeyDown(keyCode, event);
    }
}
