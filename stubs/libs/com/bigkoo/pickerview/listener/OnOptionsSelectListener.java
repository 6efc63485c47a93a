/* Stand-in for the Android-PickerView library (com.bigkoo.pickerview): the callback of an
   OptionsPickerView; options1 is the picked index, options2 and options3 are always 0. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
