/*
 * Shows rows of text read from string maps in the item_top layout: a name plus three "chu" values
 * and three "ji" values. setDatas replaces the list and rebinds every row, and each bind copies
 * the seven values into their views. A tap on the row container goes to the listener with its
 * position.
 */
package com.lorsato.apps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.apps.R;

import java.util.ArrayList;
import java.util.HashMap;

public class InfoDatsAdapter extends RecyclerView.Adapter<InfoDatsAdapter.ViewHolder> {

    /**
     * Each map is expected to carry the keys name, chu_1 to chu_3 and ji_1 to ji_3. A missing key
     * yields null from HashMap.get, and that null is passed to setText.
     */
    ArrayList<HashMap<String, String>> datas = new ArrayList<>();

    Context context;
    OnItemClickListener onItemClickListener;


    public InfoDatsAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(ArrayList<HashMap<String, String>> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top, parent, false);
        return new ViewHolder(view);
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Values are shown as stored, with no formatting or labels added.
        holder.tv_name.setText(datas.get(position).get("name"));
        holder.tv_chu_1.setText(datas.get(position).get("chu_1"));
        holder.tv_chu_2.setText(datas.get(position).get("chu_2"));
        holder.tv_chu_3.setText(datas.get(position).get("chu_3"));
        holder.tv_ji_1.setText(datas.get(position).get("ji_1"));
        holder.tv_ji_2.setText(datas.get(position).get("ji_2"));
        holder.tv_ji_3.setText(datas.get(position).get("ji_3"));

        holder.cv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the position from this bind and the tapped view, not the map
                // itself.
                onItemClickListener.onClick(position, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;//图片
        TextView tv_name;
        TextView tv_chu_1;
        TextView tv_chu_2;
        TextView tv_chu_3;
        TextView tv_ji_1;
        TextView tv_ji_2;
        TextView tv_ji_3;
        ConstraintLayout cv_content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // The chu_3 and ji_3 fields are bound to ids named tv_chu_1 and tv_ji_1. The view each
            // key lands in is therefore fixed by these lookups, not by the id names.
            tv_name = itemView.findViewById(R.id.tv_month_day);
            tv_chu_1 = itemView.findViewById(R.id.tv_cancel);
            tv_chu_2 = itemView.findViewById(R.id.tv_cg_num);
            tv_chu_3 = itemView.findViewById(R.id.tv_chu_1);
            tv_ji_1 = itemView.findViewById(R.id.tv_item);
            tv_ji_2 = itemView.findViewById(R.id.tv_item_key);
            tv_ji_3 = itemView.findViewById(R.id.tv_ji_1);
            cv_content = itemView.findViewById(R.id.custom);
        }
    }
}
