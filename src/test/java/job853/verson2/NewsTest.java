/*
 * Checks the news list screen against the service. It opens on training courses and loads a second
 * page when scrolled to its last row. It opens a course's details, then switches to news and opens
 * a news item's details. Loading runs off the main thread, so every step waits through
 * Ui.waitUntil before reading the adapter or the views.
 */
package job853.verson2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 18: news and training, as the news tab opens it. */
@RunWith(ServiceRunner.class)
public class NewsTest {

	@SuppressWarnings("unchecked")
	private static String field(LatestNewsList list, int position, String key) {
		// Rows are maps keyed by single letters. The cast fails with ClassCastException if the
		// item at that position is not a Map.
		return ((Map<String, String>) list.listView.getItemAtPosition(position)).get(key);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void trainingFirstThenNewsWithPagingAndDetails() {
		LatestNewsList list = Ui.start(LatestNewsList.class, null);
		// The first page must hold exactly 15 rows, with course titles under key C and the
		// institution label under key F.
		Ui.waitUntil(() -> list.adapter.getCount() > 0);
		assertEquals("最新培訓", list.titleView.getText().toString());
		assertEquals(15, list.adapter.getCount());
		assertEquals("辦公室電腦應用證書課程 第1期", field(list, 0, "C"));
		assertEquals("機構:", field(list, 0, "F"));

		// Scrolling to row 14, the last of the first page, must fetch the next page and raise page
		// to 2.
		UserListsTest.scroll(list.listView, 14);
		Ui.waitUntil(() -> list.adapter.getCount() > 15);
		assertEquals(2, list.page);

		shadowOf(list.listView).performItemClick(0);
		TrainingShow course = (TrainingShow) Ui.next(list);
		Ui.waitUntil(() -> text(course, R.id.tv_courseName).length() > 0);
		assertEquals("辦公室電腦應用證書課程 第1期", text(course, R.id.tv_courseName));
		assertEquals("黃志明", text(course, R.id.tv_teacher));
		assertEquals("MOP 800", text(course, R.id.tv_charges));

		// Switching to news must reset page to 1 and refill the adapter with news rows, whose
		// label under F differs from training's.
		list.findViewById(R.id.bt_new).performClick();
		Ui.waitUntil(() -> list.adapter.getCount() > 0);
		assertEquals("最新新聞", list.titleView.getText().toString());
		assertEquals(1, list.page);
		assertEquals("第二季度就業數據公佈", field(list, 0, "C"));
		assertEquals("來源:", field(list, 0, "F"));

		shadowOf(list.listView).performItemClick(0);
		// The detail screen fetches its item asynchronously, so the title is awaited before any
		// field is compared.
		NewsShow news = (NewsShow) Ui.next(list);
		Ui.waitUntil(() -> text(news, R.id.news_title).length() > 0);
		assertEquals("第二季度就業數據公佈", text(news, R.id.news_title));
		assertEquals("統計部門", text(news, R.id.datafrom));
		assertEquals("就業市場", text(news, R.id.newstype));
	}
}
