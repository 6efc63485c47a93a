/* Stand-in for the LRecyclerView library (com.github.jdsjlzx): LRecyclerViewAdapter wraps the app's
   adapter and adds one footer row after its rows. The footer is a TextView (inside a FrameLayout)
   whose text LRecyclerView sets: the loading hint while a load runs, the no-more hint after
   setNoMore(true), hidden otherwise. Changes of the wrapped adapter are forwarded, and row clicks
   are reported with the wrapped adapter's position. There is no header row. */
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = 10001;

    private final RecyclerView.Adapter mInnerAdapter;
    private OnItemClickListener mOnItemClickListener;

    // footer state, applied to every footer view created
    private final List<TextView> mFooterViews = new ArrayList<>();
    private String mFooterText;
    private Integer mFooterTextColor;
    private Integer mFooterBgColor;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (itemCount == mInnerAdapter.getItemCount()) {
                    // rows into an empty list: a full change, so the list shows them from the top
                    // instead of staying anchored on the footer
                    notifyDataSetChanged();
                } else {
                    notifyItemRangeInserted(positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + i, toPosition + i);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Position of the footer row (the last row). */
    private int getFooterPosition() {
        return mInnerAdapter.getItemCount();
    }

    /** Sets the footer text (null or empty hides it) and its colours (null keeps the default). */
    void setFooter(String text, Integer textColor, Integer bgColor) {
        mFooterText = text;
        mFooterTextColor = textColor;
        mFooterBgColor = bgColor;
        for (TextView tv : mFooterViews) {
            applyFooter(tv);
        }
    }

    /** The text the footer shows now, or null when it is hidden. */
    private String getFooterText() {
        return mFooterText == null || mFooterText.isEmpty() ? null : mFooterText;
    }

    private void applyFooter(TextView tv) {
        boolean shown = getFooterText() != null;
        tv.setText(shown ? mFooterText : "");
        tv.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (mFooterTextColor != null) {
            tv.setTextColor(mFooterTextColor);
        }
        if (mFooterBgColor != null) {
            ((View) tv.getParent()).setBackgroundColor(mFooterBgColor);
        }
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getFooterPosition()) {
            return TYPE_FOOTER;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tv = new TextView(parent.getContext());
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            tv.setGravity(Gravity.CENTER);
            box.addView(tv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mFooterViews.add(tv);
            applyFooter(tv);
            return new RecyclerView.ViewHolder(box) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == getFooterPosition()) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
        bindClick(holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (position == getFooterPosition()) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position, payloads);
        bindClick(holder);
    }

    private void bindClick(final RecyclerView.ViewHolder holder) {
        if (mOnItemClickListener == null) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && position < getFooterPosition()
                        && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }
}
