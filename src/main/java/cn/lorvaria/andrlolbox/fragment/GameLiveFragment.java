/*
 * Inflates web_content and loads the "url" argument into its WebView each time the view is
 * created, with JavaScript enabled.
 */
package cn.lorvaria.andrlolbox.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.lorvaria.andrlolbox.R;

/**
 * 直播: a web view of the "url" argument.
 */
public class GameLiveFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.web_content, container, false);
		WebView webView = (WebView) view.findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an external browser.
		webView.setWebViewClient(new WebViewClient());
		// Requires an arguments Bundle; without one, getArguments() is null and this line throws.
		webView.loadUrl(getArguments().getString("url"));
		return view;
	}
}
