/*
 * Handles the message that reports loading the resume state. Status "1" applies
 * management.stateObject to the screen; any other status shows a failure toast.
 */
package job853.verson2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

class ResumeStateHandler extends Handler {

    final ResumeStateManagement management;

    ResumeStateHandler(ResumeStateManagement management) {
        this.management = management;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        // A message without a "msg" string gives null, and the equals call below then throws.
        String msgStatus = data.getString("msg");

        if (msgStatus.equals("1")) {
            try {
                // stateObject must already hold the fetched data when the message arrives; a
                // JSONException is only printed.
                management.applyResumeState(management.stateObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            management.showToast("未能獲取到信息");
        }
    }
}
