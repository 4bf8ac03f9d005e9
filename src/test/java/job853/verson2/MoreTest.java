/*
 * Drives the More tab under Robolectric, opening the contact, about and push settings pages in
 * turn from one More screen, each by a button click followed by Ui.next. The link helper checks
 * that a contact line is one tappable URL span over its whole text. The push steps depend on their
 * order: push is stopped and an hour range is saved on one screen, and then a newly started
 * JPushActivity must read those settings back.
 */
package job853.verson2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 19: the More tab's contact, about and push settings pages. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

	/** The link a text view holds over its whole text, when taps reach it. */
	private static String link(TextView view) {
		// The cast needs styled text in the view; plain String text fails here with a
		// ClassCastException.
		Spanned text = (Spanned) view.getText();
		// With no URL span, spans[0] below throws ArrayIndexOutOfBoundsException, which fails the
		// test just as an assertion would.
		URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
		// Without a LinkMovementMethod the span would still show, but taps would not open it.
		assertTrue(view.getMovementMethod() instanceof LinkMovementMethod);
		// The span must cover offsets 0 to length, so a link over only part of the text fails.
		assertEquals(0, text.getSpanStart(spans[0]));
		assertEquals(text.length(), text.getSpanEnd(spans[0]));
		return spans[0].getURL();
	}

	@Test
	public void contactAboutAndPushSettings() {
		More more = Ui.start(More.class, null);
		more.contactUsButton.performClick();
		contactus contact = (contactus) Ui.next(more);
		// Each whole URL string is compared, scheme included (tel: or mailto:).
		assertEquals("tel:00000001", link((TextView) contact.findViewById(R.id.textView3)));
		assertEquals("tel:00000004", link((TextView) contact.findViewById(R.id.textView23)));
		assertEquals("mailto:Support@company.example", link((TextView) contact.findViewById(R.id.textView14)));

		more.aboutUsButton.performClick();
		aboutus about = (aboutus) Ui.next(more);
		// The about page's three texts only need more than ten characters after trimming, so any
		// real content passes.
		for (int id : new int[] { R.id.textView1, R.id.textView2, R.id.textView3 })
			assertTrue(((TextView) about.findViewById(id)).getText().toString().trim().length() > 10);

		more.pushSettingButton.performClick();
		JPushActivity push = (JPushActivity) Ui.next(more);
		// Push starts enabled with the time range off, so the save button stays disabled until the
		// time switch is turned on.
		assertTrue(push.pushCheckBox.isChecked());
		assertFalse(push.timeSaveButton.isEnabled());
		push.pushCheckBox.performClick();
		assertTrue(JPushInterface.isPushStopped(push));
		push.timeSwitch.performClick();
		assertTrue(push.startTimeView.isEnabled() && push.timeSaveButton.isEnabled());
		// Hours 8 and 20 must appear in the toast as 8:00 - 20:00 and reach JPushInterface's start
		// and end hours.
		push.startTimeView.setValue(8);
		push.endTimeView.setValue(20);
		push.timeSaveButton.performClick();
		assertEquals("推送時段已保存: 8:00 - 20:00", ShadowToast.getTextOfLatestToast());
		assertEquals(8, JPushInterface.getPushStartHour());
		assertEquals(20, JPushInterface.getPushEndHour());

		// A new instance must show the saved state. Clicking its checkbox then turns push back on,
		// so later tests find it on.
		JPushActivity again = Ui.start(JPushActivity.class, null);
		assertFalse(again.pushCheckBox.isChecked());
		assertTrue(again.timeSwitch.isChecked());
		assertEquals(8, again.startTimeView.getValue());
		assertEquals(20, again.endTimeView.getValue());
		again.pushCheckBox.performClick();
		assertFalse(JPushInterface.isPushStopped(again));
	}
}
