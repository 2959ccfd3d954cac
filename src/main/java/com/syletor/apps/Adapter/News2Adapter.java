/*
 * Shows a ranked list of entries built from string maps. Each row takes an avatar URL from "head",
 * a name from "name" and its 1-based rank, and it fills three tag labels with random picks from a
 * fixed pool. Taps on the row or on tv_pk go to the constructor's listener with the row position
 * and the tapped view. setData replaces the maps and redraws the list.
 */
package com.syletor.apps.Adapter;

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

public class News2Adapter extends RecyclerView.Adapter<News2Adapter.ViewHolder> {
    ArrayList<HashMap<String, String>> data = new ArrayList<>();
    Context context;
    OnItemClickListener onItemClickListener;
        /**
         * Pool of labels that getName draws the three row tags from.
         */
        private    String[] name={"M416","SCAR-L","AWM","98K","SKS","Mini14","VSS","汤姆逊","S12K","S686","S1897","M249","DP-28","P18C","P92","R1985","P1911"};

    public News2Adapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(ArrayList<HashMap<String,String>> strings) {
        this.data=strings;
        notifyDataSetChanged();
    }

    @Override
    public News2Adapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gupiao, parent, false);
        return new News2Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final News2Adapter.ViewHolder holder, final int i) {
        Glide.with(context).load(data.get(i).get("head")).into(holder.iv_head);
        holder.tv_name.setText(data.get(i).get("name"));
        // The rank is the position plus one, so the first row shows "1". It follows list order,
        // not any value in the map.
        holder.tv_index.setText((i + 1) + "");
        // Tags are drawn again on every bind. A row that scrolls away and back can show different
        // tags, and its three tags may repeat each other.
        holder.tv_bq_1.setText(getName());
        holder.tv_bq_2.setText(getName());
        holder.tv_bq_3.setText(getName());
        // Both listeners report the same position, so the receiver tells tv_pk from the row by the
        // View it gets.
        holder.tv_pk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(i, v);
            }
        });
        holder.cl_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(i, v);
            }
        });
    }

    /**
     * Math.random() lies in [0, 1), so the index runs from 0 to 16 over the 17 labels. For
     * example, 0.5 gives 8.5, which is cast to 8 and picks "S12K".
     */
    private String getName(){
        return name[(int) (Math.random() * name.length)];
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {

        void onClick(int position, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_bq_1, tv_bq_2, tv_bq_3, tv_name, tv_index;
        TextView tv_pk;
        ConstraintLayout cl_context;

        ImageView iv_head;

        public ViewHolder(View view) {
            super(view);
            tv_bq_1 = view.findViewById(R.id.tv_bq_1);
            tv_bq_2 = view.findViewById(R.id.tv_bq_2);
            tv_bq_3 = view.findViewById(R.id.tv_bq_3);
            tv_name = view.findViewById(R.id.tv_name);
            tv_index = view.findViewById(R.id.tv_index);
            iv_head = view.findViewById(R.id.iv_head);
            tv_pk = view.findViewById(R.id.tv_pk);
            cl_context = view.findViewById(R.id.cl_context);
        }
    }
}
