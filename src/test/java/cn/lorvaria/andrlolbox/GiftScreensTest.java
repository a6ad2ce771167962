/*
 * Runs the gift screens in Robolectric and checks what they show. The tests cover the two-tab gift
 * centre reached from the main menu, taking a code while signed in, and the user's own codes. They
 * also cover the sign-in flow that starts when a gift is taken while signed out. Sign-in state
 * lives in the andrlolbox SharedPreferences file: the first test writes uid and userName there
 * directly, and the second checks them after logging in. Each gift row must show exactly one of
 * four buttons, which shownButton enforces. Results that arrive later are awaited with waitFor
 * before they are checked.
 */
package cn.lorvaria.andrlolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import cn.lorvaria.andrlolbox.usemanager.LoginActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class GiftScreensTest extends ServerTestBase {
    /**
     * The four buttons a gift row can show; shownButton requires exactly one of them to be
     * visible.
     */
    static final int[] BUTTONS = {R.id.game_gift_item_btn, R.id.game_gift_item_btn_yellow,
            R.id.game_gift_item_btn_overtime, R.id.game_gift_item_btn_wait};

    static SharedPreferences prefs() {
        // The preference file in which the tests below read and write uid and userName.
        return RuntimeEnvironment.getApplication().getSharedPreferences("andrlolbox", Context.MODE_PRIVATE);
    }

    /** The id of the one button a gift row shows. */
    static int shownButton(ListView list, int position) {
        // Builds a fresh row view from the adapter without recycling; the loop fails the test if
        // two buttons are visible, and the method returns 0 if none is.
        View row = list.getAdapter().getView(position, null, list);
        int shown = 0;
        for (int id : BUTTONS) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                assertEquals(0, shown);
                shown = id;
            }
        }
        return shown;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void giftCentreListsGiftsAndSignedInTakingShowsTheCodeOnce() throws Exception {
        // commit writes synchronously, so the signed-in user is stored before any screen is built.
        prefs().edit().putInt("uid", 1002).putString("userName", "tester").commit();
        // The centre's intent comes from other tests' helpers tapping R.id.layout_lslb on the main
        // page, so that menu entry is checked too.
        Intent centre = MenuFragmentsTest.tap(MainPageTest.start(), R.id.layout_lslb);
        NewGiftPage page = Robolectric.buildActivity(NewGiftPage.class, centre).setup().get();
        // The tab strip's first child holds one view per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals("热门推荐", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("最新礼包", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Laying out the window gives the tabs real sizes; the next assert checks that a tab,
        // minus its padding, is at least one text line tall.
        layout(page.getWindow().getDecorView());
        TextView tab = (TextView) tabs.getChildAt(0);
        assertTrue(tab.getHeight() - tab.getPaddingTop() - tab.getPaddingBottom() >= tab.getLineHeight());
        ViewPager pager = page.findViewById(R.id.pager);
        List<ListView> lists = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // ViewPager keeps one neighbouring page by default, so the second page's list exists
            // before it is shown.
            lists.add((ListView) pager.getChildAt(i).findViewById(R.id.listview));
        }
        waitFor("both gift lists", () -> lists.get(0).getAdapter() != null && lists.get(1).getAdapter() != null);
        // The first tab lists 5 gifts and the second 3; rows 0 to 3 of the first list show the
        // four button states in the order of BUTTONS.
        assertEquals(5, lists.get(0).getAdapter().getCount());
        assertEquals(3, lists.get(1).getAdapter().getCount());
        assertEquals(R.id.game_gift_item_btn, shownButton(lists.get(0), 0));
        assertEquals(R.id.game_gift_item_btn_yellow, shownButton(lists.get(0), 1));
        assertEquals(R.id.game_gift_item_btn_overtime, shownButton(lists.get(0), 2));
        assertEquals(R.id.game_gift_item_btn_wait, shownButton(lists.get(0), 3));

        // Tapping the second tab must move the pager to page 1.
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        View row = lists.get(1).getAdapter().getView(0, null, lists.get(1));
        // The plain take button on the second list's first row opens the detail for gift 601
        // instead of taking the gift in place.
        row.findViewById(R.id.game_gift_item_btn).performClick();
        Intent open = next(page);
        assertEquals(GiftDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(601, open.getIntExtra("aid", 0));
        GiftDetailActivity detail = Robolectric.buildActivity(GiftDetailActivity.class, open).setup().get();
        detail.findViewById(R.id.btn_take).performClick();
        // Taking while signed in as uid 1002 shows the code.
        waitFor("the code", () -> text(detail, R.id.tv_code).equals("激活码：DAY-601-A"));
        // A second take of the same gift is refused with a toast instead of giving a new code.
        detail.findViewById(R.id.btn_take).performClick();
        waitFor("the second answer", () -> "你已经领取过该礼包".equals(ShadowToast.getTextOfLatestToast()));

        // Gift 505 has no codes left.
        GiftDetailActivity none = Robolectric.buildActivity(GiftDetailActivity.class,
                new Intent().putExtra("aid", 505)).setup().get();
        none.findViewById(R.id.btn_take).performClick();
        waitFor("no codes left", () -> "礼包已经领完了".equals(ShadowToast.getTextOfLatestToast()));

        // Only the code taken above appears; the code goes in the validity field, next to the
        // gift's name.
        MyGiftActivity mine = Robolectric.buildActivity(MyGiftActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.listview);
        waitFor("my codes", () -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        View code = list.getAdapter().getView(0, null, list);
        assertEquals("DAY-601-A", ((TextView) code.findViewById(R.id.my_gift_item_validity_tv)).getText().toString());
        assertEquals("每日登录礼包", ((TextView) code.findViewById(R.id.my_gift_item_name_tv)).getText().toString());
    }

    @Test
    public void signedOutTakingAsksForSignIn() throws Exception {
        // Nothing is stored as signed in for this test, so taking shows a toast and opens
        // LoginActivity.
        GiftDetailActivity detail = Robolectric.buildActivity(GiftDetailActivity.class,
                new Intent().putExtra("aid", 501)).setup().get();
        waitFor("the gift", () -> text(detail, R.id.tv_name).equals("新手礼包"));
        detail.findViewById(R.id.btn_take).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next(detail).getComponent().getClassName());

        // Records the action of every local broadcast matching the LOGIN filter.
        List<String> broadcasts = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("cn.lorvaria.LOGIN"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.edt_username)).setText("player");
        // A username without a password is refused with a toast.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        ((TextView) login.findViewById(R.id.edt_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login stores no uid.
        assertEquals(-1, prefs().getInt("uid", -1));

        ((TextView) login.findViewById(R.id.edt_password)).setText("pass123");
        login.findViewById(R.id.btn_login).performClick();
        // A successful login finishes the activity, stores uid 1001 and the name, and sends
        // exactly one LOGIN broadcast; the failed attempts sent none.
        waitFor("the sign-in", login::isFinishing);
        assertEquals(1001, prefs().getInt("uid", -1));
        assertEquals("player", prefs().getString("userName", ""));
        assertEquals(List.of("cn.lorvaria.LOGIN"), broadcasts);
    }
}
