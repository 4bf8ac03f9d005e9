/*
 * Handles the bottom menu on the resume screen: each recognised button starts its activity and
 * then finishes the resume screen, so the screen is not left underneath.
 */
package job853.verson2;

import android.content.Intent;
import android.widget.RadioGroup;

class NewResumeNavListener implements RadioGroup.OnCheckedChangeListener {
	final NewResume resume;
	NewResumeNavListener(NewResume the){
		resume = the;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch ( group.getCheckedRadioButtonId() ) {
		case R.id.bt_search:
			Intent it = new Intent (resume, JobSearch.class);
			resume.startActivity(it);
			resume.finish();break;
		case R.id.bt_jobtypes:
			it = new Intent (resume, JobType.class);
			resume.startActivity(it);
			resume.finish();
			break;
		// bt_user has no statements of its own and falls through, so it opens LatestNewsList just
		// as bt_news does.
		case R.id.bt_user:
		case R.id.bt_news:
			it = new Intent (resume, LatestNewsList.class);
			resume.startActivity(it);
			resume.finish();
			break;
		case R.id.bt_more:
			it = new Intent (resume, More.class);
			resume.startActivity(it);
			resume.finish();
			break;
		}
	}
}
