/*
 * Contact screen that turns fixed phone numbers and email addresses into tappable links, marks the
 * "more" menu button as selected and passes bottom-menu changes to ContactUsNavListener. Phone
 * links use tel: URLs and mail links use mailto: URLs, and LinkMovementMethod on each TextView
 * makes the spans respond to taps. When the screen is restarted and the application's userInfo
 * holds an email, the activity finishes itself.
 */
package job853.verson2;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class contactus extends Activity{
	@Override
	public void onRestart(){
		super.onRestart();
		// Casting the application context means the application class must be userInfo or a
		// subclass of it.
		userInfo uInfo = (userInfo) getApplicationContext();
		if ( uInfo.getUserEmail() != null ) this.finish();
	}
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactus);
		this.setTitle("求職助手");
		
		TextView textView = (TextView) this.findViewById(R.id.textView3);
		SpannableString mSpannableString1 = new SpannableString("0000 0001"); 
		// The span runs from 0 to 9, covering the whole nine-character display string including
		// its space; the tel: URL leaves the space out.
		mSpannableString1.setSpan(new URLSpan("tel:00000001"), 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(mSpannableString1); 
		// Without a LinkMovementMethod the URLSpan is still drawn, but taps do not open it.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		
		textView = (TextView) this.findViewById(R.id.textView19);
		SpannableString mSpannableString2 = new SpannableString("0000 0002"); 
		mSpannableString2.setSpan(new URLSpan("tel:00000002"), 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(mSpannableString2); 
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		
		textView = (TextView) this.findViewById(R.id.textView21);
		SpannableString mSpannableString3 = new SpannableString("0000 0003"); 
		mSpannableString3.setSpan(new URLSpan("tel:00000003"), 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(mSpannableString3); 
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		
		textView = (TextView) this.findViewById(R.id.textView23);
		SpannableString mSpannableString4 = new SpannableString("0000 0004"); 
		mSpannableString4.setSpan(new URLSpan("tel:00000004"), 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(mSpannableString4); 
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		
		String email = "Sales@company.example";
		SpannableString emailLink = new SpannableString(email);
		// For email links the span end comes from email.length(), so the whole address is
		// tappable.
		emailLink.setSpan(new URLSpan("mailto:Sales@company.example"), 0, email.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView = (TextView) this.findViewById(R.id.textView10);
		textView.setText(emailLink);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		
		// Repeats the steps above with the same address for a second TextView.
		email = "Sales@company.example";
		emailLink = new SpannableString(email);
		emailLink.setSpan(new URLSpan("mailto:Sales@company.example"), 0, email.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView = (TextView) this.findViewById(R.id.textView12);
		textView.setText(emailLink);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		
		email = "Support@company.example";
		emailLink = new SpannableString(email);
		emailLink.setSpan(new URLSpan("mailto:Support@company.example"), 0, email.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView = (TextView) this.findViewById(R.id.textView14);
		textView.setText(emailLink);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		
		// Checked before the group listener is attached, so this selection does not trigger
		// ContactUsNavListener.
		RadioButton bt = (RadioButton) this.findViewById(R.id.bt_more);
		bt.setPressed(true);
		bt.setChecked(true);
		
		//底部事件绑定
		RadioGroup rg = (RadioGroup) this.findViewById(R.id.rg_menu);
		rg.setOnCheckedChangeListener( new ContactUsNavListener(this) );
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The activity finishes with a slide-right transition, and the key still goes on to the
		// default handling.
		if ( keyCode == KeyEvent.KEYCODE_BACK )
		{
			this.finish();
			// overridePendingTransition must come right after finish for the animation to apply to
			// this exit.
			overridePendingTransition (R.anim.push_right_in, R.anim.push_right_out);      
		}
	    return super.onKeyDown(keyCode, event);
	}
}
