/*
 * Downloads a URL with an HTTP GET on the calling thread and returns the body as text. fetch
 * decodes as UTF-8, while fetchText takes the charset, reads the body line by line and appends the
 * system line separator after each line. Any failure, checked or not, reaches the caller through
 * rethrow unchanged, so an error never comes back as a null or empty result.
 */
package job853.verson2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpFetcher {

	public static String fetch(String url) {
		return fetchText(url, "utf-8");
	}
	public static String fetchText(String url, String charset) {
		HttpClient client = null;
		BufferedReader br = null;
		try {
			client = new DefaultHttpClient();
			client.getParams().setParameter("http.useragent", "android");

			HttpParams httpParameters = client.getParams();
			// Connect timeout is 3000 ms and read timeout 5000 ms; a stalled server ends in an
			// exception after those limits.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);
			HttpConnectionParams.setSoTimeout(httpParameters, 5000);

			HttpGet httpGet = new HttpGet();
			httpGet.setHeader("Content-Type", "text/plain; charset=utf-8");
			httpGet.setURI(new URI(url));
			HttpResponse response = client.execute(httpGet);
			br = new BufferedReader(new InputStreamReader(response.getEntity()
					.getContent(), charset));

			StringBuffer buffer = new StringBuffer("");
			String line = "";
			String NL = System.getProperty("line.separator");
			// A body "a\r\nb" yields "a" + NL + "b" + NL, so a non-empty result always ends with
			// the separator and the server's own line endings are not kept.
			while ((line = br.readLine()) != null) {
				buffer.append(line + NL);
			}
			br.close();
			return buffer.toString();
		} catch (Throwable e) {
			throw rethrow(e);
		} finally {
            if (null != br) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
		}
	}

	// Rethrows the original exception unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
