/*
 * Handles taps on LoginInfo's resume menu by the label stored in data at the tapped position.
 * Create and edit offer choices based on getResumeState, filling activity.items and showing an
 * item dialog whose taps ResumeTypeDialogListener handles. Avatar management shows camera and
 * gallery labels, handled by ImageSourceDialogListener, and state management opens only once a
 * resume exists.
 */
package job853.verson2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

class ResumeMenuListener implements AdapterView.OnItemClickListener {
    final LoginInfo activity;
    private final List data;

    ResumeMenuListener(LoginInfo activity, List data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // data must list the same labels in the same order as the menu rows; a label matching none
        // of the four branches does nothing.
        String value = (String) data.get(position);
        String[] labels;

        if(value.equals("新建履歷")){
            // State 0 offers both new resumes, 1 only English, 2 only Chinese, and 3 none with a
            // toast; any other state shows nothing.
            switch (activity.getResumeState()) {
                case 0:
                    // activity.items is shared with the dialog, so it is cleared before refilling
                    // to drop earlier choices.
                    activity.items.clear();
                    // These labels must match the strings ResumeTypeDialogListener compares
                    // exactly.
                    labels = new String[]{"新建中文履歷","新建英文履歷"};
                    for(int i=0 ; i<labels.length ; ++i){
                        activity.items.add(labels[i]);
                    }
                    activity.showItemDialog("請選擇履歷類型", activity.items);
                    break;
                case 1:
                    activity.items.clear();
                    labels = new String[]{"新建英文履歷"};
                    for(int i=0 ; i<labels.length ; ++i){
                        activity.items.add(labels[i]);
                    }
                    activity.showItemDialog("請選擇履歷類型", activity.items);
                    break;
                case 2:
                    activity.items.clear();
                    labels = new String[]{"新建中文履歷"};
                    for(int i=0 ; i<labels.length ; ++i){
                        activity.items.add(labels[i]);
                    }
                    activity.showItemDialog("請選擇履歷類型", activity.items);
                    break;
                case 3:
                    activity.showToast("您已創建履歷,無法再次創建");
                    break;
            }
        }
        else if(value.equals("修改履歷")){
            // For edit, state 0 has nothing to edit, 1 offers Chinese, 2 English and 3 both, the
            // reverse of the create offers.
            switch (activity.getResumeState()) {
                case 0:
                    activity.showToast("您還沒有創建履歷,請先創建履歷");
                    break;
                case 1:
                    activity.items.clear();
                    labels = new String[]{"修改中文履歷"};
                    for(int i=0 ; i<labels.length ; ++i){
                        activity.items.add(labels[i]);
                    }
                    activity.showItemDialog("請選擇履歷類型", activity.items);
                    break;
                case 2:
                    activity.items.clear();
                    labels = new String[]{"修改英文履歷"};
                    for(int i=0 ; i<labels.length ; ++i){
                        activity.items.add(labels[i]);
                    }
                    activity.showItemDialog("請選擇履歷類型", activity.items);
                    break;
                case 3:
                    activity.items.clear();
                    labels = new String[]{"修改中文履歷","修改英文履歷"};
                    for(int i=0 ; i<labels.length ; ++i){
                        activity.items.add(labels[i]);
                    }
                    activity.showItemDialog("請選擇履歷類型", activity.items);
                    break;
            }
        }
        else if(value.equals("頭像管理")){
            // These two labels must match ImageSourceDialogListener's comparisons exactly.
            ArrayList<String > items = new ArrayList<String>();
            items.add("拍照");
            items.add("本地圖庫");
            activity.showListDialog("請選擇文件來源", items);
        }else if (value.equals("狀態管理")){
            // Only state 0 blocks state management; states 1 to 3 open it.
            if(activity.getResumeState() == 0){

                activity.showToast("您還沒有創建履歷,請先創建履歷");
            }else {
                Intent intent = new Intent(activity,ResumeStateManagement.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }

        }
    }
}
