package cn.lorvaria.andrlolbox;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's support-library screens.
 */
public class BaseActivity extends AppCompatActivity {
}
