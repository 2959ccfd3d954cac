/*
 * Shows a row of entries, each an image and a name taken from a string map, and reports taps back
 * to the owner by position. The owner fills it through setDatas, which redraws all rows. The map
 * key "imgs" gives Glide its image source and "name" gives the label text.
 */
package com.dralerio.sports.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvolin.apps.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeTopAdapter extends RecyclerView.Adapter<HomeTopAdapter.ViewHolder> {
    ArrayList<HashMap<String, String>> datas = new ArrayList<>();
    Context context;
    HomeTopAdapter.OnItemClickListener onItemClickListener;

    public HomeTopAdapter(Context context, HomeTopAdapter.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The list is kept as passed, so each map must carry the "imgs" and "name" keys read in
     * onBindViewHolder.
     */
    public void setDatas(ArrayList<HashMap<String, String>> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public HomeTopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_dao_hang, parent, false);
        return new HomeTopAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HomeTopAdapter.ViewHolder holder, int i) {
        Glide.with(context).load(datas.get(i).get("imgs")).into(holder.iv_pic);
        holder.tv_name.setText(datas.get(i).get("name"));
        // The whole item layout is the tap target, and the position passed on is the one from this
        // bind.
        holder.cl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(i, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Caches the label, the image and the clickable container of one item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_pic;
        ConstraintLayout cl_content;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_month_day);
            iv_pic = itemView.findViewById(R.id.iv_member);
            cl_content = itemView.findViewById(R.id.circleProgress);
        }
    }

    public interface OnItemClickListener {
        void onClick(int i, View view);
    }
}
