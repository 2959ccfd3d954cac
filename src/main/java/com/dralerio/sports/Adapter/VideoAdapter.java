/*
 * Binds VideoData entries into item_video tiles, loading each cover with Glide and setting the
 * title text. setDatas replaces the list and refreshes every tile. A tap reports the bound
 * position and the tapped view through OnItemClickListener, and the caller looks the video up by
 * that position.
 */
package com.dralerio.sports.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dralerio.sports.NetWork.respond.VideoData;
import com.fenvolin.apps.R;

import java.util.ArrayList;

/**
 * The video tiles: each video's picture and title.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    Context context;
    /**
     * Empty until setDatas, which stores the caller's list without copying it.
     */
    ArrayList<VideoData.ResBean> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {

        void onClick(int position, View view);

    }

    public VideoAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(ArrayList<VideoData.ResBean> list) {
        this.datas = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Glide.with(context) ties the load to the adapter's context, and into() replaces any
        // earlier load on a recycled holder's image view.
        Glide.with(context).load(datas.get(position).getImgpath()).into(holder.iv_pic);
        holder.tv_name.setText(datas.get(position).getTitle());
        // A new handler is attached on every bind, so a recycled tile always reports its latest
        // bound position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(position, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list passed to setDatas would make this throw.
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        TextView tv_name;

        public ViewHolder(@NonNull View view) {
            super(view);
            iv_pic = view.findViewById(R.id.iv_video_pic);
            tv_name = view.findViewById(R.id.tv_video_name);
        }
    }
}
