/*
 * Dialog button handler that only dismisses the dialog whose button was pressed, whichever button
 * it was.
 */
package job853.verson2;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final NewResume resume;
	DialogDismissListener(NewResume the){
		resume = the;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
}
