package cn.lorvaria.andrlolbox.util;

import cn.lorvaria.andrlolbox.data.NewsRaiders;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Parses the article API's answers: {"status":1, "next":bool, "count":"N", "data":[...]}.
 */
public class NetAddress {

	/** The answer's "data" array; empty when it has none. */
	public static List<NewsRaiders> getTujianData(JSONObject response) {
		if (response == null || response.optJSONArray("data") == null) {
			return new ArrayList<NewsRaiders>();
		}
		return new Gson().fromJson(response.optJSONArray("data").toString(),
				new TypeToken<List<NewsRaiders>>() {
				}.getType());
	}

	/** Object[]{Boolean next, List<NewsRaiders>, String count}. */
	public static Object[] getNewsRaidersData(JSONObject response) {
		return new Object[] { response.optBoolean("next"), getTujianData(response),
				response.optString("count") };
	}
}
