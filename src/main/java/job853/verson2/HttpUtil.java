/*
 * Performs an HTTP GET and returns the response body as one string. A non-null param is added
 * after "?" exactly as given, with no encoding. Each line read gets a leading newline, so a body
 * of lines "a" and "b" comes back as "\na\nb".
 */
package job853.verson2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class HttpUtil
{
	public static String httpGet(String url, String param) 
	{
		BufferedReader in = null;
        String result = "";
        try {
            String urlNameString = url;
            if (param != null) {
                urlNameString += ("?" + param);
            }
            URL realUrl = new URL(urlNameString);
            URLConnection connection = realUrl.openConnection();
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("user-agent",
                    "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
            connection.connect();
            in = new BufferedReader(new InputStreamReader(connection.getInputStream())); 
            String line;
            while ((line = in.readLine()) != null) {
                result += "\n" + line;
            }
        } catch (Exception e) {
            System.out.println("发送GET请求出现异常！" + e);
            e.printStackTrace();
        }
        finally {
            try 
            {
                if (in != null) {
                    in.close();
                }
            } 
            catch (IOException e) 
            {
                e.printStackTrace();
            }
        }
        return result;
	}

}
