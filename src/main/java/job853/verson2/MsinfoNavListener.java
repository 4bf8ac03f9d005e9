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
			// Every handled tab finishes this page after starting the next. The user tab opens the
			// same news list as the news tab.
			switch (group.getCheckedRadioButtonId()) {
			case R.id.bt_search:
				Intent searchIntent = new Intent(owner, JobSearch.class);
				owner.startActivity(searchIntent);
				owner.finish();
				break;
			case R.id.bt_jobtypes:
				Intent jobtypeIntent = new Intent(owner, JobType.class);
				owner.startActivity(jobtypeIntent);
				owner.finish();
				break;
			case R.id.bt_user:
				Intent userTabIntent = new Intent(owner, LatestNewsList.class);
				owner.startActivity(userTabIntent);
				owner.finish();
				break;
			case R.id.bt_news:
				Intent newsIntent = new Intent(owner, LatestNewsList.class);
				owner.startActivity(newsIntent);
				owner.finish();
				break;
			case R.id.bt_more:
				Intent moreIntent = new Intent(owner, More.class);
				owner.startActivity(moreIntent);
				owner.finish();
				break;
			default:
				break;
			}
		}
	}
