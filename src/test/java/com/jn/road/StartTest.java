package com.jn.road;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.chaychan.library.BottomBarLayout;
import com.jn.road.activity.MainActivity;
import com.jn.road.activity.Welcome.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends RoadTestBase {

    @Test
    public void splashLeadsToMainScreenOnHomeTab() throws Exception {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BottomBarLayout bar = (BottomBarLayout) main.findViewById(R.id.bbl);
        assertEquals(5, bar.getChildCount());
        waitForText(main, "G322国道景宁段");
    }
}
