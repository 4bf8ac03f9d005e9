/*
 * Routes checked buttons of msinfo's bottom RadioGroup to other activities. Every handled case
 * starts the new activity before finishing msinfo, so the back key does not return to it. The id
 * is read from the group, and ids outside the five cases, including -1 after the group is cleared,
 * change nothing.
 */
package job853.verson2;

import android.content.Intent;
import android.widget.RadioGroup;

class MsinfoNavListener implements RadioGroup.OnCheckedChangeListener {

		final msinfo owner;

		MsinfoNavListener(msinfo owner) {
			this.owner = owner;
		}

		/**
		 * 监听导航按钮的设置，选择进行跳转
		 */
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (group.getCheckedRadioButtonId()) {
			case R.id.bt_search:
				Intent intent = new Intent(owner, JobSearch.class);
				owner.startActivity(intent);
				owner.finish();
				break;
			case R.id.bt_jobtypes:
				Intent intent2 = new Intent(owner, JobType.class);
				owner.startActivity(intent2);
				owner.finish();
				break;
			case R.id.bt_user:
				Intent intent3 = new Intent(owner, LatestNewsList.class);
				owner.startActivity(intent3);
				owner.finish();
				break;
			case R.id.bt_news:
				Intent intent4 = new Intent(owner, LatestNewsList.class);
				owner.startActivity(intent4);
				owner.finish();
				break;
			case R.id.bt_more:
				Intent intent5 = new Intent(owner, More.class);
				owner.startActivity(intent5);
				owner.finish();
				break;
			default:
				break;
			}
		}
	}
