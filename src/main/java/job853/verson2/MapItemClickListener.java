/*
 * Handles a tap in a list picker whose rows are maps. The row's "T" entry becomes the button's
 * text, and its "V" entry is copied into the resume field that belongs to that button. The button
 * is matched by reference against the resume's picker buttons; a button that matches none of them
 * only has its text changed. The dialog is dismissed after every tap.
 */
package job853.verson2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import java.util.HashMap;

class MapItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Holds the most recently tapped row map.
	 */
	HashMap item;
	final NewResume resume;
	private final Button button;
	private final AlertDialog dialog;
	MapItemClickListener(NewResume the, Button b, AlertDialog d){
		resume = the;
		button = b;
		dialog = d;
	}
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// Reads the row from resume.dropdownListView rather than from parent, so that list must be
		// the one shown in this dialog.
		item = (HashMap)resume.dropdownListView.getItemAtPosition(position);
		button.setText( (CharSequence) item.get("T") );
		if ( button == resume.educationButton ) {
			resume.educationBackground = (String)item.get("V");
		}
		else if ( button == resume.householdButton ) {
			resume.household = (String)item.get("V");
		}
		else if ( button == resume.workExpButton )
		{
			resume.workExperience = (String)item.get("V");
		}
		else if ( button == resume.livingPlaceButton )
		{
			resume.livingPlace = (String)item.get("V");
		}
		else if ( button == resume.salaryButton )
		{
			resume.salaryRequire = (String)item.get("V");
		}
		else if ( button == resume.workTypeButton )
		{
			resume.workType = (String)item.get("V");
		}
		else if ( button == resume.plateTypeButton )
		{
			resume.plateType = (String)item.get("V");
		}
		else if ( button == resume.academicDegreeButton )
		{
			// The academic degree value is stored in academicDegree.
			resume.academicDegree = (String)item.get("V");
		}
		else if ( button == resume.jobTargetOneButton )
		{
			resume.jobTarget1 = (String)item.get("V");
		}
		else if ( button == resume.jobTargetTwoButton )
		{
			resume.jobTarget2 = (String)item.get("V");
		}
		else if ( button == resume.jobTargetThreeButton )
		{
			resume.jobTarget3 = (String)item.get("V");
		}
		dialog.dismiss();
	}
}
