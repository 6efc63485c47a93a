/*
 * Robolectric tests of the patrol screens: the menu's sensor check and road choice, the road list
 * per role, a full patrol with simulated GPS fixes and a reported problem, problem reports with
 * picture and tag, stopping location requests, paged lists that retry a failed page, resubmitting
 * a stopped patrol and the record adapter's label. Tests sign in, drive views by click, hand
 * results back with receiveResult and switch networkDown to check that each failure is toasted and
 * the screen stays for the next try. Helpers at the end supply the LocationManager, a GPS fix that
 * waits until the map shows it, and a bound RecyclerView row.
 */
package com.jn.road;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.jn.road.activity.patrol.MyRoadActivity;
import com.jn.road.activity.patrol.PathRecord;
import com.jn.road.activity.patrol.PatrolActivity;
import com.jn.road.activity.patrol.PatrolProblemActivity;
import com.jn.road.activity.patrol.PatrolRecordActivity;
import com.jn.road.activity.patrol.QuestionActivity;
import com.jn.road.activity.patrol.StartPatrolActivity;
import com.jn.road.activity.patrol.SumbitPatrolActivity;
import com.jn.road.activity.report.ProblemDetailActivity;
import com.jn.road.activity.search.RoadDetailActivity;
import com.jn.road.adapter.RecordAdapter;
import com.jn.road.utils.AccountSP;
import com.luck.picture.lib.config.PictureConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

public class PatrolTest extends RoadTestBase {

    // the patrol menu needs a light sensor, then offers the chief roads and starts the patrol
    @Test
    public void startPatrolFromMenu() throws Exception {
        signIn("13800000007", 7);
        PatrolActivity menu = open(PatrolActivity.class);
        menu.findViewById(R.id.startpatrol).performClick();
        // The emulated device has no light sensor at first, so the menu refuses with a toast and
        // opens no road dialog; adding the sensor to the shadow SensorManager lets the next click
        // through.
        assertEquals("您的设备暂不支持，请更换", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        SensorManager sensors = (SensorManager) menu.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        menu.findViewById(R.id.startpatrol).performClick();
        // The road dialog appears only after the road list arrives, so the test waits for it; it
        // offers three roads and cannot be cancelled.
        waitUntil("road dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shown = shadowOf(dialog);
        assertEquals("请选择路段", shown.getTitle().toString());
        assertEquals(3, shown.getItems().length);
        assertEquals("景文线", shown.getItems()[1].toString());
        assertFalse(shown.isCancelable());

        // Choosing item 1 starts StartPatrolActivity with that road's id, level and name, and
        // stores the road id in AccountSP.
        shown.clickOnItem(1);
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(StartPatrolActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("roadId"));
        assertEquals("4", next.getStringExtra("roadLevel"));
        assertEquals("景文线", next.getStringExtra("roadName"));
        assertEquals("4", AccountSP.getString("roadId"));

        // With a rejected token the same click ends in the expired-login toast.
        AccountSP.putString("userToken", "expired");
        menu.findViewById(R.id.startpatrol).performClick();
        waitUntil("refusal shown", () -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    // my roads by role: chief roads open the detail (7), department roads start a patrol (12)
    @Test
    public void myRoadsByRole() throws Exception {
        signIn("13800000007", 7);
        // Offline, the road list toasts a failure and must not leave the loading text showing.
        networkDown(true);
        MyRoadActivity offline = open(MyRoadActivity.class);
        waitUntil("failure shown", () -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(texts(offline.getWindow().getDecorView()).contains("拼命加载中"));
        networkDown(false);

        // The role-7 account sees its own chief roads only and a row opens RoadDetailActivity with
        // id and name; the role-12 account sees other roads and a row starts a patrol instead.
        MyRoadActivity chief = open(MyRoadActivity.class);
        waitForText(chief, "景英线");
        String shown = texts(chief.getWindow().getDecorView());
        assertTrue(shown.contains("G322国道景宁段") && shown.contains("景文线"));
        assertFalse(shown.contains("S229省道景云段"));
        row(chief, R.id.River_list, 0).performClick();
        Intent detail = shadowOf(chief).getNextStartedActivity();
        assertEquals(RoadDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
        assertEquals("G322国道景宁段", detail.getStringExtra("name"));

        signIn("13800000012", 12);
        MyRoadActivity dept = open(MyRoadActivity.class);
        waitForText(dept, "S326省道沙湾段");
        assertFalse(texts(dept.getWindow().getDecorView()).contains("G322国道景宁段"));
        row(dept, R.id.River_list, 0).performClick();
        Intent patrol = shadowOf(dept).getNextStartedActivity();
        assertEquals(StartPatrolActivity.class.getName(), patrol.getComponent().getClassName());
        assertEquals("3", patrol.getStringExtra("roadId"));
        assertEquals("3", patrol.getStringExtra("roadLevel"));
        assertEquals("S326省道沙湾段", patrol.getStringExtra("roadName"));
    }

    // patrol a road with GPS fixes, report a problem, stop, submit, see the record
    @Test
    public void patrolSubmittedShowsInRecords() throws Exception {
        String token = signIn("13800000007", 7);
        // Location permissions and an enabled GPS provider let StartPatrolActivity ask for
        // updates; storage permission is needed for the photo step later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(locations()).setLocationEnabled(true);
        shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        StartPatrolActivity patrol = open(StartPatrolActivity.class, "roadId", "4", "roadLevel", "4", "roadName", "景文线");
        assertEquals("景文线", ((TextView) patrol.findViewById(R.id.headtitle)).getText().toString());
        // The patrol button toggles: after the first click its label is the stop text.
        patrol.findViewById(R.id.patrol).performClick();
        assertEquals("结束巡查", ((TextView) patrol.findViewById(R.id.patrol)).getText().toString());
        // Each fix moves 0.0009 degrees north, about 100 m, so four fixes span about 300 m, which
        // the distance check below accepts between 250 and 350.
        fix(patrol, 27.9800);
        fix(patrol, 27.9809);

        // The problem screen is started for a result; the test creates the problem on the server
        // itself and returns its id as that screen's result.
        patrol.findViewById(R.id.subproblem).performClick();
        ShadowActivity.IntentForResult report = shadowOf(patrol).getNextStartedActivityForResult();
        assertEquals(SumbitPatrolActivity.class.getName(), report.intent.getComponent().getClassName());
        assertEquals("4", report.intent.getStringExtra("id"));
        String problemId = JSON.parseObject(post("/road-service/patrolApp/addPatrolProblem",
                "token=" + token + "&roadId=4&problemType=2&problemContent=护栏松动,")).getString("problemId");
        shadowOf(patrol).receiveResult(report.intent, Activity.RESULT_OK,
                new Intent(report.intent).putExtra("problemId", problemId));

        fix(patrol, 27.9818);
        fix(patrol, 27.9827);
        // Stopping starts QuestionActivity with the road id, start and end times, distance, path
        // JSON and the collected problem ids.
        patrol.findViewById(R.id.patrol).performClick();
        Intent done = shadowOf(patrol).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("4", done.getStringExtra("id"));
        String start = done.getStringExtra("start_time");
        assertTrue(start != null && done.getStringExtra("end_time") != null);
        String distance = done.getStringExtra("mDistance");
        assertTrue(distance, Integer.parseInt(distance) > 250 && Integer.parseInt(distance) < 350);
        // At least four path points are expected, matching the four fixes fed in.
        assertTrue(JSON.parseArray(done.getStringExtra("pathJson")).size() >= 4);
        assertEquals(Arrays.asList(problemId), done.getStringArrayListExtra("problemIds"));

        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class, done).setup().get();
        ((EditText) question.findViewById(R.id.Report_content)).setText("路况良好");
        ((RecyclerView) question.findViewById(R.id.recycler)).getChildAt(0).performClick();
        // Clicking the first grid cell starts the picker for a result, answered with a file URI
        // for a four-byte file in the cache dir.
        File photo = new File(question.getCacheDir(), "road.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {1, 2, 3, 4});
        }
        shadowOf(question).receiveResult(shadowOf(question).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // no network for the photo, then none for the record: each is told, and the next submit goes through
        networkDown(true);
        // The first submit, with the network down, fails at the photo upload and toasts the upload
        // failure.
        question.findViewById(R.id.btn_login).performClick();
        waitUntil("upload failure shown", () -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        networkDown(false);
        // With the network cut right after this click, the wait expects the record submit's
        // failure toast quoting the unreachable host, and the screen must stay open.
        question.findViewById(R.id.btn_login).performClick();
        networkDown(true);
        waitUntil("submit failure shown", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("127.0.0.1:1"));
        assertFalse(question.isFinishing());
        networkDown(false);
        question.findViewById(R.id.btn_login).performClick();
        waitUntil("submit finishes", question::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After a successful submit no stopped patrol is left, so resubmit only toasts that there
        // is none.
        patrol.findViewById(R.id.resubmit).performClick();
        assertEquals("暂无补交记录", ShadowToast.getTextOfLatestToast());

        // The new record's row carries the road name, the distance passed on and the start time.
        PatrolRecordActivity records = open(PatrolRecordActivity.class);
        waitForText(records, start);
        String shown = texts(row(records, R.id.list_diary, 0));
        assertTrue(shown, shown.contains("景文线") && shown.contains(distance) && shown.contains(start));
    }

    // report checks, then picture + tag upload; the result carries the problem, which shows in my patrol problems
    @Test
    public void reportProblemDuringPatrol() throws Exception {
        signIn("13800000007", 7);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Submitting checks the description first, then that a picture was picked, each with its
        // own toast.
        SumbitPatrolActivity report = open(SumbitPatrolActivity.class, "id", "4");
        report.findViewById(R.id.sumbit).performClick();
        assertEquals("请输入问题描述！", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.Report_content)).setText("路面积水");
        report.findViewById(R.id.sumbit).performClick();
        assertEquals("请选择图片！", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = report.findViewById(R.id.recycler);
        grid.getChildAt(0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(report).getNextStartedActivityForResult();
        // The picker must be started with PictureConfig.CHOOSE_REQUEST; the result carries a file
        // URI for a four-byte file.
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker.requestCode);
        File photo = new File(report.getCacheDir(), "water.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {1, 2, 3, 4});
        }
        // After the picture, the first tag in the flow layout is chosen; its label is stored after
        // the description.
        shadowOf(report).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ((ViewGroup) report.findViewById(R.id.id_flowlayout)).getChildAt(0).performClick();
        // no network for the picture, none for the report, a report the server refuses: each is told
        // and the screen stays for the next submit
        networkDown(true);
        // With the network down the picture upload fails first and is toasted.
        report.findViewById(R.id.sumbit).performClick();
        waitUntil("upload failure shown", () -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        networkDown(false);
        report.findViewById(R.id.sumbit).performClick();
        networkDown(true);
        waitUntil("report failure shown", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("127.0.0.1:1"));
        networkDown(false);
        // The token is kept, then swapped for a rejected one right after the click, so the server
        // refuses the report; the screen stays, and restoring the token lets the last submit
        // finish.
        String token = AccountSP.getString("userToken");
        report.findViewById(R.id.sumbit).performClick();
        AccountSP.putString("userToken", "expired");
        waitUntil("refusal shown", () -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(report.isFinishing());
        AccountSP.putString("userToken", token);
        report.findViewById(R.id.sumbit).performClick();
        waitUntil("report finishes", report::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The screen ends with RESULT_OK and the new problem id; the server's copy holds the
        // description and the tag, each followed by a comma, and an uploaded picture path.
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
        String problemId = shadowOf(report).getResultIntent().getStringExtra("problemId");
        String problem = post("/road-service/problemApp/getProblem", "problemId=" + problemId);
        assertTrue(problem, problem.contains("路面积水,道路清洁状况,") && problem.contains("/upload/"));

        PatrolProblemActivity mine = open(PatrolProblemActivity.class);
        // Today's date in a submitted-at line shows the new problem is among the listed rows.
        waitForText(mine, "提交时间：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    // leaving the report screen stops its location request
    @Test
    public void leavingReportStopsLocation() throws Exception {
        signIn("13800000007", 7);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locations()).setLocationEnabled(true);
        shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Built with a controller so the lifecycle can be stepped; once the screen has registered
        // a location listener, pause, stop and destroy must leave the shadow LocationManager with
        // none.
        ActivityController<SumbitPatrolActivity> report = Robolectric.buildActivity(SumbitPatrolActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SumbitPatrolActivity.class).putExtra("id", "4")).setup();
        waitUntil("location asked", () -> !shadowOf(locations()).getLocationUpdateListeners().isEmpty());
        report.pause().stop().destroy();
        waitUntil("location no longer asked", () -> shadowOf(locations()).getLocationUpdateListeners().isEmpty());
    }

    // my patrol problems, newest first; a row opens the problem detail
    @Test
    public void myPatrolProblems() throws Exception {
        signIn("13800000007", 7);
        PatrolProblemActivity mine = open(PatrolProblemActivity.class);
        waitForText(mine, "举报公路：景文线");
        String shown = texts(mine.getWindow().getDecorView());
        assertTrue(shown.contains("举报公路：S326省道沙湾段") && shown.contains("举报公路：G322国道景宁段"));
        // Only this account's problems are listed, so roads from other accounts' problems must be
        // absent; row 0 opens ProblemDetailActivity with id and road name.
        assertFalse(shown.contains("鹤红线") || shown.contains("沙湾乡道"));
        row(mine, R.id.list_diary, 0).performClick();
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(ProblemDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("id"));
        assertEquals("G322国道景宁段", detail.getStringExtra("name"));
    }

    // a next page that fails to load is told, and the next load-more asks for it again
    @Test
    public void failedPageIsAskedAgain() throws Exception {
        String token = signIn("13800000007", 7);
        // Ten problems and ten patrols are posted so both lists need a second page, with 11 rows
        // on the first.
        for (int i = 0; i < 10; i++) {
            post("/road-service/patrolApp/addPatrolProblem", "token=" + token + "&roadId=4&problemType=2&problemContent=积水,");
            post("/road-service/patrolApp/addPatrol", "token=" + token + "&roadId=4&patrolDistance=100");
        }
        // Both screens use the same list id and paging, so the same steps run on each.
        for (Activity screen : new Activity[] {open(PatrolProblemActivity.class), open(PatrolRecordActivity.class)}) {
            RecyclerView list = screen.findViewById(R.id.list_diary);
            waitUntil("first page", () -> list.getAdapter().getItemCount() == 11);
            // Clearing toasts lets the wait below see only this failed load's toast.
            ShadowToast.reset();
            networkDown(true);
            list.scrollToPosition(10);
            waitUntil("failure shown", () -> ShadowToast.getTextOfLatestToast() != null);
            networkDown(false);
            // Scrolling up and back down triggers load-more again; more than 11 rows shows the
            // failed page was asked for once more.
            list.scrollToPosition(0);
            list.scrollToPosition(10);
            waitUntil("second page", () -> list.getAdapter().getItemCount() > 11);
        }
    }

    // resubmit offers the stopped patrol again with its stored values, also after a refused submit
    @Test
    public void resubmitStoppedPatrol() throws Exception {
        signIn("13800000007", 7);
        StartPatrolActivity patrol = open(StartPatrolActivity.class, "roadId", "5", "roadLevel", "4", "roadName", "景英线");
        // No stopped patrol is stored yet, so resubmit only toasts.
        patrol.findViewById(R.id.resubmit).performClick();
        assertEquals("暂无补交记录", ShadowToast.getTextOfLatestToast());

        patrol.findViewById(R.id.patrol).performClick();
        patrol.findViewById(R.id.subproblem).performClick();
        ShadowActivity.IntentForResult report = shadowOf(patrol).getNextStartedActivityForResult();
        // A result with problem id 5 is fed in without opening the report screen, and the stop
        // intent must carry it.
        shadowOf(patrol).receiveResult(report.intent, Activity.RESULT_OK, new Intent().putExtra("problemId", "5"));
        patrol.findViewById(R.id.patrol).performClick();
        Intent first = shadowOf(patrol).getNextStartedActivity();
        // With a rejected token the submit is refused and QuestionActivity still finishes, while
        // the stopped patrol must stay stored for resubmit.
        AccountSP.putString("userToken", "expired");
        QuestionActivity refused = Robolectric.buildActivity(QuestionActivity.class, first).setup().get();
        ((EditText) refused.findViewById(R.id.Report_content)).setText("路况良好");
        refused.findViewById(R.id.btn_login).performClick();
        waitUntil("refused submit finishes", refused::isFinishing);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());

        patrol.findViewById(R.id.resubmit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The resubmit dialog's first row names the road; choosing it starts QuestionActivity with
        // every stored extra equal to the first stop's.
        assertTrue(texts(dialog.getListView().getAdapter().getView(0, null, dialog.getListView())).contains("景英线"));
        shadowOf(dialog).clickOnItem(0);
        Intent again = shadowOf(patrol).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), again.getComponent().getClassName());
        for (String key : new String[] {"id", "start_time", "end_time", "mDistance", "pathJson"}) {
            assertEquals(key, first.getStringExtra(key), again.getStringExtra(key));
        }
        assertEquals(Arrays.asList("5"), again.getStringArrayListExtra("problemIds"));
    }

    // a resubmit row reused for a record of another day loses the red label
    @Test
    public void reusedRecordRowDropsLabel() {
        // A record dated today gets the resubmit label; getView for an older record, reusing that
        // row, must clear the label again.
        PathRecord today = new PathRecord();
        today.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        PathRecord older = new PathRecord();
        older.setDate("2018-03-14 08:30:00");
        RecordAdapter adapter = new RecordAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(today, older));
        View row = adapter.getView(0, null, null);
        assertTrue(texts(row).contains("补交记录"));
        assertFalse(texts(adapter.getView(1, row, null)).contains("补交记录"));
    }

    private LocationManager locations() {
        // Location manager of the test application, the one the screens register with and the
        // shadow checks read.
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** One GPS fix, ~100 m north of the last; waits until the patrol screen has put it on the map. */
    private void fix(StartPatrolActivity patrol, double lat) throws Exception {
        // Advances the main looper 10 s so delayed work queued before this fix runs first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(120.68);
        l.setAccuracy(5f);
        l.setTime(System.currentTimeMillis());
        // With provider, accuracy, time and elapsed realtime set, the Location is complete in the
        // framework's sense.
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations()).simulateLocation(l);
        AMap map = ((MapView) patrol.findViewById(R.id.map)).getMap();
        Location before = map.getMyLocation();
        // Idles 200 ms per check until the map has a location whose latitude differs from the one
        // before; for the first fix any non-null location ends the wait.
        waitUntil("fix " + lat, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return map.getMyLocation() != null && (before == null || map.getMyLocation().getLatitude() != before.getLatitude());
        });
    }

    private static View row(Activity screen, int list, int position) {
        // Item view at an adapter position; a row not yet bound gives a null holder and this
        // throws.
        return ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }
}
