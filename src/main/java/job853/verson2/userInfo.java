/*
 * Application object that keeps the user's login fields in memory for every screen, which reach it
 * by casting getApplicationContext(), and starts JPush when the process starts. Its static
 * postRequest sends a POST with no body through one shared HttpClient and always returns text,
 * putting fixed messages in place of a connect timeout or an empty result.
 */
package job853.verson2;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class userInfo extends Application{

	 private String sessionCookie;
	 private String latestLogin;
	 private String userId;
	 private String userEmail;
	 private String userToken;
	 /**
	  * Static, so one client and its connection settings serve every caller.
	  */
	 public static HttpClient httpClient = new DefaultHttpClient();
	 
	 @Override
	 public void onCreate(){
		 super.onCreate();
		 JPushInterface.init(this);
	 }
	 
	 public void setSessionCookie(String sessionCookie){
		this.sessionCookie=sessionCookie;
	}
	 public String getUserEmail()
	  {
	  return this.userEmail;
	  }
	  public String getUserToken()
	  {
	  return this.userToken;
	  }
	 public void setUserToken(String userToken)
	  {
		 this.userToken = userToken;
	  }
	 public String getUserId()
	  {
	  return this.userId;
	  }
	 public void setUserId(String userId)
	  {
		 this.userId = userId;
	  }
	 public String getLatestLogin(){
			return this.latestLogin; 
		 }
		 
		 public void setLatestLogin(String latestLogin){
			 this.latestLogin=latestLogin;
		 }
	 
	 public static String postRequest(String url) {
			HttpPost httpPost = new HttpPost(url);
			// This text is kept only when connecting times out, so that case returns it.
			String responseMsg = "請求超時,請檢查網絡設置或者到網絡良好的地方";

			try {
				// 执行请求

				httpClient.getParams().setParameter(
						CoreConnectionPNames.CONNECTION_TIMEOUT, 60000); // 请求超时
				httpClient.getParams()
						.setParameter(CoreConnectionPNames.SO_TIMEOUT, 60000); // 读取超时
				HttpResponse response = httpClient.execute(httpPost);

				// 判断是否请求成功
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)

					// 获得返回的信息
					responseMsg = EntityUtils.toString(response.getEntity());
				else {
					responseMsg = "";

				}
			} catch (ConnectTimeoutException e) {

			} catch (ClientProtocolException e) {
				responseMsg = "";
				e.printStackTrace();

			} catch (IOException e) {
				responseMsg = "";
				e.printStackTrace();
			}
			// Non-200 statuses, read timeouts and other I/O errors all reach this point as empty
			// text and become the no-data message.
			if (responseMsg == null || responseMsg == ""
					|| "".equals(responseMsg)) {
				responseMsg = "無法獲取數據!";
			}
			return responseMsg;
		} 
		
	 
}
