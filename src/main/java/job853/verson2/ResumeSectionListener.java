/*
 * Opens one of four resume section screens by the tapped row position, passing each the value
 * given at construction for that section. Positions 0 to 3 go to mslist, rslayout, sqlist and
 * jjlayout with extras "MS", "RS", "SQ" and "JJ".
 */
package job853.verson2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ResumeSectionListener implements AdapterView.OnItemClickListener {
    final LoginInfo activity;
    /**
     * The four values are fixed at construction; passing different ones needs a new listener.
     */
    private final String msValue;
    private final String rsValue;
    private final String sqValue;
    private final String jjValue;

    ResumeSectionListener(LoginInfo activity, String msValue, String rsValue, String sqValue, String jjValue) {
        this.activity = activity;
        this.msValue = msValue;
        this.rsValue = rsValue;
        this.sqValue = sqValue;
        this.jjValue = jjValue;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        Intent it;
        // Row order in the list must match these positions; a reordered adapter would open the
        // wrong section.
        switch(position){
            case 0:
                it = new Intent(activity, mslist.class);
                it.putExtra("MS", msValue);
                activity.startActivity(it);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case 1:
                it = new Intent(activity, rslayout.class);
                it.putExtra("RS", rsValue);
                activity.startActivity(it);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case 2:
                it = new Intent(activity, sqlist.class);
                it.putExtra("SQ", sqValue);
                activity.startActivity(it);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case 3:
                it = new Intent(activity, jjlayout.class);
                it.putExtra("JJ", jjValue);
                activity.startActivity(it);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // Positions beyond 3 are ignored.
            default:
                break;
        }
    }
}
