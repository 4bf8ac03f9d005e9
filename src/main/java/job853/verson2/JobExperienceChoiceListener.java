/*
 * Handles a pick in the work-experience dialog by storing the chosen label in a static JobSearch
 * filter and reloading the list.
 */
package job853.verson2;

import android.content.DialogInterface;

class JobExperienceChoiceListener implements DialogInterface.OnClickListener {// 經驗選擇
	private final String[] excRequire;
	final JobSearchFilterItemListener listener;
	JobExperienceChoiceListener(JobSearchFilterItemListener listener, String[] excRequire) {
		this.listener = listener;
		this.excRequire = excRequire;
	}

	// 注冊AlertDialog事件
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes the same array the dialog lists, so the tapped row's label is stored.
		JobSearch.searchExperience = excRequire[which];	// 經驗
		listener.search.refreshList();							// 刷新列表
	}
}
