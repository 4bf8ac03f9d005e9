/*
 * Shows a static about page of three string-resource paragraphs, each indented with five spaces,
 * with the more tab of the bottom navigation selected. onRestart closes the page once the
 * application reports a non-null user email, and Back closes it with a slide-right animation.
 */
package job853.verson2;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class aboutus extends Activity {
	@Override
	public void onRestart(){		
		super.onRestart(); 
		// The application context must be a userInfo instance, or this cast throws
		// ClassCastException.
		userInfo ui = (userInfo)this.getApplicationContext();
	    String email = ui.getUserEmail();
		if(email != null){
			finish();//結束activity
		}
	}
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.aboutus);
    this.setTitle("示例求職平台");
    TextView firstParagraph = (TextView) findViewById(R.id.textView1);    
    firstParagraph.setText("     "+getString(R.string.about21));
    TextView secondParagraph = (TextView) findViewById(R.id.textView2);    
    secondParagraph.setText("     "+getString(R.string.about22));
    TextView thirdParagraph = (TextView) findViewById(R.id.textView3);    
    thirdParagraph.setText("     "+getString(R.string.about23));
    
    // 導航按鍵
    RadioButton rdo_sel = (RadioButton)findViewById(R.id.bt_more);
    rdo_sel.setPressed(true);
	rdo_sel.setChecked(true);
    RadioGroup menu=(RadioGroup) findViewById(R.id.rg_menu);
    menu.setOnCheckedChangeListener(new AboutUsNavListener(this));
    }

  @Override
  public boolean onKeyDown(int keyCode,KeyEvent event){
    if (keyCode == KeyEvent.KEYCODE_BACK) {  
		finish();
	  this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	    }
	    return super.onKeyDown(keyCode, event);
   }
}
