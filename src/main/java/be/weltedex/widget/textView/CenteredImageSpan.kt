package be.weltedex.widget.textView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes

/**
 * Image span drawn centred on the line's text instead of sitting on its baseline. A line shorter
 * than the image grows to hold it.
 */
class CenteredImageSpan : ImageSpan {

    constructor(context: Context, @DrawableRes resourceId: Int) : super(context, resourceId)

    constructor(drawable: Drawable, verticalAlignment: Int) : super(drawable, verticalAlignment)

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        if (fm != null) {
            val textMetrics = paint.fontMetricsInt
            val textCenter = (textMetrics.descent + textMetrics.ascent) / 2
            val half = bounds.height() / 2
            fm.ascent = minOf(textMetrics.ascent, textCenter - half)
            fm.descent = maxOf(textMetrics.descent, textCenter + half)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return bounds.right
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val d = drawable
        val textMetrics = paint.fontMetricsInt
        // y is the baseline; the text's middle lies half-way between its ascent and descent.
        val transY = y + (textMetrics.descent + textMetrics.ascent) / 2 - d.bounds.height() / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
