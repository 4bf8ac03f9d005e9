package job853.verson2;

import android.content.Intent;
import android.widget.RadioGroup;

class JjLayoutNavListener implements RadioGroup.OnCheckedChangeListener {

		final jjlayout owner;

		JjLayoutNavListener(jjlayout owner) {
			this.owner = owner;
		}

		/**
		 * 监听导航按钮的设置，选择进行跳转
		 */
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// There is no user tab case here; every handled tab finishes this page after starting
			// the next, and other ids are ignored.
			switch (group.getCheckedRadioButtonId()) {
			case R.id.bt_search:
				Intent searchIntent = new Intent(owner, JobSearch.class);
				owner.startActivity(searchIntent);
				owner.finish();// 页面跳转后销毁现有页面
				break;
			case R.id.bt_jobtypes:
				Intent jobtypeIntent = new Intent(owner, JobType.class);
				owner.startActivity(jobtypeIntent);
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
