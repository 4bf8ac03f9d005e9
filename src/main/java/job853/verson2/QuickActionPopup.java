package job853.verson2;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup window, shows action list as icon and text.
 * <br>
 * <br>The arrow can be placed up/down/left/right of the content
 */
public class QuickActionPopup extends PopupWindow {

    private ViewGroup rootView;
    private Display display;
    private ImageView arrowTop;
    private ImageView arrowBottom;
    private ImageView arrowLeft;
    private ImageView arrowRight;
    private LayoutInflater inflater;
    private LinearLayout itemContainer;

    private int screenWidth;
    private int screenHeight;
    private int[] screenLocation;
    /**
     * Entries in the order added; each has a matching child view appended to itemContainer.
     */
    private List items = new ArrayList();
    private BitmapDrawable backgroundDrawable;
    /**
     * Package-private so QuickActionItemClickListener can call it; while null, item clicks neither
     * notify nor dismiss.
     */
    OnActionItemClickListener listener;

    /**
     * Constructor
     *
     * @param context context
     */
    public QuickActionPopup(Context context) {
        super(context);

        this.display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // setupWindow configures the window; initViews installs the content view that chooseSide
        // and computePosition measure.
        setupWindow();
        initViews(context);
    }

    /**
     * Shows the QuickAction next to the given view, or dismisses it if it is showing.
     *
     * @param anchor anchor view
     */
    public void toggle(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            // chooseSide also records the anchor location and screen size that computePosition
            // reads, so it must run first.
            final QuickActionSide selectedSide = chooseSide(anchor);

            int[] point = computePosition(anchor, selectedSide);
            // Position is null only for a null side, and then nothing is shown.
            if (point != null) {
                showAtLocation(anchor, Gravity.NO_GRAVITY, point[0],
                        point[1]);
            }
        }
    }

    /**
     * Add action menu
     *
     * @param entry action menu entry
     */
    public void addAction(MenuEntry entry) {
        items.add(entry);
        // Inflated with no parent; the row gets its layout params when added to itemContainer.
        View container = inflater.inflate(R.layout.action_item_horizontal, null);

        ImageView iconView = (ImageView) container.findViewById(R.id.iv_icon);
        TextView textView = (TextView) container.findViewById(R.id.tv_title);
        final Drawable currentIcon = entry.getIcon();
        final String currentTitle = entry.getLabel();
        // The entry id, not its index in items, is what onItemClick later receives.
        final int currentId = entry.getId();

        //Set icon. If icon is null we remove it and only show text
        if (currentIcon != null) {
            iconView.setImageDrawable(currentIcon);
        } else {
            iconView.setVisibility(View.GONE);
        }

        //Set text. If text is null we remove it and only show icon
        if (currentTitle != null) {
            textView.setText(currentTitle);
        } else {
            textView.setVisibility(View.GONE);
        }

        // Set listener for actionItem click
        container.setOnClickListener(new QuickActionItemClickListener(this, currentId));

        itemContainer.addView(container);
    }

    /**
     * Listener for item clicks.
     *
     * @param listener Listener to deal with click action
     */
    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        this.listener = listener;
    }

    private void setupWindow() {
        // allow touching outside the popup and it getting dismissed
        setTouchInterceptor(new QuickActionOutsideTouchListener(this));

        // tell the popup how we'd like it to behave
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.quickaction);

        // the size of the enclosing popup
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initViews(Context context) {

        rootView = (ViewGroup) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.quickaction_vertical, null);
        itemContainer = (LinearLayout) rootView
                .findViewById(R.id.layout_quickaction);

        this.arrowTop = (ImageView) rootView.findViewById(R.id.arrow_top);
        this.arrowBottom = (ImageView) rootView.findViewById(R.id.arrow_bottom);
        this.arrowLeft = (ImageView) rootView.findViewById(R.id.arrow_left);
        this.arrowRight = (ImageView) rootView.findViewById(R.id.arrow_right);

        rootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // this gives the enclosing popup the needed dimensions so it can
        // compute its placement on screen
        setContentView(rootView);

    }

    /**
     * Records the anchor's screen location and the screen size, measures the
     * content and chooses the side to place the quickaction on.
     */
    private QuickActionSide chooseSide(View anchor) {

        // Anchor location and screen size are stored for computePosition; the returned side does
        // not depend on them.
        screenLocation = new int[2];
        anchor.getLocationOnScreen(screenLocation);

        // Screen size is read again on every show, so a rotation between shows is picked up.
        screenWidth = this.display.getWidth();
        screenHeight = this.display.getHeight();

        // Measures content before placement; computePosition measures again after arrow visibility
        // and margins change.
        rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // QUICK ACTION ALWAYS POP UP AT RIGHT SIDE
        return QuickActionSide.RIGHT;
    }

    /**
     * Compute the postition of the quickaction window based on the selected
     * side.
     *
     * @return position to show the popup, or null if no side is given
     */
    private int[] computePosition(View anchor, QuickActionSide selectedSide) {
        // An empty BitmapDrawable is used when no background is configured; PopupWindow on older
        // platforms handles outside touches and the back key only with a background set.
        if (null == backgroundDrawable) {
            setBackgroundDrawable(new BitmapDrawable());
        } else {
            setBackgroundDrawable(backgroundDrawable);
        }

        if (selectedSide == null)
            return null;

        final int[] position = new int[2];
        RelativeLayout.LayoutParams childParams = (RelativeLayout.LayoutParams) itemContainer
                .getLayoutParams();

        switch (selectedSide) {
            case TOP:
                arrowTop.setVisibility(View.INVISIBLE);
                arrowBottom.setVisibility(View.VISIBLE);
                arrowLeft.setVisibility(View.GONE);
                arrowRight.setVisibility(View.GONE);
                // The negative bottom margin pulls the content 6 pixels over the bottom arrow so
                // they join.
                childParams.setMargins(0, 0, 0, -6);
                rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                final int targetX1 = screenLocation[0];
                final int targetCenterX1 = targetX1 + anchor.getWidth() / 2;

                // Centres the popup on the anchor: anchor x 100, width 40, popup 200 wide gives x
                // = 120 - 100 = 20.
                position[0] = targetCenterX1 - (rootView.getMeasuredWidth() / 2);
                position[1] = screenLocation[1] - rootView.getMeasuredHeight();

                // Clamp to the screen: on a 480-wide screen, a 200-wide popup at x 300 moves to
                // 280.
                if (position[0] <= 0) {
                    position[0] = 0;
                } else if (position[0] + rootView.getMeasuredWidth() >= screenWidth) {
                    position[0] = screenWidth - rootView.getMeasuredWidth();
                }

                // Arrow margin is relative to the popup's left edge, so it keeps pointing at the
                // anchor centre after clamping.
                int arrowX1 = targetCenterX1 - position[0]
                        - (arrowBottom.getMeasuredWidth() / 2);

                ((RelativeLayout.LayoutParams) arrowBottom.getLayoutParams())
                        .setMargins(arrowX1, 0, 0, 0);

                break;

            case BOTTOM:
                arrowTop.setVisibility(View.VISIBLE);
                arrowBottom.setVisibility(View.INVISIBLE);
                arrowLeft.setVisibility(View.GONE);
                arrowRight.setVisibility(View.GONE);
                // Top margin equals the arrow height minus 3, overlapping content and arrow by 3
                // pixels.
                childParams.setMargins(0, arrowTop.getMeasuredHeight() - 3, 0,
                        0);

                rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                final int targetX2 = screenLocation[0];
                final int targetCenterX2 = targetX2 + anchor.getWidth() / 2;

                position[0] = targetCenterX2 - (rootView.getMeasuredWidth() / 2);
                position[1] = screenLocation[1] + anchor.getHeight();

                if (position[0] <= 0) {
                    position[0] = 0;
                } else if (position[0] + rootView.getMeasuredWidth() >= screenWidth) {
                    position[0] = screenWidth - rootView.getMeasuredWidth();
                }

                int arrowX2 = targetCenterX2 - position[0]
                        - (arrowTop.getMeasuredWidth() / 2);

                ((RelativeLayout.LayoutParams) arrowTop.getLayoutParams())
                        .setMargins(arrowX2, 0, 0, 0);

                break;

            case LEFT:
                arrowTop.setVisibility(View.INVISIBLE);
                arrowBottom.setVisibility(View.INVISIBLE);
                arrowLeft.setVisibility(View.GONE);
                arrowRight.setVisibility(View.VISIBLE);
                childParams.setMargins(0, 0, -3, 0);
                rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                final int targetY3 = screenLocation[1];
                final int targetCenterY3 = targetY3 + anchor.getHeight() / 2;

                position[0] = screenLocation[0] - rootView.getMeasuredWidth();
                position[1] = targetCenterY3 - (rootView.getMeasuredHeight() / 2);

                if (position[1] <= 0) {
                    position[1] = 0;
                } else if (position[1] + rootView.getMeasuredHeight() >= screenHeight) {
                    position[1] = screenHeight - rootView.getMeasuredHeight();
                }

                int arrowY3 = targetCenterY3 - position[1]
                        - (arrowRight.getMeasuredHeight() / 2);

                ((RelativeLayout.LayoutParams) arrowRight.getLayoutParams())
                        .setMargins(0, arrowY3, 0, 0);
                break;

            case RIGHT:
                arrowTop.setVisibility(View.INVISIBLE);
                arrowBottom.setVisibility(View.INVISIBLE);
                arrowLeft.setVisibility(View.VISIBLE);
                arrowRight.setVisibility(View.GONE);
                // A left margin of arrow width minus 3 leaves room for the arrow and overlaps it
                // by 3 pixels.
                childParams.setMargins(arrowLeft.getMeasuredWidth() - 3, 0, 0, 0);
                rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                final int targetY4 = screenLocation[1];
                final int targetCenterY4 = targetY4 + anchor.getHeight() / 2;

                // Starts at the anchor's right edge; only the vertical position is clamped below.
                position[0] = screenLocation[0] + anchor.getWidth();
                position[1] = targetCenterY4 - (rootView.getMeasuredHeight() / 2);

                // Screen height 800, popup 300 tall, anchor centre 750: y = 600 overflows, so y
                // becomes 500.
                if (position[1] <= 0) {
                    position[1] = 0;
                } else if (position[1] + rootView.getMeasuredHeight() >= screenHeight) {
                    position[1] = screenHeight - rootView.getMeasuredHeight();
                }

                // Continuing that case with a 20-pixel arrow: 750 - 500 - 10 = 240 from the popup
                // top.
                int arrowY4 = targetCenterY4 - position[1]
                        - (arrowLeft.getMeasuredHeight() / 2);
                ((RelativeLayout.LayoutParams) arrowLeft.getLayoutParams())
                        .setMargins(0, arrowY4, 0, 0);
                break;
        }

        return position;
    }

    /**
     * Quickaction side, which indicates a location of this popup based on
     * the anchor view. Left and right side will pop up in the horizontal, up and down
     * side will pop up in the vertical.
     */
    public enum QuickActionSide {LEFT, RIGHT, TOP, BOTTOM}

    /**
     * Listener for item click
     */
    public interface OnActionItemClickListener {
        /**
         * Receives the MenuEntry id passed to addAction, not a list index.
         */
        public abstract void onItemClick(int itemId);
    }

}
