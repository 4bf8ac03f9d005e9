/*
 * Drops focus from the keyword field when a touch lands outside the view it is attached to.
 */
package job853.verson2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class OutsideTouchListener implements View.OnTouchListener {
	private final EditText keywordInput;
	final JobSearch search;
	OutsideTouchListener(JobSearch search, final EditText keywordInput){
		this.search = search;
		this.keywordInput = keywordInput;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 外部單擊事件
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			// 清除關鍵字輸入焦點
			keywordInput.clearFocus();

			System.out.print("ACTION_OUTSIDE");
		}
		// Returning false never consumes the touch, so other handling still runs.
		return false;
	}
}
