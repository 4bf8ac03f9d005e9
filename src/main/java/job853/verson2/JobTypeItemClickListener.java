/*
 * Opens JobTypesList for a tapped category row. The row's "jobtype" is sent as the intention
 * filter, blank strings go for every other filter, and the row's "name" is used as the title.
 */
package job853.verson2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class JobTypeItemClickListener implements AdapterView.OnItemClickListener { // 列表項單擊事件
	final JobType type;
	JobTypeItemClickListener(JobType type){
		this.type = type;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long rowId) {
		Intent intent = new Intent(); // 初始化Intent對象
		@SuppressWarnings("unchecked")
		HashMap<String, String> data = (HashMap<String, String>) type.listView
				.getItemAtPosition(position); // 列表項
		intent.putExtra("yixiang", data.get("jobtype")); // 傳遞搜索參數
		// Blank values rather than absent extras mean the receiver reads empty strings instead of
		// null. The keys match what SearchButtonListener sends, plus "juzhu".
		intent.putExtra("keyword", "");
		intent.putExtra("jingyan", "");
		intent.putExtra("leixing", "");
		intent.putExtra("xueli", "");
		intent.putExtra("juzhu", "");
		intent.putExtra("jobname", data.get("name")); // 傳遞標題參數
		intent.setClass(type, JobTypesList.class); // 設置要跳轉的Activity
		type.startActivity(intent); // 啟動Activity
		// The slide animation is applied right after the activity starts.
		type.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}
