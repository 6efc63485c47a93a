/* Stand-in for the BulletinView library (me.bakumon.library): a FrameLayout that shows the
   adapter's views one at a time, moving to the next every 3 seconds (while attached to a window,
   when there is more than one). A tap reports the index of the shown view to
   OnBulletinItemClickListener.onBulletinItemClick. */
package me.bakumon.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.bakumon.library.adapter.BulletinAdapter;

public class BulletinView extends FrameLayout {

    public interface OnBulletinItemClickListener {
        void onBulletinItemClick(int index);
    }

    private static final long INTERVAL_MS = 3000;

    private OnBulletinItemClickListener mListener;
    private int mIndex;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 0) {
                show((mIndex + 1) % getChildCount());
            }
            schedule();
        }
    };

    public BulletinView(Context context) {
        this(context, null);
    }

    public BulletinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && getChildCount() > 0) {
                    mListener.onBulletinItemClick(mIndex);
                }
            }
        });
    }

    public void setOnBulletinItemClickListener(OnBulletinItemClickListener listener) {
        mListener = listener;
    }

    public void setAdapter(BulletinAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        show(0);
        schedule();
    }

    private void show(int index) {
        mIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
    }

    private void schedule() {
        removeCallbacks(mNext);
        if (getChildCount() > 1 && getWindowToken() != null) {
            postDelayed(mNext, INTERVAL_MS);
        }
    }

    /** Taps go to this view, not to the shown entry. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
