/*
 * Starts a job search from the search screen. It gathers the typed keyword and the four filter
 * values last picked in the filter dialogs into extras and opens JobSearchResult with a fixed
 * title.
 */
package job853.verson2;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

class SearchButtonListener implements View.OnClickListener {
	private final EditText keywordInput;
	final JobSearch search;
	SearchButtonListener(JobSearch search, final EditText keywordInput){
		this.search = search;
		this.keywordInput = keywordInput;
	}
	// 搜索按鈕單擊事件
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();	// 初始化Intent對象
		intent.putExtra("keyword", keywordInput.getText().toString());	// 傳遞關鍵字參數
		// The filters are static fields on JobSearch, so whatever was last picked in any JobSearch
		// instance is sent.
		intent.putExtra("yixiang", JobSearch.searchIntention);			// 傳遞意向參數
		intent.putExtra("jingyan", JobSearch.searchExperience);			// 傳遞經驗參數
		intent.putExtra("leixing", JobSearch.searchJobType);			// 傳遞類型參數
		intent.putExtra("xueli", JobSearch.searchDegree);				// 傳遞學歷參數
		intent.putExtra("jobname", "搜索結果");							// 傳遞標題參數
		intent.setClass(search, JobSearchResult.class);					// 設置要跳轉的Activity(搜索結果)
		search.startActivity(intent);									// 啟動Activity
		search.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);	// 設置滑動屏幕動畫
	}
}
