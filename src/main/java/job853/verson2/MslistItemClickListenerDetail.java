/*
 * Works like the plain mslist item listener, but copies seven fields of the tapped row into the
 * msinfo intent and finishes mslist. Because mslist is finished, back does not return to the list.
 */
package job853.verson2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

class MslistItemClickListenerDetail implements AdapterView.OnItemClickListener {
	  final mslist owner;
	  private final ListView listView;
	  
	  MslistItemClickListenerDetail(mslist owner, ListView listView) {
	    this.owner = owner;
	    this.listView = listView;
	  }
	 
	  //点击跳到详情页，并关闭当前列表页
	    @SuppressWarnings("unchecked")
	    @Override
	    public void onItemClick(AdapterView<?> parent, View view, int position,
	        long id) {
	      // Each key is copied as it stands. A key absent from the row map puts a null string
	      // extra, which msinfo must tolerate.
	      HashMap<String, String> data = (HashMap<String, String>) listView.getItemAtPosition(position);
	      Intent i = new Intent();
	      i.putExtra("bid", data.get("bid"));
	      i.putExtra("corp_bid", data.get("corp_bid"));
	      i.putExtra("name", data.get("name"));
	      i.putExtra("CorpName", data.get("CorpName"));	      
	      i.putExtra("job_bid", data.get("job_bid"));
	      i.putExtra("jobname", data.get("jobname"));
	      i.putExtra("PubDate", data.get("PubDate"));
	      i.setClass(owner, msinfo.class);
	      // Calling finish before startActivity still launches msinfo, since finish only schedules
	      // the teardown of mslist.
	      owner.finish();
	      owner.startActivity(i); 
	      owner.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	    }
		
	}
