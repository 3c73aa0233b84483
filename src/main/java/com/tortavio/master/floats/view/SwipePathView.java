/*
 * Draws a dashed yellow polyline through a list of points and caps its last segment with a closed
 * triangular arrowhead that shows the direction. The list is kept by reference, so any changes to
 * it are picked up the next time onDraw runs. One Path is reused and reset on each draw, while the
 * arrowhead gets a fresh Path every time.
 */
package com.tortavio.master.floats.view;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.tortavio.base.Point;

import java.util.ArrayList;

public final class SwipePathView extends View {
    /**
     * Elements are cast to Point in onDraw, so any other element type fails there with a
     * ClassCastException.
     */
    public final ArrayList points;
    public final Paint paint;
    public final Path path;

    public SwipePathView(Context context, ArrayList points) {
        super(context);
        this.points = points;
        
        this.paint = new Paint();
        paint.setColor(Color.YELLOW);
        paint.setAlpha(128);
        paint.setStrokeWidth(8f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setPathEffect(new DashPathEffect(new float[]{20, 10}, 0));
        
        this.path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        
        // With fewer than two points nothing is drawn at all, since there is neither a line nor a
        // direction for the arrowhead.
        if (points.size() >= 2) {
            // Reset clears the segments from the previous draw; without it, each frame would
            // append new segments to the old path.
            path.reset();
            path.moveTo(((Point) points.get(0)).x, ((Point) points.get(0)).y);
            for (int i = 1; i < points.size(); i++) {
                path.lineTo(((Point) points.get(i)).x, ((Point) points.get(i)).y);
            }
            canvas.drawPath(path, paint);
            
            if (points.size() >= 2) {
                Point end = (Point) CollectionsKt.last(points);
                Point prev = (Point) points.get(points.size() - 2);
                
                float startX = prev.x;
                float startY = prev.y;
                float endX = end.x;
                float endY = end.y;
                
                Path arrowPath = new Path();
                
                // This is the direction of the last segment, from prev to end, in radians. If the
                // two points coincide, both differences are zero, atan2 returns 0, and the
                // arrowhead points toward +x.
                double angle = Math.atan2(endY - startY, endX - startX);
                double arrowLength = 30;
                // Each wing point lies 30 px back from the tip, at ±30° (PI/6) from the segment.
                // For example, with angle 0 and the tip at (10, 0), left is about (-15.98, 15) and
                // right is about (-15.98, -15).
                double leftX = endX - arrowLength * Math.cos(angle - Math.PI / 6);
                double leftY = endY - arrowLength * Math.sin(angle - Math.PI / 6);
                double rightX = endX - arrowLength * Math.cos(angle + Math.PI / 6);
                double rightY = endY - arrowLength * Math.sin(angle + Math.PI / 6);
                
                arrowPath.moveTo(endX, endY);
                arrowPath.lineTo((float) leftX, (float) leftY);
                arrowPath.lineTo((float) rightX, (float) rightY);
                // Close joins the right wing back to the tip to complete the triangle. Because the
                // paint style is STROKE, the triangle is drawn as a dashed outline, not filled.
                arrowPath.close();
                
                canvas.drawPath(arrowPath, paint);
            }
        }
    }
}
