/*
 * Runs the app's launcher activity under ServiceRunner and prints the visible texts of the first
 * screen and of the screen it hands over to, plus any dialog still showing. main drives the single
 * test through JUnitCore so it can be started as a program, and run waits for the first screen to
 * finish before it reads the next one.
 */
package job853.verson2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app the way it runs here (README's start command): the web service stand-in, then
 * the launcher activity from the manifest under Robolectric, its host. It waits out the welcome
 * screen and prints what each screen shows. Not a test: surefire's default run leaves it out.
 */
@RunWith(ServiceRunner.class)
public class AppLauncher {

	public static void main(String[] args) {
		// JUnitCore honours the @RunWith runner, so the program gets the same environment as the
		// tests; the exit code is 0 only when run passed.
		Result result = new JUnitCore().run(AppLauncher.class);
		result.getFailures().forEach(f -> f.getException().printStackTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() {
		// The launch intent comes from the package manager, so the first screen follows the
		// manifest, not a fixed class.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity screen = Ui.start(activityClass(launch), launch);
		print(screen);
		// The loop exits only once the first screen finishes itself; the always-true condition
		// just repeats Ui.waitUntil meanwhile.
		while (!screen.isFinishing())
			Ui.waitUntil(() -> true);
		Activity next = Ui.next(screen);
		// Printing waits until the list has rows, so the output shows loaded data rather than an
		// empty list.
		Ui.waitUntil(() -> ((AdapterView<?>) next.findViewById(R.id.list)).getCount() > 0);
		print(next);
	}

	@SuppressWarnings("unchecked")
	private static Class<Activity> activityClass(Intent intent) {
		try {
			return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
		printTexts(screen.getWindow().getDecorView(), "  ");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("  [dialog]");
			printTexts(dialog.getWindow().getDecorView(), "    ");
		}
	}

	/**
	 * Depth first: GONE views and everything under them are skipped, adapter views print each row
	 * built by their adapter with one more "- " prefix, and only non-empty texts print.
	 */
	private static void printTexts(View view, String indent) {
		if (view.getVisibility() == View.GONE)
			return;
		if (view instanceof AdapterView) {
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++)
				printTexts(adapter.getView(i, null, (ViewGroup) view), indent + "- ");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i), indent);
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		}
	}
}
