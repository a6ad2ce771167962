package cn.lorvaria.andrlolbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import cn.lorvaria.andrlolbox.adapter.LoveAdapter;
import cn.lorvaria.andrlolbox.data.LoveData;
import cn.lorvaria.andrlolbox.view.DropDownListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoveNoticesTest extends ServerTestBase {

    @Before
    public void signIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("andrlolbox", Context.MODE_PRIVATE)
                .edit().putInt("uid", 1001).commit();
    }

    static View row(ListView list, int item) {
        return list.getAdapter().getView(item + list.getHeaderViewsCount(), null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void noticesShowAndRefreshOncePerDay() throws Exception {
        MyLoveNoticeActivity page = Robolectric.buildActivity(MyLoveNoticeActivity.class).setup().get();
        ListView list = page.findViewById(R.id.listview);
        waitFor("the notices", () -> items(list) == 2);
        View qq = row(list, 0);
        assertEquals("QQ号：10001", text(qq, R.id.number));
        assertEquals("游戏昵称:风之子", text(qq, R.id.name));
        View wechat = row(list, 1);
        assertEquals("微信号：wx_hero", text(wechat, R.id.number));
        assertEquals("无昵称", text(wechat, R.id.name));
        assertEquals("个人介绍：暂无介绍", text(wechat, R.id.desc));
        assertEquals(View.VISIBLE, qq.findViewById(R.id.btn_frush).getVisibility());

        Object before = list.getAdapter();
        qq.findViewById(R.id.btn_frush).performClick();
        waitFor("the update", () -> "数据更新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, qq.findViewById(R.id.btn_frush).getVisibility());
        assertEquals(View.GONE, qq.findViewById(R.id.btn_motify).getVisibility());
        waitFor("the reload", () -> list.getAdapter() != before);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.btn_frush).getVisibility());

        qq.findViewById(R.id.btn_frush).performClick();
        waitFor("the refusal", () -> "更新失败，你今天已经更新过".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void editSendsTheNoticeAndTheListReloads() throws Exception {
        MyLoveNoticeActivity page = Robolectric.buildActivity(MyLoveNoticeActivity.class).setup().get();
        ListView list = page.findViewById(R.id.listview);
        waitFor("the notices", () -> items(list) == 2);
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
        waitFor("the save", motify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(motify).getResultCode());

        Object before = list.getAdapter();
        shadowOf(page).receiveResult(edit, Activity.RESULT_OK, null);
        waitFor("the reload", () -> list.getAdapter() != before && items(list) == 2);
        assertEquals("游戏昵称:晨风", text(row(list, 1), R.id.name));
    }

    @Test
    public void loveListShowsNoticesAndCopiesTheNumber() {
        Activity activity = Robolectric.buildActivity(MyLoveNoticeActivity.class).setup().get();
        List<LoveData> notices = new Gson().fromJson("[{\"id\":\"5\",\"type\":\"0\",\"number\":\"30003\",\"sex\":\"1\","
                + "\"nick\":\"null\",\"introduce\":\"\",\"senddata\":\"1735000000\"},{\"id\":\"6\",\"type\":\"1\","
                + "\"number\":\"wx_love\",\"sex\":\"0\",\"nick\":\"星河\",\"introduce\":\"一起上分\",\"senddata\":\"1735000000\"}]",
                new TypeToken<List<LoveData>>() {}.getType());
        DropDownListView list = activity.findViewById(R.id.listview);
        LoveAdapter adapter = new LoveAdapter(activity, notices, list);
        View qq = adapter.getView(0, null, list);
        assertEquals("QQ号：30003", text(qq, R.id.number));
        assertEquals("无昵称", text(qq, R.id.name));
        assertEquals("个人介绍：暂无介绍", text(qq, R.id.desc));
        View wechat = adapter.getView(1, null, list);
        assertEquals("微信号：wx_love", text(wechat, R.id.number));
        assertEquals("游戏昵称:星河", text(wechat, R.id.name));
        assertEquals("个人介绍：一起上分", text(wechat, R.id.desc));
        wechat.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx_love", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }
}
