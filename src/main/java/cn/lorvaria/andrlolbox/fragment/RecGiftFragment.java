/*
 * Shows the gift list for the type number in the "typeid" argument. The view is inflated and
 * returned at once, and a Volley request fills the list later, when the response arrives. One
 * TextView serves two purposes: it is the empty-list note after a good answer and the network
 * error note after a failed one.
 */
package cn.lorvaria.andrlolbox.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.MainApplication;
import cn.lorvaria.andrlolbox.R;
import cn.lorvaria.andrlolbox.adapter.GiftAdapter;
import cn.lorvaria.andrlolbox.data.GiftData;
import cn.lorvaria.andrlolbox.util.NetAddress;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.List;

import org.json.JSONObject;

/**
 * 礼包列表: the gifts of the "typeid" argument.
 */
public class RecGiftFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.list_content, container, false);
		final ListView listView = (ListView) view.findViewById(R.id.listview);
		final TextView empty = (TextView) view.findViewById(R.id.tv_empty);
		// getArguments() must hold the bundle; if the "typeid" key is missing, getInt gives 0,
		// which is then sent as the type.
		String url = NetAddress.GIFT_API + "&a=lists&typeid="
				+ getArguments().getInt("typeid");
		MainApplication.queue.add(new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// The answer can arrive after the fragment has been detached, and without an
				// activity the adapter cannot be built, so the response is dropped.
				if (getActivity() == null) {
					return;
				}
				List<GiftData> gifts = NetAddress.getDataList(response, GiftData.class);
				listView.setAdapter(new GiftAdapter(getActivity(), gifts, listView));
				empty.setText("暂无礼包");
				// The note shows only when the parsed list is empty, which includes an answer that
				// has no "data" array.
				empty.setVisibility(gifts.isEmpty() ? View.VISIBLE : View.GONE);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Only the text changes here, so the note stays as visible or hidden as the layout
				// left it.
				empty.setText("请检查网络是否连接正常");
			}
		}));
		return view;
	}
}
