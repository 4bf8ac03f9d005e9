/*
 * Draws an image with rounded corners. draw renders the normal ImageView output into an offscreen
 * bitmap, cuts a corner shape out of each of the four corners with a paint that erases wherever it
 * paints, then copies the bitmap to the real canvas. init sets the corner radii and both paints,
 * and each constructor calls it after super.
 */
package job853.verson2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圓角照片類
 */
public class RoundAngleImageView extends ImageView {
    private Paint maskPaint;
    private Paint layerPaint;
    //圓角x半徑
    private int radiusX = 10;
    //圓角y半徑
    private int radiusY = 10;
	/**
	 * 初始化圓角半徑與畫筆
	 */
    private void init(Context context, AttributeSet attrs) {
        // From XML, indexes 0 and 1 of the styleable give the x and y radii in pixels, falling
        // back to 10 raw pixels; from code, the 10 defaults are scaled by density, so 10 becomes
        // 30 on a density-3 screen.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs,
                    R.styleable.RoundAngleImageView);
            radiusX = ta.getDimensionPixelSize(0, radiusX);
            radiusY = ta.getDimensionPixelSize(1, radiusY);
        } else {
            final float density = context.getResources().getDisplayMetrics().density;
            radiusX = (int) (radiusX * density);
            radiusY = (int) (radiusY * density);
        }

        maskPaint = new Paint();
        maskPaint.setColor(0xFFFFFFFF);
        maskPaint.setAntiAlias(true);
        // DST_OUT clears destination pixels wherever this opaque paint draws, making the corner
        // areas transparent.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        // No transfer mode, so the finished bitmap is drawn over the canvas normally.
        layerPaint.setXfermode(null);
    }

    public RoundAngleImageView(Context context) {
        super(context);
        init(context, null);
    }
    
    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        // 先畫到離屏位圖上，再挖去四個圓角
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas drawCanvas = new Canvas(bitmap);
        super.draw(drawCanvas);

        drawTopLeftCorner(drawCanvas);
        drawTopRightCorner(drawCanvas);
        drawBottomLeftCorner(drawCanvas);
        drawBottomRightCorner(drawCanvas);

        canvas.drawBitmap(bitmap, 0, 0, layerPaint);
        bitmap.recycle();
    }

    /**
     * 畫左上角
     * @param canvas
     */
    private void drawTopLeftCorner(Canvas canvas) {
        // The path runs from (0, radiusY) to the corner and on to (radiusX, 0), then arcs back
        // along the quarter ellipse of a 2*radiusX by 2*radiusY box. Closing it leaves only the
        // sliver outside the curve; with radii of 10, that is the 10-by-10 corner square minus its
        // quarter circle.
        Path path = new Path();
        path.moveTo(0, radiusY);
        path.lineTo(0, 0);
        path.lineTo(radiusX, 0);
        path.arcTo(new RectF(0,
                0, radiusX * 2, radiusY * 2), -90, -90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * 畫左下角
     * @param canvas
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - radiusY);
        path.lineTo(0, getHeight());
        path.lineTo(radiusX, getHeight());
        path.arcTo(new RectF(0,
                getHeight() - radiusY * 2, radiusX * 2 + 0, getWidth()), 90, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * 畫右下角
     * @param canvas
     */
    private void drawBottomRightCorner(Canvas canvas) {
        // Same sliver at the bottom right: the arc starts at angle 0, the point (width, height -
        // radiusY), and sweeps 90 degrees to (width - radiusX, height).
        Path path = new Path();
        path.moveTo(getWidth() - radiusX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - radiusY);
        path.arcTo(new RectF(getWidth() - radiusX * 2,
                getHeight() - radiusY * 2, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * 畫右上角
     * @param canvas
     */
    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), radiusY);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - radiusX, 0);
        path.arcTo(new RectF(getWidth() - radiusX * 2, 0, 
                getWidth(), radiusY * 2 + 0), -90, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }
}
