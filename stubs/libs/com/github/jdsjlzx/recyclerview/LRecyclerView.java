/* Stand-in for the LRecyclerView library (com.github.jdsjlzx): a RecyclerView with refresh and
   load-more callbacks and a footer row (added by LRecyclerViewAdapter) showing the load state.
   There is no pull-to-refresh header: refresh() starts a refresh and calls onRefresh at once.
   Load-more: onLoadMore is called, once per load, when load-more is enabled, setNoMore(false) and
   no refresh or load runs, and the last row of the wrapped adapter is visible. This is checked
   - on every RecyclerView scroll callback (scrollBy, scrollToPosition, smoothScrollToPosition, a
     drag or fling; RecyclerView also reports onScrolled(0, 0) after a layout that changes the
     visible rows) and when scrolling stops, and
   - after the first layout that follows a refreshComplete whose load added rows (so a list
     shorter than the screen keeps loading; a load that added nothing does not start another).
   refreshComplete(int) and setNoMore(true) end the running load. LScrollListener: onScrollDown when
   the list moves toward its later rows (dy > 0), onScrollUp toward its first rows (dy < 0). The
   progress styles, arrow and header colours are only stored; the footer colours tint the footer. */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {

    public interface LScrollListener {
        void onScrollUp();

        void onScrollDown();

        void onScrolled(int distanceX, int distanceY);

        void onScrollStateChanged(int state);
    }

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private LScrollListener mLScrollListener;
    private LRecyclerViewAdapter mWrapAdapter;

    private boolean mLoadMoreEnabled = true;
    private boolean mNoMore;
    private boolean mLoading;       // a refresh or load-more runs until refreshComplete/setNoMore(true)
    private boolean mRowsArrived;   // the wrapped adapter reported rows while loading
    private boolean mCheckAfterLayout;

    private String mLoadingHint = "Loading...";
    private String mNoMoreHint = "No more";
    private String mNoNetworkHint = "Network error";
    private Integer mFooterHintColor;
    private Integer mFooterBgColor;

    private int mRefreshProgressStyle;
    private int mLoadingMoreProgressStyle;
    private int mArrowImageRes;
    private int[] mHeaderColors;
    private int[] mFooterColors;

    private final AdapterDataObserver mRowsObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            noteRows();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            noteRows();
        }
    };

    private final Runnable mCheckLoadMore = new Runnable() {
        @Override
        public void run() {
            checkLoadMore();
        }
    };

    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.unregisterAdapterDataObserver(mRowsObserver);
        }
        mWrapAdapter = adapter instanceof LRecyclerViewAdapter ? (LRecyclerViewAdapter) adapter : null;
        if (mWrapAdapter != null) {
            mWrapAdapter.registerAdapterDataObserver(mRowsObserver);
        }
        super.setAdapter(adapter);
        updateFooter();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public void setLScrollListener(LScrollListener listener) {
        mLScrollListener = listener;
    }

    /** Starts a refresh: clears the no-more state, shows the loading hint and calls onRefresh. */
    public void refresh() {
        if (mRefreshListener == null) {
            return;
        }
        mNoMore = false;
        mLoading = true;
        mRowsArrived = false;
        mCheckAfterLayout = false;
        removeCallbacks(mCheckLoadMore);
        updateFooter();
        mRefreshListener.onRefresh();
    }

    /** Ends the running refresh or load-more. pageSize is not used. */
    public void refreshComplete(int pageSize) {
        mLoading = false;
        updateFooter();
        if (mRowsArrived) {
            mRowsArrived = false;
            mCheckAfterLayout = true;
            requestLayout();
        }
    }

    /** true: the footer shows the no-more hint and load-more stops; false: load-more may run again. */
    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
        if (noMore) {
            mLoading = false;
        }
        updateFooter();
    }

    public void setFooterViewHint(String loading, String noMore, String noNetwork) {
        mLoadingHint = loading;
        mNoMoreHint = noMore;
        mNoNetworkHint = noNetwork;
        updateFooter();
    }

    /** Colour resources: indicator (stored), hint text and footer background. */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        mFooterColors = new int[]{indicatorColor, hintColor, backgroundColor};
        mFooterHintColor = ContextCompat.getColor(getContext(), hintColor);
        mFooterBgColor = ContextCompat.getColor(getContext(), backgroundColor);
        updateFooter();
    }

    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        mHeaderColors = new int[]{indicatorColor, hintColor, backgroundColor};
    }

    public void setRefreshProgressStyle(int style) {
        mRefreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        mLoadingMoreProgressStyle = style;
    }

    public void setArrowImageView(int resId) {
        mArrowImageRes = resId;
    }

    private void noteRows() {
        if (mLoading && mWrapAdapter != null && mWrapAdapter.getItemCount() > 1) {
            mRowsArrived = true;
        }
    }

    private void updateFooter() {
        if (mWrapAdapter == null) {
            return;
        }
        String text = mNoMore ? mNoMoreHint : (mLoading ? mLoadingHint : null);
        mWrapAdapter.setFooter(text, mFooterHintColor, mFooterBgColor);
    }

    private void checkLoadMore() {
        if (mLoadMoreListener == null || !mLoadMoreEnabled || mNoMore || mLoading || mWrapAdapter == null) {
            return;
        }
        if (!(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        // the footer is the last row; the wrapped adapter's last row is the one before it
        if (last == NO_POSITION || last < mWrapAdapter.getItemCount() - 2) {
            return;
        }
        mLoading = true;
        mRowsArrived = false;
        mCheckAfterLayout = false;
        removeCallbacks(mCheckLoadMore);
        updateFooter();
        mLoadMoreListener.onLoadMore();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mCheckAfterLayout) {
            mCheckAfterLayout = false;
            // not during the layout pass: the listener may change the adapter
            post(mCheckLoadMore);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (mLScrollListener != null) {
            if (dy > 0) {
                mLScrollListener.onScrollDown();
            } else if (dy < 0) {
                mLScrollListener.onScrollUp();
            }
            mLScrollListener.onScrolled(dx, dy);
        }
        checkLoadMore();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (mLScrollListener != null) {
            mLScrollListener.onScrollStateChanged(state);
        }
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }
}
