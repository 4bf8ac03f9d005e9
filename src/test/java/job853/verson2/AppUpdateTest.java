/*
 * Checks the update offer shown by the welcome screen JobTypes. Accepting the offer starts a
 * download shown in the screen's progress dialog; a download aimed at a directory that cannot be
 * written ends in a retry prompt, and retrying fails the same way. updateOffer waits for the offer
 * and checks its title and message, and tap presses a dialog button and then idles the main looper
 * so what the click posted has run.
 */
package job853.verson2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(ServiceRunner.class)
public class AppUpdateTest {

	/** The update offer that the version check at start shows on the welcome screen. */
	private static AlertDialog updateOffer() {
		Ui.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("版本更新", shadowOf(offer).getTitle());
		assertEquals("發現新版本，是否立即更新？", shadowOf(offer).getMessage());
		return offer;
	}

	private static void tap(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void updateDownloadsAndInstallRefusesPlaceholder() {
		JobTypes welcome = Ui.start(JobTypes.class, null);
		tap(updateOffer(), DialogInterface.BUTTON_POSITIVE);

		ProgressDialog progress = welcome.progressDialog;
		assertSame(progress, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("正在下載更新…", shadowOf(progress).getMessage());
		// The download runs off the main thread, so the test waits for the progress dialog to
		// close rather than for a fixed time.
		Ui.waitUntil(() -> !progress.isShowing());
		assertTrue(progress.getProgress() > 90); // the whole file came
		// Still being the latest dialog means no error prompt followed the download.
		assertSame(progress, ShadowAlertDialog.getLatestAlertDialog()); // no retry offer
		// the placeholder is not this app's package: deleted, nothing installs
		assertFalse(new File(welcome.updater.apkPath, "update.apk").exists());
		assertNull(shadowOf(welcome).getNextStartedActivity());
	}

	@Test
	public void failedDownloadOffersRetry() {
		JobTypes welcome = Ui.start(JobTypes.class, null);
		AlertDialog offer = updateOffer();
		// Set after the offer appears but before the tap, so the download started by this tap uses
		// a path under the cache that the test never creates.
		welcome.updater.apkPath = new File(welcome.getCacheDir(), "no-storage").getPath(); // storage missing
		tap(offer, DialogInterface.BUTTON_POSITIVE);

		Ui.waitUntil(() -> !welcome.progressDialog.isShowing());
		AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("錯誤", shadowOf(retry).getTitle());
		assertEquals("下載失敗，是否重試？", shadowOf(retry).getMessage());
		assertEquals("重試", retry.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		tap(retry, DialogInterface.BUTTON_POSITIVE);
		// A new latest dialog object, not the old retry one, shows that the retry ran; its message
		// is then checked to be the failure one again.
		Ui.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != retry); // tried again, failed again
		assertEquals("下載失敗，是否重試？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
