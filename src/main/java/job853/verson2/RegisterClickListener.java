package job853.verson2;

import android.content.Intent;
import android.view.View;

/**
 * 註冊點擊事件監聽器
 */
class RegisterClickListener implements View.OnClickListener{
	final JobLogin jl;
	RegisterClickListener(JobLogin jl){//構造器
		this.jl=jl;
	}
	@Override
	public void onClick(View arg0) {// 註冊監聽事件
		// Opens Register with a left-slide animation. The login screen is not finished, so back
		// returns to it.
		Intent intent = new Intent();
		intent.setClass(jl, Register.class);
		jl.startActivity(intent);
		jl.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

}
