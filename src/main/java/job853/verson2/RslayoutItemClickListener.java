/*
 * Opens JobDetails for a tapped row of rslayout's list, passing the row's Job_bid, with the
 * slide-left transition; rslayout stays open.
 */
package job853.verson2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class RslayoutItemClickListener implements AdapterView.OnItemClickListener {

	  final rslayout owner;

	  RslayoutItemClickListener(rslayout owner) {
	    this.owner = owner;
	  }
	    
	  //点击跳到详情页
	    @SuppressWarnings("unchecked")
	    @Override
	    public void onItemClick(AdapterView<?> parent, View view, int position,
	        long id) {
	      // The row is read from owner.listView rather than from parent, so that field must be the
	      // list this listener is set on. Rows must be HashMaps of strings.
	      HashMap<String, String> data = (HashMap<String, String>) owner.listView.getItemAtPosition(position);
	      Intent i = new Intent();
	      i.putExtra("Job_bid", data.get("Job_bid"));	      
	      i.setClass(owner,JobDetails.class);
	      owner.startActivity(i); 
	      owner.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	    }
	  }
