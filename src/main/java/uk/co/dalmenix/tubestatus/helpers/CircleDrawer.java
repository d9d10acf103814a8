package uk.co.dalmenix.tubestatus.helpers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws the coloured line circles shown on station cards.
 */
public class CircleDrawer {

    /**
     * Returns a width by height bitmap holding a filled circle with a stroke of the given width,
     * both kept inside the bitmap.
     */
    public static Bitmap drawCircle(int width, int height, int stroke, int fillColour, int strokeColour) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The stroke is centred on the circle's edge, so half of it lies outside the radius. For
        // 40 by 30 with stroke 4: radius (30 - 4) / 2 = 13, and the outer edge reaches 15, half
        // the shorter side.
        float radius = (Math.min(width, height) - stroke) / 2f;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColour);
        // Fill first, then stroke, so the ring is drawn over the fill's edge.
        canvas.drawCircle(width / 2f, height / 2f, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(strokeColour);
        canvas.drawCircle(width / 2f, height / 2f, radius, paint);
        return bitmap;
    }
}
