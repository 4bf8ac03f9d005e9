package job853.verson2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a list reply of the web service into rows for a SimpleAdapter: the array under listKey
 * inside the object under rootKey, each row a map of the listed fields to their texts.
 */
public class JsonListParser {

	/** fields is a comma-separated list of names, such as "name,jobname,id,". */
	public static List<Map<String, String>> parseList(String json, String rootKey, String listKey, String fields) {
		return parseList(json, rootKey, listKey, fields.split(","));
	}

	/**
	 * The root may be an object or a JSON text holding one. A reply that is not such JSON gives
	 * an empty list, which the screens take as the end of the data.
	 */
	public static List<Map<String, String>> parseList(String json, String rootKey, String listKey, String[] fields) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		try {
			JSONObject reply = new JSONObject(json);
			Object root = reply.get(rootKey);
			JSONObject rootObject = root instanceof JSONObject ? (JSONObject) root : new JSONObject(root.toString());
			JSONArray list = rootObject.getJSONArray(listKey);
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				Map<String, String> row = new HashMap<String, String>();
				for (String field : fields) {
					row.put(field, item.optString(field));
				}
				rows.add(row);
			}
		} catch (JSONException e) {
			rows.clear();
		}
		return rows;
	}
}
