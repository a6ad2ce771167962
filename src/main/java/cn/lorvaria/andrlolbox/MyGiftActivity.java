/*
 * Requests the claimed gifts of the uid stored in the andrlolbox preferences and lists them with
 * MyGiftAdapter. When there are none, it shows an empty message.
 */
package cn.lorvaria.andrlolbox;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.adapter.MyGiftAdapter;
import cn.lorvaria.andrlolbox.data.GiftData;
import cn.lorvaria.andrlolbox.util.NetAddress;
import cn.lorvaria.andrlolbox.util.TitleBar;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.List;

import org.json.JSONObject;

/**
 * 我的礼包: the codes the signed-in user has taken.
 */
public class MyGiftActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_page);
		TitleBar.show(this, "我的礼包");
		final ListView listView = (ListView) findViewById(R.id.listview);
		final TextView empty = (TextView) findViewById(R.id.tv_empty);
		// There is no sign-in check here; a missing uid is sent as -1.
		int uid = getSharedPreferences("andrlolbox", Context.MODE_PRIVATE).getInt("uid", -1);
		MainApplication.queue.add(new JsonObjectRequest(NetAddress.GIFT_API + "&a=mine&uid=" + uid,
				null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// getDataList parses the reply into GiftData items. The request has no
						// error listener, so a network failure leaves the list and the empty view
						// as the layout set them.
						List<GiftData> gifts = NetAddress.getDataList(response, GiftData.class);
						listView.setAdapter(new MyGiftAdapter(MyGiftActivity.this, gifts, listView));
						empty.setText("还没有领取过礼包");
						empty.setVisibility(gifts.isEmpty() ? View.VISIBLE : View.GONE);
					}
				}, null));
	}
}
