/*
 * Robolectric tests that drive the work screens end to end: the diary list, detail and write
 * screens, project sign-in by location, the mail inbox and reply, the supervision tabs and their
 * paging, the phone book, and the bridge and tunnel lists. Each test opens a screen, waits until
 * server data is shown, checks what the rows show, then taps and checks the Intent started next or
 * the toast shown. A sign-in before every test stores a session token in AccountSP; tests that end
 * or swap that session sign in again or put the token back. The private helpers read rows, find
 * text in a view tree and wait for toasts.
 */
package com.jn.road;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.jn.road.activity.Diary.DiaryActivity;
import com.jn.road.activity.Diary.DiaryDetailActivity;
import com.jn.road.activity.Diary.WriteDiaryActivity;
import com.jn.road.activity.ListPhone.ListPhoneActivity;
import com.jn.road.activity.Mail.MailActivity;
import com.jn.road.activity.Mail.MailDetailActivity;
import com.jn.road.activity.Supervise.SuperviseActivity;
import com.jn.road.activity.bridge.BridgeActivity;
import com.jn.road.activity.bridge.BridgeDetailActivity;
import com.jn.road.activity.engineering.EngineActivity;
import com.jn.road.activity.engineering.SignActivity;
import com.jn.road.activity.tunnel.TunnelActivity;
import com.jn.road.activity.tunnel.TunnelDetailActivity;
import com.jn.road.adapter.Home_MessageAdapter;
import com.jn.road.utils.AccountSP;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * open, waitForText, waitUntil, texts, networkDown, post and signIn are called unqualified and
 * have no static import, so they come from RoadTestBase.
 */
public class WorkToolsTest extends RoadTestBase {

    /**
     * JUnit runs this before each test, so every screen starts with a signed-in account.
     */
    @Before
    public void logIn() throws Exception {
        signIn("13800000007", 7);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
     * throws a NullPointerException unless the row is on screen; callers wait for the row's text
     * first.
     */
    private View row(Activity a, int listId, int i) {
        return ((RecyclerView) a.findViewById(listId)).findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * The id must name a TextView inside v: a missing id ends in a NullPointerException, a view of
     * another type in a ClassCastException.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first in child order, it returns the first TextView (Buttons included, being
     * TextViews) whose whole text equals the given text, or null when none does; phoneBookDials
     * uses null to prove a name is not shown.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Only the latest toast is compared, so within a test each wait looks for a text that differs
     * from the toast before it, and a stale toast cannot satisfy it.
     */
    private void waitForToast(final String text) throws Exception {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Compares full class names; an Intent without a component would end in a
     * NullPointerException.
     */
    private static void assertStarted(Intent next, Class<?> screen) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /**
     * Row 0 dated 2018-03-16 sits above row 1, whose title diaryDetail reads for id 1 with date
     * 2018-03-14, so the newest diary comes first.
     */
    @Test
    public void diaryListOpensDetail() throws Exception {
        DiaryActivity diary = open(DiaryActivity.class);
        waitForText(diary, "景英线雨后巡查");
        View first = row(diary, R.id.list_diary, 0);
        assertEquals("景英线雨后巡查", text(first, R.id.title));
        assertEquals("雨后对景英线进行巡查，未发现塌方落石，边沟排水通畅。", text(first, R.id.content));
        // The view with id road_name holds the diary's time.
        assertEquals("2018-03-16 18:00:00", text(first, R.id.road_name));
        assertEquals("景文线日常巡查", text(row(diary, R.id.list_diary, 1), R.id.title));
        first.performClick();
        Intent next = shadowOf(diary).getNextStartedActivity();
        assertStarted(next, DiaryDetailActivity.class);
        // The tapped row hands its diary id to the detail screen as a string extra.
        assertEquals("2", next.getStringExtra("id"));
    }

    @Test
    public void writeDiaryForChosenRoad() throws Exception {
        DiaryActivity diary = open(DiaryActivity.class);
        waitForText(diary, "景英线雨后巡查");
        diary.findViewById(R.id.right_img).performClick();
        // The dialog is waited for rather than read right after the tap.
        waitUntil("road dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ShadowAlertDialog dialog = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals("请选择路段", dialog.getTitle().toString());
        // Item 1 is 景文线 but carries road id "4", so the list position is not the road id.
        assertEquals(3, dialog.getItems().length);
        assertEquals("景文线", dialog.getItems()[1].toString());
        dialog.clickOnItem(1);
        Intent next = shadowOf(diary).getNextStartedActivity();
        assertStarted(next, WriteDiaryActivity.class);
        assertEquals("4", next.getStringExtra("roadid"));
        assertEquals("景文线", next.getStringExtra("roadname"));

        // Built from the captured Intent so roadid and roadname reach the write screen; setup runs
        // it through create, start and resume.
        WriteDiaryActivity write = Robolectric.buildActivity(WriteDiaryActivity.class, next).setup().get();
        TextView title = write.findViewById(R.id.tv_title);
        TextView content = write.findViewById(R.id.tv_contact);
        View submit = write.findViewById(R.id.btn_subm);
        title.setText("景文线夜间巡查");
        // Ten plus nine characters gives 19, one short of the 20 the toast names, while the title
        // is filled, so only the length rule can refuse it.
        content.setText("一二三四五六七八九十一二三四五六七八九");
        submit.performClick();
        assertEquals("少于20字", ShadowToast.getTextOfLatestToast());
        content.setText("夜间巡查景文线，路灯与反光标志完好，路面无抛洒物。");
        // Content is now 25 characters, so only the empty title can refuse this submit; the screen
        // must stay open after both refusals.
        title.setText("");
        submit.performClick();
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
        title.setText("景文线夜间巡查");
        submit.performClick();
        waitForToast("提交成功");
        // A successful submit closes the write screen.
        assertTrue(write.isFinishing());

        // The new diary shows as row 0, and its detail shows road 景文线, so the chosen road is saved
        // with it.
        DiaryActivity again = open(DiaryActivity.class);
        waitForText(again, "景文线夜间巡查");
        View first = row(again, R.id.list_diary, 0);
        assertEquals("景文线夜间巡查", text(first, R.id.title));
        first.performClick();
        DiaryDetailActivity detail = Robolectric.buildActivity(DiaryDetailActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        waitForText(detail, "路段:景文线");
    }

    // a failed upload or a refused save keeps the diary for a retry
    @Test
    public void writeDiaryRetriesAfterFailure() throws Exception {
        WriteDiaryActivity write = open(WriteDiaryActivity.class, "roadid", "4", "roadname", "景文线");
        ((TextView) write.findViewById(R.id.tv_title)).setText("景文线夜间巡查");
        ((TextView) write.findViewById(R.id.tv_contact)).setText("夜间巡查景文线，路灯与反光标志完好，路面无抛洒物。");
        ((RecyclerView) write.findViewById(R.id.recycler)).getChildAt(0).performClick();
        // The photo request is answered with RESULT_OK and a file Uri to four bytes written in the
        // cache dir.
        java.io.File photo = new java.io.File(write.getCacheDir(), "night.png");
        java.nio.file.Files.write(photo.toPath(), new byte[] {1, 2, 3, 4});
        shadowOf(write).receiveResult(shadowOf(write).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(photo)));
        View submit = write.findViewById(R.id.btn_subm);
        // With the network down the photo upload fails and the text and photo stay on screen.
        networkDown(true);
        submit.performClick();
        waitForToast("上传失败");
        networkDown(false);

        // Kept so the session can be put back after the refused save.
        String token = AccountSP.getString("userToken");
        submit.performClick();
        // the upload is under way with the token; the session ends before the save
        AccountSP.putString("userToken", "expired");
        // The refused save must leave the screen open so the same diary can be sent again.
        waitForToast("登录已失效，请重新登录");
        assertFalse(write.isFinishing());
        // Restoring the token lets the third submit save the kept diary and close the screen.
        AccountSP.putString("userToken", token);
        submit.performClick();
        waitForToast("提交成功");
        assertTrue(write.isFinishing());
    }

    @Test
    public void diaryDetail() throws Exception {
        DiaryDetailActivity detail = open(DiaryDetailActivity.class, "id", "1");
        waitForText(detail, "景文线日常巡查");
        // text takes a View, so the screen is read through its decor view; the values carry the
        // labels 时间: and 路段:.
        assertEquals("时间:2018-03-14 18:00:00", text(detail.getWindow().getDecorView(), R.id.data));
        assertEquals("路段:景文线", text(detail.getWindow().getDecorView(), R.id.riverway));
        assertEquals("今天对景文线全线进行了巡查，发现K3处路肩塌陷，已上报。",
                text(detail.getWindow().getDecorView(), R.id.etlogcontent));
    }

    @Test
    public void projectsOpenSignIn() throws Exception {
        EngineActivity engine = open(EngineActivity.class);
        waitForText(engine, "景文线路面大修工程");
        assertTrue(texts(engine.getWindow().getDecorView()).contains("鹤溪大桥加固工程"));
        // The project list must leave this project out.
        assertFalse(texts(engine.getWindow().getDecorView()).contains("沙湾东坑线安保工程"));
        row(engine, R.id.River_list, 0).performClick();
        Intent next = shadowOf(engine).getNextStartedActivity();
        assertStarted(next, SignActivity.class);
        assertEquals("1", next.getStringExtra("id"));
        assertEquals("景文线路面大修工程", next.getStringExtra("name"));
        // X carries longitude and Y latitude, the same pair signAt passes; doubles are compared
        // within 1e-9.
        assertEquals(119.640, next.getDoubleExtra("X", 0), 1e-9);
        assertEquals(27.980, next.getDoubleExtra("Y", 0), 1e-9);
    }

    @Test
    public void signInWithGpsFix() throws Exception {
        SignActivity sign = signAt("1", "景文线路面大修工程", 119.640, 27.980);
        sign.findViewById(R.id.addsign).performClick();
        waitForToast("签到成功");
        // Signing in does not close the screen.
        assertFalse(sign.isFinishing());
        // the same fix is 500 m from project 2: out of range
        SignActivity far = signAt("2", "鹤溪大桥加固工程", 119.636, 27.977);
        assertEquals("（不在签到范围内）", text(far.getWindow().getDecorView(), R.id.scope));
        // Out of range the sign-in button gets no click listener at all, so tapping it does
        // nothing.
        assertFalse(far.findViewById(R.id.addsign).hasOnClickListeners());
    }

    /**
     * Opens sign-in with the extras the project list passes, then hands it a fix at project 1
     * (X 119.640, Y 27.980) as the location SDK does. Here the SDK's own once-only answer can be
     * its network failure, which comes before a GPS fix.
     */
    private SignActivity signAt(String id, String name, double x, double y) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignActivity.class)
                .putExtra("id", id).putExtra("name", name).putExtra("X", x).putExtra("Y", y);
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
        // The GPS position is delivered by calling onLocationChanged directly, not through the
        // location SDK.
        AMapLocation fix = new AMapLocation(LocationManager.GPS_PROVIDER);
        // The position is always project 1's point, whatever X and Y were passed, so only the
        // project's coordinates vary between calls.
        fix.setLatitude(27.980);
        fix.setLongitude(119.640);
        sign.onLocationChanged(fix);
        return sign;
    }

    @Test
    public void inboxOpensMail() throws Exception {
        MailActivity mail = open(MailActivity.class);
        waitForText(mail, "汛期公路安全检查通知");
        View first = row(mail, R.id.list_diary, 0);
        assertTrue(texts(first).contains("2018-03-20 09:00:00"));
        assertTrue(texts(mail.getWindow().getDecorView()).contains("关于做好春运公路保畅工作的通知"));
        first.performClick();
        Intent next = shadowOf(mail).getNextStartedActivity();
        assertStarted(next, MailDetailActivity.class);
        // A mail row passes two ids: "13" as id and "3" as mailId.
        assertEquals("13", next.getStringExtra("id"));
        assertEquals("3", next.getStringExtra("mailId"));
    }

    @Test
    public void replyToMail() throws Exception {
        MailDetailActivity mail = open(MailDetailActivity.class, "id", "7", "mailId", "2");
        waitForText(mail, "关于报送一季度巡查台账的通知");
        assertTrue(texts(mail.getWindow().getDecorView()).contains("时间:2018-03-01 09:00:00"));
        View submit = mail.findViewById(R.id.submit);
        // An empty reply is refused with a toast and the screen stays open.
        submit.performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        assertFalse(mail.isFinishing());
        ((TextView) mail.findViewById(R.id.Problem_content)).setText("台账已于今日报送");
        // Logging out on the server ends the token, so the next reply is refused as an expired
        // session while the typed text stays.
        post("/road-service/sso/logout", "token=" + AccountSP.getString("userToken"));
        submit.performClick();
        waitForToast("登录已失效，请重新登录");
        assertFalse(mail.isFinishing());
        // A fresh sign-in stores a new token, and the same text then goes through.
        signIn("13800000007", 7);
        submit.performClick();
        waitForToast("回复成功");
        assertTrue(mail.isFinishing());

        // Once answered, the mail shows its reply and hides both the input and the submit button,
        // so it cannot be answered twice.
        MailDetailActivity again = open(MailDetailActivity.class, "id", "7", "mailId", "2");
        waitForText(again, "台账已于今日报送");
        assertEquals(View.GONE, again.findViewById(R.id.Problem_content).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.submit).getVisibility());
    }

    @Test
    public void superviseTabsByType() throws Exception {
        SuperviseActivity supervise = open(SuperviseActivity.class);
        ViewPager pager = supervise.findViewById(R.id.ViewPagers);
        // Page 0 of the pager is read from the pager adapter's first item.
        final View one = ((Home_MessageAdapter) pager.getAdapter()).getItem(0).getView();
        waitUntil("type 1 rows", () -> texts(one).contains("问题督办：路肩塌陷"));
        assertFalse(texts(one).contains("履职督办"));
        assertFalse(texts(one).contains("问题督办：边沟堵塞"));

        // Tapping the tab's text view inside hometab switches the pager.
        withText(supervise.findViewById(R.id.hometab), "履职督办").performClick();
        // The main looper is run so the page change takes effect before getCurrentItem is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        final View two = ((Home_MessageAdapter) pager.getAdapter()).getItem(1).getView();
        waitUntil("type 2 rows", () -> texts(two).contains("履职督办：巡查台账未报送"));
        assertTrue(texts(two).contains("请按要求巡查"));
        assertFalse(texts(two).contains("问题督办"));
    }

    // the second page, failed with the network down, comes with the next load-more
    @Test
    public void superviseLoadMoreFetchesAFailedPageAgain() throws Exception {
        String token = signIn("13800000007", 7);
        // Ten more problem supervisions are posted so the list runs past one page.
        for (int i = 0; i < 10; i++) {
            post("/road-service/roadSuperviseApp/doSuperviseForProblem", "token=" + token + "&objectId=1&content=c" + i);
        }
        SuperviseActivity supervise = open(SuperviseActivity.class);
        ViewPager pager = supervise.findViewById(R.id.ViewPagers);
        final RecyclerView one = ((Home_MessageAdapter) pager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.list_news);
        // 11 items are expected once the first page is shown.
        waitUntil("first page", () -> one.getAdapter().getItemCount() == 11);
        networkDown(true);
        // Scrolling to row 10 reaches the end of the list with the network down, so the next
        // page's request fails.
        one.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The loading hint going away shows the failed load has ended.
        waitUntil("failed load ends", () -> !texts(one).contains("拼命加载中"));
        networkDown(false);
        // Moving to the top first makes the next scroll to row 10 change the visible rows again.
        one.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        one.scrollToPosition(10);
        waitUntil("page 2", () -> one.getAdapter().getItemCount() == 12);
    }

    @Test
    public void phoneBookDials() throws Exception {
        ListPhoneActivity phones = open(ListPhoneActivity.class);
        waitForText(phones, "张巡查");
        // getChildAt(0) of a ListView is its first visible row.
        View first = ((ListView) phones.findViewById(R.id.River_list)).getChildAt(0);
        // On this row the view with id title holds the phone number, level the name and area the
        // station.
        assertEquals("13800000007", text(first, R.id.title));
        assertEquals("张巡查", text(first, R.id.level));
        assertEquals("鹤溪公路站", text(first, R.id.area));
        // This name must not be shown anywhere on the screen.
        assertNull(withText(phones.getWindow().getDecorView(), "周游客"));
        // The tap goes to the number's own view; ACTION_DIAL only opens the dialer with the number
        // and places no call.
        first.findViewById(R.id.title).performClick();
        Intent dial = shadowOf(phones).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000007", dial.getDataString());
    }

    @Test
    public void bridgeList() throws Exception {
        BridgeActivity bridges = open(BridgeActivity.class);
        waitForText(bridges, "鹤溪大桥");
        String shown = texts(bridges.getWindow().getDecorView());
        assertTrue(shown.contains("沙湾大桥"));
        // The bridge list holds neither tunnels nor the road name.
        assertFalse(shown.contains("隧道"));
        assertFalse(shown.contains("G322国道景宁段"));
        row(bridges, R.id.list_bridge, 0).performClick();
        Intent next = shadowOf(bridges).getNextStartedActivity();
        assertStarted(next, BridgeDetailActivity.class);
        waitForText(Robolectric.buildActivity(BridgeDetailActivity.class, next).setup().get(), "鹤溪大桥");
        // no network: the failure is told and the spinner stops
        networkDown(true);
        BridgeActivity offline = open(BridgeActivity.class);
        // Robolectric clears its toast record before each test, so a count of one means the
        // offline load showed exactly one toast and no earlier step showed any.
        waitUntil("failure toast", () -> ShadowToast.shownToastCount() == 1);
        // The list must not keep its loading hint after the failure.
        assertFalse(texts(offline.findViewById(R.id.list_bridge)).contains("拼命加载中"));
    }

    @Test
    public void tunnelList() throws Exception {
        TunnelActivity tunnels = open(TunnelActivity.class);
        waitForText(tunnels, "鸬鹚隧道");
        String shown = texts(tunnels.getWindow().getDecorView());
        assertTrue(shown.contains("敕木山隧道"));
        assertTrue(shown.contains("大漈隧道"));
        assertFalse(shown.contains("大桥"));
        row(tunnels, R.id.list_bridge, 0).performClick();
        Intent next = shadowOf(tunnels).getNextStartedActivity();
        assertStarted(next, TunnelDetailActivity.class);
        // The tunnel detail is checked by its screen title, not by the tunnel's name.
        waitForText(Robolectric.buildActivity(TunnelDetailActivity.class, next).setup().get(), "隧道详情");
        // no network: the failure is told and the spinner stops
        networkDown(true);
        TunnelActivity offline = open(TunnelActivity.class);
        waitUntil("failure toast", () -> ShadowToast.shownToastCount() == 1);
        assertFalse(texts(offline.findViewById(R.id.list_bridge)).contains("拼命加载中"));
    }
}
