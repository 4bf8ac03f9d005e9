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
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			@SuppressWarnings("unchecked")
			HashMap<String, String> map = (HashMap<String, String>) listView
					.getItemAtPosition(arg2);
			Intent intent = new Intent();
			String msStatus = map.get("isStatus");
			 System.out.print(msStatus);
			intent.putExtra("bid", map.get("bid"));
			intent.setClass(owner, jjinfo.class);
			owner.startActivity(intent);
		}

	}
