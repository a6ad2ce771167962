/*
 * Lists NewsRaiders items in a RecyclerView with a title, a friendly publish date and a thumbnail
 * loaded through MainApplication.IMAGE_CACHE. Tapping a row opens NewsDetailActivity with the
 * item's aid, title and litpic in a Bundle. The adapter reads the public newsList directly on
 * every bind, count and click, so callers that change that list must notify the adapter
 * themselves.
 */
package cn.lorvaria.andrlolbox.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.MainApplication;
import cn.lorvaria.andrlolbox.NewsDetailActivity;
import cn.lorvaria.andrlolbox.R;
import cn.lorvaria.andrlolbox.data.NewsRaiders;
import cn.lorvaria.andrlolbox.util.StringUtils;

import java.util.List;

public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.ViewHolder>{
   
    /**
     * Public and read live; getItemCount returns its current size.
     */
    public List<NewsRaiders> newsList = null;
    private Context context;
    public  MyRecyclerAdapter(Context context, List<NewsRaiders> newsList){
        this.newsList = newsList;
        this.context = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent without attaching, so the parent's layout params apply while
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.hero_news_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.mTitle.setText(newsList.get(position).getTitle());
        viewHolder.mDate.setText(StringUtils.friendly_time2(newsList.get(position).getPubdate()));
        // With no picture the icon is cleared, so a recycled holder does not keep the previous
        // item's image.
        if(newsList.get(position).getLitpic() != null){
            MainApplication.IMAGE_CACHE.get(newsList.get(position).getLitpic(),
                    viewHolder.mIcon);
        } else {
            viewHolder.mIcon.setImageDrawable(null);
        }
        viewHolder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started from the context given to the constructor.
                Intent intent = new Intent(context, NewsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("aid",newsList.get(position).getAid());
                bundle.putString("title",newsList.get(position).getTitle());
                bundle.putString("litpic",newsList.get(position).getLitpic());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }
    /**
     * Looks up the root, icon, title and date views once per holder so binding only sets their
     * content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIcon;
        public TextView mTitle;
        public TextView mDate;
        public RelativeLayout rl_root;

        public ViewHolder(View view) {
            super(view);
            rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
            mIcon = (ImageView) view.findViewById(R.id.iv_icon);
            mTitle = (TextView) view.findViewById(R.id.tv_newsraiders_title);
            mDate = (TextView) view.findViewById(R.id.tv_newsraiders_date);
        }
    }
}
