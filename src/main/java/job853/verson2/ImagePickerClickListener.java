/*
 * Toggles the given QuickActionPopup for the given image view on each click; when the popup is
 * null, clicks do nothing.
 */
package job853.verson2;

import android.view.View;
import android.widget.ImageView;

class ImagePickerClickListener implements View.OnClickListener {
    final LoginInfo activity;
    private final QuickActionPopup picker;
    private final ImageView imageView;

    ImagePickerClickListener(LoginInfo activity, QuickActionPopup picker, ImageView imageView) {
        this.activity = activity;
        this.picker = picker;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View arg0) {
        if(picker != null) {
            picker.toggle(imageView);
        }
    }
}
