/*
 * Dispatches on the "msg" string in each message's data: "1" starts a ResumeLoader when resumeId
 * is set, "2" fills the form from resume.stateJson, and any other value shows a failure toast.
 */
package job853.verson2;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

class ResumeHandler extends Handler{
	final NewResume resume;
	ResumeHandler(NewResume the){
		resume = the;
	}
	@Override
	public void handleMessage(Message msg)
	{
		//有履歷編號時才載入
		String code = msg.getData().getString("msg");
		if ( code.equals("1") )
		{
			if (resume.resumeId !=null)
				resume.new ResumeLoader().start();
		}
		else if ( code.equals("2") )
		{//填寫原有資訊
			try {
				resume.fillResume( resume.stateJson );
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else
		{
			resume.showToast("未能獲取到信息");
		}
	}
}
