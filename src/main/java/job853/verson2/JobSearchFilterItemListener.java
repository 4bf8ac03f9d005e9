/*
 * Opens one of four single-choice dialogs when a row of the search filter list is tapped, picked
 * by the row's "id" value. Each choice listener writes its pick into a static JobSearch field and
 * refreshes the list. SearchButtonListener later reads those same fields when it starts a search.
 */
package job853.verson2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class JobSearchFilterItemListener implements AdapterView.OnItemClickListener {
	final JobSearch search;
	JobSearchFilterItemListener(JobSearch search) {
		this.search = search;
	}

	// filterList單擊事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		// 獲取位置信息
		@SuppressWarnings("unchecked")
		HashMap<String, String> data = (HashMap<String, String>) search.filterList.getItemAtPosition(position);
		// The row map's "id" must parse as an int: 1 is job position type, 2 is experience, 3 is
		// job kind and 4 is education. Other numbers do nothing, and a missing or non-numeric id
		// throws NumberFormatException.
		switch (Integer.parseInt(data.get("id"))) {
		case 1:
			// Labels come from a string-array resource, and the same array goes to the choice
			// listener, so the tapped index maps back to its label.
			final String[] jobTypes = search.getResources().getStringArray(R.array.job_type_cn);
			AlertDialog.Builder typeDialog = new AlertDialog.Builder(search); // 申明對象
			typeDialog.setTitle("請選擇職位類型")// 類型選擇
					.setItems(jobTypes, new JobTypeChoiceListener(this, jobTypes)).show();
			break;
		case 2:
			final String[] excRequire = search.getResources().getStringArray(R.array.job_exc_cn);
			AlertDialog.Builder excDialog = new AlertDialog.Builder(search); // 申明對象
			excDialog.setTitle("請選擇工作經驗") // 經驗選擇
					.setItems(excRequire, new JobExperienceChoiceListener(this, excRequire)).show();
			break;
		case 3:
			final String[] kinds = search.getResources().getStringArray(R.array.job_kind_cn);
			AlertDialog.Builder kindDialog = new AlertDialog.Builder(search); // 申明對象
			kindDialog.setTitle("請選擇工作類型") // 工作類型選擇
					.setItems(kinds, new JobKindChoiceListener(this, kinds)).show();
			break;
		case 4:
			final String[] edus = search.getResources().getStringArray(R.array.job_xueli_cn);
			AlertDialog.Builder eduDialog = new AlertDialog.Builder(search); // 申明對象
			eduDialog.setTitle("請選擇學歷") // 學歷選擇
					.setItems(edus, new EducationChoiceListener(this, edus)).show();
			break;
		}

	}
}
