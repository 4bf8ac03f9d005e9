/*
 * Fetches the server's version list on a background thread and reads verCode and verName from its
 * first entry into the owner. It sets hasUpdate when verCode exceeds the installed code; for
 * example, 12 over 10 sets it.
 */
package job853.verson2;

import org.json.JSONArray;
import org.json.JSONObject;

class VersionCheckThread extends Thread {

		final AppUpdater owner;

		VersionCheckThread(AppUpdater owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			//请求服务器获得数据
			try {
				String jsonStr = HttpFetcher.fetch("http://jobsite.example/3g/update_version.txt");
				JSONArray jsonArray = new JSONArray(jsonStr);
				if (jsonArray.length() > 0) {
					JSONObject jsonObj = jsonArray.getJSONObject(0);
					try {
						//读取json数据
						owner.latestVersionCode = Integer.parseInt(jsonObj.getString("verCode"));
						owner.latestVersionName = jsonObj.getString("verName");
						owner.updateNotes = "";
						if(owner.latestVersionCode > owner.currentVersionCode){
							owner.hasUpdate = true;
						}
					}
					catch(Exception e){
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// This message is sent after failures too, so the callback still receives a result.
			owner.handler.sendEmptyMessage(1);
		}

	}
