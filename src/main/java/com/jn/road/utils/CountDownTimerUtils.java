/*
 * Drives a countdown on a TextView used as a resend button. While it ticks, the view is
 * unclickable and shows the remaining seconds in red on the pressed background. onFinish restores
 * the normal background, the clickable state and the retry text.
 */
package com.jn.road.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.jn.road.R;

public class CountDownTimerUtils extends CountDownTimer {

    private TextView btn_getauthcode;


    public CountDownTimerUtils(TextView btn_getauthcode, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.btn_getauthcode = btn_getauthcode;

    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn_getauthcode.setClickable(false);
        // Integer division truncates, so 59999 ms left shows as 59.
        btn_getauthcode.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        btn_getauthcode.setBackgroundResource(R.drawable.bg_identify_code_press);
        // The span is built from the text just set, so the number starts at index 0.
        SpannableString spannableString = new SpannableString(btn_getauthcode.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        // Colors the digits red: "59秒…" colors "59", "9秒…" colors "9".
        spannableString.setSpan(colorSpan, 0, String.valueOf(millisUntilFinished / 1000).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        btn_getauthcode.setText(spannableString);

    }

    @Override
    public void onFinish() {
        btn_getauthcode.setText("重新获取");
        btn_getauthcode.setClickable(true);
        btn_getauthcode.setBackgroundResource(R.drawable.bg_identify_code_normal);
    }


}
