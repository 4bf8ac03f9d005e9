/*
 * Handles a tap in a list picker whose rows are plain strings: the string becomes the button's
 * text and the dialog closes. Unlike MapItemClickListener, it sets no resume field.
 */
package job853.verson2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

class StringItemClickListener implements AdapterView.OnItemClickListener {
	final NewResume resume;
	private final Button button;
	private final AlertDialog dialog;
	StringItemClickListener(NewResume the, Button b, AlertDialog d){
		resume = the;
		button = b;
		dialog = d;
	}
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		String itemValue = (String)resume.dropdownListView.getItemAtPosition(position);
		button.setText( itemValue );
		dialog.dismiss();
	}
}
