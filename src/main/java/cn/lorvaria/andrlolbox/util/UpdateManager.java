/*
 * Checks an update feed for a newer build and offers to download it. checkAppUpdate reads and
 * parses the feed on a worker thread, then posts the result to the main thread. There, show
 * compares it with the installed versionCode and either shows a toast or opens a dialog. Accepting
 * the dialog starts DownloadServices with a GGData built from the update.
 */
package cn.lorvaria.andrlolbox.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import cn.lorvaria.andrlolbox.R;
import cn.lorvaria.andrlolbox.data.GGData;
import cn.lorvaria.andrlolbox.data.Update;

import java.io.IOException;
import java.net.URL;

/**
 * Reads the update feed, compares its versionCode with the app's and offers a newer version,
 * which DownloadServices then downloads. "Up to date" is said only when showMsg is true.
 */
public class UpdateManager {

	private static UpdateManager updateManager;

	/**
	 * A single shared instance, created on the first call.
	 */
	public static UpdateManager getUpdateManager() {
		if (updateManager == null) {
			updateManager = new UpdateManager();
		}
		return updateManager;
	}

	public void checkAppUpdate(final Context context, final boolean showMsg, final String url) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				Update update;
				try {
					// An IOException from opening or reading the feed leaves update null, and show
					// treats that as no information.
					update = Update.parse(new URL(url).openStream());
				} catch (IOException e) {
					update = null;
				}
				final Update result = update;
				// Toasts and dialogs are created on the main thread, hence the post.
				main.post(new Runnable() {
					@Override
					public void run() {
						show(context, showMsg, result);
					}
				});
			}
		}).start();
	}

	private void show(final Context context, boolean showMsg, final Update update) {
		if (update == null) {
			if (showMsg) {
				ToastUtils.show(context, "无法获取版本更新信息");
			}
			return;
		}
		int current;
		try {
			current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the installed version counts as 0, so any feed version
			// above 0 is offered.
			current = 0;
		}
		// Only a strictly higher versionCode is offered: a feed version of 12 against an installed
		// 12 counts as up to date.
		if (update.getVersionCode() <= current) {
			if (showMsg) {
				ToastUtils.show(context, "已经是最新版本");
			}
			return;
		}
		new AlertDialog.Builder(context).setTitle("发现新版本 " + update.getVersionName())
				.setMessage(update.getUpdateLog())
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						GGData apk = new GGData();
						// The name is the app name followed by the version name, and
						// DownloadServices uses it as the APK file name.
						apk.setName(context.getString(R.string.app_name) + update.getVersionName());
						apk.setUrl(update.getDownloadUrl());
						context.startService(new Intent(context, DownloadServices.class).putExtra("addata", apk));
					}
				}).setNegativeButton("以后再说", null).show();
	}
}
