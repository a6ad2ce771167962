package cn.lorvaria.andrlolbox.dialog.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
    @Test
    public void fallAnimatesTheViewToItsEndState() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setAlpha(0.3f);
        new Fall().start(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1f, view.getScaleX(), 0.001f);
        assertEquals(1f, view.getAlpha(), 0.001f);
    }
}
