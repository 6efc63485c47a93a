/*
 * Binds thirteen views of SrarchRoadActivity by resource ID into its package-visible fields: the
 * header images and title, the name field and search icon, the level buttons, the selection and
 * area labels, and the road list. Unbind sets them back to null. Every lookup is required, so
 * construction throws if an ID is missing or the view is of another class. The activity's init and
 * onClick use these fields, so they work only between binding and unbinding.
 */
package com.jn.road.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.jn.road.R;

public class SrarchRoadActivity_ViewBinding implements Unbinder {
  private SrarchRoadActivity target;

  /**
   * Searches the window's decor view, which holds the content set by setContentView.
   */
  public SrarchRoadActivity_ViewBinding(SrarchRoadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Stores the target first so unbind can later clear the same activity's fields.
   */
  public SrarchRoadActivity_ViewBinding(SrarchRoadActivity target, View source) {
    this.target = target;

    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.headtitle = Utils.findRequiredViewAsType(source, R.id.headtitle, "field 'headtitle'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    // The five level views and area are bound as TextViews, which matches the activity's onClick,
    // where each is told apart by ID.
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    target.county = Utils.findRequiredViewAsType(source, R.id.county, "field 'county'", TextView.class);
    target.town = Utils.findRequiredViewAsType(source, R.id.town, "field 'town'", TextView.class);
    target.village = Utils.findRequiredViewAsType(source, R.id.village, "field 'village'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    // Binds the same River_list view that the activity's initReflsh also fetches into
    // mRecyclerView with findViewById.
    target.RiverList = Utils.findRequiredViewAsType(source, R.id.River_list, "field 'RiverList'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    SrarchRoadActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImg = null;
    target.headtitle = null;
    target.rightImg = null;
    target.city = null;
    target.name = null;
    target.ivSearch = null;
    target.all = null;
    target.county = null;
    target.town = null;
    target.village = null;
    target.select = null;
    target.area = null;
    target.RiverList = null;
  }
}
