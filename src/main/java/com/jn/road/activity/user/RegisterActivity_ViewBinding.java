/*
 * Assigns every view field that RegisterActivity uses from the layout by id, and nulls them all
 * again on unbind. These are the header images and title, the phone, password, image-check and
 * code inputs, the check image, and the register and get-code controls. Each lookup is required,
 * so a missing id or a view of another type fails at bind time instead of leaving a field null.
 */
package com.jn.road.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.road.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no root given, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.headtitle = Utils.findRequiredViewAsType(source, R.id.headtitle, "field 'headtitle'", TextView.class);
    target.etPhonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'etPhonenum'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.etVerity = Utils.findRequiredViewAsType(source, R.id.et_verity, "field 'etVerity'", EditText.class);
    target.VerityImage = Utils.findRequiredViewAsType(source, R.id.VerityImage, "field 'VerityImage'", ImageView.class);
    target.etAuthcode = Utils.findRequiredViewAsType(source, R.id.et_authcode, "field 'etAuthcode'", EditText.class);
    // The get-code control is bound as a TextView, so the layout may use any TextView subclass for
    // it.
    target.btnGetauthcode = Utils.findRequiredViewAsType(source, R.id.btn_getauthcode, "field 'btnGetauthcode'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Only the first unbind clears the fields; a later call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImg = null;
    target.headtitle = null;
    target.etPhonenum = null;
    target.etPassword = null;
    target.btnRegister = null;
    target.rightImg = null;
    target.etVerity = null;
    target.VerityImage = null;
    target.etAuthcode = null;
    target.btnGetauthcode = null;
  }
}
