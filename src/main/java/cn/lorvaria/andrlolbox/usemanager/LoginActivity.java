/*
 * Logs a user in from a user-name and password form. A click on the login button runs login(),
 * which checks the fields and sends both as URL-encoded query parameters in a Volley GET request.
 * The answer is handled on the main thread, and only status 1 counts as success. The preferences
 * are written before the broadcast goes out, so receivers of "cn.lorvaria.LOGIN" can already read
 * uid and userName.
 */
package cn.lorvaria.andrlolbox.usemanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;

import cn.lorvaria.andrlolbox.MainApplication;
import cn.lorvaria.andrlolbox.R;
import cn.lorvaria.andrlolbox.util.StringUtils;
import cn.lorvaria.andrlolbox.util.ToastUtils;
import cn.lorvaria.andrlolbox.util.TitleBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * 登录: on success stores uid and userName in the "andrlolbox" preferences, tells the app by the
 * local broadcast cn.lorvaria.LOGIN and closes.
 */
public class LoginActivity extends Activity {

	private EditText edtUserName, edtPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// TitleBar.show looks up views of the inflated layout, so it must run after
		// setContentView.
		TitleBar.show(this, "登录");
		edtUserName = (EditText) findViewById(R.id.edt_username);
		edtPassword = (EditText) findViewById(R.id.edt_password);
		findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
	}

	private void login() {
		// The user name is trimmed but the password is taken as typed, so spaces in a password are
		// kept.
		String userName = edtUserName.getText().toString().trim();
		String password = edtPassword.getText().toString();
		if (userName.isEmpty() || password.isEmpty()) {
			ToastUtils.show(this, "请输入用户名和密码");
			return;
		}
		// initEncode percent-encodes each value in UTF-8, so a character such as & or = in a
		// password stays inside its own parameter.
		String url = "http://api.userbox.example/index.php?m=User&a=login&username="
				+ StringUtils.initEncode(userName) + "&password=" + StringUtils.initEncode(password);
		MainApplication.queue.add(new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// An answer with no status field reads as 0 and counts as failure; its msg is
				// shown, or an empty toast if msg is absent too.
				if (response.optInt("status") != 1) {
					ToastUtils.show(LoginActivity.this, response.optString("msg"));
					return;
				}
				// commit() writes synchronously, so both values are saved before the broadcast
				// below is sent.
				getSharedPreferences("andrlolbox", Context.MODE_PRIVATE).edit()
						.putInt("uid", response.optInt("uid"))
						.putString("userName", response.optString("userName")).commit();
				LocalBroadcastManager.getInstance(LoginActivity.this).sendBroadcast(new Intent("cn.lorvaria.LOGIN"));
				ToastUtils.show(LoginActivity.this, "登录成功");
				finish();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtils.show(LoginActivity.this, "请检查网络是否连接正常");
			}
		}));
	}
}
