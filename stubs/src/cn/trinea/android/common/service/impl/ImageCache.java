package cn.trinea.android.common.service.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement of the image cache of an outside utility library that no registry serves (own
 * code, written from the app's calls). get fetches a picture over HTTP off the main thread into a
 * file under the app's cache folder, then decodes it, keeps it in memory (both keyed by URL) and
 * sets it on the view on the main thread. saveDataToDb records the file index under a tag; initData reads it back at
 * start, so files fetched before are used without a new download.
 */
public class ImageCache {

    private final Map<String, Bitmap> memory = new ConcurrentHashMap<>();
    private final Map<String, String> files = new ConcurrentHashMap<>();
    private final ExecutorService loader = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());
    private File folder;

    public void initData(Context context, String tag) {
        folder = new File(context.getCacheDir(), "image_cache");
        folder.mkdirs();
        for (Map.Entry<String, ?> entry : context.getSharedPreferences(tag, Context.MODE_PRIVATE).getAll().entrySet()) {
            if (new File(String.valueOf(entry.getValue())).exists()) {
                files.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }

    public boolean saveDataToDb(Context context, String tag) {
        SharedPreferences.Editor editor = context.getSharedPreferences(tag, Context.MODE_PRIVATE).edit().clear();
        for (Map.Entry<String, String> entry : files.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        return editor.commit();
    }

    public boolean get(final String url, final ImageView view) {
        if (url == null || view == null) {
            return false;
        }
        view.setTag(url);
        Bitmap cached = memory.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return true;
        }
        loader.execute(() -> {
            final byte[] bytes = load(url);
            if (bytes == null) {
                return;
            }
            // decoded on the main thread, where the graphics library is set up
            main.post(() -> {
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    return;
                }
                memory.put(url, bitmap);
                // a recycled row may show another picture by now
                if (url.equals(view.getTag())) {
                    view.setImageBitmap(bitmap);
                }
            });
        });
        return false;
    }

    /** The picture of url, from its file, fetched into the file first when there is none; null on failure. */
    private byte[] load(String url) {
        try {
            String path = files.get(url);
            if (path == null || !new File(path).exists()) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                File file = new File(folder, Integer.toHexString(url.hashCode()) + ".img");
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    copy(in, out);
                }
                path = file.getPath();
                files.put(url, path);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = new FileInputStream(path)) {
                copy(in, bytes);
            }
            return bytes.toByteArray();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
    }
}
