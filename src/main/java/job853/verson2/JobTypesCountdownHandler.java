/*
 * Runs the JobTypes countdown on the UI thread from messages posted by CountdownTask. what 0 shows
 * the remaining seconds, and what 1 moves on to JobType.
 */
package job853.verson2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class JobTypesCountdownHandler extends Handler {
	final JobTypes types;

	JobTypesCountdownHandler(JobTypes types) {
		this.types = types;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 0:
			// Reads the shared counter at handling time, which may already be lower than when the
			// message was posted.
			types.secondsText.setText(String.valueOf(types.countdownSeconds));
			break;
		case 1:
			Intent intent = new Intent(types, JobType.class);
			types.startActivity(intent);
			types.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			// Cancelling stops further ticks, so the counter is not changed after the screen
			// finishes.
			types.countdownTimer.cancel();
			types.finish();
			break;
		}
		super.handleMessage(msg);
	}
}
