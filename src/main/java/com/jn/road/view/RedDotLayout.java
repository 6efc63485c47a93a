package com.jn.road.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The RelativeLayout of a work-tab tile (patrol, my reports).
 */
public class RedDotLayout extends RelativeLayout {

    public RedDotLayout(Context context) {
        super(context);
    }

    public RedDotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
