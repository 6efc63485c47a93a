/*
 * Base fragment that shows a centred TextView holding the CONTENT string from its arguments.
 * NewsFragment and WorkFragment override onCreateView with their own layouts.
 */
package com.jn.road.TabFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TabFragment extends Fragment {
    public static final String CONTENT = "content";
    private TextView mTextView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mTextView = new TextView(getActivity());
        mTextView.setGravity(Gravity.CENTER);
        // Arguments must be set before the view is created. Without them getArguments returns null
        // and the next line fails.
        Bundle bundle = getArguments();
        String content = bundle.getString(CONTENT);
        mTextView.setText(content);
        return mTextView;
    }


}
