/*
 * Consumes the Enter key on the keyword field and hides the soft keyboard; it does not start a
 * search.
 */
package job853.verson2;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchEnterKeyListener implements View.OnKeyListener {
	final JobSearch search;
	SearchEnterKeyListener(JobSearch search){
		this.search = search;
	};
	// 捕獲回車鍵
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		// Matches on key code only, so both the down and the up event of Enter run this. Other
		// keys return false and keep their default handling.
		case KeyEvent.KEYCODE_ENTER:
			InputMethodManager manager = (InputMethodManager) view.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden only when the input method is active for some view.
			if (manager.isActive()) {
				manager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
			}
			result = true;
			break;
		default:
			break;
		}
		return result;
	}
}
