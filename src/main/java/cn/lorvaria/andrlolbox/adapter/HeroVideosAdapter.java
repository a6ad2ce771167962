package cn.lorvaria.andrlolbox.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.MainApplication;
import cn.lorvaria.andrlolbox.NewsDetailActivity;
import cn.lorvaria.andrlolbox.R;
import cn.lorvaria.andrlolbox.data.NewsRaiders;

import java.util.List;

/**
 * RecyclerView adapter over newsList, a public field that may be replaced; it must be non-null
 * whenever getItemCount runs.
 */
public class HeroVideosAdapter extends RecyclerView.Adapter<HeroVideosAdapter.ViewHolder> {
    public List<NewsRaiders> newsList=null;
    private Context context;

    public HeroVideosAdapter(Context context, List<NewsRaiders> newsList) {
        this.newsList=newsList;
        this.context=context;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIcon;
        public TextView mDesc;
        public ViewHolder(View v) {
            super(v);
            mIcon=(ImageView)v.findViewById(R.id.icon);
            mDesc=(TextView)v.findViewById(R.id.textdesc);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.hero_video_item, viewGroup, false);

        return new ViewHolder(itemLayoutView);
    }

    /**
     * Only the icon is clickable, not the whole row.
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.mDesc.setText(newsList.get(position).getDesc());
        if (newsList.get(position).getLitpic() != null) {
            MainApplication.IMAGE_CACHE.get(newsList.get(position).getLitpic(), viewHolder.mIcon);
        }
        // The listener captures position at bind time and reads newsList when clicked, so a list
        // changed since then can open a different entry or go out of range.
        viewHolder.mIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        NewsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("aid", newsList.get(position).getAid());
                bundle.putString("title", newsList.get(position).getTitle());
                bundle.putString("litpic", newsList.get(position).getLitpic());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Throws if newsList is null.
        return newsList.size();
    }
}
