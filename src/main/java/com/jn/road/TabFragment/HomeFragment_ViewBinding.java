/*
 * Binds every HomeFragment view field from the inflated layout by id, failing if any view is
 * missing or of the wrong type; unbind nulls the same fields again. Each field is paired with its
 * layout id here, so renaming an id in the layout means changing it in this constructor too.
 */
package com.jn.road.TabFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.road.R;
import com.jn.road.view.AdaptiveListView;
import com.jn.road.view.FlyBanner;

import me.bakumon.library.view.BulletinView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.headtitle = Utils.findRequiredViewAsType(source, R.id.headtitle, "field 'headtitle'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.homelist = Utils.findRequiredViewAsType(source, R.id.homelist, "field 'homelist'", AdaptiveListView.class);
    target.engineering = Utils.findRequiredViewAsType(source, R.id.engineering, "field 'engineering'", RelativeLayout.class);
    target.report = Utils.findRequiredViewAsType(source, R.id.report, "field 'report'", RelativeLayout.class);
    target.bridge = Utils.findRequiredViewAsType(source, R.id.bridge, "field 'bridge'", RelativeLayout.class);
    target.tunnel = Utils.findRequiredViewAsType(source, R.id.tunnel, "field 'tunnel'", RelativeLayout.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.call, "field 'call'", RelativeLayout.class);
    target.topNews = Utils.findRequiredViewAsType(source, R.id.top_news, "field 'topNews'", BulletinView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", FlyBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // unbind is one-shot: target is nulled first, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding on to views of a destroyed layout.
    target.leftImg = null;
    target.headtitle = null;
    target.rightImg = null;
    target.more = null;
    target.homelist = null;
    target.engineering = null;
    target.report = null;
    target.bridge = null;
    target.tunnel = null;
    target.call = null;
    target.topNews = null;
    target.textView = null;
    target.textView2 = null;
    target.textView1 = null;
    target.camera = null;
    target.banner = null;
  }
}
