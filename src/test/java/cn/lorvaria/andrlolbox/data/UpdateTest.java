package cn.lorvaria.andrlolbox.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    static Update parse(String xml) throws Exception {
        return Update.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void readsTheFeed() throws Exception {
        Update update = parse("<dotaartifact><android><versionCode>7</versionCode>"
                + "<versionName>2.1</versionName><downloadUrl>http://x.example/a.apk</downloadUrl>"
                + "<updateLog>修复问题</updateLog></android></dotaartifact>");
        assertEquals(7, update.getVersionCode());
        assertEquals("2.1", update.getVersionName());
        assertEquals("http://x.example/a.apk", update.getDownloadUrl());
        assertEquals("修复问题", update.getUpdateLog());
    }

    @Test
    public void aVersionCodeThatIsNoNumberReadsAsZeroAndNoAndroidElementGivesNull() throws Exception {
        assertEquals(0, parse("<dotaartifact><android><versionCode>abc</versionCode></android></dotaartifact>")
                .getVersionCode());
        assertNull(parse("<dotaartifact><ios/></dotaartifact>"));
    }
}
