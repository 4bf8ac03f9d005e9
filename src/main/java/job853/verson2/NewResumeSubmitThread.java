/*
 * Runs resume.submitResume on a background thread, then sends a message to dismissHandler to close
 * the loading dialog.
 */
package job853.verson2;

import android.os.Looper;

import java.io.UnsupportedEncodingException;

class NewResumeSubmitThread extends Thread
{
	final NewResumeSubmitClickListener listener;
	NewResumeSubmitThread(NewResumeSubmitClickListener l)
	{
		listener = l;
	}
	@Override
	public void run() {
		Looper.prepare();
		try {
			listener.resume.submitResume();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Also reached after an UnsupportedEncodingException, because that exception is only
		// printed.
		listener.resume.dismissHandler.sendEmptyMessage(0);
		Looper.loop();
	}
}
