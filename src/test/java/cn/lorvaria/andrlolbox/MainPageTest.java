/*
 * Robolectric tests for MainPage, the home activity: its tabs, auto-scrolling banner, paged news
 * list, match, entertainment and streamer panes, extra tiles, popup menu, sign-out and back-key
 * handling. Each test builds the page, waits for replies from the test server held in
 * ServerTestBase's server field, and uses idle() to advance the main looper so delayed posts run.
 * Some tests stop that server and restart it on the http.proxyPort property to drive failure and
 * retry paths. start(), idle() and menu() are also called from the other test classes.
 */
package cn.lorvaria.andrlolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import cn.lorvaria.andrlolbox.view.AutoScrollViewPager;
import apiserver.ApiServer;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MainPageTest extends ServerTestBase {
    /** The 41st newest article of the news' typeid: the first of page 3. */
    static final String PAGE_3_FIRST = "星火法师攻略（16）";

    /**
     * setup() drives create, start, resume and visible, so the returned page has already sent its
     * first requests.
     */
    static MainPage start() {
        return Robolectric.buildActivity(MainPage.class).setup().get();
    }

    /**
     * Advances the main looper's clock by the given milliseconds and runs what falls due, which is
     * how the banner's auto-scroll and the back-key timeout are reached without real waiting.
     */
    static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void startShowsTheTabsTheBannerAndTheNews() throws Exception {
        MainPage page = start();
        // The tab strip's first child holds one TextView per tab, in display order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.findViewById(R.id.tabs)).getChildAt(0);
        String[] titles = {"最新", "赛事", "主播", "娱乐", "更多"};
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        ListView news = page.findViewById(R.id.search_result_strategy_list);
        waitFor("the news", () -> items(news) == 20);
        AutoScrollViewPager banner = page.findViewById(R.id.tuijian_pager);
        waitFor("the banner", () -> banner.getAdapter() != null);
        int first = banner.getCurrentItem();
        // Advancing 5100 ms must move the banner forward by exactly one page.
        idle(5100);
        assertEquals(first + 1, banner.getCurrentItem());

        // The scroll listener is read from AbsListView's private field by reflection. The test can
        // then call the paging logic directly instead of simulating a fling.
        Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
        field.setAccessible(true);
        // Selecting the last row and laying out puts the list at its bottom. That is the state in
        // which an idle scroll state (0) asks for the next page.
        news.setSelection(news.getCount() - 1);
        layout(news);
        AbsListView.OnScrollListener scroll = (AbsListView.OnScrollListener) field.get(news);
        scroll.onScrollStateChanged(news, 0);
        scroll.onScrollStateChanged(news, 0); // while page 2 is on its way: no second request
        waitFor("page 2", () -> items(news) == 40);
        // The real sleep plus idle(0) gives any duplicate reply time to land. The count must still
        // be 40, showing that the second idle event sent no request.
        Thread.sleep(300);
        idle(0);
        assertEquals(40, items(news));

        // With the server down, the next page request fails and the page shows its failure toast.
        // Restarting on the same port and scrolling again must still load page 3, so a failure
        // does not end paging.
        server.stop();
        news.setSelection(news.getCount() - 1);
        layout(news);
        scroll.onScrollStateChanged(news, 0);
        waitFor("the failure's word", () -> "数据访问有异常, 请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        server = ApiServer.start(Integer.getInteger("http.proxyPort"), "stubs/server/data");
        scroll.onScrollStateChanged(news, 0);
        waitFor("page 3", () -> items(news) == 60);
        // Page 3 begins at index 40, and its first article is PAGE_3_FIRST.
        assertEquals(PAGE_3_FIRST, ArticleScreensTest.title(news, 40));
    }

    @Test
    public void aFailedRetryFromTheBrokenNetworkViewSaysSoAgain() throws Exception {
        // The server is stopped before start(), so the first load fails and the page swaps in its
        // broken-network view.
        server.stop();
        server = null;
        MainPage page = start();
        waitFor("the broken network view", () -> page.findViewById(R.id.broken_net_refresh) != null);
        // Clearing toasts first makes sure the awaited text comes from the retry, not the initial
        // failure.
        ShadowToast.reset();
        View refresh = page.findViewById(R.id.broken_net_refresh);
        refresh.performClick();
        waitFor("the word again", () -> "网络状态不好哦,请检查网络是否正常".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed retry, no animation is left attached to the refresh view.
        assertEquals(null, refresh.getAnimation());
    }

    @Test
    public void anArticleAppendedWithTheNewestDateComesFirst() throws Exception {
        // restartWith appends an article row meant to carry the newest date. The list shows
        // articles newest first, so this row must come before every other at index 0.
        restartWith("articles.tsv", "33887\t9001\t\t1799999999\t刚刚发布的新文章\t新文章\t/uploads/9001.jpg\t新\t<p>新</p>\n");
        ListView news = start().findViewById(R.id.search_result_strategy_list);
        waitFor("the news", () -> items(news) == 20);
        assertEquals("刚刚发布的新文章", ArticleScreensTest.title(news, 0));
    }

    /**
     * The match, entertainment and streamer panes each keep their list under the id listview.
     */
    static ListView list(View root) {
        return root.findViewById(R.id.listview);
    }

    @Test
    public void matchEntertainmentAndStreamerTabs() throws Exception {
        MainPage page = start();
        ViewPager matches = page.findViewById(R.id.pagers);
        assertEquals("LPL", matches.getAdapter().getPageTitle(0).toString());
        // ViewPager creates its page views lazily, so the wait also requires the first page to
        // exist before reading its 12 items.
        waitFor("the LPL list", () -> matches.getChildCount() > 0 && items(list(matches.getChildAt(0))) == 12);
        ViewPager fun = page.findViewById(R.id.pager3);
        assertEquals("TOP系列", fun.getAdapter().getPageTitle(0).toString());
        waitFor("the TOP list", () -> fun.getChildCount() > 0 && items(list(fun.getChildAt(0))) == 12);

        ListView streamers = page.findViewById(R.id.lift_btn);
        // The streamer picker lists 7 entries. Its parent pane holds the detail texts and the
        // video list, and the first entry's videos load on start.
        assertEquals(7, streamers.getAdapter().getCount());
        View streamer = (View) streamers.getParent();
        waitFor("Miss's videos", () -> items(list(streamer)) == 12);
        // Clicking position 1 sets the name and introduction at once, but the video count changes
        // only when the reply arrives, so the count is awaited.
        streamers.performItemClick(null, 1, 1);
        assertEquals("作品名称：若风", ((TextView) streamer.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) streamer.findViewById(R.id.tv_introd)).getText().toString().startsWith("他是英雄联盟选手"));
        waitFor("若风's videos", () -> ((TextView) streamer.findViewById(R.id.tv_num)).getText().toString().equals("视频数量：12条")
                && items(list(streamer)) == 12);
        assertEquals("若风解说第12期：版本改动一览", ((cn.lorvaria.andrlolbox.data.NewsRaiders) list(streamer).getAdapter().getItem(1)).getTitle());
        // Rendering the picker's row 1 afresh shows it selected, so the adapter itself remembers
        // the chosen position.
        assertTrue(streamers.getAdapter().getView(1, null, streamers).isSelected());
    }

    @Test
    public void matchPagesBelongToTheirTabAndComeBackWithIt() throws Exception {
        ActivityController<MainPage> controller = Robolectric.buildActivity(MainPage.class).setup();
        // recreate() destroys and rebuilds the activity as a configuration change does. Afterwards
        // the match pager must load its LPL list again and the fragment manager must hold five
        // fragments.
        controller.recreate();
        ViewPager matches = controller.get().findViewById(R.id.pagers);
        waitFor("the LPL list", () -> matches.getChildCount() > 0 && items(list(matches.getChildAt(0))) == 12);
        assertEquals(5, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aStreamerPickedAfterAFailureShowsVideosAndRetriesEnd() throws Exception {
        MainPage page = start();
        ListView streamers = page.findViewById(R.id.lift_btn);
        View streamer = (View) streamers.getParent();
        View noResult = streamer.findViewById(R.id.news_none_result_layout);
        waitFor("Miss's videos", () -> items(list(streamer)) == 12);
        server.stop();
        // A bare ServerSocket takes the port and never accepts, so connections sit in its backlog
        // and requests hang instead of failing at once.
        try (ServerSocket hanging = new ServerSocket(Integer.getInteger("http.proxyPort"), 50, InetAddress.getByName("127.0.0.1"))) {
            streamers.performItemClick(null, 1, 1);
            list(streamer).layout(0, 0, 480, 800); // a layout pass without a measure, as a scroll makes
            // The picker click clears the previous videos at once, before any reply.
            assertEquals(0, items(list(streamer)));
            // The request for the picked streamer is found by the typeid in its URL.
            // assertRetriesRunOut then drives that request's retries until none are left.
            waitFor("the request", () -> queued().stream().anyMatch(r -> r.getUrl().contains("typeid=34622")));
            assertRetriesRunOut(queued().stream().filter(r -> r.getUrl().contains("typeid=34622")).findFirst().get());
        }
        // Closing the socket at the end of the try block ends the hang; once the request has
        // failed for good, the no-result view shows.
        waitFor("the no-result view", () -> noResult.getVisibility() == View.VISIBLE);
        // With a server back, picking another entry must load its 12 videos and hide the no-result
        // view, so the pane does not stay stuck after a failure.
        server = ApiServer.start(Integer.getInteger("http.proxyPort"), "stubs/server/data");
        streamers.performItemClick(null, 2, 2);
        waitFor("起小点's videos", () -> items(list(streamer)) == 12 && noResult.getVisibility() == View.GONE);
    }

    @Test
    public void moreTilesOpenTheirScreens() {
        MainPage page = start();
        // Each row gives a tile id, the activity it must start and, when not null, the name and
        // value of the int extra it must carry.
        Object[][] tiles = {{R.id.more1, NewsListPage.class, "typeid", 34092}, {R.id.more2, NewsListPage.class, "typeid", 34094},
                {R.id.more3, KZTJPage.class, "sid", 34096}, {R.id.more5, KapaiActivity.class, null, null},
                {R.id.more6, GameLivePage.class, null, null}};
        for (Object[] tile : tiles) {
            Intent open = MenuFragmentsTest.tap(page, (Integer) tile[0]);
            assertEquals(((Class<?>) tile[1]).getName(), open.getComponent().getClassName());
            if (tile[2] != null) {
                assertEquals(tile[3], open.getIntExtra((String) tile[2], 0));
            }
        }
    }

    static View menu(MainPage page) {
        // The mode button shows a popup that Robolectric records as the application's latest popup
        // window. Its content view is returned so callers can click entries and recheck their
        // visibility later.
        page.findViewById(R.id.btn_mode).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop.getContentView();
    }

    @Test
    public void searchMenuSignOutShareAndBack() throws Exception {
        MainPage page = start();
        page.findViewById(R.id.btn_search).performClick();
        Intent search = next(page);
        assertEquals(SearchPage.class.getName(), search.getComponent().getClassName());
        // The search button and the searched field both open search with typeid 33887.
        assertEquals(33887, search.getIntExtra("typeid", 0));
        page.findViewById(R.id.searched).performClick();
        assertEquals(33887, next(page).getIntExtra("typeid", 0));

        View menu = menu(page);
        // With no channel value set, the game entry is hidden. Signed out, the sign-out entry is
        // hidden and the gift entry leads to LoginActivity.
        assertEquals(View.GONE, menu.findViewById(R.id.pop_yxtj).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.pop_logon).getVisibility());
        menu.findViewById(R.id.pop_mygift).performClick();
        assertEquals("cn.lorvaria.andrlolbox.usemanager.LoginActivity", next(page).getComponent().getClassName());
        menu.findViewById(R.id.pop_collect).performClick();
        assertEquals(CollectListPage.class.getName(), next(page).getComponent().getClassName());
        menu.findViewById(R.id.pop_about).performClick();
        assertEquals(AboutActivity.class.getName(), next(page).getComponent().getClassName());
        menu.findViewById(R.id.pop_share).performClick();
        Intent share = next(page);
        // Share wraps an ACTION_SEND Intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Storing uid 1001 alone changes nothing on screen. The open menu updates only on the
        // local login broadcast, which idle(0) delivers.
        page.getSharedPreferences("andrlolbox", Context.MODE_PRIVATE).edit().putInt("uid", 1001).commit();
        LocalBroadcastManager.getInstance(page).sendBroadcast(new Intent("cn.lorvaria.LOGIN"));
        idle(0);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.pop_logon).getVisibility());
        menu.findViewById(R.id.pop_mygift).performClick();
        assertEquals(MyGiftActivity.class.getName(), next(page).getComponent().getClassName());
        menu.findViewById(R.id.pop_logon).performClick();
        // Signing out writes uid -1, hides the sign-out entry again and confirms with a toast.
        assertEquals(-1, page.getSharedPreferences("andrlolbox", Context.MODE_PRIVATE).getInt("uid", 0));
        assertEquals(View.GONE, menu.findViewById(R.id.pop_logon).getVisibility());
        assertEquals("您已退出登录", ShadowToast.getTextOfLatestToast());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only warns. The second, 1000 ms later on the looper clock, still
        // falls within the exit window and finishes the page.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!page.isFinishing());
        idle(1000);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void theChannelDecidesTheGameEntry() throws Exception {
        String[][] channels = {{"lenovo", PhoneassistCollection.class.getName()}, {"jifeng", GGWebActivity.class.getName()}};
        for (String[] channel : channels) {
            // The channel is read from the application's meta-data, so the test edits
            // Robolectric's package info before each start. The edit stays in place, so the second
            // start sees the second value, and each channel sends the game entry to its own
            // activity.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                    .applicationInfo.metaData.putString("UMENG_CHANNEL", channel[0]);
            MainPage page = start();
            View menu = menu(page);
            assertEquals(View.VISIBLE, menu.findViewById(R.id.pop_yxtj).getVisibility());
            menu.findViewById(R.id.pop_yxtj).performClick();
            assertEquals(channel[1], next(page).getComponent().getClassName());
        }
    }
}
