/*
 * Hosts a MatchlitFragment for the typeid extra. It passes the fragment each trimmed, non-empty
 * keyword, encoded by StringUtils.initEncode, through setParams.
 */
package cn.lorvaria.andrlolbox;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import cn.lorvaria.andrlolbox.fragment.MatchlitFragment;
import cn.lorvaria.andrlolbox.util.StringUtils;
import cn.lorvaria.andrlolbox.util.ToastUtils;

/**
 * 搜索: a keyword field over the article list of the typeid extra.
 */
public class SearchPage extends FragmentActivity {

	private MatchlitFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_page);
		final EditText edtSearch = (EditText) findViewById(R.id.edt_search);
		// Kept in a field so the go button calls setParams on the same fragment that was added
		// below.
		fragment = new MatchlitFragment();
		Bundle args = new Bundle();
		args.putInt("typeid", getIntent().getIntExtra("typeid", 0));
		fragment.setArguments(args);
		getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_go).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String keyword = edtSearch.getText().toString().trim();
				// An empty or all-space keyword only raises a toast; nothing is sent to the
				// fragment.
				if (keyword.isEmpty()) {
					ToastUtils.show(SearchPage.this, "请输入搜索内容");
				} else {
					fragment.setParams(StringUtils.initEncode(keyword));
				}
			}
		});
	}
}
