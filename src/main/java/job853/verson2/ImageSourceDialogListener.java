/*
 * Handles a tap in the LoginInfo screen's image-source dialog. The tapped label chooses camera or
 * gallery, and the dialog is dismissed either way.
 */
package job853.verson2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class ImageSourceDialogListener implements AdapterView.OnItemClickListener {
    final LoginInfo activity;
    private final AlertDialog dialog;

    ImageSourceDialogListener(LoginInfo activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // The label comes from activity.typeList, not from arg0, and must match the strings
        // ResumeMenuListener puts in the avatar dialog exactly; any other label only dismisses.
        String label = (String)activity.typeList.getItemAtPosition(position);
        if(label.equals("拍照")) {
            activity.takePhoto();
        }
        else if(label.equals("本地圖庫")) {
            activity.pickPhoto();
        }
        dialog.dismiss();
    }
}
