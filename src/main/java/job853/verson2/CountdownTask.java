package job853.verson2;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final JobTypes welcome;

	CountdownTask(JobTypes welcome) {
		this.welcome = welcome;
	}

	@Override
	public void run() {
		// It decrements first, so a start of 3 shows 2, then 1, and the tick that reaches exactly
		// 0 navigates.
		welcome.countdownSeconds--;
		Message msg = welcome.handler.obtainMessage();
		if (welcome.countdownSeconds == 0) {
			msg.what = 1;
			welcome.handler.sendMessage(msg);
		} else {
			msg.what = 0;
			welcome.handler.sendMessage(msg);
		}
	}
}
