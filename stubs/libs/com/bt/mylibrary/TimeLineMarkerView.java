/* Stand-in for the TimeLineMarkerView library (com.bt.mylibrary): a View that draws its marker
   drawable centred. The marker is the one given to setMarkerDrawable, at first the layout's
   android:src, else a blue dot. With wrap_content it is the marker's size (16dp if it has none). */
package com.bt.mylibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public class TimeLineMarkerView extends View {

    private Drawable mMarker;

    public TimeLineMarkerView(Context context) {
        this(context, null);
    }

    public TimeLineMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
        Drawable marker = a.getDrawable(0);
        a.recycle();
        if (marker == null) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFF1E88E5);
            marker = dot;
        }
        mMarker = marker;
    }

    public void setMarkerDrawable(Drawable markerDrawable) {
        mMarker = markerDrawable;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fallback = (int) (16 * getResources().getDisplayMetrics().density);
        int w = mMarker != null && mMarker.getIntrinsicWidth() > 0 ? mMarker.getIntrinsicWidth() : fallback;
        int h = mMarker != null && mMarker.getIntrinsicHeight() > 0 ? mMarker.getIntrinsicHeight() : fallback;
        setMeasuredDimension(
                resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMarker == null) {
            return;
        }
        int availW = getWidth() - getPaddingLeft() - getPaddingRight();
        int availH = getHeight() - getPaddingTop() - getPaddingBottom();
        int size = Math.min(availW, availH);
        int left = getPaddingLeft() + (availW - size) / 2;
        int top = getPaddingTop() + (availH - size) / 2;
        mMarker.setBounds(left, top, left + size, top + size);
        mMarker.draw(canvas);
    }
}
