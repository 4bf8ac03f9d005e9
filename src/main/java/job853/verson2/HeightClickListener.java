/*
 * Fills heightItems with the 66 values "145" through "210" and opens a picker for heightButton.
 */
package job853.verson2;

import android.view.View;

class HeightClickListener implements View.OnClickListener {
	final NewResume resume;
	HeightClickListener(NewResume the){
		resume = the;
	}
	
	@Override
	public void onClick(View v) {
		// Cleared first so that repeated clicks do not append a second copy of the range.
		resume.heightItems.clear();
		for (int j=145; j<=210; j++)
			resume.heightItems.add( String.valueOf(j) );
		String tip = null;
		if ( resume.resumeType.equals("CH") )
			tip = "請選擇身高";
		else if ( resume.resumeType.equals("EN") ) tip = "Please select Height";
		resume.showPicker(tip, resume.heightItems, resume.heightButton);
	}
}
