/*
 * Opens the job detail screen for a tapped search-result row. The row map's "id" is passed as the
 * "value" extra, which ShareClickListener later reads back to build the job link.
 */
package job853.verson2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class JobSearchResultItemListener implements AdapterView.OnItemClickListener {
	final JobSearchResult result;

	/**
	 * 列表項目單擊事件
	 */
	JobSearchResultItemListener(JobSearchResult result) {
		this.result = result;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long rowId) {
		// 列表項
		@SuppressWarnings("unchecked")
		HashMap<String, String> data = (HashMap<String, String>) result.listView
				.getItemAtPosition(position);
		// 詳情界面
		Intent intent = new Intent();
		// If the row has no "id", null is passed and the detail screen gets no value.
		intent.putExtra("value", data.get("id"));
		intent.setClass(result, JobSearchResultInfo.class);
		// 啟動Activity
		result.startActivity(intent);
		// The slide animation is set right after startActivity, which is when
		// overridePendingTransition takes effect.
		result.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}
