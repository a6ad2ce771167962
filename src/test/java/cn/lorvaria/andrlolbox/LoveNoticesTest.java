/*
 * Robolectric tests for the notice screens: the public list reached from the main page's menu, the
 * signed-in user's own list, and the edit screen. Before each test, uid 1001 is stored in the
 * andrlolbox preferences so the screens treat the user as signed in. The notices() and mine()
 * helpers chain activities: they click an entry, then build the next activity from the Intent that
 * click fired. Rows are read by rendering them through the list's adapter, offset past header
 * views. Each check first waits with waitFor for the test server's reply, then compares texts,
 * visibility, toasts and started Intents.
 */
package cn.lorvaria.andrlolbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import cn.lorvaria.andrlolbox.data.LoveData;
import cn.lorvaria.andrlolbox.usemanager.LoginActivity;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoveNoticesTest extends ServerTestBase {

    /**
     * Runs before every test, so each screen starts signed in as uid 1001. commit() writes
     * synchronously, so the value is stored before any activity reads it; the test that needs a
     * signed-out user overwrites it itself.
     */
    @Before
    public void signIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("andrlolbox", Context.MODE_PRIVATE)
                .edit().putInt("uid", 1001).commit();
    }

    /** MainPage's menu entry 交友留言 opens the notices screen. */
    static LoveListPage notices() {
        // Builds the main page, opens its popup menu and clicks the notices entry. The Intent that
        // click fired is fed to a fresh LoveListPage, so the menu wiring is exercised too.
        MainPage main = MainPageTest.start();
        MainPageTest.menu(main).findViewById(R.id.pop_love).performClick();
        return Robolectric.buildActivity(LoveListPage.class, next(main)).setup().get();
    }

    /**
     * Goes one step further: the mine button's Intent from the public list starts
     * MyLoveNoticeActivity, which sees the uid stored by signIn().
     */
    static MyLoveNoticeActivity mine() {
        LoveListPage notices = notices();
        notices.findViewById(R.id.btn_mine).performClick();
        return Robolectric.buildActivity(MyLoveNoticeActivity.class, next(notices)).setup().get();
    }

    /**
     * Adapter positions count header views, so item 0 sits at getHeaderViewsCount(). Passing no
     * convertView makes getView inflate a fresh row bound to that item, separate from any
     * on-screen child.
     */
    static View row(ListView list, int item) {
        return list.getAdapter().getView(item + list.getHeaderViewsCount(), null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void noticesShowAndRefreshOncePerDay() throws Exception {
        MyLoveNoticeActivity page = mine();
        ListView list = page.findViewById(R.id.listview);
        // User 1001 has two notices, the qq one first. The wechat one has no nickname and no
        // description, so its placeholder texts are checked.
        waitFor("the notices", () -> items(list) == 2);
        View qq = row(list, 0);
        assertEquals("QQ号：10001", text(qq, R.id.number));
        assertEquals("游戏昵称:风之子", text(qq, R.id.name));
        View wechat = row(list, 1);
        assertEquals("微信号：wx_hero", text(wechat, R.id.number));
        assertEquals("无昵称", text(wechat, R.id.name));
        assertEquals("个人介绍：暂无介绍", text(wechat, R.id.desc));
        assertEquals(View.VISIBLE, qq.findViewById(R.id.btn_frush).getVisibility());

        // The page installs a new adapter object when a reload arrives, so holding the old one
        // lets the later wait detect the reload.
        Object before = list.getAdapter();
        qq.findViewById(R.id.btn_frush).performClick();
        waitFor("the update", () -> "数据更新成功".equals(ShadowToast.getTextOfLatestToast()));
        // Refreshing is allowed once per day. After the success toast, the clicked row hides both
        // its refresh and edit buttons, and the reloaded row 0 also comes back without a refresh
        // button.
        assertEquals(View.GONE, qq.findViewById(R.id.btn_frush).getVisibility());
        assertEquals(View.GONE, qq.findViewById(R.id.btn_motify).getVisibility());
        waitFor("the reload", () -> list.getAdapter() != before);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.btn_frush).getVisibility());

        // The old row view still has its click listener, so a second refresh reaches the server,
        // which refuses it with the once-a-day toast.
        qq.findViewById(R.id.btn_frush).performClick();
        waitFor("the refusal", () -> "更新失败，你今天已经更新过".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNoticeWithoutASendTimeShowsWithItsButtons() throws Exception {
        // restartWith reloads the test server with an extra love.tsv row whose last two fields are
        // empty; it becomes the third of user 1001's notices. Its time view must show an empty
        // string, and its refresh button must stay visible.
        restartWith("love.tsv", "99\t1001\t0\t10099\t1\t无时\t\t\n");
        ListView list = mine().findViewById(R.id.listview);
        waitFor("the notices", () -> items(list) == 3);
        View row = row(list, 2);
        assertEquals("", text(row, R.id.time));
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_frush).getVisibility());
    }

    @Test
    public void editSendsTheNoticeAndTheListReloads() throws Exception {
        MyLoveNoticeActivity page = mine();
        ListView list = page.findViewById(R.id.listview);
        waitFor("the notices", () -> items(list) == 2);
        // The second notice's edit button starts LoveMotifyActivity, with the notice's number and
        // its id passed as String extras.
        row(list, 1).findViewById(R.id.btn_motify).performClick();
        Intent edit = next(page);
        assertEquals(LoveMotifyActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("wx_hero", edit.getStringExtra("number"));
        assertEquals("2", edit.getStringExtra("id"));

        LoveMotifyActivity motify = Robolectric.buildActivity(LoveMotifyActivity.class, edit).setup().get();
        assertEquals("wx_hero", ((TextView) motify.findViewById(R.id.edt_number)).getText().toString());
        ((TextView) motify.findViewById(R.id.edt_number)).setText(" ");
        motify.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入QQ号或微信号", ShadowToast.getTextOfLatestToast());
        ((TextView) motify.findViewById(R.id.edt_number)).setText("wx_hero");
        ((TextView) motify.findViewById(R.id.edt_nickname)).setText("晨风");
        motify.findViewById(R.id.btn_save).performClick();
        // A valid save finishes the edit screen only after the reply, hence the wait on
        // isFinishing before checking RESULT_OK.
        waitFor("the save", motify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(motify).getResultCode());

        Object before = list.getAdapter();
        // The activities are built separately, so the test hands the OK result to the list page
        // itself. That result triggers the reload, which must show the new nickname.
        shadowOf(page).receiveResult(edit, Activity.RESULT_OK, null);
        waitFor("the reload", () -> list.getAdapter() != before && items(list) == 2);
        assertEquals("游戏昵称:晨风", text(row(list, 1), R.id.name));
    }

    static String number(ListView list, int item) {
        // Reads the raw number from the adapter's data item rather than a rendered row, offset
        // past headers like row().
        return ((LoveData) list.getAdapter().getItem(item + list.getHeaderViewsCount())).getNumber();
    }

    @Test
    public void everyonesNoticesNewestFirstPagedCopiedAndMineOpensWhenSignedIn() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("andrlolbox", Context.MODE_PRIVATE);
        // uid -1 is what sign-out writes, so the public list opens signed out. It is set back to
        // 1001 near the end to see the mine button change destination.
        prefs.edit().putInt("uid", -1).commit();
        LoveListPage page = notices();
        ListView list = page.findViewById(R.id.listview);
        // The public list holds every user's notices, ten per page, newest first. The first three
        // numbers pin that order.
        waitFor("page 1", () -> items(list) == 10);
        assertEquals(List.of("wx_moon", "50005", "70007"), List.of(number(list, 0), number(list, 1), number(list, 2)));
        View wechat = row(list, 0);
        assertEquals("微信号：wx_moon", text(wechat, R.id.number));
        assertEquals("游戏昵称:月光", text(wechat, R.id.name));
        assertEquals("个人介绍：暂无介绍", text(wechat, R.id.desc));
        // The icon is checked by the resource it was created from: a wechat-type notice uses
        // love_weixin.
        assertEquals(R.drawable.love_weixin, shadowOf(((ImageView) wechat.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        View qq = row(list, 6);
        assertEquals("QQ号：40004", text(qq, R.id.number));
        assertEquals("无昵称", text(qq, R.id.name));
        assertEquals("个人介绍：每晚九点开黑", text(qq, R.id.desc));
        // Only after layout are rows real children of the list. findViewWithTag can then locate
        // the avatar ImageView, tagged with its number 50005.
        layout(list);
        ImageView avatar = list.findViewWithTag("50005");
        waitFor("the QQ avatar", () -> { // Volley's ImageLoader hands pictures on after 100 ms
            MainPageTest.idle(100);
            // A BitmapDrawable 16 pixels wide shows the fetched picture was bound to this
            // ImageView, not just requested.
            return avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 16;
        });

        // Clicking the footer loads the next page. It adds only two items, so the footer switches
        // to its no-more text.
        footer(list).performClick();
        waitFor("page 2", () -> items(list) == 12);
        assertEquals("wx_wind", number(list, 11));
        assertEquals("没有更多了", ((TextView) footer(list)).getText().toString());
        // Pulling down reloads from page 1, replacing the twelve items with the first ten.
        ArticleScreensTest.pullDown(list);
        waitFor("page 1 again", () -> items(list) == 10);

        // The copy button puts the row's bare number, without its label, on the clipboard and
        // confirms with a toast.
        row(list, 0).findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx_moon", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        // Signed out, the mine button leads to LoginActivity. Once uid 1001 is stored it opens
        // MyLoveNoticeActivity, so the button reads the preference at click time.
        page.findViewById(R.id.btn_mine).performClick();
        assertEquals(LoginActivity.class.getName(), next(page).getComponent().getClassName());
        prefs.edit().putInt("uid", 1001).commit();
        page.findViewById(R.id.btn_mine).performClick();
        assertEquals(MyLoveNoticeActivity.class.getName(), next(page).getComponent().getClassName());
    }
}
