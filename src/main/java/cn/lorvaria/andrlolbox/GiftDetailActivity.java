/*
 * Shows one gift from the gift API and lets the user claim a code for it. onCreate stores the aid,
 * requests the detail and fills the name, gift and reward fields. take() reads the uid saved in
 * the andrlolbox preferences. It then either sends the user to LoginActivity or requests a code
 * and writes it into tvCode.
 */
package cn.lorvaria.andrlolbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.usemanager.LoginActivity;
import cn.lorvaria.andrlolbox.util.NetAddress;
import cn.lorvaria.andrlolbox.util.ToastUtils;
import cn.lorvaria.andrlolbox.util.TitleBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * 礼包详情: the gift of the aid extra; 领取 asks a signed-out user to sign in, else asks the server
 * for a code and shows it.
 */
public class GiftDetailActivity extends Activity {

	/**
	 * Set in onCreate before any request is sent, and reused by take() to name the gift being
	 * claimed.
	 */
	private int aid;
	private TextView tvCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gift_detail);
		aid = getIntent().getIntExtra("aid", 0);
		tvCode = (TextView) findViewById(R.id.tv_code);
		TitleBar.show(this, "礼包详情");
		MainApplication.IMAGE_CACHE.get(getIntent().getStringExtra("icon"), (ImageView) findViewById(R.id.iv_icon));
		findViewById(R.id.btn_take).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				take();
			}
		});
		MainApplication.queue.add(new JsonObjectRequest(NetAddress.GIFT_API + "&a=detail&aid=" + aid, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						JSONObject gift = response.optJSONObject("data");
						// A reply without a data object leaves the fields blank. The detail
						// request has no error listener, so a failed load also shows nothing.
						if (gift != null) {
							((TextView) findViewById(R.id.tv_name)).setText(gift.optString("dname"));
							((TextView) findViewById(R.id.tv_gift)).setText(gift.optString("title"));
							((TextView) findViewById(R.id.tv_reward)).setText(gift.optString("reward"));
						}
					}
				}, null));
	}

	private void take() {
		// -1 is the default when no uid is stored, and it means signed out.
		int uid = getSharedPreferences("andrlolbox", Context.MODE_PRIVATE).getInt("uid", -1);
		if (uid == -1) {
			ToastUtils.show(this, "请先登录");
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}
		MainApplication.queue.add(new JsonObjectRequest(NetAddress.GIFT_API + "&a=take&aid=" + aid + "&uid=" + uid, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// Only status 1 carries a code, in cardNo; any other status shows the
						// server's msg as a toast.
						if (response.optInt("status") == 1) {
							tvCode.setText("激活码：" + response.optString("cardNo"));
						} else {
							ToastUtils.show(GiftDetailActivity.this, response.optString("msg"));
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ToastUtils.show(GiftDetailActivity.this, "请检查网络是否连接正常");
					}
				}));
	}
}
