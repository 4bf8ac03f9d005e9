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
	public static String searchIntention = "";
	public static String	searchExperience	= "";
	public static String	searchJobType	= "";
	public static String	searchDegree	= "";
	public static String	searchExtra		= "";
	private long	lastBackPressTime;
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
			buildItems();
			filterAdapter = new SimpleAdapter(this, items, R.layout.jobsearch_item, new String[]{"title", "conten", "img"}, new int[]{R.id.jobsearch_item_title, R.id.jobsearch_item_conten, R.id.imageView1});
			filterList.setAdapter(filterAdapter);
		}
		catch (Exception e)
		{
			System.out.println("Error:" + e.getMessage());
		}

		// 搜索關鍵字輸入框與搜索按鈕
		EditText edt_searchKeyword = (EditText) findViewById(R.id.txt_search_keyword);
		Button btn_searchs = (Button) findViewById(R.id.bt_searchs);
		edt_searchKeyword.setOnKeyListener(keyListener);
		btn_searchs.setOnClickListener(new SearchButtonListener(this, edt_searchKeyword));
		edt_searchKeyword.setOnTouchListener(new OutsideTouchListener(this,edt_searchKeyword));
		RadioButton radio = (RadioButton) findViewById(R.id.bt_search);
		radio.setPressed(true);
		radio.setChecked(true);
		RadioGroup rg=(RadioGroup)findViewById(R.id.rg_menu);
		rg.setOnCheckedChangeListener(new JobSearchTabListener(this));
		buildItems();
		filterList.setOnItemClickListener(new JobSearchFilterItemListener(this));
	}

	final void refreshList(){
		buildItems();
		filterAdapter.notifyDataSetChanged();
	}
	private void buildItems()
	{
		filterList = (ListView) findViewById(R.id.list);
		items.clear();
		HashMap map1 = new HashMap();
		map1.put("id", "1");
		map1.put("img", R.drawable.icon1);
		map1.put("title", "求職意向");
		if (JobSearch.searchIntention == "")
			map1.put("conten", "--全部--");
		else
			map1.put("conten", JobSearch.searchIntention);
		items.add(map1);

		HashMap map2 = new HashMap();
		map2.put("id", "2");
		map2.put("img", R.drawable.icon2);
		map2.put("title", "工作經驗");
		if (JobSearch.searchExperience == "")
			map2.put("conten", "--不限--");
		else
			map2.put("conten", JobSearch.searchExperience);
		items.add(map2);

		HashMap map3 = new HashMap();
		map3.put("id", "3");
		map3.put("img", R.drawable.icon3);
		map3.put("title", "工作類型");
		if (JobSearch.searchJobType == "")
			map3.put("conten", "--不限--");
		else
			map3.put("conten", JobSearch.searchJobType);
		items.add(map3);

		HashMap map4 = new HashMap();
		map4.put("id", "4");
		map4.put("img", R.drawable.icon4);
		map4.put("title", "學歷");
		if (JobSearch.searchDegree == "")
			map4.put("conten", "--不限--");
		else
			map4.put("conten", JobSearch.searchDegree);
		items.add(map4);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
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
