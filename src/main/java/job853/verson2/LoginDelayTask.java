package job853.verson2;

import java.util.TimerTask;

/**
 * 計時器
 */
class LoginDelayTask extends TimerTask {
	final LoginClickListener lcl;
	LoginDelayTask(LoginClickListener lcl){
		this.lcl=lcl;
	}
        @Override
        public void run(){          
        	// Runs once on the Timer thread and starts a new LoginTask owned by the JobLogin
        	// behind lcl.
        	lcl.jl.new LoginTask().execute(new Void[]{null});    
        }     
     }
