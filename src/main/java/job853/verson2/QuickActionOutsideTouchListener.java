/*
 * Touch interceptor that QuickActionPopup.setupWindow installs so a touch outside the popup closes
 * it.
 */
package job853.verson2;

import android.view.MotionEvent;
import android.view.View;

class QuickActionOutsideTouchListener implements View.OnTouchListener {

    final QuickActionPopup quickAction;

    QuickActionOutsideTouchListener(QuickActionPopup quickAction) {
        this.quickAction = quickAction;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_OUTSIDE arrives here because setupWindow makes the popup outside-touchable.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            quickAction.dismiss();

            return true;
        }

        // Returning false lets touches inside the popup reach its item views.
        return false;
    }
}
