/*
 * Checks that a user photo chosen from the gallery or taken with the camera is uploaded, shown at
 * 800x800 in the user centre, and served to a centre opened afresh. Each test answers the activity
 * request the centre starts, as the other app would: it writes a real JPEG with writeJpeg and
 * calls receiveResult. assertShows compares the centre pixel within a tolerance, and assertServed
 * repeats that check on a new LoginInfo once its list has loaded.
 */
package job853.verson2;

import static job853.verson2.LoginTest.dialogMessage;
import static job853.verson2.LoginTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(ServiceRunner.class)
public class PhotoTest {

	@Before
	public void freshSession() {
		Ui.newSession();
	}

	/** A real JPEG of one colour, as the camera or the gallery would leave it. */
	static void writeJpeg(File file, int colour) throws Exception {
		// The 1000x750 source differs from the 800x800 image the centre must show, so the test
		// only passes if the upload path resizes it.
		Bitmap picture = Bitmap.createBitmap(1000, 750, Bitmap.Config.ARGB_8888);
		picture.eraseColor(colour);
		// Creates the cache or camera output directory if it is missing; the result of mkdirs is
		// ignored.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// JPEG at quality 90 shifts the colour slightly, which is why assertShows allows a
			// difference below 8 per channel.
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/** The user centre's photo is the 800x800 upload of the colour (JPEG shifts it a little). */
	static void assertShows(int colour, LoginInfo centre) {
		Bitmap shown = ((BitmapDrawable) ((ImageView) centre.findViewById(R.id.Img_user)).getDrawable()).getBitmap();
		assertEquals(800, shown.getWidth());
		assertEquals(800, shown.getHeight());
		// One pixel at the centre is enough because the source is a single colour; for 0xFFD02030,
		// red must lie within 0xD0 plus or minus 7.
		int pixel = shown.getPixel(400, 400);
		assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - Color.red(colour)) < 8
				&& Math.abs(Color.green(pixel) - Color.green(colour)) < 8
				&& Math.abs(Color.blue(pixel) - Color.blue(colour)) < 8);
	}

	/** A user centre opened afresh shows the photo the service now serves. */
	static void assertServed(int colour) {
		LoginInfo centre = Ui.start(LoginInfo.class, null);
		// The list reaching 4 rows marks the centre's data as loaded, and only then is the photo
		// checked.
		Ui.waitUntil(() -> ((ListView) centre.findViewById(R.id.login_list)).getCount() == 4);
		assertShows(colour, centre);
	}

	@Test
	public void galleryImagePickedFromPhotoPopupIsUploadedAndShown() throws Exception {
		LoginInfo centre = logIn("seeker@example.com", "pass1234");
		centre.findViewById(R.id.Img_user).performClick();
		assertTrue(centre.photoMenu.isShowing());
		// Child 1 of the quick action layout must be the gallery action, which its title confirms
		// before the click.
		ViewGroup actions = (ViewGroup) centre.photoMenu.getContentView().findViewById(R.id.layout_quickaction);
		assertEquals("本地圖庫", ((TextView) actions.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
		actions.getChildAt(1).performClick();
		assertFalse(centre.photoMenu.isShowing());

		Intent pick = shadowOf(centre).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		File picked = new File(centre.getCacheDir(), "picked.jpg");
		// The file is returned as a file Uri in the data intent, the way a gallery pick reports
		// its choice.
		writeJpeg(picked, 0xFFD02030);
		shadowOf(centre).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		assertEquals("上傳成功", dialogMessage());
		assertShows(0xFFD02030, centre);
		assertServed(0xFFD02030);
	}

	@Test
	public void photoTakenFromPhotoRowIsUploadedAndShown() throws Exception {
		LoginInfo centre = logIn("seeker@example.com", "pass1234");
		shadowOf((ListView) centre.findViewById(R.id.managerlist)).performItemClick(2); // 頭像管理
		assertEquals("請選擇文件來源", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		shadowOf(centre.typeList).performItemClick(0); // 拍照
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		Intent camera = shadowOf(centre).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera intent names its output file. The test writes the JPEG there and returns a
		// null data intent, so the app has to read the photo from that file.
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		writeJpeg(new File(output.getPath()), 0xFF2040C0);
		shadowOf(centre).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals("上傳成功", dialogMessage());
		assertShows(0xFF2040C0, centre);
		assertServed(0xFF2040C0);
	}
}
