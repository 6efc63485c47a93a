/* Stand-in for the BottomBarLayout library (com.chaychan.library): one tab of the bottom bar, a
   TextView showing its android:text (and any android:drawableTop icon). The selected tab is shown
   by its text colour (and the selected state of the view). */
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class BottomBarItem extends TextView {

    private static final int COLOR_NORMAL = 0xFF999999;
    private static final int COLOR_SELECTED = 0xFF1E88E5;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setStatus(false);
    }

    /** Shows the tab as selected or not. */
    void setStatus(boolean isSelected) {
        setSelected(isSelected);
        setTextColor(isSelected ? COLOR_SELECTED : COLOR_NORMAL);
    }
}
