/*
 * Opens the page named by the weburl extra in a WebView with JavaScript turned on, under the
 * webtitle extra.
 */
package cn.lorvaria.andrlolbox;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.lorvaria.andrlolbox.util.TitleBar;

/**
 * A web page under a title bar: the extras webtitle and weburl.
 */
public class GGWebActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_page);
		TitleBar.show(this, getIntent().getStringExtra("webtitle"));
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView rather than handing it
		// to an outside browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("weburl"));
	}
}
