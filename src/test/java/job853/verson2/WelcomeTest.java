/*
 * Checks the welcome screen (JobTypes): it loads the service's banner and counts down once a
 * second. Its skip button opens JobType and finishes, and the end of the count does the same.
 */
package job853.verson2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(ServiceRunner.class)
public class WelcomeTest {

	@Test
	public void countdownTicksAndSkipOpensJobTypes() throws Exception {
		JobTypes welcome = Robolectric.buildActivity(JobTypes.class).setup().get();
		Bitmap banner = ((BitmapDrawable) ((ImageView) welcome.findViewById(R.id.imageView1)).getDrawable()).getBitmap();
		assertEquals(480, banner.getWidth()); // the service's banner, not the layout's 48x48 logo
		assertEquals(160, banner.getHeight());

		TextView seconds = (TextView) welcome.findViewById(R.id.countSecond);
		// The ticks are timed by wall-clock time, so the test sleeps and then idles the main
		// looper to deliver them. After at least one tick the count is below 30, and it is lower
		// again after the second wait.
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
		int first = Integer.parseInt(seconds.getText().toString());
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
		int later = Integer.parseInt(seconds.getText().toString());
		assertTrue(first < 30 && later < first);

		((Button) welcome.findViewById(R.id.countDownStop)).performClick();
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(JobType.class.getName(), next.getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void endOfCountOpensJobTypes() {
		JobTypes welcome = Robolectric.buildActivity(JobTypes.class).setup().get();
		// Only two ticks are left, so the count ends within Ui.waitUntil's wait.
		welcome.countdownSeconds = 2; // the last two ticks of the count
		Ui.waitUntil(welcome::isFinishing);
		assertEquals(JobType.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}
}
