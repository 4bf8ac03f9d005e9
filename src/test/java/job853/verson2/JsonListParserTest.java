/*
 * Checks JsonListParser.parseList, which reads rows under a root key and a list key and keeps the
 * named fields of each row. Fields can be given as a comma-separated string with a trailing comma
 * or as an array, with equal results; the root may hold nested JSON as text; and replies not in
 * this shape give an empty list.
 */
package job853.verson2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonListParserTest {

	@Test
	public void readsRowsUnderRootAndListKeys() {
		String reply = "{\"calendar\":{\"calendarlist\":[{\"name\":\"A\",\"jobname\":\"Clerk\",\"id\":\"7\"},"
				+ "{\"name\":\"B\",\"jobname\":\"Cook\",\"id\":\"8\"}]}}";
		List<Map<String, String>> rows = JsonListParser.parseList(reply, "calendar", "calendarlist", "name,jobname,id,");
		assertEquals(2, rows.size());
		assertEquals("Cook", rows.get(1).get("jobname"));
		assertEquals("7", rows.get(0).get("id"));

		List<Map<String, String>> same = JsonListParser.parseList(reply, "calendar", "calendarlist",
				new String[] { "name", "jobname", "id" });
		assertEquals(rows, same);
	}

	@Test
	public void rootGivenAsJsonText() {
		// Here the root value is a string holding escaped JSON, not an object.
		String reply = "{\"DL\":\"{\\\"Info\\\":[{\\\"I\\\":\\\"3\\\",\\\"T\\\":\\\"Title\\\"}]}\"}";
		List<Map<String, String>> rows = JsonListParser.parseList(reply, "DL", "Info", new String[] { "I", "T" });
		assertEquals(1, rows.size());
		assertEquals("Title", rows.get(0).get("T"));
	}

	@Test
	public void replyThatIsNotSuchJsonGivesNoRows() {
		assertTrue(JsonListParser.parseList("無法獲取數據!", "SQ", "SQlist", "bid,").isEmpty());
		assertTrue(JsonListParser.parseList("{\"state\":\"請登陸后操作！\"}", "SQ", "SQlist", "bid,").isEmpty());
	}
}
