/*
 * Handles a pick in the job-position-type dialog by storing the label in the static JobSearch
 * intention filter and reloading the list.
 */
package job853.verson2;

import android.content.DialogInterface;

class JobTypeChoiceListener implements	// 職位類型選擇
DialogInterface.OnClickListener {
	private final String[] types;
	final JobSearchFilterItemListener listener;
	JobTypeChoiceListener(JobSearchFilterItemListener listener, final String[] types) {
		this.listener = listener;
		this.types = types;
	}

	// 註冊AlertDialog事件
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which comes from the same array the dialog lists, so it maps back to the tapped label.
		JobSearch.searchIntention = types[which];	// 職位類型
		listener.search.refreshList();						// 刷新列表
	}
}
