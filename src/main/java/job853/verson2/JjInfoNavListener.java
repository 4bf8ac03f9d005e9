/*
 * Handles the jjinfo page's bottom navigation. Picking search, job types, news or more starts that
 * activity and then finishes jjinfo, so pressing back skips it.
 */
package job853.verson2;

import android.content.Intent;
import android.widget.RadioGroup;

class JjInfoNavListener implements RadioGroup.OnCheckedChangeListener {

		final jjinfo owner;

		JjInfoNavListener(jjinfo owner) {
			this.owner = owner;
		}

		/**
		 * 监听导航按钮的设置，选择进行跳转
		 */
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Only these four ids act. Any other id, including -1 once the group is cleared,
			// changes nothing.
			switch (group.getCheckedRadioButtonId()) {
			case R.id.bt_search:
				Intent intent = new Intent(owner, JobSearch.class);
				owner.startActivity(intent);
				owner.finish();// 跳转后销毁现在页面
				break;
			case R.id.bt_jobtypes:
				Intent intent2 = new Intent(owner, JobType.class);
				owner.startActivity(intent2);
				owner.finish();
				break;
			case R.id.bt_news:
				Intent intent3 = new Intent(owner, LatestNewsList.class);
				owner.startActivity(intent3);
				owner.finish();
				break;
			case R.id.bt_more:
				Intent intent7 = new Intent(owner, More.class);
				owner.startActivity(intent7);
				owner.finish();
				break;
			default:
				break;
			}
		}

	}
