package cn.lorvaria.andrlolbox.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Item clicks of a CanRVAdapter; position is the RecyclerView's (a wrapping header counts).
 */
public class CanOnItemListener {

    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
    }
}
