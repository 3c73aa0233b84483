/*
 * Draws a dashed, half-transparent circle outline around a fixed center with a fixed radius. The
 * paint is configured once in the constructor, and onDraw only issues a single circle call.
 */
package com.tortavio.master.floats.view;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;

import com.tortavio.base.Point;

public final class CyclePathView extends View {
    public final Point center;
    public final float radius;
    public final Paint paint;

    public CyclePathView(Context context, Point center, float radius, int color) {
        super(context);
        this.center = center;
        this.radius = radius;
        
        this.paint = new Paint();
        paint.setColor(color);
        // This runs after setColor, so it replaces whatever alpha the passed color carried: 128 of
        // 255 draws the stroke at about half opacity.
        paint.setAlpha(128);
        paint.setStrokeWidth(8f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // The dash pattern is 20 px drawn, then a 10 px gap, starting at phase 0.
        paint.setPathEffect(new DashPathEffect(new float[]{20, 10}, 0));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        canvas.drawCircle(center.x, center.y, radius, paint);
    }
}
