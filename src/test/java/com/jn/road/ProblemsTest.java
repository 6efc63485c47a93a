/*
 * Robolectric tests that drive the road app's problem screens. They cover filing a complaint from
 * a road's detail, the complaint and area-rank lists, the my-problem lists with paging retries,
 * and how handlers, leaders and supervisors act on a problem. They also cover the detail and map
 * screens. Most tests sign in as a numbered user, open an activity with string extras, click
 * views, then wait for a toast, a text or the activity finishing. Server state carries through a
 * test: a complaint filed early appears in later lists, and a logout sent straight through post
 * makes the app's next request come back refused.
 */
package com.jn.road;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.SupportMapFragment;
import com.chaychan.library.BottomBarLayout;
import com.jn.road.activity.MainActivity;
import com.jn.road.activity.Supervise.SuperviseActivity;
import com.jn.road.activity.report.AcceptProblemActivity;
import com.jn.road.activity.report.MyProblemActivity;
import com.jn.road.activity.report.ProblemDetailActivity;
import com.jn.road.activity.report.ProblemLogsActivity;
import com.jn.road.activity.report.ProblemMapActivity;
import com.jn.road.activity.report.ReplyProblemActivity;
import com.jn.road.activity.report.ReportActivity;
import com.jn.road.activity.report.ReportDetailActivity;
import com.jn.road.activity.search.RoadDetailActivity;
import com.jn.road.adapter.ListBaseAdapter;
import com.jn.road.adapter.ProblemListAdapter;
import com.jn.road.adapter.ReportListAdapter;
import com.jn.road.adapter.SuperViewHolder;
import com.jn.road.bean.ReportListBean;
import com.jn.road.fragment.MyProblem.PatrolMyProblemFragment;
import com.jn.road.fragment.MyProblem.ReportMyProblemFragment;
import com.jn.road.fragment.Report.InformsFragment;
import com.jn.road.fragment.Report.ReportFragment;
import com.jn.road.fragment.RoadDetail.RoadDetailFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Most tests rely on RoadTestBase for signing in, opening activities with extras, posting to the
 * server, switching the network and waiting; the rendering test builds its adapters without any of
 * these.
 */
public class ProblemsTest extends RoadTestBase {

    @Test
    public void complaintChecksThenUploadsAndShowsInExposureAndRoadLists() throws Exception {
        signIn("13800000007", 7);
        grantStorage();
        // The road's id, name, area, level and code go in as string extras, the same shape the
        // road detail screen is later reopened with.
        RoadDetailActivity road = open(RoadDetailActivity.class, "id", "4", "name", "景文线", "area", "鹤溪街道",
                "level", "4", "roadCode", "X501");
        fragment(road, RoadDetailFragment.class).getView().findViewById(R.id.report).performClick();
        // The intent the report button started is turned into a live activity, so the road extras
        // it carries reach the report screen as the app passed them.
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class,
                shadowOf(road).getNextStartedActivity()).setup().get();
        // The road name followed by a newline in the flattened view text shows the road was
        // carried onto the report form.
        assertTrue(texts(report.getWindow().getDecorView()).contains("景文线\n"));
        View submit = report.findViewById(R.id.submit);
        // Each click on submit comes after one more field is filled: first none, then the title,
        // then the description. So the three toasts check the checks in their order: title,
        // description, picture.
        submit.performClick();
        assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.Report_content)).setText("井盖松动");
        submit.performClick();
        assertEquals("请输入问题描述！", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.Problem_content)).setText("K2处井盖松动有响声");
        submit.performClick();
        assertEquals("请选择图片！", ShadowToast.getTextOfLatestToast());
        // Picking one photo leaves the grid with two items, which pick itself asserts.
        pick(report, report.findViewById(R.id.recycler), 1);
        // With the network down the photo upload fails first, so this submit stops at the
        // upload-failure toast and never sends the complaint.
        networkDown(true);
        submit.performClick();
        waitUntil("upload failure", () -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        networkDown(false);
        // Clearing the last toast lets the following wait see only a toast from this attempt, not
        // the earlier upload failure.
        ShadowToast.reset();
        submit.performClick();
        networkDown(true); // the photo is on its way, the complaint itself fails
        // Any toast counts here; what matters is that the failed complaint leaves the form open.
        waitUntil("complaint failure", () -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(report.isFinishing());
        networkDown(false);
        // A third submit with the network back must succeed and finish the screen.
        submit.performClick();
        waitUntilFinishing(report);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBarLayout) main.findViewById(R.id.bbl)).getChildAt(3).performClick();
        waitForText(main, "问题标题：井盖松动");
        RoadDetailActivity again = open(RoadDetailActivity.class, "id", "4", "name", "景文线", "area", "鹤溪街道",
                "level", "4", "roadCode", "X501");
        // Reopening the same road and switching to that tab shows the complaint in the road's own
        // list as well.
        assertTrue(clickText(again.getWindow().getDecorView(), "信息公开"));
        waitForText(again, "问题标题：井盖松动");
    }

    // a complaint with two photos, bound as the phone draws them (NATIVE graphics); the detail shows both
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void complaintWithTwoPhotosShowsThemInDetail() throws Exception {
        signIn("13800000007", 7);
        grantStorage();
        ReportActivity report = open(ReportActivity.class, "id", "4", "name", "景文线", "area", "鹤溪街道");
        ((EditText) report.findViewById(R.id.Report_content)).setText("井盖松动");
        ((EditText) report.findViewById(R.id.Problem_content)).setText("K2处井盖松动有响声");
        pick(report, report.findViewById(R.id.recycler), 2);
        // Idling lets the grid bind both picked photos before submit reads them.
        shadowOf(Looper.getMainLooper()).idle();
        report.findViewById(R.id.submit).performClick();
        waitUntilFinishing(report);

        // The first entry of the server's list for area 3, type 1 is taken as the complaint just
        // filed, and its problemId opens the detail.
        String id = JSON.parseObject(post("/road-service/problemApp/problemList", "areaId=3&problemType=1"))
                .getJSONArray("data").getJSONObject(0).getString("problemId");
        ReportDetailActivity detail = open(ReportDetailActivity.class, "id", id, "name", "景文线");
        final ViewGroup pictures = detail.findViewById(R.id.ninePlaceGridView);
        // The looper is advanced 100 ms per poll until the grid holds exactly two image views,
        // each with a drawable set.
        waitUntil("both pictures", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return pictures.getChildCount() == 2 && ((ImageView) pictures.getChildAt(0)).getDrawable() != null
                    && ((ImageView) pictures.getChildAt(1)).getDrawable() != null;
        });
    }

    // a complaint the server refuses (its road is gone) keeps the screen and what was typed
    @Test
    public void complaintRefusedKeepsScreen() throws Exception {
        signIn("13800000007", 7);
        grantStorage();
        // Road id 99 makes the server refuse the complaint with the road-choice toast; the typed
        // text and screen must remain.
        ReportActivity report = open(ReportActivity.class, "id", "99", "name", "景文线", "area", "鹤溪街道");
        ((EditText) report.findViewById(R.id.Report_content)).setText("井盖松动");
        ((EditText) report.findViewById(R.id.Problem_content)).setText("K2处井盖松动有响声");
        pick(report, report.findViewById(R.id.recycler), 1);
        report.findViewById(R.id.submit).performClick();
        waitUntil("refusal", () -> "请选择路段".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(report.isFinishing());
    }

    @Test
    public void exposureTabListsComplaintsOpensDetailAndRanksAreas() throws Exception {
        // No one signs in here, yet the exposure tab still loads its list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBarLayout) main.findViewById(R.id.bbl)).getChildAt(3).performClick();
        waitForText(main, "问题标题：边沟堵塞");
        View list = fragment(main, ReportFragment.class).getView();
        // One title present and another absent shows the list holds only some of the problems on
        // the server.
        assertTrue(texts(list).contains("问题标题：落石"));
        assertFalse(texts(list).contains("问题标题：路肩塌陷"));
        // Clicking a row starts ReportDetailActivity with the problem id and road name as string
        // extras, here id 3.
        clickRow(list.findViewById(R.id.list_diary), "问题标题：边沟堵塞");
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ReportDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("id"));
        assertEquals("S326省道沙湾段", detail.getStringExtra("name"));

        assertTrue(clickText(main.getWindow().getDecorView(), "举报排行"));
        waitForText(main, "鹤溪街道");
        String rank = texts(fragment(main, InformsFragment.class).getView());
        // Each area row flattens to name, two counts and a percentage: 2 of 4 gives 50%, and 2 of
        // 3 rounds to 67%.
        assertTrue(rank, rank.contains("鹤溪街道\n4\n2\n50%"));
        assertTrue(rank, rank.contains("沙湾镇\n3\n2\n67%"));
    }

    // the exposure list, my problems and the patrol problem list: a row that showed state 1, reused for state 4, draws as a new row does
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reusedTimelineRowDrawsLikeANewRow() {
        // Rows are created straight from the adapters into a plain FrameLayout, so reuse is
        // imitated by binding one holder twice rather than by RecyclerView recycling.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Both adapters share ListBaseAdapter over ReportListBean.DataBean and go through the same
        // steps; a failure message names the adapter class.
        for (ListBaseAdapter<ReportListBean.DataBean> adapter : Arrays.<ListBaseAdapter<ReportListBean.DataBean>>asList(
                new ReportListAdapter(parent.getContext()), new ProblemListAdapter(parent.getContext()))) {
            adapter.addAll(JSON.parseArray("[{\"problemState\":1},{\"problemState\":4}]", ReportListBean.DataBean.class));
            SuperViewHolder reused = adapter.onCreateViewHolder(parent, 0);
            SuperViewHolder fresh = adapter.onCreateViewHolder(parent, 0);
            // The reused holder is bound to state 1 and then state 4, the fresh one only to state
            // 4. Any view property set for state 1 and left unchanged for state 4 makes the two
            // bitmaps differ.
            adapter.onBindViewHolder(reused, 0);
            adapter.onBindViewHolder(reused, 1);
            adapter.onBindViewHolder(fresh, 1);
            // sameAs compares bitmap size, config and every pixel.
            assertTrue(adapter.getClass().getSimpleName(), drawn(reused.itemView).sameAs(drawn(fresh.itemView)));
        }
    }

    /**
     * Measures the row at exactly 480 px wide with unbounded height, lays it out at that size and
     * draws it into an ARGB_8888 bitmap. Under NATIVE graphics those pixels come from real
     * drawing. A row that measures zero high would make createBitmap throw.
     */
    private static Bitmap drawn(View row) {
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void myProblemsListsDepartmentPatrolAndComplaintsSupervisorSeesArea() throws Exception {
        signIn("13800000007", 7);
        MyProblemActivity mine = open(MyProblemActivity.class);
        // Both tabs are awaited, one patrol title and one complaint title, before either
        // fragment's text is read.
        waitForText(mine, "问题标题：路肩塌陷");
        waitForText(mine, "问题标题：护栏损坏");
        String patrol = texts(fragment(mine, PatrolMyProblemFragment.class).getView());
        String complaints = texts(fragment(mine, ReportMyProblemFragment.class).getView());
        // Each tab holds some titles and lacks others, so each tab filters the problems it shows.
        assertTrue(patrol.contains("问题标题：路面油污") && !patrol.contains("问题标题：路面坑洼"));
        assertFalse(patrol.contains("问题标题：标志牌倾倒"));
        assertTrue(complaints.contains("问题标题：落石") && !complaints.contains("问题标题：边沟堵塞"));
        // A patrol row opens AcceptProblemActivity with id 5 and the road name as extras.
        clickRow(fragment(mine, PatrolMyProblemFragment.class).getView().findViewById(R.id.list_diary),
                "问题标题：路肩塌陷");
        Intent accept = shadowOf(mine).getNextStartedActivity();
        assertEquals(AcceptProblemActivity.class.getName(), accept.getComponent().getClassName());
        assertEquals("5", accept.getStringExtra("id"));
        assertEquals("景文线", accept.getStringExtra("name"));

        signIn("13800000006", 6);
        // User 6 gets a list holding a title that user 7's lists did not show.
        waitForText(open(MyProblemActivity.class), "问题标题：排水不畅");
    }

    // a second page that failed (network down, or result 0 once the session ended) comes with the next load-more
    @Test
    public void myProblemsLoadMoreFetchesAFailedPageAgain() throws Exception {
        String token = signIn("13800000007", 7);
        // Nine extra patrol problems and nine complaints push both lists past their first page;
        // each adapter then reports 11 items.
        for (int i = 0; i < 9; i++) {
            post("/road-service/patrolApp/addPatrolProblem", "token=" + token + "&roadId=4&problemContent=p" + i);
            post("/road-service/problemApp/addProblem", "token=" + token + "&roadId=4&problemTitle=c" + i);
        }
        MyProblemActivity mine = open(MyProblemActivity.class);
        final RecyclerView patrol = fragment(mine, PatrolMyProblemFragment.class).getView()
                .findViewById(R.id.list_diary);
        final RecyclerView complaints = fragment(mine, ReportMyProblemFragment.class).getView()
                .findViewById(R.id.list_diary);
        waitUntil("first pages", () -> patrol.getAdapter().getItemCount() == 11
                && complaints.getAdapter().getItemCount() == 11);

        networkDown(true);
        // Load-more with the network down must fail with a toast; once the network is back, the
        // same scroll must fetch page 2, raising the count to 12.
        scrollToEnd(patrol);
        waitUntil("failure shown", () -> ShadowToast.getTextOfLatestToast() != null);
        networkDown(false);
        scrollToEnd(patrol);
        waitUntil("patrol page 2", () -> patrol.getAdapter().getItemCount() == 12);

        // Logging out on the server makes the complaints load-more answer with the session-expired
        // toast. After signing in again, the next scroll must still fetch the page, giving 13
        // items.
        post("/road-service/sso/logout", "token=" + token);
        scrollToEnd(complaints);
        waitUntil("result 0 shown", () -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        signIn("13800000007", 7);
        scrollToEnd(complaints);
        waitUntil("complaints page 2", () -> complaints.getAdapter().getItemCount() == 13);
    }

    /**
     * Jumping to the top first means every call moves the list onto its last item again, even when
     * an earlier call left it there. Each jump is followed by a second of looper time.
     */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // entry checks and the leader's and supervisor's branches
    @Test
    public void acceptProblemChecksPerRoleOpinionAndSupervision() throws Exception {
        signIn("13800000007", 7);
        AcceptProblemActivity handler = openProblem("5", "景文线");
        EditText content = handler.findViewById(R.id.Problem_content);
        // Two characters are refused with the content toast while the longer text passes on to the
        // photo check, so the handler needs both text and a photo.
        content.setText("ab");
        handler.findViewById(R.id.btn_subm).performClick();
        assertEquals("请输入处理内容", ShadowToast.getTextOfLatestToast());
        content.setText("已回填路肩");
        handler.findViewById(R.id.btn_subm).performClick();
        assertEquals("请添加照片", ShadowToast.getTextOfLatestToast());

        // The leader, user 4, has no photo grid and no transfer button, and one character is
        // refused too.
        String token = signIn("13800000004", 4);
        AcceptProblemActivity leader = openProblem("2", "鹤红线");
        assertEquals(View.GONE, leader.findViewById(R.id.recycler).getVisibility());
        assertEquals(View.GONE, leader.findViewById(R.id.appear).getVisibility());
        content = leader.findViewById(R.id.Problem_content);
        content.setText("好");
        leader.findViewById(R.id.btn_subm).performClick();
        assertEquals("请输入处理内容", ShadowToast.getTextOfLatestToast());
        content.setText("请尽快修复护栏");
        // The session is ended between filling and submitting. The refusal must keep the screen,
        // and the same click after signing in again must succeed.
        post("/road-service/sso/logout", "token=" + token);
        leader.findViewById(R.id.btn_subm).performClick();
        waitUntil("refusal", () -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(leader.isFinishing());
        signIn("13800000004", 4);
        leader.findViewById(R.id.btn_subm).performClick();
        waitUntilFinishing(leader);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Reopening problem 2 must show the leader's text, proving it reached the server.
        waitForText(openProblem("2", "鹤红线"), "请尽快修复护栏");

        token = signIn("13800000006", 6);
        AcceptProblemActivity supervisor = openProblem("5", "景文线");
        TextView button = supervisor.findViewById(R.id.btn_subm);
        // For user 6 the same screen shows a supervise button, no photo grid, and a different
        // toast when the entry is too short.
        assertEquals("督办", button.getText().toString());
        assertEquals(View.GONE, supervisor.findViewById(R.id.recycler).getVisibility());
        content = supervisor.findViewById(R.id.Problem_content);
        content.setText("快");
        button.performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        content.setText("请三日内回填路肩");
        post("/road-service/sso/logout", "token=" + token);
        button.performClick();
        waitUntil("refusal", () -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(supervisor.isFinishing());
        signIn("13800000006", 6);
        button.performClick();
        waitUntilFinishing(supervisor);
        assertEquals("督办成功", ShadowToast.getTextOfLatestToast());
        // The supervision text must appear in the supervise list after success.
        waitForText(open(SuperviseActivity.class), "请三日内回填路肩");
    }

    // the handler solves with a photo
    @Test
    public void handlerSolvesProblemWithPhotoAndDetailShowsDeal() throws Exception {
        signIn("13800000007", 7);
        grantStorage();
        AcceptProblemActivity accept = openProblem("5", "景文线");
        // The deal section is hidden before the problem is solved.
        assertEquals(View.GONE, accept.findViewById(R.id.deal).getVisibility());
        pick(accept, accept.findViewById(R.id.recycler), 1);
        ((EditText) accept.findViewById(R.id.Problem_content)).setText("已回填路肩");
        accept.findViewById(R.id.btn_subm).performClick();
        waitUntilFinishing(accept);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After the solve the server reports problem 5 in state 3.
        assertEquals(3, JSON.parseObject(post("/road-service/problemApp/getProblem", "problemId=5"))
                .getJSONObject("data").getIntValue("state"));

        AcceptProblemActivity solved = openProblem("5", "景文线");
        waitForText(solved, "已回填路肩");
        // Once solved, the deal section shows, the chuli section hides and the handler's name
        // fills reply_name.
        assertEquals(View.VISIBLE, solved.findViewById(R.id.deal).getVisibility());
        assertEquals(View.GONE, solved.findViewById(R.id.chuli).getVisibility());
        assertEquals("张巡查", ((TextView) solved.findViewById(R.id.reply_name)).getText().toString());
    }

    // a failed upload or a solve the server refuses (the problem is gone) keeps the screen; a retry sends again
    @Test
    public void handlerSolveFailureKeepsScreenAndRetrySendsAgain() throws Exception {
        signIn("13800000007", 7);
        grantStorage();
        // Problem 99 does not exist, so after the photo upload succeeds the server refuses the
        // solve itself.
        AcceptProblemActivity accept = openProblem("99", "景文线");
        pick(accept, accept.findViewById(R.id.recycler), 1);
        ((EditText) accept.findViewById(R.id.Problem_content)).setText("已回填路肩");
        networkDown(true);
        accept.findViewById(R.id.btn_subm).performClick();
        waitUntil("upload failure", () -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        networkDown(false);
        // Two passes, each clearing the last toast first, so each wait needs a new refusal. That
        // proves a retry sends again rather than leaving an earlier result on screen.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            accept.findViewById(R.id.btn_subm).performClick();
            waitUntil("refusal " + i, () -> "问题不存在".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(accept.isFinishing());
        }
    }

    // transfer, the leader's reply list, the problem log
    @Test
    public void transferReachesLeaderReplyListAndLog() throws Exception {
        String token = signIn("13800000007", 7);
        AcceptProblemActivity accept = openProblem("5", "景文线");
        // The session ends before transfer is confirmed, so the confirmed dialog must bring the
        // refusal and keep the screen.
        post("/road-service/sso/logout", "token=" + token);
        accept.findViewById(R.id.appear).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("refusal", () -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(accept.isFinishing());
        signIn("13800000007", 7);
        accept.findViewById(R.id.appear).performClick();
        // After signing in again, a fresh dialog is opened and its message checked before
        // confirming.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要提交分管领导处理吗?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntilFinishing(accept);
        assertEquals("已提交分管领导处理", ShadowToast.getTextOfLatestToast());

        signIn("13800000004", 4);
        ReplyProblemActivity reply = open(ReplyProblemActivity.class);
        waitForText(reply, "问题标题：路肩塌陷");
        clickRow(reply.findViewById(R.id.list_diary), "问题标题：路肩塌陷");
        // The leader's reply list starts the next screen with id 5 and the road name; that intent
        // is built into a live activity.
        Intent next = shadowOf(reply).getNextStartedActivity();
        assertEquals("5", next.getStringExtra("id"));
        assertEquals("景文线", next.getStringExtra("name"));
        AcceptProblemActivity leader = Robolectric.buildActivity(AcceptProblemActivity.class, next).setup().get();
        waitForText(leader, "问题路段：景文线");
        leader.findViewById(R.id.problemLogs).performClick();
        ProblemLogsActivity logs = Robolectric.buildActivity(ProblemLogsActivity.class,
                shadowOf(leader).getNextStartedActivity()).setup().get();
        waitForText(logs, "张巡查提交分管领导王主任处理");
        // The log steps flatten to a line per step, the first naming who reported it with its
        // timestamp on the next line.
        assertTrue(texts(logs.findViewById(R.id.stepView)).contains("张巡查上报了问题\n2018-03-14 10:00:00"));
    }

    // a next page that failed to load is asked for again
    @Test
    public void replyListLoadsAgainAPageThatFailed() throws Exception {
        String token = signIn("13800000007", 7);
        // Ten complaints transferred with solveType 2 fill more than the leader's first page.
        for (int i = 0; i < 10; i++) {
            String id = JSON.parseObject(post("/road-service/problemApp/addProblem", "token=" + token
                    + "&roadId=4&problemType=1&problemTitle=pit" + i)).getString("problemId");
            post("/road-service/problemApp/transferProblem", "token=" + token + "&solveType=2&id=" + id);
        }
        signIn("13800000004", 4);
        ReplyProblemActivity reply = open(ReplyProblemActivity.class);
        final RecyclerView list = reply.findViewById(R.id.list_diary);
        networkDown(true); // page 1 is already on its way
        waitForText(reply, "问题标题：pit9");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The loading footer text vanishing marks that the page 2 request has ended, here in
        // failure.
        waitUntil("page 2 failed", () -> !texts(list).contains("拼命加载中"));
        networkDown(false);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // With the network back, scrolling to the end again must load page 2, giving 12 items.
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void problemDetailShowsRoad() throws Exception {
        waitForText(open(ProblemDetailActivity.class, "id", "5", "name", "景文线"), "问题路段：景文线");
    }

    @Test
    public void complaintDetailShowsContentDealAndMapLink() throws Exception {
        // Complaint 1 is unsolved, so its deal section stays hidden.
        ReportDetailActivity open = open(ReportDetailActivity.class, "id", "1", "name", "景文线");
        waitForText(open, "景文线K3附近路面有多处坑洼,道路设计问题,");
        assertEquals(View.GONE, open.findViewById(R.id.deal).getVisibility());

        ReportDetailActivity solved = open(ReportDetailActivity.class, "id", "3", "name", "S326省道沙湾段");
        waitForText(solved, "已组织人员清理边沟");
        // A solved complaint shows the handler's name followed by a newline in the flattened text.
        assertTrue(texts(solved.getWindow().getDecorView()).contains("孙科长\n"));
        solved.findViewById(R.id.lookaddress).performClick();
        // The address link starts ProblemMapActivity with latitude and longitude as string extras,
        // compared as doubles within 1e-9.
        Intent map = shadowOf(solved).getNextStartedActivity();
        assertEquals(ProblemMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(27.91, Double.parseDouble(map.getStringExtra("latitude")), 1e-9);
        assertEquals(119.58, Double.parseDouble(map.getStringExtra("longitude")), 1e-9);
    }

    @Test
    public void problemMapOpensWithMapFragment() throws Exception {
        ProblemMapActivity map = open(ProblemMapActivity.class, "latitude", "27.91", "longitude", "119.58");
        // The map screen hosts a SupportMapFragment in R.id.ProblemMap.
        assertTrue(map.getSupportFragmentManager().findFragmentById(R.id.ProblemMap) instanceof SupportMapFragment);
        assertTrue(texts(map.getWindow().getDecorView()).contains("地图信息"));
    }

    /**
     * Opens the handling screen and waits until the road line shows, so callers act on a screen
     * whose problem has loaded.
     */
    private AcceptProblemActivity openProblem(String id, String name) throws Exception {
        AcceptProblemActivity a = open(AcceptProblemActivity.class, "id", id, "name", name);
        waitForText(a, "问题路段：" + name);
        return a;
    }

    /**
     * Grants WRITE_EXTERNAL_STORAGE on the shadow application, before any photo pick in the tests
     * that use it.
     */
    private void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Polls isFinishing through the base wait; the label names the activity so a timeout says
     * which screen stayed open.
     */
    private void waitUntilFinishing(final Activity a) throws Exception {
        waitUntil(a.getClass().getSimpleName() + " finishing", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    /** Picks this many photos at once in the system picker. */
    private void pick(Activity a, RecyclerView grid, int photos) throws Exception {
        // Idling lays out the grid; findViewHolderForAdapterPosition returns null for a position
        // with no bound holder.
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the last grid item must start the picker, whose intent is then answered.
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        Intent picked = new Intent();
        for (int i = 0; i < photos; i++) {
            // Each photo is an 8 by 8 PNG in the cache directory, named pick0, pick1 and so on.
            File file = new File(a.getCacheDir(), "pick" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The first file becomes both the intent's data and the first clip item; later files
            // only join the clip. With two photos, data points to pick0 and the clip holds pick0
            // and pick1.
            if (i == 0) {
                picked.setData(Uri.fromFile(file)).setClipData(ClipData.newRawUri("", Uri.fromFile(file)));
            } else {
                picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(file)));
            }
        }
        // The result arrives as if the picker returned OK.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, picked);
        // The grid must grow to one more than the photo count, so 2 photos give 3 items; this
        // holds only when the grid started with a single item.
        assertEquals(photos + 1, grid.getAdapter().getItemCount());
    }

    /**
     * Returns the first fragment, of the type or a subclass, among the fragments the activity's
     * support manager holds. It throws AssertionError when none match.
     */
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Only attached children are searched, so the row must be on screen; the first row whose text
     * contains the words is clicked.
     */
    private static void clickRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        fail("no row with " + text);
    }

    /**
     * Searches depth-first for a TextView whose whole text equals the words. It returns
     * performClick's result, which is false for a view with no click listener, so the search then
     * goes on to later views.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
