/*
 * Opens the about-us screen from the More screen when its button is clicked, using the push-left
 * enter and exit animations.
 */
package job853.verson2;

import android.content.Intent;
import android.view.View;

import br.com.dina.ui.widget.UIButton;

class AboutUsClickListener implements UIButton.ClickListener {
    final More activity;

    AboutUsClickListener(More activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        Intent intent = new Intent(activity , aboutus.class);
        activity.startActivity(intent);
        // Must follow startActivity so the animation applies to this transition.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
