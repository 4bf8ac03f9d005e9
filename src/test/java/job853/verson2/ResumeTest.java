/*
 * Covers creating and editing resumes and the resume privacy screen, all opened from the logged-in
 * user centre. menu taps a row of the centre's manager list and reads the labels its dialog lists.
 * open taps one label and waits until the form has loaded its job target items. pick, date and
 * submit drive the form's dropdown, date picker and submit dialog. The English resume test expects
 * the account to have no English resume yet, since it then checks that a second creation is
 * refused.
 */
package job853.verson2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 9 (resume) and job 11 (resume privacy), from the user centre's menu. */
@RunWith(ServiceRunner.class)
public class ResumeTest {

	@Before
	public void setUp() {
		Ui.newSession();
	}

	/** Taps a row of the user centre's resume menu and returns the labels its dialog offers. */
	private static String menu(LoginInfo centre, int row) {
		// The click shows a dialog backed by typeList, whose labels are joined with single spaces
		// for comparison.
		shadowOf(centre.managerList).performItemClick(row);
		StringBuilder labels = new StringBuilder();
		for (int i = 0; i < centre.typeList.getCount(); i++)
			labels.append(centre.typeList.getItemAtPosition(i)).append(' ');
		return labels.toString().trim();
	}

	private static NewResume open(LoginInfo centre, int choice) {
		shadowOf(centre.typeList).performItemClick(choice);
		NewResume form = (NewResume) Ui.next(centre);
		// Job targets load asynchronously, so the form is returned only once they have arrived.
		Ui.waitUntil(() -> form.jobTargetItems.size() > 0);
		return form;
	}

	private static void pick(NewResume form, Button button, int position) {
		button.performClick();
		// Every picker button fills the shared dropdownListView, and position is the row index in
		// that list.
		shadowOf(form.dropdownListView).performItemClick(position);
	}

	private static void date(EditText field, int year, int month, int day) {
		field.performClick();
		// month is zero-based, as DatePickerDialog takes it, so (1990, 4, 6) shows as 1990-05-06.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling lets the date-set callback write the field before the caller reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String submit(NewResume form) {
		form.submitResumeButton.performClick();
		// Waits past both the form's progress dialog and any ProgressDialog that is the latest
		// alert, so the message read is the service's reply.
		Ui.waitUntil(() -> !form.submitProgressDialog.isShowing()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void newEnglishResumeIsCheckedFilledAndStored() {
		LoginInfo centre = LoginTest.logIn("seeker@example.com", "pass1234");
		assertEquals("新建英文履歷", menu(centre, 0));
		NewResume form = open(centre, 0);

		// An empty submit names the first missing field, gender. Adding work experience without a
		// company name is refused and leaves the added list empty.
		form.submitResumeButton.performClick();
		assertEquals("Please fill out the gender!", ShadowToast.getTextOfLatestToast());
		form.addWorkExpButton.performClick();
		assertEquals("Company name can not be empty!", ShadowToast.getTextOfLatestToast());
		assertEquals("", form.workExpHaveAddField.getText().toString());

		((RadioButton) form.findViewById(R.id.g_female)).setChecked(true);
		date(form.birthDateField, 1990, 4, 6);
		assertEquals("1990-05-06", form.birthDateField.getText().toString());
		((RadioButton) form.findViewById(R.id.ms_no)).setChecked(true);
		pick(form, form.heightButton, 20);
		assertEquals("165", form.heightButton.getText().toString());
		pick(form, form.educationButton, 3);
		assertEquals("Bachelor", form.educationButton.getText().toString());
		// Job preferences are left unpicked, so the next refusal names the licence plate type,
		// showing they are not required.
		for (Button b : new Button[] { form.householdButton, form.workExpButton, form.livingPlaceButton,
				form.salaryButton, form.workTypeButton })
			pick(form, b, 1); // no job preference is picked: they are optional
		form.submitResumeButton.performClick();
		assertEquals("Please fill out the license plate type!", ShadowToast.getTextOfLatestToast());
		pick(form, form.plateTypeButton, 0);

		date(form.employeeStartTime, 2015, 0, 1);
		date(form.employeeEndTime, 2018, 11, 31);
		form.companyName.setText("ACME");
		form.jobTitle.setText("Clerk");
		form.addWorkExpButton.performClick();
		form.schoolName.setText("UM");
		form.addEduExpButton.performClick();
		form.trainingInstitution.setText("IPM");
		form.trainingCourse.setText("Java");
		form.addTrainingExpButton.performClick();
		// Work entries list dates, company and position. Education and training share one field,
		// one line each, with empty dates since none were picked.
		assertTrue(form.workExpHaveAddField.getText().toString()
				.startsWith("*  2015-01-01 to 2018-12-31    Company:ACME    Position:Clerk"));
		String[] study = form.educationExpHaveAddField.getText().toString().split("\n");
		assertEquals(2, study.length);
		assertTrue(study[0].startsWith("*   to   UM") && study[1].startsWith("*   to   IPM  Java"));
		// Mixed ASCII, ampersand and Chinese text checks that the self evaluation survives storage
		// and reload unchanged.
		form.selfEvaluation.setText("Calm & tidy, 細心");

		assertEquals("Resume created successfully!", submit(form));
		// With an English resume now stored, the create row refuses with a toast and the edit row
		// lists both languages.
		menu(centre, 0);
		assertEquals("您已創建履歷,無法再次創建", ShadowToast.getTextOfLatestToast());
		assertEquals("修改中文履歷 修改英文履歷", menu(centre, 1));
		NewResume stored = open(centre, 1);
		Ui.waitUntil(() -> stored.selfEvaluation.getText().length() > 0);
		assertEquals("Calm & tidy, 細心", stored.selfEvaluation.getText().toString());
		assertEquals("Bachelor", stored.educationButton.getText().toString());
		assertEquals("1990-05-06", stored.birthDateField.getText().toString());
		assertTrue(((RadioButton) stored.findViewById(R.id.g_female)).isChecked());
	}

	@Test
	public void editingLoadsTheStoredChineseResume() {
		LoginInfo centre = LoginTest.logIn("seeker@example.com", "pass1234");
		assertTrue(menu(centre, 1).startsWith("修改中文履歷"));
		// Choice 0 of the edit menu is the Chinese resume, already stored for this account, and
		// its values are awaited before checking.
		NewResume form = open(centre, 0);
		Ui.waitUntil(() -> form.selfEvaluation.getText().length() > 0);
		assertEquals("1995-03-12", form.birthDateField.getText().toString());
		assertTrue(((RadioButton) form.findViewById(R.id.g_male)).isChecked());
		assertEquals("學士", form.educationButton.getText().toString());
		assertEquals("資訊科技", form.jobTargetOneButton.getText().toString());
		assertEquals("澳門大學", form.graduateSchoolField.getText().toString());

		form.skillSpecialty.setText("Java、Android");
		assertEquals("履歷修改成功", submit(form));
	}

	private static String boxes(ResumeStateManagement s) {
		StringBuilder b = new StringBuilder();
		for (CheckBox c : new CheckBox[] { s.completelyOpenBox, s.semiOpenBox, s.hideBox, s.closeBox,
				s.discloseNameBox, s.publicPhotoBox, s.publicEduAndTrainingBox, s.publicWorkExpBox,
				s.publicContactBox, s.publicSelfEvaluationBox })
			b.append(c.isChecked() ? 'X' : '-').append(c.isEnabled() ? "" : "d").append(' ');
		// Encodes each box as X or -, with d appended when it is disabled, in field order: the
		// four modes, then the six disclosure options.
		return b.toString().trim();
	}

	@Test
	public void privacyModesAreExclusiveAndSaved() {
		LoginInfo centre = LoginTest.logIn("seeker@example.com", "pass1234");
		shadowOf(centre.managerList).performItemClick(3);
		ResumeStateManagement screen = (ResumeStateManagement) Ui.next(centre);
		Ui.waitUntil(() -> screen.semiOpenBox.isChecked());
		// The stored state is semi-open, with name, education, work experience and self evaluation
		// public.
		assertEquals("- X - - X - X X - X", boxes(screen));

		screen.hideBox.performClick();
		// Hide checks only itself and disables all six disclosure boxes, which keep their checks.
		assertEquals("- - X - Xd -d Xd Xd -d Xd", boxes(screen));
		screen.hideBox.performClick();
		// Unchecking hide leaves no mode set, and the screen refuses to save.
		screen.submitButton.performClick();
		assertEquals("請設置履歷狀態", ShadowToast.getTextOfLatestToast());

		screen.semiOpenBox.performClick();
		screen.publicPhotoBox.performClick();
		screen.publicSelfEvaluationBox.performClick();
		// Semi-open enables the options again, and toggling photo and self evaluation gives the
		// state that is saved and then reloaded below.
		assertEquals("- X - - X X X X - -", boxes(screen));
		screen.submitButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("設置成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// A new screen loads the stored state from the service, which must equal what was saved.
		ResumeStateManagement again = Ui.start(ResumeStateManagement.class, null);
		Ui.waitUntil(() -> again.semiOpenBox.isChecked());
		assertEquals("- X - - X X X X - -", boxes(again));
		// Close unchecks semi-open and disables the disclosure boxes.
		again.closeBox.performClick();
		assertFalse(again.semiOpenBox.isChecked());
		assertFalse(again.publicPhotoBox.isEnabled());
	}
}
