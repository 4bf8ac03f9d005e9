/*
 * Handles the login button: only when JobLogin's network check passes, it shows the loading dialog
 * and starts a delayed LoginDelayTask.
 */
package job853.verson2;

import android.view.View;

import java.util.Timer;

/**
 * 登錄點擊事件監聽器
 */
class LoginClickListener implements View.OnClickListener{
	final JobLogin login;
	LoginClickListener(JobLogin login){//構造器
		this.login=login;
	}
	@Override
	public void onClick(View arg0) {// 登錄監聽事件
		if (login.checkNetwork()) {
// 使用計時器
            login.showLoadingDialog();
            LoginDelayTask  delayTask=new LoginDelayTask(this);
            Timer timer = new Timer();
            // The delay is 3 milliseconds, and the task runs once on this Timer's own background
            // thread.
            timer.schedule(delayTask, 3);
		}
		
	}

}
