/*
 * Shows the fragment_road_s layout with no further setup; onCreateView inflates it against
 * container without attaching it and keeps the root in view.
 */
package com.jn.road.fragment.RoadDetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jn.road.R;

public class RoadsFragment extends Fragment {

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_road_s, container, false);
        return view;
    }
}
