/*
 * Shows navigation entries as tiles, each with an image and a name. Every entry is a string map
 * read under the keys "imgs" and "name". setDatas replaces the list and rebinds all tiles; the
 * list is empty before then. A tile tap sends its position to the listener, which must work out
 * the action from that position.
 */
package com.syletor.yybapps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvolin.apps.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeTopAdapter extends RecyclerView.Adapter<HomeTopAdapter.ViewHolder> {

    Context context;
    /**
     * Each map must hold the keys "imgs" and "name"; other keys are ignored.
     */
    ArrayList<HashMap<String, String>> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;

    public HomeTopAdapter(Context context, OnItemClickListener mOnItemClickListener) {
        this.context = context;
        this.onItemClickListener = mOnItemClickListener;
    }

    public void setDatas(ArrayList<HashMap<String, String>> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_dao_hang, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The "imgs" value goes straight to Glide as the load source. A map without that key
        // yields null from get.
        Glide.with(context).load(datas.get(i).get("imgs")).into(viewHolder.iv_pic);
        // The text is the map's "name" value.
        viewHolder.tv_name.setText(datas.get(i).get("name"));
        viewHolder.cl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position i this tile was bound with.
                onItemClickListener.onClick(i, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_pic;
        ConstraintLayout cl_content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            cl_content = itemView.findViewById(R.id.cl_content);
        }
    }




    public interface OnItemClickListener {
        void onClick(int position, View view);
    }
}
