package job853.verson2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What a user's wait looks like in tests: the main looper runs while the app's threads work. */
final class Ui {
	private Ui() {
	}

	/** Runs the main looper until the condition holds, failing after ten seconds. */
	static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Requests to an address holding this text time out, as on a poor network; null for none. */
	static volatile String timingOut;
	/** Requests to an address holding this text fail, as when the server errs; null for none. */
	static volatile String failing;

	/** A new cookie store, as after the app starts again, on a network that answers. */
	static void newSession() {
		DefaultHttpClient client = new DefaultHttpClient();
		client.addRequestInterceptor((request, context) -> {
			String uri = request.getRequestLine().getUri(), part = timingOut, failed = failing;
			if (part != null && uri.contains(part))
				throw new ConnectTimeoutException("timed out: " + part);
			if (failed != null && uri.contains(failed))
				throw new IOException("failed: " + failed);
		});
		timingOut = failing = null;
		userInfo.httpClient = client;
	}

	/** Starts the activity with the intent its caller built, as the system would. */
	static <T extends Activity> T start(Class<T> type, Intent intent) {
		if (intent == null)
			intent = new Intent(RuntimeEnvironment.getApplication(), type);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the activity that the screen last asked for. */
	static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null)
			throw new AssertionError("no activity was started");
		try {
			@SuppressWarnings("unchecked")
			Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
			return start(type, intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
