/* Stand-in for the BottomBarLayout library (com.chaychan.library): a horizontal LinearLayout of
   BottomBarItem children (declared in the layout). Tapping an item selects it and calls
   OnItemSelectedListener.onItemSelected(item, previousPosition, currentPosition);
   setCurrentItem(int) selects without calling the listener. Item 0 is selected at first. */
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomBarLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }

    private final List<BottomBarItem> mItems = new ArrayList<>();
    private int mCurrentItem;
    private OnItemSelectedListener mOnItemSelectedListener;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof BottomBarItem)) {
                continue;
            }
            final int position = mItems.size();
            mItems.add((BottomBarItem) child);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int previous = mCurrentItem;
                    select(position);
                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelected(mItems.get(position), previous, position);
                    }
                }
            });
        }
        if (!mItems.isEmpty()) {
            select(mCurrentItem);
        }
    }

    public void setCurrentItem(int currentItem) {
        select(currentItem);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    private void select(int position) {
        mCurrentItem = position;
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).setStatus(i == position);
        }
    }
}
