/*
 * Holds a path, four paints and three alpha variants of one base colour for drawing shadows. The
 * constructor uses black as the base colour and makes the outline paint transparent. The static
 * arrays hold colour and stop-position buffers for three-stop and four-stop gradients.
 */
package solvovo;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowRenderer {
    public static final int[] threeStopColors = new int[3];
    /**
     * Three evenly spaced stops: start, middle and end.
     */
    public static final float[] threeStopPositions = {0.0f, 0.5f, 1.0f};
    public static final int[] fourStopColors = new int[4];
    /**
     * The first two stops both sit at 0, followed by the middle and the end.
     */
    public static final float[] fourStopPositions = {0.0f, 0.0f, 0.5f, 1.0f};
    public int alphaStart;
    public int alphaMid;
    public int alphaEnd;
    public final Path path;
    public final Paint outlinePaint;
    public final Paint gradientPaint;
    public final Paint fillPaint;
    public final Paint shadowPaint;

    public ShadowRenderer() {
        path = new Path();
        outlinePaint = new Paint();
        gradientPaint = new Paint();
        // This must run after gradientPaint is assigned, because setBaseColor sets its colour;
        // moving it earlier would throw a NullPointerException.
        setBaseColor(Color.BLACK);
        outlinePaint.setColor(Color.TRANSPARENT);
        // Flag 4 is Paint.DITHER_FLAG.
        Paint paint = new Paint(4);
        paint.setStyle(Paint.Style.FILL);
        fillPaint = paint;
        // A separate Paint copied from fillPaint, so it starts with the same flags and FILL style
        // but can be changed on its own.
        shadowPaint = new Paint(paint);
    }

    // Derives the start, middle and end colours of the gradient from one base colour.
    public final void setBaseColor(int color) {
        // Alphas are out of 255. Example: black gives 0x44000000 for the start, 0x14000000 for the
        // middle and fully transparent for the end.
        alphaStart = ColorUtils.setAlphaComponent(color, 68);
        alphaMid = ColorUtils.setAlphaComponent(color, 20);
        alphaEnd = ColorUtils.setAlphaComponent(color, 0);
        gradientPaint.setColor(alphaStart);
    }
}
