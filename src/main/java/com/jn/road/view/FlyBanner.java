/*
 * Shows a list of drawable resource ids in one full-size, centre-cropped ImageView and, when the
 * list holds more than one, steps through them with a Runnable posted to the view every three
 * seconds. setImages restarts the cycle at the first image, attaching re-posts it, and detaching
 * removes it so the cycle stops while the view is off the window.
 */
package com.jn.road.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * Image banner: shows the given drawables one at a time, moving on every few seconds when there
 * is more than one.
 */
public class FlyBanner extends FrameLayout {

    private static final long INTERVAL_MS = 3000;

    private ImageView mImageView;
    private List<Integer> mImages;
    private int mCurrent;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // Wraps modulo the list size, so with three images the index runs 0, 1, 2, 0;
            // re-posting itself is what keeps the cycle going.
            mCurrent = (mCurrent + 1) % mImages.size();
            mImageView.setImageResource(mImages.get(mCurrent));
            postDelayed(this, INTERVAL_MS);
        }
    };

    public FlyBanner(Context context) {
        this(context, null);
    }

    public FlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImages(List<Integer> images) {
        // Removing first keeps at most one pending step; the list must not be empty, since get(0)
        // reads the first image.
        removeCallbacks(mNext);
        mImages = images;
        mCurrent = 0;
        mImageView.setImageResource(images.get(0));
        if (images.size() > 1) {
            postDelayed(mNext, INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mNext);
        // Nothing is posted before setImages has run or for a single image, so attaching alone
        // never starts a cycle.
        if (mImages != null && mImages.size() > 1) {
            postDelayed(mNext, INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
