/*
 * Looks up the password field in the login activity on each click and turns its focusability back
 * on; it does not request focus itself.
 */
package job853.verson2;

import android.content.DialogInterface;
import android.widget.TextView;

/**
 * 登錄對話框按鈕監聽，使密碼輸入框可獲得焦點
 */
class LoginPasswordDialogListener implements DialogInterface.OnClickListener {
	final JobLogin login;

	LoginPasswordDialogListener(JobLogin login) {
		this.login = login;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 點擊按鈕後
		TextView password = (TextView) login.findViewById(R.id.txt_password);
		password.setFocusable(true);
	}
}
