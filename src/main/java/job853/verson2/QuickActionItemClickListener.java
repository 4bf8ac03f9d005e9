/*
 * Click handler that QuickActionPopup.addAction attaches to each entry's view; it reports that
 * entry's id to the popup's listener and closes the popup.
 */
package job853.verson2;

import android.view.View;

class QuickActionItemClickListener implements View.OnClickListener {

    final QuickActionPopup quickAction;
    private final int itemId;

    QuickActionItemClickListener(QuickActionPopup quickAction, int itemId) {
        this.quickAction = quickAction;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click is ignored and the popup stays open.
        if (quickAction.listener != null) {
            quickAction.listener.onItemClick(itemId);
            quickAction.dismiss();
        }
    }
}
