package job853.verson2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class JobTypesCountdownHandler extends Handler {
	final JobTypes welcome;

	JobTypesCountdownHandler(JobTypes welcome) {
		this.welcome = welcome;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 0:
			// For what 0 the remaining seconds are shown. For what 1 it leaves for JobType and
			// cancels the timer so no later tick fires.
			welcome.secondsText.setText(String.valueOf(welcome.countdownSeconds));
			break;
		case 1:
			Intent intent = new Intent(welcome, JobType.class);
			welcome.startActivity(intent);
			welcome.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			welcome.countdownTimer.cancel();
			welcome.finish();
			break;
		}
		super.handleMessage(msg);
	}
}
