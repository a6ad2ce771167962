/*
 * The test builds MainPage and waits through ServerTestBase until the news list has rows. It lays
 * the window out twice around a pause, prints the visible text and renders the decor view to a
 * PNG.
 */
package cn.lorvaria.andrlolbox;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app (MainPage) under Robolectric with the API server stand-in serving, prints the
 * text the screen shows and draws it to target/screen.png. Run it with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerTestBase {

    /**
     * This is a depth-first walk. A view that is not shown or has no on-screen rectangle is
     * skipped with its whole subtree, so hidden tabs and scrolled-off rows print nothing.
     */
    static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        MainPage page = Robolectric.buildActivity(MainPage.class).setup().get();
        ListView news = page.findViewById(R.id.search_result_strategy_list);
        waitFor("the news", () -> items(news) > 0);
        View root = page.getWindow().getDecorView();
        layout(root);
        // This is a plain 1.5 s pause that keeps idling the main looper, so picture answers
        // arriving meanwhile are delivered. The second layout then sizes the views they changed.
        long until = System.currentTimeMillis() + 1500;
        waitFor("the pictures", () -> System.currentTimeMillis() > until);
        layout(root);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/screen.png");
    }
}
