/*
 * Handles a tap in the resume-type dialog: the tapped label picks a Chinese or English resume to
 * create or edit in NewResume, then the dialog closes.
 */
package job853.verson2;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ResumeTypeDialogListener implements AdapterView.OnItemClickListener {
    final LoginInfo activity;
    private final AlertDialog dialog;

    ResumeTypeDialogListener(LoginInfo activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Labels are read from activity.typeList and must match the strings ResumeMenuListener
        // adds to activity.items exactly.
        String label = (String)activity.typeList.getItemAtPosition(position);
        Intent it;
        if(label.equals("新建中文履歷")) {
            //创建中文履历
            it = new Intent(activity,NewResume.class);
            // resumeType "CH" or "EN" tells NewResume the language; creating sends no resumeId.
            it.putExtra("resumeType", "CH");
            activity.startActivity(it);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        else if(label.equals("新建英文履歷")) {
            //创建英文履历
            it = new Intent(activity,NewResume.class);
            it.putExtra("resumeType", "EN");
            activity.startActivity(it);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        else if(label.equals("修改中文履歷")) {
            //修改中文履历
            it = new Intent(activity,NewResume.class);
            it.putExtra("resumeType", "CH");
            // Only editing passes resumeId, the id of the resume in that language; creating passes
            // none.
            it.putExtra("resumeId",activity.chineseResumeId);
            activity.startActivity(it);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        else if(label.equals("修改英文履歷")) {
            //修改英文履历
            it = new Intent(activity,NewResume.class);
            it.putExtra("resumeType", "EN");
            // The English resume id is taken from the activity, as chineseResumeId is for Chinese.
            it.putExtra("resumeId",activity.englishResumeId);
            activity.startActivity(it);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        // The dialog is dismissed for every tap, including labels that match no branch.
        dialog.dismiss();
    }
}
