package job853.verson2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Writes a picked date into whichever field the last date field click listener stored in dateTargetField.
 */
class DatePickedListener implements DatePickerDialog.OnDateSetListener{
	final NewResume resume;
	DatePickedListener(NewResume the){
		resume = the;
	}
	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		resume.calendar.set(Calendar.YEAR, year);
		// DatePicker months are 0-based, like Calendar.MONTH, so March arrives as 2 and is stored
		// unchanged.
		resume.calendar.set(Calendar.MONTH, month);
		resume.calendar.set(Calendar.DAY_OF_MONTH, day);
		resume.setPickedDate(resume.dateTargetField);
	}
}
