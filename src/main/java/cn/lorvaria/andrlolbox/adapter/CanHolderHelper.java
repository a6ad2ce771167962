/*
 * Wraps one row view so adapter code can fetch its text and image children by id, with every
 * lookup cached in the row's tag through ViewHolder.get.
 */
package cn.lorvaria.andrlolbox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Finds a row's views by id, once each.
 */
public class CanHolderHelper {

    private final View convertView;

    public CanHolderHelper(View convertView) {
        this.convertView = convertView;
    }

    public TextView getTextView(int viewId) {
        // The return type is inferred as TextView here, so a child of another type under this id
        // throws ClassCastException at this return.
        return ViewHolder.get(convertView, viewId);
    }

    public ImageView getImageView(int viewId) {
        return ViewHolder.get(convertView, viewId);
    }

    public void setText(int viewId, String text) {
        getTextView(viewId).setText(text);
    }
}
