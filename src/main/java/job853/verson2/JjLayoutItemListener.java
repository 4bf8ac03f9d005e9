/*
 * Opens jjinfo for a tapped row of the jjlayout list and passes the row's bid as an extra.
 * jjlayout is not finished, so back returns to the list.
 */
package job853.verson2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

class JjLayoutItemListener implements AdapterView.OnItemClickListener {

		final jjlayout owner;
		private final ListView listView;

		JjLayoutItemListener(jjlayout owner, ListView listView) {
			this.owner = owner;
			this.listView = listView;
		}

		/**
		 * 点击列表条目，跳转到拒信详情页面
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Every list item must be a HashMap of strings or the cast fails. A row without a bid
			// key puts a null extra.
			@SuppressWarnings("unchecked")
			HashMap<String, String> row = (HashMap<String, String>) listView
					.getItemAtPosition(position);
			Intent intent = new Intent();
			String status = row.get("isStatus");
			 System.out.print(status);
			intent.putExtra("bid", row.get("bid"));
			intent.setClass(owner, jjinfo.class);
			owner.startActivity(intent);
		}

	}
