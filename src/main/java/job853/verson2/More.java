/*
 * More is the "more" tab screen, with three settings-style buttons that each get their own click
 * listener. It marks its own tab as checked on create and again on restart, and a RadioGroup
 * listener handles switching tabs. Back exits only when pressed twice within two seconds.
 */
package job853.verson2;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import br.com.dina.ui.widget.UIButton;

public class More extends Activity {
	UIButton contactUsButton ;
	UIButton aboutUsButton;
	UIButton pushSettingButton;
	private long lastBackTime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_layout);
		contactUsButton = (UIButton) findViewById(R.id.contactUs);//聯繫我們
		aboutUsButton = (UIButton) findViewById(R.id.aboutUs);//關於我們
		pushSettingButton = (UIButton) findViewById(R.id.pushSetting);
		// Each button is wired through the UIButton addClickListener method, one listener class
		// per action.
		contactUsButton.addClickListener(new ContactUsClickListener(this));
		aboutUsButton.addClickListener(new AboutUsClickListener(this));
		pushSettingButton.addClickListener(new PushSettingsClickListener(this));
		// Marks this screen's tab as the current one; the group listener is attached after this.
		RadioButton rb = (RadioButton) findViewById(R.id.bt_more);
		rb.setPressed(true);
		rb.setChecked(true);
		RadioGroup rg = (RadioGroup) this.findViewById(R.id.rg_menu);
		rg.setOnCheckedChangeListener(new MoreNavListener(this));
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		RadioButton rb = (RadioButton) findViewById(R.id.bt_more);
		rb.setPressed(true);
		rb.setChecked(true);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// lastBackTime starts at 0, so the first press only shows the toast; a second press
			// within 2000 ms finishes the screen.
			if (System.currentTimeMillis() - lastBackTime > 2 * 1000) {
				Toast.makeText(More.this, "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				lastBackTime = System.currentTimeMillis();
			} else {
				finish();
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}
}
