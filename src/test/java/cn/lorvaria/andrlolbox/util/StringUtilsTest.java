package cn.lorvaria.andrlolbox.util;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;

/** The rules behind the lists' dates, the feed's numbers and the search keywords. */
public class StringUtilsTest {

    static String ago(long seconds) {
        return StringUtils.friendly_time2(String.valueOf(System.currentTimeMillis() / 1000 - seconds));
    }

    @Test
    public void friendlyTimeByAge() {
        assertEquals("刚刚", ago(5));
        assertEquals("5分钟前", ago(5 * 60 + 3));
        assertEquals("3小时前", ago(3 * 3600 + 10));
        assertEquals("昨天", ago(86400 + 10));
        assertEquals("前天", ago(2 * 86400 + 10));
        assertEquals("7天前", ago(7 * 86400 + 10));
        long old = System.currentTimeMillis() / 1000 - 40 * 86400;
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(old * 1000)),
                StringUtils.friendly_time2(String.valueOf(old)));
        assertEquals("2025-01-01", StringUtils.friendly_time2("2025-01-01"));
    }

    @Test
    public void numbersAndKeywords() {
        assertEquals(12, StringUtils.toInt(" 12 ", 0));
        assertEquals(-1, StringUtils.toInt("1.5", -1));
        assertEquals(0, StringUtils.toInt(null, 0));
        assertEquals("%E5%AE%89%E9%9B%85+a", StringUtils.initEncode("安雅 a"));
    }
}
