package cn.lorvaria.andrlolbox;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import apiserver.ApiServer;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the API server stand-in on the port the JVM's http proxy names (surefire's argLine), so
 * the app's requests reach it; a test that wants a server that does not answer stops it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(Integer.getInteger("http.proxyPort"), "stubs/server/data");
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Starts the server again on a copy of its data, with this line added to this data file. */
    public void restartWith(String file, String line) throws IOException {
        Path data = Files.createTempDirectory("data");
        for (File each : new File("stubs/server/data").listFiles(File::isFile)) {
            Files.copy(each.toPath(), data.resolve(each.getName()));
        }
        Files.writeString(data.resolve(file), line, StandardOpenOption.APPEND);
        server.stop();
        server = ApiServer.start(Integer.getInteger("http.proxyPort"), data.toString());
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The items of a list, headers and footers left out. */
    public static int items(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    public static View footer(ListView list) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        return adapter.getView(adapter.getCount() - 1, null, list);
    }

    /** Lays a view out on a 480 x 800 screen, so that lists bind their visible rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** The requests in the app's queue now. */
    public static List<Request<?>> queued() {
        List<Request<?>> requests = new ArrayList<>();
        MainApplication.queue.cancelAll(request -> {
            requests.add(request);
            return false; // cancels none
        });
        return requests;
    }

    /** Volley asks a request for its retry policy at each retry: its ten retries must run out. */
    public static void assertRetriesRunOut(Request<?> request) {
        for (int i = 0; i < 11; i++) {
            try {
                request.getRetryPolicy().retry(new TimeoutError());
            } catch (VolleyError expected) {
                return;
            }
        }
        fail("the retries of " + request.getUrl() + " never run out");
    }

    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
