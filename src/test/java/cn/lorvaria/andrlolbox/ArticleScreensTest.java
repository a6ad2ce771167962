/*
 * Runs the article screens in Robolectric and checks what they show. The tests cover the paged
 * news list with its load-more footer, reloading after the fragment's view is rebuilt, and
 * pull-down refresh. They also cover an article's detail and the collected list, the grid that
 * loads more when scrolled to its bottom, keyword search, and each screen's response once the
 * server is stopped. Each test builds an activity with the intent extras the screen reads, then
 * waits until the expected adapter counts or texts appear before asserting. waitFor, items,
 * footer, next, layout and server are inherited from ServerTestBase.
 */
package cn.lorvaria.andrlolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import cn.lorvaria.andrlolbox.data.NewsRaiders;
import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ArticleScreensTest extends ServerTestBase {

    /**
     * item counts articles from 0; the header count is added because the adapter's positions
     * include the list's header rows before the articles.
     */
    static String title(ListView list, int item) {
        return ((NewsRaiders) list.getAdapter().getItem(item + list.getHeaderViewsCount())).getTitle();
    }

    /**
     * A press, a drag 590 pixels down over 200 ms, and a release at the same point: the pull-down
     * gesture used by the refresh tests here and in the hero tests.
     */
    static void pullDown(View list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 600, 0));
    }

    @Test
    public void newsListPagesRefreshesAndOpensAnArticle() throws Exception {
        // The title extra is what the title bar shows, as the next assert checks.
        Intent start = new Intent().putExtra("typeid", 23540).putExtra("title", "每日更新").putExtra("type", "typeid");
        NewsListPage page = Robolectric.buildActivity(NewsListPage.class, start).setup().get();
        assertEquals("每日更新", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        ListView list = page.findViewById(R.id.listview);
        // Pages hold 10 articles: the counts 10, 20, then 25 show that the last page is short.
        waitFor("page 1", () -> items(list) == 10);
        assertEquals("每日更新第25期：版本改动一览", title(list, 0));

        footer(list).performClick();
        waitFor("page 2", () -> items(list) == 20);
        assertEquals("每日更新第15期：高手心得", title(list, 10));
        footer(list).performClick();
        waitFor("the last page", () -> items(list) == 25);

        // Detaching and reattaching the fragment rebuilds its view, so the earlier ListView is
        // left behind and the new one must load page 1 again rather than keep 25 items.
        android.support.v4.app.Fragment fragment = page.getSupportFragmentManager().findFragmentById(R.id.content);
        page.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        page.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        ListView shown = page.findViewById(R.id.listview);
        waitFor("page 1 in the new view", () -> items(shown) == 10);
        assertEquals("每日更新第25期：版本改动一览", title(shown, 0));

        pullDown(shown);
        // A refresh replaces the list instead of appending, so the count stays 10.
        waitFor("page 1 again", () -> items(shown) == 10);

        // Position 1 is the first article because position 0 is the list's header row; aid 1001 is
        // that top article.
        shown.performItemClick(null, 1, 0);
        Intent open = next(page);
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("每日更新第25期：版本改动一览", open.getStringExtra("title"));
        assertEquals("1001", open.getStringExtra("aid"));
    }

    @Test
    public void articleShowsAndIsCollected() throws Exception {
        Intent start = new Intent().putExtra("aid", "1002").putExtra("title", "每日更新第24期：出装思路")
                .putExtra("litpic", "http://img.newsbox.example/uploads/1002.jpg");
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, start).setup().get();
        TextView body = detail.findViewById(R.id.tv_body);
        // The body arrives later, so the test waits for it to contain the text before comparing
        // the trimmed body.
        waitFor("the body", () -> body.getText().toString().contains("正文"));
        assertEquals("每日更新第24期正文。", body.getText().toString().trim());
        assertEquals("每日更新第24期：出装思路", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        String date = ((TextView) detail.findViewById(R.id.tv_date)).getText().toString();
        // Only the date's shape is checked: four digits, two digits and two digits joined by
        // dashes.
        assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2}"));

        // Built before anything is collected, so the collected list must show its empty view.
        CollectListPage empty = Robolectric.buildActivity(CollectListPage.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_empty).getVisibility());

        // After two clicks the collected list holds exactly one entry, so collecting the same
        // article again does not store it twice.
        detail.findViewById(R.id.btn_collect).performClick();
        detail.findViewById(R.id.btn_collect).performClick();
        // A new activity is built so the list reads the stored collection afresh.
        CollectListPage collected = Robolectric.buildActivity(CollectListPage.class).setup().get();
        ListView list = collected.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent open = next(collected);
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1002", open.getStringExtra("aid"));
    }

    /** Shows the grid's last row, then reports the scroll's end as the grid would. */
    static void scrollToBottom(GridView grid, AbsListView.OnScrollListener scroll) {
        // Fixed 480x800 bounds give the grid real visible positions, so the selection of the last
        // item takes effect before the idle state is reported to the listener.
        grid.setSelection(grid.getCount() - 1);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void gridPagesAtTheBottomAndOpensAnArticle() throws Exception {
        Intent start = new Intent().putExtra("sid", 23548).putExtra("title", "游戏视频");
        KZTJPage page = Robolectric.buildActivity(KZTJPage.class, start).setup().get();
        GridView grid = page.findViewById(R.id.grid_tongyong);
        // Grid pages hold 20 articles: the counts 20, 40, then 45.
        waitFor("page 1", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 20);
        // The loading view stays visible while more pages remain.
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_loading).getVisibility());

        // The listener the screen installed is read by reflection from AbsListView's private
        // field, so the test can call it the way a finished scroll would.
        Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
        field.setAccessible(true);
        AbsListView.OnScrollListener scroll = (AbsListView.OnScrollListener) field.get(grid);
        scrollToBottom(grid, scroll);
        scrollToBottom(grid, scroll); // while page 2 is on its way: no second request
        waitFor("page 2", () -> grid.getAdapter().getCount() == 40);
        // The pause and the main-looper idle give a duplicate request time to arrive; the count
        // must still be 40.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40, grid.getAdapter().getCount());
        scrollToBottom(grid, scroll);
        waitFor("the last page", () -> grid.getAdapter().getCount() == 45);
        // Once the short last page is in, the loading view is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.layout_loading).getVisibility());

        // Position 44 is the 45th and last item.
        grid.performItemClick(null, 44, 44);
        Intent open = next(page);
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("游戏视频第1期：逆风翻盘", open.getStringExtra("title"));
    }

    @Test
    public void searchListsMatchesAndRefusesAnEmptyKeyword() throws Exception {
        Intent start = new Intent().putExtra("typeid", 23540).putExtra("type", "typeid");
        SearchPage page = Robolectric.buildActivity(SearchPage.class, start).setup().get();
        ListView list = page.findViewById(R.id.listview);
        // With no keyword, every article is listed, 20 per page and 25 in all.
        waitFor("every article", () -> items(list) == 20);
        footer(list).performClick();
        waitFor("the last page after the first", () -> items(list) == 25);

        // With an empty keyword the button only shows a toast.
        page.findViewById(R.id.btn_go).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((TextView) page.findViewById(R.id.edt_search)).setText("版本");
        page.findViewById(R.id.btn_go).performClick();
        // Three titles contain the keyword.
        waitFor("the matches", () -> items(list) == 3);
        for (int i = 0; i < 3; i++) {
            assertTrue(title(list, i).contains("版本"));
        }
        // The header view is kept so the test can watch its text: the waits below expect it to
        // start again with 下拉刷新 and a newline after each refresh.
        TextView header = (TextView) list.getAdapter().getView(0, null, list);
        pullDown(list);
        waitFor("the matches again", () -> header.getText().toString().startsWith("下拉刷新\n"));
        // The refresh reruns the keyword search instead of listing everything, so the count is
        // still 3.
        assertEquals(3, items(list));
        // Once the server is stopped, the next pull-down fails, and the header must still return
        // to its idle text.
        server.stop();
        server = null;
        pullDown(list);
        waitFor("the failed pull-down's end", () -> header.getText().toString().startsWith("下拉刷新\n"));
    }

    @Test
    public void aServerThatDoesNotAnswerShowsNoResult() throws Exception {
        // The server is stopped before any screen is built, so every request in this test gets no
        // answer.
        server.stop();
        server = null;
        KZTJPage grid = Robolectric.buildActivity(KZTJPage.class,
                new Intent().putExtra("sid", 23548).putExtra("title", "游戏视频")).setup().get();
        waitFor("the grid's no-result view",
                () -> grid.findViewById(R.id.tongyong_none_result_layout).getVisibility() == View.VISIBLE);

        // This intent carries only typeid, without the type extra the search test passes.
        SearchPage search = Robolectric.buildActivity(SearchPage.class, new Intent().putExtra("typeid", 23540)).setup().get();
        waitFor("the search's no-result view",
                () -> search.findViewById(R.id.news_none_result_layout).getVisibility() == View.VISIBLE);

        NewsListPage news = Robolectric.buildActivity(NewsListPage.class, new Intent().putExtra("typeid", 23540)).setup().get();
        // The news list reports the failure with a toast rather than a no-result view, leaves the
        // list empty and hides its progress bar.
        waitFor("the list's word", () -> "没有数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, items(news.findViewById(R.id.listview)));
        assertEquals(View.GONE, news.findViewById(R.id.progress_list).getVisibility());
    }
}
