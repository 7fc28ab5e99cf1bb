/*
 * Paints a round badge behind the view's text. Callers set the ring width in dp and the ring and
 * fill colors as color strings before drawing. Each draw paints the ring circle, then a smaller
 * fill circle on top of it, then lets the superclass draw the text over both.
 */
package com.velbevio.utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CircularTextView extends androidx.appcompat.widget.AppCompatTextView {
    private float strokeWidth;
    int solidColor, strokeColor;

    public CircularTextView(Context context) {
        super(context);
    }


    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {

        Paint circle = new Paint();
        circle.setColor(solidColor);
        circle.setFlags(Paint.ANTI_ALIAS_FLAG);

        Paint border = new Paint();
        border.setColor(strokeColor);
        border.setFlags(Paint.ANTI_ALIAS_FLAG);

        int h = this.getHeight();
        int w = this.getWidth();

        // The larger side becomes the diameter: a 40 by 60 view gives diameter 60, so radius 30
        // and centre (30, 30).
        int diameter = ((h > w) ? h : w);
        int radius = diameter / 2;

        this.setHeight(diameter);
        this.setWidth(diameter);

        canvas.drawCircle(radius, radius, radius, border);
        // The fill is inset by strokeWidth, so only a ring of that width shows from the border
        // circle. At the default width of 0 the fill covers the border entirely.
        canvas.drawCircle(radius, radius, radius - strokeWidth, circle);

        // The text is drawn last so it stays on top of both circles.
        super.draw(canvas);
    }

    public void setStrokeWidth(int dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Converts dp to pixels: 2 dp at density 3 gives 6 px.
        strokeWidth = dp * scale;

    }

    public void setStrokeColor(String color) {
        // Color.parseColor takes forms such as "#RRGGBB" or a known color name, and throws
        // IllegalArgumentException on any other string.
        strokeColor = Color.parseColor(color);
    }

    public void setSolidColor(String color) {
        solidColor = Color.parseColor(color);
    }
}
