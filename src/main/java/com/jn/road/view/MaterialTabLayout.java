/*
 * Draws a horizontally scrolling row of title TextViews, one per page of a PagerAdapter, and
 * paints a 2 dp bar under the selected tab. setupWithViewPager registers a page listener whose
 * scroll callbacks store the page index and fractional offset that onDraw uses to slide the bar
 * between two tabs, while page selection goes through select, which recolours the titles, centres
 * the tab and redraws. Taps call select and then the registered listener with fromUser true;
 * mSelected and mOffset are the state these paths share.
 */
package com.jn.road.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip over a ViewPager: one TextView per page title, a line under the selected tab that
 * follows the pager, and a listener called when a tab is tapped.
 */
public class MaterialTabLayout extends HorizontalScrollView {

    /**
     * Colour of every unselected title; the selected one takes the bar colour from mLinePaint
     * instead.
     */
    private static final int NORMAL_TEXT_COLOR = Color.parseColor("#666666");

    private final LinearLayout mStrip;
    private final Paint mLinePaint = new Paint();
    private final int mLineHeight;
    private int mTabMargin;
    /**
     * Index of the tab the bar starts from; mOffset is how far, from 0 to 1, the bar has moved
     * towards the next tab while the pager is dragged.
     */
    private int mSelected;
    private float mOffset;
    private MaterialTabSelectedListener mListener;

    public interface MaterialTabSelectedListener {
        void onTabSelected(Tab tab, boolean fromUser);
    }

    public static class Tab {
        private final int position;

        Tab(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    public MaterialTabLayout(Context context) {
        this(context, null);
    }

    public MaterialTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A scroll view skips its own onDraw by default; clearing this flag is what lets onDraw
        // paint the bar.
        setWillNotDraw(false);
        mStrip = new LinearLayout(context);
        mStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Bar height converted from 2 dp to pixels, e.g. 4 px at a density of 2.0.
        mLineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        mLinePaint.setColor(Color.RED);
    }

    public MaterialTabLayout setupWithViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Scroll callbacks only move the bar; title colours and scrolling change in
                // onPageSelected through select.
                mSelected = position;
                mOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Tabs are built here only when the pager already has an adapter; otherwise
        // setTabsFromPagerAdapter has to be called once it does.
        if (viewPager.getAdapter() != null) {
            setTabsFromPagerAdapter(viewPager.getAdapter());
        }
        select(viewPager.getCurrentItem());
        return this;
    }

    public MaterialTabLayout setBottomLineColor(int color) {
        mLinePaint.setColor(color);
        // Running select again recolours the selected title with the new colour and redraws the
        // bar.
        select(mSelected);
        return this;
    }

    public MaterialTabLayout setTabMargin(int margin) {
        mTabMargin = margin;
        for (int i = 0; i < mStrip.getChildCount(); i++) {
            // Existing tabs get the new margin here; tabs built later read it from mTabMargin.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mStrip.getChildAt(i).getLayoutParams();
            lp.leftMargin = margin;
            lp.rightMargin = margin;
        }
        mStrip.requestLayout();
        return this;
    }

    public MaterialTabLayout setTabsFromPagerAdapter(PagerAdapter adapter) {
        mStrip.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (mListener != null) {
                        mListener.onTabSelected(new Tab(position), true);
                    }
                }
            });
            // Width wrap_content with weight 1, so when the strip fills the viewport the spare
            // width is shared equally among the tabs.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            lp.leftMargin = mTabMargin;
            lp.rightMargin = mTabMargin;
            mStrip.addView(tab, lp);
        }
        // Keeps the old selection when it still exists, else clamps to the last tab, e.g.
        // selection 4 with 3 pages becomes 2; an empty adapter selects 0, for which no child
        // exists, so no scroll happens and onDraw draws no bar.
        select(Math.min(mSelected, Math.max(adapter.getCount() - 1, 0)));
        return this;
    }

    public MaterialTabLayout setOnMaterialTabSelectedListener(MaterialTabSelectedListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Marks the tab at position as selected: its text takes the line colour, and the strip
     * scrolls it into view.
     */
    private void select(int position) {
        mSelected = position;
        mOffset = 0;
        for (int i = 0; i < mStrip.getChildCount(); i++) {
            TextView tab = (TextView) mStrip.getChildAt(i);
            tab.setTextColor(i == position ? mLinePaint.getColor() : NORMAL_TEXT_COLOR);
        }
        View tab = mStrip.getChildAt(position);
        if (tab != null) {
            // Scroll target that centres the tab: a tab at left 300 px and 100 px wide in a 400 px
            // view gives 300 - (400 - 100) / 2 = 150.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mStrip.getChildAt(mSelected);
        // No tab at the selected index (empty strip or a stale index) means no bar.
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mStrip.getChildAt(mSelected + 1);
        // Interpolates towards the next tab: at offset 0.5 from a tab spanning 0..100 to one
        // spanning 100..220 the bar runs from 50 to 160.
        if (mOffset > 0 && next != null) {
            left += (next.getLeft() - left) * mOffset;
            right += (next.getRight() - right) * mOffset;
        }
        canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mLinePaint);
    }
}
