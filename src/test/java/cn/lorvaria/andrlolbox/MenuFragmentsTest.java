/*
 * Robolectric tests that the tiles of the main page's two menus open the right activities with the
 * right extras, and that the opened tab pages show their tabs and lists. tap() clicks a tile, lets
 * 500 ms of delayed work run and returns the next started Intent. assertOpens then checks that
 * Intent's target, an optional int extra and the title extra, and assertTabs compares a page's
 * ViewPager titles.
 */
package cn.lorvaria.andrlolbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MenuFragmentsTest extends ServerTestBase {

    /** MainPage's 更多 tab holds both menus below its own tiles. */
    static Intent tap(Activity activity, int tile) {
        activity.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return next(activity);
    }

    static void assertOpens(Intent open, Class<?> page, String key, int value, String title) {
        assertEquals(page.getName(), open.getComponent().getClassName());
        // A null key skips the int-extra check. The title is compared even when the expected value
        // is null, so those tiles must send no title extra.
        if (key != null) {
            assertEquals(value, open.getIntExtra(key, 0));
        }
        assertEquals(title, open.getStringExtra("title"));
    }

    static void assertTabs(TabPage page, String... titles) {
        ViewPager pager = page.findViewById(R.id.pager);
        // The tab count is compared before the titles, so extra or missing tabs fail first.
        assertEquals(titles.length, pager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i).toString());
        }
    }

    @Test
    public void firstMenuTilesOpenTheirPages() throws Exception {
        MainPage menu = MainPageTest.start();
        // Each call lists the tile, its destination, the int extra's name and value, and the title
        // extra.
        assertOpens(tap(menu, R.id.layout_zxxw), NewsListPage.class, "typeid", 23540, "每日更新");
        assertOpens(tap(menu, R.id.layout_lthd), NewsListPage.class, "typeid", 31044, "副本攻略");
        assertOpens(tap(menu, R.id.layout_mxms), NewsListPage.class, "typeid", 31784, "核心玩法");
        assertOpens(tap(menu, R.id.layout_ttgl), NewsListPage.class, "typeid", 31788, "PVP技巧");
        assertOpens(tap(menu, R.id.layout_dzsp), KZTJPage.class, "sid", 23548, "游戏视频");
        // These tiles open their own tab pages and carry neither an int extra nor a title.
        assertOpens(tap(menu, R.id.layout_jyjq), KZTJPage2.class, null, 0, null);
        assertOpens(tap(menu, R.id.layout_kztj), YXTJPage.class, null, 0, null);
        assertOpens(tap(menu, R.id.layout_zhsp), ShiYongPage2.class, null, 0, null);
        assertOpens(tap(menu, R.id.layout_lslb), NewGiftPage.class, null, 0, null);
    }

    @Test
    public void secondMenuTilesOpenTheirPagesAndLenovoShowsTheVideoTile() throws Exception {
        MainPage menu = MainPageTest.start();
        // Under the default channel the video tile is hidden.
        assertEquals(View.GONE, menu.findViewById(R.id.layout_yxtj).getVisibility());
        assertOpens(tap(menu, R.id.layout_ssbd), NewsListPage.class, "typeid", 4022, "赛事报道");
        // The board tile passes its forum id as fid and no title.
        assertOpens(tap(menu, R.id.layout_kptj), BbsPage.class, "fid", 273, null);

        // Setting the channel meta-data before a new start makes the page show the video tile.
        // That tile opens DZSPPage with four tabs.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "lenovo");
        MainPage lenovo = MainPageTest.start();
        assertEquals(View.VISIBLE, lenovo.findViewById(R.id.layout_yxtj).getVisibility());
        Intent videos = tap(lenovo, R.id.layout_yxtj);
        assertOpens(videos, DZSPPage.class, null, 0, null);
        assertTabs(Robolectric.buildActivity(DZSPPage.class, videos).setup().get(), "综合", "1V1", "3V3", "5V5");
    }

    @Test
    public void theMenuPagesShowTheirTabsAndLists() throws Exception {
        MainPage menu = MainPageTest.start();
        // Each page is built from the Intent its tile fired, so it runs with exactly the extras
        // the menu passes.
        YXTJPage heroes = Robolectric.buildActivity(YXTJPage.class, tap(menu, R.id.layout_kztj)).setup().get();
        assertTabs(heroes, "地面", "地牢", "苍月", "洞穴", "神殿");
        ViewPager pager = heroes.findViewById(R.id.pager);
        ListView first = pager.getChildAt(0).findViewById(R.id.listview);
        // The first tab's list loads 10 articles before item 1's title is checked.
        waitFor("the first tab's articles", () -> items(first) == 10);
        assertEquals("上单推荐第12期：版本改动一览",
                ((cn.lorvaria.andrlolbox.data.NewsRaiders) first.getAdapter().getItem(1)).getTitle());
        assertTabs(Robolectric.buildActivity(ShiYongPage2.class, tap(menu, R.id.layout_zhsp)).setup().get(), "基础攻略", "进阶攻略", "高手攻略");

        KZTJPage2 five = Robolectric.buildActivity(KZTJPage2.class, tap(menu, R.id.layout_jyjq)).setup().get();
        ViewPager fivePager = five.findViewById(R.id.pager);
        assertEquals("最新", fivePager.getAdapter().getPageTitle(0).toString());
        assertEquals(5, fivePager.getAdapter().getCount());
        five.findViewById(R.id.btn_search).performClick();
        // This page's search uses typeid 23540, the same one the daily-update tile passes.
        assertEquals(23540, next(five).getIntExtra("typeid", 0));

        BbsPage board = Robolectric.buildActivity(BbsPage.class, tap(menu, R.id.layout_kptj)).setup().get();
        ListView threads = board.findViewById(R.id.listview);
        waitFor("the threads", () -> threads.getAdapter() != null);
        // The board shows 8 threads. Each row puts the title in text1 and a name with the reply
        // count in text2.
        assertEquals(8, threads.getAdapter().getCount());
        View row = threads.getAdapter().getView(0, null, threads);
        assertEquals("新版本打野怎么玩", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("风之子 · 0回复", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
    }
}
