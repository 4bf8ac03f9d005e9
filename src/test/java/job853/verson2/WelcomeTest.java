package job853.verson2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

	@Test
	public void countdownTicksAndSkipOpensJobTypes() throws Exception {
		JobTypes welcome = Robolectric.buildActivity(JobTypes.class).setup().get();
		TextView seconds = (TextView) welcome.findViewById(R.id.countSecond);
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
}
