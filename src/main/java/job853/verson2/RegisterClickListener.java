/*
 * On a click, opens the Register activity from the JobLogin screen and replaces the default
 * transition with the push-left animations.
 */
package job853.verson2;

import android.content.Intent;
import android.view.View;

/**
 * 註冊點擊事件監聽器
 */
class RegisterClickListener implements View.OnClickListener{
	final JobLogin login;
	RegisterClickListener(JobLogin login){//構造器
		this.login=login;
	}
	@Override
	public void onClick(View arg0) {// 註冊監聽事件
		Intent intent = new Intent();
		intent.setClass(login, Register.class);
		login.startActivity(intent);
		// Must follow startActivity to apply to that transition.
		login.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

}
