/*
 * A Fragment base that is also a click listener with an empty handler. Subclasses override onClick
 * and onBackPressed, which returns false unless overridden, and keep a refresh or load-more mode
 * in mState.
 */
package cn.lorvaria.andrlolbox.data;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 基类 fragment
 * 
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    /** fragment页面点击事件 重写 OnClickListener **/
    @Override
    public void onClick(View v) {
    }

    /**
     * 设置刷新或加载 更多各种状态
     */
    protected int mState = STATE_NONE;

    protected static final int STATE_NONE = 0;
    protected static final int STATE_REFRESH = 1;
    protected static final int STATE_LOADMORE = 2;

    /**
     * 返回键处理
     * 
     * @return 默认返回 false
     */
	public boolean onBackPressed() {
		return false;
	}

}
