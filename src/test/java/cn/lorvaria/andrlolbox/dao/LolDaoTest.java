/*
 * Each test reads the bundled database through the LolDao singleton and checks exact rows. The
 * expected names, counts and ids are therefore tied to that database's content.
 */
package cn.lorvaria.andrlolbox.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.lorvaria.andrlolbox.data.HeroOther;
import cn.lorvaria.andrlolbox.data.HeroSkillData;
import cn.lorvaria.andrlolbox.data.KaPaiData;
import cn.lorvaria.andrlolbox.data.RelationData;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LolDao's queries, as KapaiActivity and HeroDetailFragment call them, on the bundled database. */
@RunWith(RobolectricTestRunner.class)
public class LolDaoTest {
    private LolDao dao;

    @Before
    public void open() {
        dao = LolDao.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * The list keeps the query's order, so the assertions also check the order each query returns.
     */
    static List<String> names(List<KaPaiData> heroes) {
        List<String> names = new ArrayList<>();
        for (KaPaiData hero : heroes) {
            names.add(hero.getName());
        }
        return names;
    }

    @Test
    public void heroListsAndFilters() {
        List<KaPaiData> all = dao.getKaPaiformId();
        // There are eight heroes in all, and they come back with ids 1 to 8 in that order.
        assertEquals(8, all.size());
        for (int i = 0; i < all.size(); i++) {
            assertEquals(i + 1, all.get(i).getId());
        }
        assertEquals(List.of("星语", "安雅"), names(dao.getKaPaiformtype("法师")));
        // The price and point filters take their values as strings, as type does.
        assertEquals(List.of("战斧", "安雅"), names(dao.getKaPaiformprice("450")));
        assertEquals(List.of("疾风"), names(dao.getKaPaiformpoint("2000")));
        // This order differs from id order, and only its first and last names are pinned.
        assertEquals("星语", dao.getKaPaiformtime().get(0).getName());
        assertEquals("安雅", dao.getKaPaiformtime().get(7).getName());
        // The names are sorted by pinyin, from an (安) to zhan (战).
        assertEquals(List.of("安雅", "晨光", "疾风", "铁壁", "星语", "夜刃", "鹰眼", "战斧"),
                names(dao.getKaPaiformpinyin()));
        // An unknown type gives an empty list, not null.
        assertTrue(dao.getKaPaiformtype("不存在").isEmpty());
    }

    @Test
    public void searchMatchesNameOrKeywordPrefix() {
        assertEquals(List.of("夜刃"), names(dao.getKaPaiBySearch("夜")));
        // 星 matches 星语 by its name and 安雅 by a keyword. An empty string matches all eight heroes.
        assertEquals(List.of("星语", "安雅"), names(dao.getKaPaiBySearch("星")));
        assertEquals(8, dao.getKaPaiBySearch("").size());
        assertTrue(dao.getKaPaiBySearch("火").isEmpty());
    }

    @Test
    public void oneHeroWithSkillsRelationsAndGroups() {
        // Role ids are passed as strings, and the first row is the hero.
        KaPaiData hero = dao.getKaPaiformrole_id("3").get(0);
        assertEquals("疾风", hero.getName());
        assertEquals("3150", hero.getMoney());
        assertEquals("125", hero.getRange());
        assertEquals(Integer.valueOf(6), Integer.valueOf(hero.getBase_blood()));

        // The second argument picks the skill kind. "0" gives the four active skills with R first,
        // and "1" gives the passive.
        List<HeroSkillData> active = dao.getSkillData("3", "0");
        assertEquals(4, active.size());
        assertEquals("疾风的R技能", active.get(0).getName());
        List<HeroSkillData> passive = dao.getSkillData("3", "1");
        assertEquals(List.of("疾风的被动"), List.of(passive.get(0).getName()));

        // The relation kinds "bro" and "pa" give hero 3's linked heroes, 4 and 6 here.
        List<RelationData> bro = dao.getRelationdata("3", "bro");
        assertEquals(1, bro.size());
        assertEquals(4, bro.get(0).getTarget_role_id());
        assertEquals(6, dao.getRelationdata("3", "pa").get(0).getTarget_role_id());

        List<HeroOther> groups = dao.getHeroOther();
        assertEquals(3, groups.size());
        // roleids keeps the bracket form, such as [3][4] for the second group.
        assertEquals("[3][4]", groups.get(1).getRoleids());
    }
}
