/*
 * Opens the push-notification settings screen from the More screen when its button is clicked,
 * using the push-left enter and exit animations.
 */
package job853.verson2;

import android.content.Intent;
import android.view.View;

import br.com.dina.ui.widget.UIButton;

class PushSettingsClickListener implements UIButton.ClickListener {
    final More activity;

    PushSettingsClickListener(More activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        Intent intent = new Intent(activity , JPushActivity.class);
        activity.startActivity(intent);
        // Must follow startActivity to apply to this transition.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
