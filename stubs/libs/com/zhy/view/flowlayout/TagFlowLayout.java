/* Stand-in for the FlowLayout library (com.zhy.view.flowlayout): a FlowLayout whose children come
   from a TagAdapter. Tapping a tag toggles it (any number may be selected): a selected tag gets
   setSelected(true) and, if it is a TextView, a blue text colour. After each tap the positions of
   all selected tags go to OnSelectListener.onSelected. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private static final int COLOR_SELECTED = 0xFF1E88E5;

    private final Set<Integer> mSelectedPositions = new HashSet<>();
    private final List<ColorStateList> mNormalTextColors = new ArrayList<>();
    private OnSelectListener mOnSelectListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        mSelectedPositions.clear();
        mNormalTextColors.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            @SuppressWarnings("unchecked")
            View tag = adapter.getView(this, i, adapter.getItem(i));
            mNormalTextColors.add(tag instanceof TextView ? ((TextView) tag).getTextColors() : null);
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(v, position);
                }
            });
            addView(tag);
        }
    }

    private void toggle(View tag, int position) {
        boolean selected = !mSelectedPositions.contains(position);
        if (selected) {
            mSelectedPositions.add(position);
        } else {
            mSelectedPositions.remove(position);
        }
        tag.setSelected(selected);
        if (tag instanceof TextView) {
            if (selected) {
                ((TextView) tag).setTextColor(COLOR_SELECTED);
            } else {
                ((TextView) tag).setTextColor(mNormalTextColors.get(position));
            }
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedPositions));
        }
    }
}
