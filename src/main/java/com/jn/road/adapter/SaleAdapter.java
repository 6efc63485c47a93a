/*
 * Supplies one bulletin row per SaleEntity to the BulletinAdapter base, filling an item_sale
 * layout with that entry's sale title.
 */
package com.jn.road.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jn.road.R;
import com.jn.road.entity.SaleEntity;

import java.util.List;

import me.bakumon.library.adapter.BulletinAdapter;

public class SaleAdapter extends BulletinAdapter<SaleEntity> {

    public SaleAdapter(Context context, List<SaleEntity> data) {
        super(context, data);
    }

    @Override
    public View getView(int position) {
        // getView receives only a position and no view to reuse, so the row comes from getRootView
        // on each call.
        View rootView = getRootView(R.layout.item_sale);

        TextView tvSale = rootView.findViewById(R.id.tv_sale_title);
        // position indexes mData directly, so it must lie within the list given to the
        // constructor.
        tvSale.setText(mData.get(position).saleTitle);
        return rootView;
    }
}
