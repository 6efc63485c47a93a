/* Stand-in for the StepView library (com.github.qing.stepviewlib): a vertical RecyclerView with one
   row per element of setDatas: a dot followed by two TextViews (message above, date below), which
   BindViewListener.onBindView fills from the element. */
package com.github.qing.stepviewlib;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class StepView extends RecyclerView {

    public interface BindViewListener {
        void onBindView(TextView itemMsg, TextView itemDate, Object data);
    }

    private List mDatas = new ArrayList();
    private BindViewListener mBindViewListener;
    private final StepAdapter mAdapter = new StepAdapter();

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(mAdapter);
    }

    public void setDatas(List datas) {
        mDatas = datas;
        mAdapter.notifyDataSetChanged();
    }

    public void setBindViewListener(BindViewListener listener) {
        mBindViewListener = listener;
        mAdapter.notifyDataSetChanged();
    }

    private static class StepHolder extends ViewHolder {
        final TextView msg;
        final TextView date;

        StepHolder(View itemView, TextView msg, TextView date) {
            super(itemView);
            this.msg = msg;
            this.date = date;
        }
    }

    private class StepAdapter extends Adapter<StepHolder> {

        @Override
        public StepHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (8 * density);

            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            View dot = new View(context);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xFF1E88E5);
            dot.setBackground(circle);
            int dotSize = (int) (10 * density);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotSize, dotSize);
            dotParams.topMargin = (int) (4 * density);
            dotParams.rightMargin = pad;
            dotParams.gravity = Gravity.TOP;
            row.addView(dot, dotParams);

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView msg = new TextView(context);
            TextView date = new TextView(context);
            date.setTextColor(0xFF999999);
            texts.addView(msg);
            texts.addView(date);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            return new StepHolder(row, msg, date);
        }

        @Override
        public void onBindViewHolder(StepHolder holder, int position) {
            if (mBindViewListener != null) {
                mBindViewListener.onBindView(holder.msg, holder.date, mDatas.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return mDatas == null ? 0 : mDatas.size();
        }
    }
}
