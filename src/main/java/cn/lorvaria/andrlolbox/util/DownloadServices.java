/*
 * Downloads an APK described by a GGData extra and hands it to the system installer.
 * onStartCommand starts one worker thread per request, and that thread saves the file under the
 * app's files directory. It then posts the outcome to the main thread, which either opens the
 * install screen or shows a failure toast, and stops the service for that startId.
 */
package cn.lorvaria.andrlolbox.util;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import cn.lorvaria.andrlolbox.data.GGData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the url of the "addata" extra (a GGData) into the app's download folder, then offers
 * the file for installation.
 */
public class DownloadServices extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		// A null intent or a missing extra ends only this start request; START_NOT_STICKY keeps
		// the system from recreating the service after it is killed.
		final GGData addata = intent == null ? null : (GGData) intent.getSerializableExtra("addata");
		if (addata == null) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The target is files/download/<name>.apk, and a later download with the same name
				// overwrites it.
				final File file = new File(new File(getFilesDir(), "download"), addata.getName() + ".apk");
				final boolean done = download(addata.getUrl(), file);
				// The toast and the installer activity are started on the main thread through this
				// handler.
				main.post(new Runnable() {
					@Override
					public void run() {
						if (done) {
							offer(file);
						} else {
							ToastUtils.show(DownloadServices.this, addata.getName() + "下载失败");
						}
						// stopSelf(startId) stops the service only if no newer start request has
						// arrived, so downloads running in parallel are not cut short.
						stopSelf(startId);
					}
				});
			}
		}).start();
		return START_NOT_STICKY;
	}

	private static boolean download(String url, File file) {
		file.getParentFile().mkdirs();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Any status other than 200 counts as failure before the output file is opened.
			if (connection.getResponseCode() != 200) {
				return false;
			}
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				// read returns -1 at the end of the stream; copying in 8 KB chunks keeps memory
				// use flat for large files.
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			}
			return true;
		} catch (IOException e) {
			// A partly written file is removed, so a failed download does not leave a truncated
			// APK behind.
			file.delete();
			return false;
		}
	}

	private void offer(File file) {
		// The authority must match a FileProvider declared for this package. The read grant added
		// below lets the installer open the file.
		Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(uri, "application/vnd.android.package-archive");
		// A service has no task of its own, so NEW_TASK is required to start an activity from it.
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(install);
	}
}
