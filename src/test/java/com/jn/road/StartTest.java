/*
 * Checks app start-up: the splash screen handing over to the main screen, the update offer when
 * the server reports a newer version, and the repeating patrol alarm. Accepting the update offer
 * ends in an install intent for a downloaded archive. Each test builds activities with Robolectric
 * against the server that the base class starts, and inspects shadows for started intents, dialogs
 * and alarms.
 */
package com.jn.road;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.chaychan.library.BottomBarLayout;
import com.jn.road.activity.MainActivity;
import com.jn.road.activity.Welcome.WelcomeActivity;
import com.jn.road.activity.patrol.StartPatrolActivity;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends RoadTestBase {

    @Test
    public void splashLeadsToMainScreenOnHomeTab() throws Exception {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Four seconds of main-looper time let the splash delay pass; the splash must then have
        // started the main screen and be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The main screen is built from the intent the splash started; its bottom bar has five
        // children and the home list loads.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BottomBarLayout bar = main.findViewById(R.id.bbl);
        assertEquals(5, bar.getChildCount());
        waitForText(main, "G322国道景宁段");
    }

    @Test
    public void newVersionOffersDownloadAndInstall() throws Exception {
        // A first main screen is opened before the version is raised, so exactly one dialog shown
        // in the test confirms that it offered no update.
        MainActivity same = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForText(same, "G322国道景宁段");
        server.setUpdateVersion("2.0");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("update dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("修复已知问题，提升稳定性"));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The install intent starts only after the download, so it is polled with peek, which
        // leaves the intent in place for the next line.
        waitUntil("installer", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent's data path is the downloaded file; reading a README entry from it as a zip
        // shows the archive was written and is readable.
        File apk = new File(install.getData().getPath());
        assertEquals("road.apk", apk.getName());
        try (ZipFile zip = new ZipFile(apk)) {
            assertNotNull(zip.getEntry("README.txt"));
        }
    }

    @Test
    public void patrolAlarmRepeatsEveryTenMinutes() {
        // No screen is opened here, so the single alarm is scheduled as the application starts.
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(AlarmManager.RTC_WAKEUP, scheduled.get(0).getType());
        // 10 × 60 × 1000 = 600000 ms, the ten-minute repeat interval.
        assertEquals(10 * 60 * 1000, scheduled.get(0).getIntervalMs());
        assertEquals(StartPatrolActivity.class.getName(),
                shadowOf(scheduled.get(0).operation).getSavedIntent().getComponent().getClassName());
    }
}
