/*
 * Loads the saved push preferences from the default SharedPreferences into a push checkbox, a time
 * switch and two hour pickers, then attaches listeners that write changes back. One editor,
 * prefsEditor, is made in onCreate and shared by saveTimeSettings and the listeners, so they rely
 * on onCreate having run. The pickers and save button start enabled only when the stored switch
 * value is true.
 */
package job853.verson2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;

/**
 * Push settings, opened from More: push on or off, and a quiet-time window of whole hours in
 * which pushes may be shown.
 */
public class JPushActivity extends InstrumentedActivity {
	CheckBox pushCheckBox;
	CheckBox timeSwitch;
	NumberPicker startTimeView;
	NumberPicker endTimeView;
	Button timeSaveButton;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jpush_layout);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		pushCheckBox = (CheckBox) findViewById(R.id.cb_push);
		timeSwitch = (CheckBox) findViewById(R.id.cb_setTime);
		startTimeView = (NumberPicker) findViewById(R.id.np_startTime);
		endTimeView = (NumberPicker) findViewById(R.id.np_endTime);
		timeSaveButton = (Button) findViewById(R.id.bt_saveTime);
		// The 0..23 range is set before the stored hours are applied, so a saved hour in that
		// range is accepted as is.
		startTimeView.setMinValue(0);
		startTimeView.setMaxValue(23);
		endTimeView.setMinValue(0);
		endTimeView.setMaxValue(23);

		// With nothing stored, push starts checked, and the window defaults to 0 to 23.
		pushCheckBox.setChecked(prefs.getBoolean("isEnabledPush", true));
		boolean setTime = prefs.getBoolean("PREFS_SET_TIME", false);
		timeSwitch.setChecked(setTime);
		startTimeView.setValue(prefs.getInt("startTime", 0));
		endTimeView.setValue(prefs.getInt("endTime", 23));
		// These follow the stored state directly, because setChecked above runs before the switch
		// listener is attached and so does not call it.
		startTimeView.setEnabled(setTime);
		endTimeView.setEnabled(setTime);
		timeSaveButton.setEnabled(setTime);

		pushCheckBox.setOnClickListener(new PushToggleClickListener(this));
		timeSwitch.setOnCheckedChangeListener(new PushTimeSwitchListener(this));
		timeSaveButton.setOnClickListener(new PushTimeSaveListener(this));
		RadioButton rb = (RadioButton) findViewById(R.id.bt_more);
		rb.setPressed(true);
		rb.setChecked(true);
		RadioGroup rg = (RadioGroup) findViewById(R.id.rg_menu);
		rg.setOnCheckedChangeListener(new JPushMenuListener(this));
	}

	/** Saves the chosen start and end hours and hands them to the push service. */
	void saveTimeSettings() {
		int start = startTimeView.getValue();
		int end = endTimeView.getValue();
		// Nothing checks that start comes before end. Picking 22 and 6 saves and sends exactly
		// those hours.
		prefsEditor.putInt("startTime", start).putInt("endTime", end).commit();
		JPushInterface.setPushTime(getApplicationContext(), null, start, end);
		// Hours are not zero-padded: start 8 and end 22 show "8:00 - 22:00".
		Toast.makeText(this, "推送時段已保存: " + start + ":00 - " + end + ":00", Toast.LENGTH_SHORT).show();
	}
}
