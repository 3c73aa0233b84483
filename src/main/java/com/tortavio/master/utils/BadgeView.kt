/*
 * Draws a small status badge based on the current BadgeInfo value. setIndicator stores the value
 * and invalidates the view, which makes onDraw run again. NoUpdateStatus draws a red dot of fixed
 * radius. UpdateCount draws a red circle as wide as the view, with a white count centred in it.
 * UpToDateStatus draws nothing, and it is the starting state, so the badge stays blank until it is
 * set.
 */
package com.tortavio.master.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import app.permission.BadgeInfo
import app.permission.NoUpdateStatus
import app.permission.UpToDateStatus
import app.permission.UpdateCount
import com.bravora.master.R

class BadgeView(context: Context) : View(context, null) {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Only the NoUpdateStatus dot uses this radius.
     */
    private val radius = context.resources.getDimensionPixelSize(R.dimen.badge_radius)
    private var indicator: BadgeInfo = UpToDateStatus

    init {
        textPaint.textSize = context.resources.getDimensionPixelSize(R.dimen.badge_text_size).toFloat()
        textPaint.color = Color.WHITE
        textPaint.textAlign = Paint.Align.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when (val status = indicator) {
            is NoUpdateStatus -> {
                backgroundPaint.color = Color.RED
                canvas.drawCircle(width / 2f, height / 2f, radius.toFloat(), backgroundPaint)
            }

            is UpdateCount -> {
                backgroundPaint.color = Color.RED
                // The radius is half the view width, so this circle ignores the dimen radius and
                // fills the view horizontally.
                canvas.drawCircle(width / 2f, height / 2f, width / 2f, backgroundPaint)
                // Counts above 99 are capped, so 150 shows "99+" while 42 shows "42".
                val text = if (status.count > 99) "99+" else status.count.toString()
                val textHeight = textPaint.descent() - textPaint.ascent()
                // Shift the baseline so the text is vertically centred in the circle
                val textOffset = (textHeight / 2) - textPaint.descent()
                canvas.drawText(text, width / 2f, (height / 2f) + textOffset, textPaint)
            }

            UpToDateStatus -> {}
        }
    }

    fun setIndicator(indicator: BadgeInfo) {
        this.indicator = indicator
        // Without invalidate the new state would not show until something else triggers a redraw.
        invalidate()
    }
}
