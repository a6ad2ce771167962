/*
 * Runs the hero screens in Robolectric and checks what they show. The tests cover the card list,
 * which is filtered by tag groups, sorted, searched and opened. They also cover a hero's detail
 * pager, with stats per level, skills, related heroes, story, videos and guides, and the paging
 * and refresh of the video and guide lists. Heroes are loaded from LolDao, while videos and guides
 * are awaited from the test server. Counts on the refreshable lists are the item count plus 2
 * extra rows, the first being the refresh header at position 0.
 */
package cn.lorvaria.andrlolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import cn.lorvaria.andrlolbox.adapter.KaPaiAdapter;
import cn.lorvaria.andrlolbox.dao.LolDao;
import cn.lorvaria.andrlolbox.data.KaPaiData;
import cn.lorvaria.andrlolbox.view.TagGroup;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HeroScreensTest extends ServerTestBase {
    /**
     * Every tag group on the card screen, in the order checked scans them.
     */
    static final int[] GROUPS = {R.id.tag_group, R.id.tag_group1, R.id.tag_group2, R.id.tag_group3,
            R.id.tag_group4, R.id.tag_group5, R.id.tag_group6};

    /**
     * Names in adapter order, which is the order the list shows.
     */
    static List<String> shown(KapaiActivity page) {
        KaPaiAdapter adapter = (KaPaiAdapter) ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            names.add(adapter.getItem(i).getName());
        }
        return names;
    }

    /**
     * Collects the text of every selected tag across all groups; index i of getTags matches child
     * i.
     */
    static List<String> checked(KapaiActivity page) {
        List<String> tags = new ArrayList<>();
        for (int group : GROUPS) {
            TagGroup tagGroup = page.findViewById(group);
            for (int i = 0; i < tagGroup.getChildCount(); i++) {
                if (tagGroup.getChildAt(i).isSelected()) {
                    tags.add(tagGroup.getTags()[i]);
                }
            }
        }
        return tags;
    }

    /**
     * If the tag is not in the group, indexOf gives -1, there is no child there, and the click
     * fails the test.
     */
    static void tap(KapaiActivity page, int group, String tag) {
        TagGroup tagGroup = page.findViewById(group);
        tagGroup.getChildAt(List.of(tagGroup.getTags()).indexOf(tag)).performClick();
    }

    /**
     * Layout first so view holders are bound; findViewHolderForAdapterPosition gives null for a
     * position that is not laid out.
     */
    static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void cardsFilterSortSearchAndOpen() {
        KapaiActivity page = Robolectric.buildActivity(KapaiActivity.class).setup().get();
        // The default order, with the two default tags checked.
        assertEquals(List.of("安雅", "铁壁", "疾风", "晨光", "鹰眼", "战斧", "夜刃", "星语"), shown(page));
        assertEquals(List.of("全部", "全部"), checked(page));

        // Opening the type panel shows it; picking a tag from it closes it again.
        page.findViewById(R.id.type_layout).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.typegroup).getVisibility());
        tap(page, R.id.tag_group1, "法师");
        assertEquals(List.of("星语", "安雅"), shown(page));
        // Wherever checked is asserted in this test, only the latest pick is checked, so a new
        // pick clears the earlier ones.
        assertEquals(List.of("法师"), checked(page));
        assertEquals(View.GONE, page.findViewById(R.id.typegroup).getVisibility());
        tap(page, R.id.tag_group2, "坦克");
        assertEquals(List.of("铁壁"), shown(page));
        tap(page, R.id.tag_group4, "4000");
        assertEquals(List.of("夜刃"), shown(page));
        assertEquals(List.of("4000"), checked(page));
        tap(page, R.id.tag_group5, "1350");
        assertEquals(List.of("夜刃", "铁壁"), shown(page));
        tap(page, R.id.tag_group6, "最新发布");
        // 最新发布 lists all 8 heroes again, in exactly the reverse of the default order.
        assertEquals(List.of("星语", "夜刃", "战斧", "鹰眼", "晨光", "疾风", "铁壁", "安雅"), shown(page));
        tap(page, R.id.tag_group6, "名字排序");
        assertEquals("安雅", shown(page).get(0));
        assertEquals(List.of("名字排序"), checked(page));
        // 全部 in group 3 brings back all 8 heroes and the two default checks.
        tap(page, R.id.tag_group3, "全部");
        assertEquals(8, shown(page).size());
        assertEquals(List.of("全部", "全部"), checked(page));

        // Row 2 is 疾风 in the default order, as the assert confirms.
        row(page.findViewById(R.id.recyclerview), 2).performClick();
        Intent open = next(page);
        assertEquals(KaiPaidetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("疾风", ((KaPaiData) open.getSerializableExtra("data")).getName());

        ((TextView) page.findViewById(R.id.edt_search)).setText("暗夜");
        assertEquals(List.of("夜刃"), shown(page));
        row(page.findViewById(R.id.recyclerview), 0).performClick();
        assertEquals("夜刃", ((KaPaiData) next(page).getSerializableExtra("data")).getName());
        page.findViewById(R.id.tv_cancel).performClick();
        assertEquals(8, shown(page).size());
    }

    static KaiPaidetailActivity heroPage(String id) {
        // Loads hero 3 or 1 by role id from the local database and passes it as the serializable
        // data extra the detail screen reads.
        KaPaiData hero = LolDao.getInstance(RuntimeEnvironment.getApplication()).getKaPaiformrole_id(id).get(0);
        return Robolectric.buildActivity(KaiPaidetailActivity.class,
                new Intent().putExtra("data", hero)).setup().get();
    }

    static String text(View root, int id) {
        // id 0 means root itself is the TextView.
        return ((TextView) (id == 0 ? root : root.findViewById(id))).getText().toString();
    }

    static void pullUp(XRecyclerView list) throws InterruptedException {
        // Scrolls to the last row, lays out, reports the scroll as idle, then advances the main
        // looper by two seconds so work posted within that time runs.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void guidesOfOnePageStayOnceComeBackAndEndAFailedRefresh() throws Exception {
        // Page 3 of the pager is the guides tab.
        ViewPager pager = heroPage("3").findViewById(R.id.vp_FindFragment_pager);
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        XRecyclerView guides = pager.findViewById(R.id.recyclerview);
        // Hero 3 has 3 guides, fewer than a page, so the pull-up below must not load more: the
        // count stays 3 + 2.
        waitFor("the guides", () -> guides.getAdapter() != null && guides.getAdapter().getItemCount() == 3 + 2);
        pullUp(guides);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3 + 2, guides.getAdapter().getItemCount());

        // Switching away and back must show the guides again with the same count, not appended
        // twice.
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        XRecyclerView again = pager.findViewById(R.id.recyclerview);
        waitFor("the guides again", () -> again.getAdapter() != null && again.getAdapter().getItemCount() == 3 + 2);

        // Once the server is stopped, a pull-down fails; the screen must show the network toast
        // and return the header row to its idle text.
        server.stop();
        server = null;
        layout(again);
        ArticleScreensTest.pullDown(again);
        waitFor("the failure's word", () -> "请检查网络是否连接正常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下拉刷新", text(row(again, 0), 0));
    }

    @Test
    public void heroPageShowsStatsLevelsSkillsAndRelatedHeroes() {
        KaiPaidetailActivity page = heroPage("3");
        assertEquals("影之刺客", text(page.getWindow().getDecorView(), R.id.name));
        assertEquals("(疾风 jifeng)", text(page.getWindow().getDecorView(), R.id.nickname));
        assertEquals("3150", text(page.getWindow().getDecorView(), R.id.txt_jibi));
        TabLayout tabs = page.findViewById(R.id.tab_FindFragment_title);
        assertEquals(4, tabs.getTabCount());
        assertEquals("攻略", tabs.getTabAt(3).getText().toString());

        View detail = page.findViewById(R.id.seekbar).getRootView();
        // The first stat starts in its base(+growth) form; after jia raises the level to 2, the
        // stat texts show computed values.
        assertEquals("430(+80)", text(detail, R.id.smz));
        SeekBar seekbar = detail.findViewById(R.id.seekbar);
        detail.findViewById(R.id.jia).performClick();
        assertEquals("2级", text(detail, R.id.dengjitxt));
        assertEquals("596.0", text(detail, R.id.smz));
        assertEquals("125", text(detail, R.id.sc));
        // jia at progress 18 and jian at progress 1 leave the seekbar unchanged, so these are the
        // ends the buttons stop at.
        seekbar.setProgress(18);
        detail.findViewById(R.id.jia).performClick();
        assertEquals(18, seekbar.getProgress());
        assertEquals("1924.0", text(detail, R.id.smz));
        seekbar.setProgress(1);
        detail.findViewById(R.id.jian).performClick();
        assertEquals(1, seekbar.getProgress());

        // The skill name starts on the R skill; skill4 and skill5 switch it.
        assertEquals("疾风的R技能", text(detail, R.id.skill_name));
        detail.findViewById(R.id.skill4).performClick();
        assertEquals("疾风的Q技能", text(detail, R.id.skill_name));
        detail.findViewById(R.id.skill5).performClick();
        assertEquals("疾风的被动", text(detail, R.id.skill_name));

        // One related combo row; the first partner row's icon opens that partner's detail page.
        LinearLayout others = detail.findViewById(R.id.other_layout);
        assertEquals(1, others.getChildCount());
        assertEquals("刺客与辅助的游走组合", text(others.getChildAt(0), R.id.desc));
        LinearLayout bro = detail.findViewById(R.id.bro_layout);
        assertEquals("和晨光一起进攻", text(bro.getChildAt(0), R.id.hero_desc));
        bro.getChildAt(0).findViewById(R.id.icon).performClick();
        Intent open = next(page);
        assertEquals("晨光", ((KaPaiData) open.getSerializableExtra("data")).getName());
    }

    @Test
    public void storyVideosAndGuides() throws Exception {
        KaiPaidetailActivity page = heroPage("1");
        ViewPager pager = page.findViewById(R.id.vp_FindFragment_pager);
        // Hero 1 is 安雅, and the first pager page shows the story text.
        assertEquals("安雅，又称星火法师，来自远方的法师。", text(pager, R.id.hero_bg));

        // Page 2 holds the videos: 3 items plus the 2 extra rows.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        XRecyclerView videos = pager.findViewById(R.id.list);
        waitFor("the videos", () -> videos.getAdapter().getItemCount() == 3 + 2);
        ArticleScreensTest.pullDown(videos);
        // After the refresh the header is back at 下拉刷新 and the count is unchanged, so the refresh
        // replaced the page.
        waitFor("the videos again", () -> text(row(videos, 0), 0).equals("下拉刷新") && videos.getAdapter().getItemCount() == 3 + 2);
        // Row 1 is the first video, because row 0 is the header.
        row(videos, 1).performClick();
        Intent open = next(page);
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("安雅视频（1）", open.getStringExtra("title"));

        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        XRecyclerView guides = pager.findViewById(R.id.recyclerview);
        waitFor("the guides", () -> guides.getAdapter() != null && guides.getAdapter().getItemCount() == 20 + 2);
        // Guides come 20 per page: two pull-ups reach 60, and a third leaves the count at 60.
        for (int loaded : new int[] {40, 60, 60}) {
            guides.scrollToPosition(guides.getAdapter().getItemCount() - 1);
            layout(guides);
            guides.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            waitFor(loaded + " guides", () -> guides.getAdapter().getItemCount() == loaded + 2);
        }
        guides.scrollToPosition(0);
        layout(guides);
        // A press at y 10 and a release at y 600, with no move between, must still reload page 1
        // and drop the count back to 20 + 2.
        long t = SystemClock.uptimeMillis();
        guides.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        guides.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 600, 0));
        waitFor("page 1 again", () -> guides.getAdapter().getItemCount() == 20 + 2);
        // Row 1 is the first guide; the click goes to its rl_root view.
        row(guides, 1).findViewById(R.id.rl_root).performClick();
        assertEquals("星火法师攻略（1）", next(page).getStringExtra("title"));
    }
}
