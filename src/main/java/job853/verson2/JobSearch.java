/*
 * Job search screen that holds the filter state and shows it as a four-row list. The filter values
 * live in public static fields shared across instances, so another screen can set them and call
 * refreshList. buildItems turns each value into a row, with a placeholder when it is empty. The
 * keyword box and search button hand off to their listeners, and a tap on a row goes to
 * JobSearchFilterItemListener.
 */
package job853.verson2;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 此类是作為本產品 搜索職位界面；讓用戶可以縮小搜索的工作職位範圍
 */
public class JobSearch extends Activity
{
	/**
	 * Empty means no filter; buildItems then shows the placeholder text instead of the value.
	 */
	public static String searchIntention = "";
	public static String	searchExperience	= "";
	public static String	searchJobType	= "";
	public static String	searchDegree	= "";
	public static String	searchExtra		= "";
	private long	lastBackPressTime;
	/**
	 * Raw list of row maps bound by filterAdapter; it is cleared and refilled in place, so the
	 * adapter keeps referring to the same list.
	 */
	List items = new ArrayList();
	SimpleAdapter filterAdapter;
	ListView filterList;
	View.OnKeyListener keyListener = new SearchEnterKeyListener(this);
	@Override
	public void onRestart(){
		super.onRestart();
		String userEmail = ((userInfo) getApplicationContext()).getUserEmail();
		if(userEmail!=null)
			finish();
		RadioButton radio = (RadioButton) findViewById(R.id.bt_search);
		radio.setPressed(true);
		radio.setChecked(true);
	}
	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jobsearch);
		super.onStart();
		setTitle("職位搜索");
		try
		{
			// buildItems also looks up filterList, so it must run before setAdapter, or filterList
			// would still be null.
			buildItems();
			// Only the "title", "conten" and "img" keys are bound to views; the "id" entry is not
			// shown.
			filterAdapter = new SimpleAdapter(this, items, R.layout.jobsearch_item, new String[]{"title", "conten", "img"}, new int[]{R.id.jobsearch_item_title, R.id.jobsearch_item_conten, R.id.imageView1});
			filterList.setAdapter(filterAdapter);
		}
		catch (Exception e)
		{
			System.out.println("Error:" + e.getMessage());
		}

		// 搜索關鍵字輸入框與搜索按鈕
		EditText keywordInput = (EditText) findViewById(R.id.txt_search_keyword);
		Button searchButton = (Button) findViewById(R.id.bt_searchs);
		keywordInput.setOnKeyListener(keyListener);
		searchButton.setOnClickListener(new SearchButtonListener(this, keywordInput));
		keywordInput.setOnTouchListener(new OutsideTouchListener(this,keywordInput));
		RadioButton radio = (RadioButton) findViewById(R.id.bt_search);
		radio.setPressed(true);
		radio.setChecked(true);
		RadioGroup rg=(RadioGroup)findViewById(R.id.rg_menu);
		rg.setOnCheckedChangeListener(new JobSearchTabListener(this));
		// Runs a second time after the adapter is set, rebuilding the same four rows into the list
		// the adapter already holds.
		buildItems();
		filterList.setOnItemClickListener(new JobSearchFilterItemListener(this));
	}

	/**
	 * Rebuilds the rows from the static filter fields and tells the adapter, so new values appear
	 * without recreating the activity.
	 */
	final void refreshList(){
		buildItems();
		filterAdapter.notifyDataSetChanged();
	}
	private void buildItems()
	{
		filterList = (ListView) findViewById(R.id.list);
		items.clear();
		HashMap intentionRow = new HashMap();
		intentionRow.put("id", "1");
		intentionRow.put("img", R.drawable.icon1);
		intentionRow.put("title", "求職意向");
		// These checks compare references; a value equal to "" but built at runtime would not
		// match and would be shown as is.
		if (JobSearch.searchIntention == "")
			intentionRow.put("conten", "--全部--");
		else
			intentionRow.put("conten", JobSearch.searchIntention);
		items.add(intentionRow);

		HashMap experienceRow = new HashMap();
		experienceRow.put("id", "2");
		experienceRow.put("img", R.drawable.icon2);
		experienceRow.put("title", "工作經驗");
		if (JobSearch.searchExperience == "")
			experienceRow.put("conten", "--不限--");
		else
			experienceRow.put("conten", JobSearch.searchExperience);
		items.add(experienceRow);

		HashMap jobTypeRow = new HashMap();
		jobTypeRow.put("id", "3");
		jobTypeRow.put("img", R.drawable.icon3);
		jobTypeRow.put("title", "工作類型");
		if (JobSearch.searchJobType == "")
			jobTypeRow.put("conten", "--不限--");
		else
			jobTypeRow.put("conten", JobSearch.searchJobType);
		items.add(jobTypeRow);

		HashMap degreeRow = new HashMap();
		degreeRow.put("id", "4");
		degreeRow.put("img", R.drawable.icon4);
		degreeRow.put("title", "學歷");
		if (JobSearch.searchDegree == "")
			degreeRow.put("conten", "--不限--");
		else
			degreeRow.put("conten", JobSearch.searchDegree);
		items.add(degreeRow);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Same double-press rule as the login screen: a second back press within 2000 ms
			// finishes, an earlier one only shows the toast.
			if(System.currentTimeMillis()-lastBackPressTime > 2000){
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			}
			else
				finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
