/*
 * Opens msinfo for a tapped row of the mslist list, passes the row's bid and plays the slide-left
 * transition; mslist itself stays open beneath.
 */
package job853.verson2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

class MslistItemClickListener implements AdapterView.OnItemClickListener {
	  final mslist owner;
	  private final ListView listView;

	  MslistItemClickListener(mslist owner, ListView listView) {
	    this.owner = owner;
	    this.listView = listView;
	  }
	    
	  //点击跳到详情页
	    @SuppressWarnings("unchecked")
	    @Override
	    public void onItemClick(AdapterView<?> parent, View view, int position,
	        long id) {
	      // Items must be HashMaps of strings for this cast to hold. A missing bid key yields a
	      // null extra.
	      HashMap<String, String> data = (HashMap<String, String>) listView.getItemAtPosition(position);
	      Intent i = new Intent();
	      i.putExtra("bid", data.get("bid"));	      
	      i.setClass(owner, msinfo.class);
	      owner.startActivity(i); 
	      // The transition override has to come right after startActivity to apply to this launch.
	      owner.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	    }
		
	}
