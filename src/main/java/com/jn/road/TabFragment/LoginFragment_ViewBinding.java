/*
 * Binds LoginFragment's logins field to the Button with id btn_login, failing if that view is
 * absent or not a Button; unbind clears it again.
 */
package com.jn.road.TabFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.road.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.logins = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'logins'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // unbind can run only once: target is nulled here, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logins = null;
  }
}
