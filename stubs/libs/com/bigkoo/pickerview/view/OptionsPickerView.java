/* Stand-in for the Android-PickerView library (com.bigkoo.pickerview): show() opens an AlertDialog
   with the title and the entries of setPicker (their toString()); tapping entry i closes it and
   calls onOptionsSelect(i, 0, 0, the dialog's list view). */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context mContext;
    private final String mTitle;
    private final OnOptionsSelectListener mListener;
    private List<T> mOptions = new ArrayList<>();

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        mContext = context;
        mTitle = title;
        mListener = listener;
    }

    public void setPicker(List<T> options) {
        mOptions = options;
    }

    public void show() {
        CharSequence[] items = new CharSequence[mOptions.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(mOptions.get(i));
        }
        new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onOptionsSelect(which, 0, 0, ((AlertDialog) dialog).getListView());
                        }
                    }
                })
                .show();
    }
}
