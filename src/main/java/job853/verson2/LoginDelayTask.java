package job853.verson2;

import java.util.TimerTask;

/**
 * 計時器
 */
class LoginDelayTask extends TimerTask {
	final LoginClickListener click;
	LoginDelayTask(LoginClickListener click){
		this.click=click;
	}
        @Override
        public void run(){          
        	// Runs once on the Timer thread and starts a new LoginTask owned by the JobLogin
        	// behind click.
        	click.login.new LoginTask().execute(new Void[]{null});    
        }     
     }
