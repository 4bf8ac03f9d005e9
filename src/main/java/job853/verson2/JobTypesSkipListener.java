/*
 * Skip button on the countdown screen. It cancels the timer first, so no later tick can fire the
 * zero-count navigation again, then opens JobType and closes this screen.
 */
package job853.verson2;

import android.content.Intent;
import android.view.View;

class JobTypesSkipListener implements View.OnClickListener {
	final JobTypes types;

	JobTypesSkipListener(JobTypes types) {
		this.types = types;
	}

	@Override
	public void onClick(View v) {
		// 返回事件
		types.countdownTimer.cancel();
		Intent intent = new Intent(types, JobType.class);
		types.startActivity(intent);
		types.finish();
		types.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}
