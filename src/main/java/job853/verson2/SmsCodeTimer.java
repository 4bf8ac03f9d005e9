package job853.verson2;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 短信验证码倒计时 timer
 *
 */
public class SmsCodeTimer extends CountDownTimer {

    private TextView textView;

    public SmsCodeTimer(TextView view) {
        // Runs 60 s and ticks every second. The label shows whole seconds left, so 45500 ms shows
        // 45s.
        super(60 * 1000, 1000);
        textView = view;
        idleTextRes = R.string.txt_getMsgCode_validate;
    }

    /**
     * 创建 countdown timer. 可以设值 idle 和 active 状态的字体颜色
     * @param view
     * @param idleColor 非 active 状态字体颜色
     * @param activeColor active 状态时的字体颜色
     */
    public SmsCodeTimer(TextView view, int idleColor, int activeColor) {
        this(view);
        // The idle colour is applied in onFinish; the active colour is stored in tickColor and
        // applied on each tick.
        this.idleColor = idleColor;
        this.tickColor = activeColor;
    }

    private int idleTextRes;
    private int idleColor;
    private int tickColor;
    /* (non-Javadoc)
     * @see android.os.CountDownTimer#onFinish()
     */
    @Override
    public void onFinish() {
        // Colours apply only when positive; the one-argument constructor leaves both at 0, keeping
        // the current colour.
        if (idleColor > 0)
            textView.setTextColor(idleColor);
        textView.setText(idleTextRes);
        textView.setEnabled(true);
    }

    /* (non-Javadoc)
     * @see android.os.CountDownTimer#onTick(long)
     */
    @Override
    public void onTick(long millisUntilFinished) {
        if (tickColor > 0)
            textView.setTextColor(tickColor);
        // Stays disabled during the countdown until onFinish enables it again.
        textView.setEnabled(false);
        textView.setText("(" + (millisUntilFinished / 1000) + "s)后可再次發送");
    }

}
