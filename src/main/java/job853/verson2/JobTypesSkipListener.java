package job853.verson2;

import android.content.Intent;
import android.view.View;

class JobTypesSkipListener implements View.OnClickListener {
	final JobTypes welcome;

	JobTypesSkipListener(JobTypes welcome) {
		this.welcome = welcome;
	}

	@Override
	public void onClick(View v) {
		// 返回事件
		welcome.countdownTimer.cancel();
		// The timer was cancelled first so a later tick cannot start JobType a second time.
		Intent intent = new Intent(welcome, JobType.class);
		welcome.startActivity(intent);
		welcome.finish();
		welcome.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}
