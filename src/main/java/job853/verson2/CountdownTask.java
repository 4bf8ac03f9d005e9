/*
 * Runs off the UI thread on each timer tick, lowering the countdown shared on JobTypes and
 * reporting it to that activity's handler.
 */
package job853.verson2;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final JobTypes types;

	CountdownTask(JobTypes types) {
		this.types = types;
	}

	@Override
	public void run() {
		types.countdownSeconds--;
		Message m = types.handler.obtainMessage();
		// Starting from 3, successive ticks post what 0, 0, then 1 as the count goes 2, 1, 0.
		if (types.countdownSeconds == 0) {
			m.what = 1;
			types.handler.sendMessage(m);
		} else {
			m.what = 0;
			types.handler.sendMessage(m);
		}
	}
}
