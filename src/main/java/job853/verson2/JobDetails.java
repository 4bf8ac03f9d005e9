package job853.verson2;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * The job opened from HR letters and application records, with its id in the "Job_bid" extra.
 * It shows the job as JobInfo does, on the user tab.
 */
public class JobDetails extends JobInfo {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("value", getIntent().getStringExtra("Job_bid"));
		super.onCreate(savedInstanceState);
		RadioGroup rg = (RadioGroup) findViewById(R.id.rg_menu);
		rg.setOnCheckedChangeListener(null);
		RadioButton rb = (RadioButton) findViewById(R.id.bt_user);
		rb.setPressed(true);
		rb.setChecked(true);
		rg.setOnCheckedChangeListener(new JobDetailsNavListener(this));
	}
}
