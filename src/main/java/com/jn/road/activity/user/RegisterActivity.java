/*
 * Registers a user by phone number in three network steps that share a server-issued time value.
 * On start, and on each tap of the image, it fetches an image check and stores its time. The
 * get-code button checks the phone format, then requests an SMS code with the encrypted phone,
 * that time and the typed image text. The register button checks that phone, code and password are
 * filled in and submits them, with phone and password encrypted. A successful registration shows
 * the server's message and closes the screen.
 */
package com.jn.road.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jn.road.R;
import com.jn.road.activity.Base.BaseActivity;
import com.jn.road.bean.VerityImageBean;
import com.jn.road.bean.msg;
import com.jn.road.utils.CountDownTimerUtils;
import com.jn.road.utils.RegExpUtil;
import com.jn.road.utils.RsaUtils;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;
import com.squareup.picasso.Picasso;

import java.io.IOException;

public class RegisterActivity extends BaseActivity {
  ImageView     leftImg;
  TextView      headtitle;
  EditText      etPhonenum;
  EditText      etPassword;
  Button        btnRegister;
  ImageView     rightImg;
  EditText      etVerity;
  ImageView     VerityImage;
  EditText      etAuthcode;
  TextView      btnGetauthcode;
  Context mContext;
  /**
   * Set from the image response and sent with both the code and register requests. It stays null
   * until an image loads, and String.valueOf then sends the text null.
   */
  Long time;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register);
    ButterKnife.bind(this);
    mContext = this;
    initView();
    getVerityImage();
    // Tapping the image fetches a new one, which also replaces time.
    VerityImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        getVerityImage();
      }
    });
  }

  private void getVerityImage() {
    OkHttpUtil.getDefault(this).doAsync(
        HttpInfo.Builder().setUrl("https://traffic.example/road-service/roadUserApp/getVerityImage")
            .setRequestType(2)
            .build(), new Callback() {
          @Override
          public void onFailure(HttpInfo info) throws IOException {
            info.getRetDetail();
          }
          @Override
          public void onSuccess(HttpInfo info) throws IOException {
            VerityImageBean data= JSON.parseObject(info.getRetDetail(),VerityImageBean.class);
            // Only a result of 1 loads the image and updates time; otherwise the previous image
            // and time stay.
            if (data.getResult()==1){
              // The response data is appended to a fixed base address to form the image location.
              Picasso.with(mContext).load("http://traffic.example/image"+data.getData()).into(VerityImage);
              time=data.getTime();
            }
          }
        });

  }
  private void initView() {
    headtitle.setText("用户注册");
    leftImg.setImageResource(R.mipmap.back);
    leftImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    btnGetauthcode.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Only a number that passes RegExpUtil.isPhone reaches the request; anything else just
        // shows a prompt.
        if(RegExpUtil.isPhone(etPhonenum.getText().toString())){
          getauthcode();
        }else{
          Toast.makeText(mContext, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
        }
      }
    });
    btnRegister.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The non-short-circuit & evaluates all three checks. The result is true only when phone,
        // SMS code and password are all non-empty. The image text and the phone format are not
        // checked here.
        boolean is = etPhonenum.getText().length() > 0
            & etAuthcode.getText().length() > 0
            & etPassword.getText().length() > 0;
        if (is){
          register();
        }else{
          Toast.makeText(mContext, "请填写完整的注册信息！", Toast.LENGTH_SHORT).show();
        }
      }
    });

  }

  private void getauthcode() {
    // The phone is encrypted with the embedded public key before sending; time and the typed image
    // text go as they are.
    OkHttpUtil.getDefault(this).doAsync(
        HttpInfo.Builder().setUrl("https://traffic.example/road-service/roadUserApp/sendMessages")
            .setRequestType(1)
            .addParam("phone", RsaUtils.encryptByPublic(etPhonenum.getText().toString(),"MIGfMA0GCSaRYNi0KAQCRBSWR0ZBUVSOoXWHsPKKKvyLIwZwCaEDdeMn4HZIseTbjUqtaMjkL6TyBfUQV6cWS9M+lZLyqX9yMo9KjGIwJsIqhr2C//fVel9GO7KGyw6TI2xmwqNLZNrPM4eCqcNR96lVFrkdcBh2Qg+pRDMi+/Q+sOFvE13GLzHtFocEK7W0u/2VZwdpSxP86xCRjYDYHZWS"))
            .addParam("time",String.valueOf(time))
            .addParam("verification",etVerity.getText().toString())
            .build(), new Callback() {
          @Override
          public void onFailure(HttpInfo info) throws IOException {
           info.getRetDetail();
          }
          @Override
          public void onSuccess(HttpInfo info) throws IOException {
            msg reply= JSON.parseObject(info.getRetDetail(),msg.class);
            // On success, the countdown helper takes over the get-code button with 60000 and 1000,
            // and the server's message is shown. Any other result shows nothing.
            if (reply.getResult()==1){
              CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(btnGetauthcode, 60000, 1000);
              countDownTimerUtils.start();
              Toast.makeText(mContext,reply.getMsg(),Toast.LENGTH_LONG).show();
            }
          }
        });
  }

  private void register() {
    OkHttpUtil.getDefault(this).doAsync(
        HttpInfo.Builder().setUrl("https://traffic.example/road-service/roadUserApp/doRegister")
            .setRequestType(1)
            .addParam("username", RsaUtils.encryptByPublic(etPhonenum.getText().toString(),"MIGfMA0GCSaRYNi0KAQCRBSWR0ZBUVSOoXWHsPKKKvyLIwZwCaEDdeMn4HZIseTbjUqtaMjkL6TyBfUQV6cWS9M+lZLyqX9yMo9KjGIwJsIqhr2C//fVel9GO7KGyw6TI2xmwqNLZNrPM4eCqcNR96lVFrkdcBh2Qg+pRDMi+/Q+sOFvE13GLzHtFocEK7W0u/2VZwdpSxP86xCRjYDYHZWS"))
            .addParam("password", RsaUtils.encryptByPublic(etPassword.getText().toString(),"MIGfMA0GCSaRYNi0KAQCRBSWR0ZBUVSOoXWHsPKKKvyLIwZwCaEDdeMn4HZIseTbjUqtaMjkL6TyBfUQV6cWS9M+lZLyqX9yMo9KjGIwJsIqhr2C//fVel9GO7KGyw6TI2xmwqNLZNrPM4eCqcNR96lVFrkdcBh2Qg+pRDMi+/Q+sOFvE13GLzHtFocEK7W0u/2VZwdpSxP86xCRjYDYHZWS"))
            .addParam("time",String.valueOf(time))
            .addParam("code",etAuthcode.getText().toString())
            .build(), new Callback() {
          @Override
          public void onFailure(HttpInfo info) throws IOException {
            info.getRetDetail();
          }
          @Override
          public void onSuccess(HttpInfo info) throws IOException {
            msg reply= JSON.parseObject(info.getRetDetail(),msg.class);
            // Both outcomes show the server's message; only success closes the screen.
            if (reply.getResult()==1){
              Toast.makeText(mContext,reply.getMsg(),Toast.LENGTH_LONG).show();
              finish();
            }else {
              Toast.makeText(mContext,reply.getMsg(),Toast.LENGTH_LONG).show();
            }
          }
        });
  }


}
