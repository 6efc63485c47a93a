/*
 * Shows a splash screen: the welcome view grows from nothing to full size about its centre over
 * one second while fading in over three seconds. When the combined animation ends, the main screen
 * is started and this activity finishes, so pressing back does not return here.
 */
package com.jn.road.activity.Welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.jn.road.R;
import com.jn.road.activity.MainActivity;

public class WelcomeActivity extends Activity {
    private Context mContext;
    private View Welcome;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        mContext = this;
        Welcome = findViewById(R.id.welcome);
        // Pivot values of 0.5 relative to the view itself keep it centred while it scales from 0
        // to 1 on both axes.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(true);

        AlphaAnimation alphaAnimation =new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(3000);
        alphaAnimation.setFillAfter(true);

        // A set runs as long as its longest child, so onAnimationEnd fires after the 3000 ms fade,
        // not after the 1000 ms scale.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        Welcome.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Calling finish() right after starting MainActivity takes the splash off the back
                // stack.
                mContext.startActivity(new Intent().setClass(mContext,MainActivity.class));
                finish();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


}
