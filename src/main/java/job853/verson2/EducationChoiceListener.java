/*
 * Handles a pick in the education dialog by storing the chosen label in a static JobSearch filter
 * and reloading the list.
 */
package job853.verson2;

import android.content.DialogInterface;

class EducationChoiceListener implements DialogInterface.OnClickListener {// 學歷選擇
	private final String[] edus;
	final JobSearchFilterItemListener listener;
	EducationChoiceListener(JobSearchFilterItemListener listener, String[] edus) {
		this.listener = listener;
		this.edus = edus;
	}

	// 注冊AlertDialog事件
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes the same array the dialog was built from, so it maps straight back to the
		// tapped label.
		JobSearch.searchDegree = edus[which];	// 學歷
		listener.search.refreshList();					// 刷新列表
	}
}
