/*
 * Drives the road screens against the replacement server: the home list, the search screen with
 * its level, area and name filters and its paging, the road detail tabs and the collect star. It
 * checks what a screen shows, and also what reached the server, through direct posts and the
 * HttpLog request log. Each test opens an activity and runs the main looper until the expected
 * text appears under a view. It then asserts on texts, started intents, toasts or dialog items.
 * tapWhenReady tells one star reply from the next by the identity of the star's click listener.
 */
package com.jn.road;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jn.road.activity.CollectView.CollectActivity;
import com.jn.road.activity.MainActivity;
import com.jn.road.activity.search.RoadDetailActivity;
import com.jn.road.activity.search.SrarchRoadActivity;
import com.jn.road.adapter.RoadAdapter;
import com.jn.road.adapter.SuperViewHolder;
import com.jn.road.bean.RoadBean;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class RoadsTest extends RoadTestBase {

    /**
     * Unlike waitForText, which scans the whole window, this looks only under the given view, so
     * the same text in another tab or header does not satisfy it.
     */
    private void waitFor(final View view, final String text) throws Exception {
        waitUntil("\"" + text + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(view).contains(text);
            }
        });
    }

    /**
     * Scrolls to the adapter's last position, then lets a second of main-looper time pass so
     * posted scroll and load-more callbacks run.
     */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Waits only for the expected road to appear; it does not check that older rows are gone, so
     * callers assert that themselves.
     */
    private void search(SrarchRoadActivity screen, int button, String expected) throws Exception {
        screen.findViewById(button).performClick();
        waitFor(screen.findViewById(R.id.River_list), expected);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a later call sees the intent
     * started after it; this fails unless the intent targets the given class.
     */
    private static Intent started(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Counts every HttpLog line whose message contains the action, so a test can tell how often a
     * path was requested.
     */
    private static int requests(String action) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HttpLog")) {
            n += item.msg.contains(action) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void homeListsTopRoadsAndOpensDetailWithGrade() throws Exception {
        MainActivity main = open(MainActivity.class);
        waitForText(main, "G322国道景宁段");
        ListView list = main.findViewById(R.id.homelist);
        String rows = texts(list);
        // collect ends each TextView's text with a newline, so a row's name followed by its level
        // label checks the label of that exact row.
        assertTrue(rows.contains("景文线\n县级") && rows.contains("东坑乡道\n镇级") && rows.contains("大张坑村道\n村级"));
        // The empty line between name and area is a visible TextView with empty text.
        assertTrue(rows, rows.contains("G322国道景宁段\n\n鹤溪街道"));
        assertFalse(rows.contains("鹤红线"));

        // Clicking the first row must start the detail screen with that road's id, area and level
        // as string extras; the detail screen is then built from that very intent.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = started(main, RoadDetailActivity.class);
        assertEquals("1", next.getStringExtra("id"));
        assertEquals("鹤溪街道", next.getStringExtra("area"));
        assertEquals("1", next.getStringExtra("level"));
        RoadDetailActivity detail = Robolectric.buildActivity(RoadDetailActivity.class, next).setup().get();
        waitFor(detail.findViewById(R.id.route_grade), "国道");
    }

    @Test
    public void searchFiltersByLevelAreaAndNameAndOpensDetail() throws Exception {
        SrarchRoadActivity screen = open(SrarchRoadActivity.class);
        RecyclerView list = screen.findViewById(R.id.River_list);
        waitFor(list, "G322国道景宁段");
        // The county filter must remove two texts seen before filtering.
        search(screen, R.id.county, "景文线");
        assertFalse(texts(list).contains("G322国道景宁段") || texts(list).contains("省道"));

        screen.findViewById(R.id.area).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The area picker is a list dialog with four entries; picking the fourth reloads the list
        // with only that area's roads.
        assertEquals(4, picker.getListView().getAdapter().getCount());
        assertEquals("景宁县", picker.getListView().getAdapter().getItem(0));
        assertEquals("沙湾镇", picker.getListView().getAdapter().getItem(3));
        shadowOf(picker).clickOnItem(3);
        waitFor(list, "沙湾东坑线");
        assertFalse(texts(list).contains("景文线"));

        ((TextView) screen.findViewById(R.id.name)).setText("英川");
        // The typed name is searched with the search icon; the road listed for the area alone must
        // disappear.
        search(screen, R.id.iv_search, "沙湾英川线");
        assertFalse(texts(list).contains("沙湾东坑线"));
        // Tapping the first row passes that road's id, level and department name to the detail
        // screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = started(screen, RoadDetailActivity.class);
        assertEquals("10", next.getStringExtra("id"));
        assertEquals("4", next.getStringExtra("level"));
        assertEquals("沙湾公路站", next.getStringExtra("departmentName"));
    }

    // Rule: a search row whose level has no label (3) shows none, also on a row that showed another road
    @Test
    public void searchRowClearsLevelLabel() {
        // Binding one holder first to a level-4 row and then to a level-3 row shows whether the
        // first label is left behind; the label must end up empty.
        RoadAdapter adapter = new RoadAdapter(RuntimeEnvironment.getApplication());
        adapter.addAll(JSON.parseArray("[{\"roadName\":\"景文线\",\"level\":4},{\"roadName\":\"S326省道沙湾段\",\"level\":3}]",
                RoadBean.DataBean.class));
        // The parent is a bare FrameLayout and the view type is 0; the same holder is reused for
        // both binds.
        SuperViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals("", ((TextView) row.getView(R.id.level)).getText().toString());
    }

    @Test
    public void roadDetailShowsInfoChiefsAndThisRoadsComplaints() throws Exception {
        // Opened directly with the extras a list row would pass, so no list is needed.
        RoadDetailActivity detail = open(RoadDetailActivity.class, "id", "4", "name", "景文线", "area", "鹤溪街道",
                "level", "4", "roadCode", "X501", "departmentName", "鹤溪公路站");
        ViewPager pager = detail.findViewById(R.id.ViewPagers);
        FragmentStatePagerAdapter tabs = (FragmentStatePagerAdapter) pager.getAdapter();
        // Waiting for the chief line means the info page's server data has arrived before its
        // fields are read.
        waitFor(tabs.getItem(0).getView(), "张巡查   路长");
        String info = texts(tabs.getItem(0).getView());
        // Name, code and department come from the extras; the other fields are not among the
        // extras.
        for (String field : new String[] {"景文线", "X501", "鹤溪公路站", "1004", "12.3", "文成交界", "K12+300",
                "县道", "沥青混凝土", "陈立新   专管员", "鹤溪公路站专管员"}) {
            assertTrue(field, info.contains(field));
        }

        // The tab strip is the first child of the hometab layout; its fourth tab is clicked and
        // the main looper idled so that page can load.
        ViewGroup strip = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.hometab)).getChildAt(0);
        assertEquals("信息公开", ((TextView) strip.getChildAt(3)).getText().toString());
        strip.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View page = tabs.getItem(3).getView();
        waitFor(page, "问题标题：路面坑洼");
        // Only complaints of the opened road may be listed.
        assertFalse(texts(page).contains("护栏损坏") || texts(page).contains("路肩塌陷"));
    }

    @Test
    public void starCollectsRoadListedInCollectionsAndTapAgainCancels() throws Exception {
        // The detail screen sends the stored token; the same token is used to ask the server
        // directly whether road 5 is collected.
        String token = signIn("13800000007", 7);
        String ask = "token=" + token + "&type=1&objectId=5";
        RoadDetailActivity detail = open(RoadDetailActivity.class, "id", "5", "name", "景英线", "area", "鹤溪街道",
                "level", "4", "roadCode", "X502", "departmentName", "鹤溪公路站");
        ImageView star = detail.findViewById(R.id.collect);
        tapWhenReady(star);
        // Both the star's drawable resource and the server must show the collected state.
        assertEquals(R.mipmap.collect_selected, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertTrue(post("/road-service/roadCollectionApp/beCollectioned", ask).contains("\"beCollectioned\":true"));

        CollectActivity collect = open(CollectActivity.class);
        waitForText(collect, "景英线");
        assertTrue(texts(collect.findViewById(R.id.River_list)).contains("景英线\n鹤溪街道"));

        // A second tap cancels, and both the icon and the server state return to not collected.
        tapWhenReady(star);
        assertEquals(R.mipmap.collect, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertTrue(post("/road-service/roadCollectionApp/beCollectioned", ask).contains("\"beCollectioned\":false"));

        // session ended on the server: its message is shown and the star is not marked collected
        post("/road-service/sso/logout", "token=" + token);
        // After logout the server rejects the token; the toast must carry its message and the icon
        // must stay uncollected.
        tapWhenReady(star);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.collect, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    /** Waits for the star's listener from the last beCollectioned reply, taps it, waits for the next reply. */
    private void tapWhenReady(final ImageView star) throws Exception {
        // A tap before the listener exists would do nothing, and the second wait would time out.
        waitUntil("star listener", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return star.hasOnClickListeners();
            }
        });
        // A new listener object means the reply after this tap has been handled.
        final View.OnClickListener before = shadowOf(star).getOnClickListener();
        star.performClick();
        waitUntil("star reloaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(star).getOnClickListener() != before;
            }
        });
    }

    // Rule: paging ends after the last page
    @Test
    public void pagingStopsAfterLastPage() throws Exception {
        SrarchRoadActivity screen = open(SrarchRoadActivity.class);
        final RecyclerView list = screen.findViewById(R.id.River_list);
        final LRecyclerViewAdapter adapter = (LRecyclerViewAdapter) list.getAdapter();
        waitFor(list, "G322国道景宁段");
        // After the first page, the item count and exactly one roadList request form the baseline.
        assertEquals(11, adapter.getItemCount());
        assertEquals(1, requests("roadApp/roadList"));

        // Position 10 is the last index of the first page's count of 11, so scrolling there
        // triggers the load of page 2.
        list.scrollToPosition(10);
        waitUntil("page 2", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter.getItemCount() == 19;
            }
        });
        // Two more scrolls to the end would log a third request if another page were asked for;
        // the count must stay at two, and the end-of-list text must appear.
        scrollToEnd(list);
        scrollToEnd(list);
        waitFor(list, "我是有底线的");
        assertEquals(19, adapter.getItemCount());
        assertEquals(2, requests("roadApp/roadList"));
    }

    // Rule: a failed request is told and ends the spinner; a page that failed is asked again
    @Test
    public void failedRequestsAreToldAndFailedPageAskedAgain() throws Exception {
        networkDown(true);
        SrarchRoadActivity screen = open(SrarchRoadActivity.class);
        final RecyclerView list = screen.findViewById(R.id.River_list);
        // Both requests sent at start fail on the closed port, one toast each, and the loading
        // text must be gone.
        waitUntil("road list and areas failed", () -> ShadowToast.shownToastCount() == 2);
        assertFalse(texts(list).contains("拼命加载中"));

        networkDown(false);
        // With the server back, the all button reloads page 1.
        search(screen, R.id.all, "G322国道景宁段");
        networkDown(true);
        list.scrollToPosition(10);
        // Page 2 fails while the network is down, adding a third toast.
        waitUntil("page 2 failed", () -> ShadowToast.shownToastCount() == 3);
        networkDown(false);
        // With the server up, scrolling to the end must ask for the failed page 2 again, so the
        // count reaches page 2's total.
        scrollToEnd(list);
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == 19);
    }
}
