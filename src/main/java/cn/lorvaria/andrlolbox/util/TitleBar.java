package cn.lorvaria.andrlolbox.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.R;

/**
 * The title bar of a screen (layout title_bar) without search: its title, and back closes the screen.
 */
public class TitleBar {

	public static void show(final Activity activity, String title) {
		((TextView) activity.findViewById(R.id.tv_title)).setText(title);
		activity.findViewById(R.id.btn_search).setVisibility(View.GONE);
		activity.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}
}
