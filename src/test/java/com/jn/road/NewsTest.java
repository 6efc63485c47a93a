/*
 * Robolectric tests of the news screens: the first tab's pager with news and notice pages, loading
 * more rows after a failed page, the disclosure tab, the home bulletin and the article page's back
 * handling. They read what is shown through the current page's view and texts, click RecyclerView
 * rows and check the id extra of the NewsDeatilActivity intent each row starts. The data comes
 * from the test's server, whose article list one test extends by reflection.
 */
package com.jn.road;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jn.road.activity.MainActivity;
import com.jn.road.activity.NewsDeatil.NewsDeatilActivity;
import com.jn.road.server.RoadServer;
import com.jn.road.view.X5WebView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import me.bakumon.library.view.BulletinView;

public class NewsTest extends RoadTestBase {

    /**
     * Opens MainActivity and clicks the bottom-bar child at index; callers idle or wait for the
     * content themselves.
     */
    private MainActivity tab(int index) {
        MainActivity main = open(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(index).performClick();
        return main;
    }

    private static View shownPage(ViewPager pager) {
        // Takes the view of the fragment the adapter returns for the current page; it can be null,
        // which waitForPage checks before reading text.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private void waitForPage(final ViewPager pager, final String text) throws Exception {
        waitUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Null check first, since the page's view may not exist yet while the pager is
                // still building it.
                return shownPage(pager) != null && texts(shownPage(pager)).contains(text);
            }
        });
    }

    private static Intent clickRow(MainActivity main, View page, int position) {
        RecyclerView list = page.findViewById(R.id.list_news);
        // The row must be bound and laid out; findViewHolderForAdapterPosition gives null
        // otherwise and this line throws.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDeatilActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void newsTabListsNewsThenNoticesAndOpensArticle() throws Exception {
        MainActivity main = tab(0);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.ViewPagers);
        waitForPage(pager, "景宁县启动农村公路“路长制”");
        assertTrue(texts(shownPage(pager)).contains("红星街道完成包凤村道硬化"));
        // Each page is filtered by type: news titles appear without notice titles here, and the
        // notice page later must lack the news titles.
        assertFalse(texts(shownPage(pager)).contains("沙湾大桥限载通行公告"));

        // The tab layout's first child is its strip of titles, and child 1 is the second tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.hometab)).getChildAt(0);
        TextView notices = (TextView) strip.getChildAt(1);
        assertEquals("公告", notices.getText().toString());
        notices.performClick();
        waitForPage(pager, "沙湾大桥限载通行公告");
        assertTrue(texts(shownPage(pager)).contains("关于G322国道景宁段夜间施工的公告"));
        assertFalse(texts(shownPage(pager)).contains("景宁县启动农村公路“路长制”"));

        assertEquals("6", clickRow(main, shownPage(pager), 0).getStringExtra("id"));
    }

    // a load-more that failed on a down network asks for the same page again
    @Test
    public void failedLoadMoreLoadsThatPageOnRetry() throws Exception {
        // Reaches into the server's private db and appends 11 news articles, so the list needs a
        // second page: 11 rows at first, 15 once it loads.
        Field db = RoadServer.class.getDeclaredField("db");
        db.setAccessible(true);
        JSONArray articles = ((JSONObject) db.get(server)).getJSONArray("articles");
        for (int i = 1; i <= 11; i++) {
            articles.add(new JSONObject().fluentPut("id", 100 + i).fluentPut("type", 2).fluentPut("areaId", 3)
                    .fluentPut("title", "新闻" + i).fluentPut("authorName", "县交通运输局")
                    .fluentPut("createDate", "2018-04-01 09:00:00"));
        }
        MainActivity main = tab(0);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.ViewPagers);
        waitForPage(pager, "新闻11");
        final RecyclerView list = shownPage(pager).findViewById(R.id.list_news);
        assertEquals(11, list.getAdapter().getItemCount());

        // With the network down, scrolling to the last row triggers load-more; the wait ends when
        // the loading footer is gone and HttpLog has recorded a request to the unreachable host.
        networkDown(true);
        list.scrollToPosition(10);
        waitUntil("failed load-more", () -> !texts(list).contains("拼命加载中")
                && ShadowLog.getLogsForTag("HttpLog").stream().anyMatch(l -> l.msg.contains("127.0.0.1:1/")));
        networkDown(false);
        // Scrolling to the top and back fires load-more again; the count reaching 15 shows the
        // failed page was requested again rather than skipped.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(10);
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == 15);
    }

    @Test
    public void disclosureTabListsType5AndOpensArticle() throws Exception {
        // Index 1 is the disclosure tab, which lists type-5 articles only, so a news title must be
        // absent.
        MainActivity main = tab(1);
        waitForText(main, "景宁县公路服务电话一览");
        View page = main.findViewById(R.id.fl_content);
        assertTrue(texts(page).contains("2017年公路建设资金使用情况"));
        assertFalse(texts(page).contains("景宁县启动农村公路“路长制”"));
        assertEquals("7", clickRow(main, page, 1).getStringExtra("id"));
    }

    @Test
    public void homeBulletinShowsArticleTitleAndTapOpensIt() throws Exception {
        MainActivity main = open(MainActivity.class);
        // The bulletin cycles titles, so the wait ends once the expected one is among its texts; a
        // tap then opens that article by id.
        final BulletinView bulletin = main.findViewById(R.id.top_news);
        waitUntil("bulletin", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(bulletin).contains("2017年公路建设资金使用情况");
            }
        });
        bulletin.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDeatilActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10", next.getStringExtra("id"));
    }

    private static void pressBack(NewsDeatilActivity detail) {
        // A down and an up event together make one back press as the activity's key handling sees
        // it.
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void articlePageLoadsUrlAndBackWalksHistory() throws Exception {
        NewsDeatilActivity detail = open(NewsDeatilActivity.class, "id", "2");
        X5WebView x5 = detail.findViewById(R.id.webview);
        // The X5 view hands out a WebView through getView, whose shadow reports the loaded URL and
        // keeps a history.
        WebView web = (WebView) x5.getView();
        assertEquals("http://api.example/article_info.html?id=2", shadowOf(web).getLastLoadedUrl());

        // With two history entries the first back press moves back in the page history and keeps
        // the activity; with one left the next press finishes it.
        shadowOf(web).pushEntryToHistory("http://api.example/article_info.html?id=2");
        shadowOf(web).pushEntryToHistory("http://api.example/article_info.html?id=3");
        pressBack(detail);
        assertEquals("http://api.example/article_info.html?id=2", web.getUrl());
        assertFalse(detail.isFinishing());
        pressBack(detail);
        assertTrue(detail.isFinishing());
    }
}
