package tooltip;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;

/**
 * Stand-in for the widget library's value label (tooltip) drawable: a solid box in its bounds,
 * scaled about its centre and faded by alpha; popIn is how far the label overshoots as it appears.
 */
public class LabelDrawable extends android.graphics.drawable.Drawable {

    public float popIn = 1.0f;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float alpha = 1.0f;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelDrawable(int color) {
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        paint.setAlpha((int) (255 * alpha));
        canvas.save();
        canvas.scale(scaleX, scaleY, b.exactCenterX(), b.bottom);
        canvas.drawRect(b, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int value) {
        alpha = value / 255f;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
