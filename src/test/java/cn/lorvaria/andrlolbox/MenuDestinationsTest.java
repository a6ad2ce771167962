/*
 * Robolectric tests for screens reached from the main page: the live-stream tab page, the web,
 * about and app-list pages, the update check and the download service. WebViews are checked
 * through the URL their shadow last loaded, started activities and services through the Intents
 * Robolectric records. Steps that depend on the test server wait with waitFor.
 */
package cn.lorvaria.andrlolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import cn.lorvaria.andrlolbox.data.GGData;
import cn.lorvaria.andrlolbox.util.DownloadServices;
import cn.lorvaria.andrlolbox.util.UpdateManager;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MenuDestinationsTest extends ServerTestBase {

    static String loaded(android.view.View root) {
        // Robolectric's WebView fetches nothing; its shadow records the last URL it was asked to
        // load, which is what these tests compare.
        return shadowOf((WebView) root.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void liveTabsLoadTheirSites() {
        GameLivePage page = Robolectric.buildActivity(GameLivePage.class).setup().get();
        ViewPager pager = page.findViewById(R.id.pager);
        List<String> titles = List.of("斗鱼", "虎牙", "熊猫", "龙珠");
        List<String> urls = List.of("http://m.douyu.com/roomlists/LOL", "http://m.huya.com/g/lol",
                "http://m.panda.tv/type.html?cate=lol", "http://www.longzhu.com/m/channels/lol");
        // Reading getChildAt for all four indexes requires that every tab's WebView exists and was
        // loaded at setup, not only the visible one.
        for (int i = 0; i < 4; i++) {
            assertEquals(titles.get(i), pager.getAdapter().getPageTitle(i).toString());
            assertEquals(urls.get(i), loaded(pager.getChildAt(i)));
        }
    }

    @Test
    public void webAboutAndAppListPages() throws Exception {
        // The web page takes its title and URL from the webtitle and weburl extras.
        GGWebActivity web = Robolectric.buildActivity(GGWebActivity.class, new Intent()
                .putExtra("webtitle", "游戏推荐").putExtra("weburl", "http://h5game.gfan.com/html.php?gid=7")).setup().get();
        assertEquals("游戏推荐", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://h5game.gfan.com/html.php?gid=7", loaded(web.getWindow().getDecorView()));

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        PhoneassistCollection apps = Robolectric.buildActivity(PhoneassistCollection.class).setup().get();
        ListView list = apps.findViewById(R.id.listview);
        // The app list comes from the test server and the adapter is set only then, so waiting for
        // the adapter also waits for the reply.
        waitFor("the apps", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("英雄远征", ((TextView) row.findViewById(R.id.app_list_item_name_text1)).getText().toString());
        // The download button does not fetch the file itself; it starts an ACTION_VIEW Intent on
        // the app's download URL.
        row.findViewById(R.id.download_btn_xiazai).performClick();
        Intent open = next(apps);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://market.appbox.example/index.php?m=android&a=download&aid=3001&token=t3001",
                open.getDataString());
    }

    @Test
    public void aNewerFeedOffersTheUpdateAndAnOlderOneIsUpToDateOnlyWhenAsked() throws Exception {
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The second argument decides whether an up-to-date result is reported. With false, a
        // newer feed still brings up the offer dialog.
        UpdateManager.getUpdateManager().checkAppUpdate(host, false, host.getString(R.string.updateurl));
        waitFor("the offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.1", shadowOf(offer).getTitle().toString());
        assertEquals("新增英雄资料，修复已知问题。", shadowOf(offer).getMessage().toString());
        // Accepting the offer starts DownloadServices with a GGData that carries the feed's apk
        // URL; idling runs work the click posted.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(host).getNextStartedService();
        assertEquals(DownloadServices.class.getName(), download.getComponent().getClassName());
        assertEquals("http://api.updatebox.example/files/lolbox.apk",
                ((GGData) download.getSerializableExtra("addata")).getUrl());

        // Resetting makes any dialog from the second round show up as non-null.
        ShadowAlertDialog.reset();
        String old = "http://api.updatebox.example/files/update-old.xml";
        // An older feed checked with false must stay silent. The sleep and idle let that check
        // finish before the check with true, which must toast exactly once and open no dialog.
        UpdateManager.getUpdateManager().checkAppUpdate(host, false, old);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        UpdateManager.getUpdateManager().checkAppUpdate(host, true, old);
        waitFor("the word", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void downloadServiceWritesTheFileAndOffersIt() throws Exception {
        GGData app = new GGData();
        app.setName("英雄远征");
        app.setUrl("http://market.appbox.example/index.php?m=android&a=download&aid=3001&token=t3001");
        // create().startCommand(0, 1) runs the service directly, with flags 0 and start id 1.
        Robolectric.buildService(DownloadServices.class, new Intent().putExtra("addata", app)).create().startCommand(0, 1);
        Application application = RuntimeEnvironment.getApplication();
        // The service downloads off the main thread, then starts an install activity of the
        // package-archive type, hence the wait.
        waitFor("the offer", () -> shadowOf(application).peekNextStartedActivity() != null);
        Intent install = shadowOf(application).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is saved under the download folder in app files, named after the app. The
        // Intent's data ends with the encoded file name, because the name is not ASCII, and the
        // file's text must match the server's file.
        File file = new File(application.getFilesDir(), "download/英雄远征.apk");
        assertTrue(install.getDataString().endsWith("/download/" + android.net.Uri.encode("英雄远征.apk")));
        assertEquals(Files.readString(Paths.get("stubs/server/data/files/game-3001.apk")), Files.readString(file.toPath()));
    }
}
