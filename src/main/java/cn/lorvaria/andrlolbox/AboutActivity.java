/*
 * Shows the about screen under a title bar and fills its version field with the versionName that
 * the package manager reports for this app's package.
 */
package cn.lorvaria.andrlolbox;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.util.TitleBar;

/**
 * 关于: the app's name and version.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		TitleBar.show(this, "关于");
		String version;
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the lookup fails, the label reads 版本 with an empty version.
			version = "";
		}
		((TextView) findViewById(R.id.tv_version)).setText("版本 " + version);
	}
}
