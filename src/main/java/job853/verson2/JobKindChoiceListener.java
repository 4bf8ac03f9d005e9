/*
 * Handles a pick in the job-kind dialog by storing the chosen label in a static JobSearch filter
 * and reloading the search list.
 */
package job853.verson2;

import android.content.DialogInterface;

class JobKindChoiceListener implements DialogInterface.OnClickListener { // 工作類型選擇
	private final String[] kinds;
	final JobSearchFilterItemListener listener;
	JobKindChoiceListener(JobSearchFilterItemListener listener, String[] kinds) {
		this.listener = listener;
		this.kinds = kinds;
	}

	// 注冊AlertDialog事件
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The index comes from the array the dialog was built with, so it is in range.
		JobSearch.searchJobType = kinds[which];		// 工作類型
		listener.search.refreshList();							// 刷新列表
	}
}
