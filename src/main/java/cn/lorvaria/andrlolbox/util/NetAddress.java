package cn.lorvaria.andrlolbox.util;

import cn.lorvaria.andrlolbox.data.BannerData;
import cn.lorvaria.andrlolbox.data.NewsRaiders;
import cn.lorvaria.andrlolbox.webinterface.GetDataBackcall;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Builds the article API's addresses and parses its answers:
 * {"status":1, "next":bool, "count":"N", "data":[...]}. Values reach it already encoded.
 */
public class NetAddress {

	private static final String API = "http://api.newsbox.example/index.php?";
	public static final String LOVE_API = "http://api.lovebox.example/index.php?m=Love";
	public static final String GIFT_API = "http://api.giftbox.example/index.php?m=Gift";

	/** The API address of an action ("m=Article&a=lists") with its parameters. */
	public static String getSearchFullUrl(String action, String[][] params) {
		return withParams(API + action, params);
	}

	private static String withParams(String url, String[][] params) {
		StringBuilder full = new StringBuilder(url);
		for (String[] param : params) {
			full.append('&').append(param[0]).append('=').append(param[1]);
		}
		return full.toString();
	}

	/** backcall(Object[]{List<NewsRaiders>, Boolean next}); an answer without status 1 goes to errorBackcall. */
	public static void getNewsList(GetDataBackcall backcall, JSONObject response) {
		if (response == null || response.optInt("status") != 1) {
			backcall.errorBackcall(response == null ? null : response.optString("msg"));
		} else {
			backcall.backcall(new Object[] { getTujianData(response), response.optBoolean("next") });
		}
	}

	/** The notice API's address for updating a notice with these parameters. */
	public static String getLoveUpdate(String[][] params) {
		return withParams(LOVE_API + "&a=update", params);
	}

	/** Object[]{Integer status, String msg}. */
	public static Object[] getLoveData(JSONObject response) {
		return new Object[] { response.optInt("status", -1), response.optString("msg") };
	}

	public static List<BannerData> getBannerData(JSONObject response) {
		return getDataList(response, BannerData.class);
	}

	/** The answer's "data" array read into items of that class; empty when it has none. */
	@SuppressWarnings("unchecked")
	public static <T> List<T> getDataList(JSONObject response, Class<T> type) {
		if (response == null || response.optJSONArray("data") == null) {
			return new ArrayList<T>();
		}
		return (List<T>) new Gson().fromJson(response.optJSONArray("data").toString(),
				TypeToken.getParameterized(List.class, type).getType());
	}

	public static List<NewsRaiders> getTujianData(JSONObject response) {
		return getDataList(response, NewsRaiders.class);
	}

	/** Object[]{Boolean next, List<NewsRaiders>, String count}. */
	public static Object[] getNewsRaidersData(JSONObject response) {
		return new Object[] { response.optBoolean("next"), getTujianData(response),
				response.optString("count") };
	}
}
