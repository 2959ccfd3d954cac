/*
 * Shows rows of a name followed by two groups of three values. Each row is a string map, and each
 * TextView is filled from a fixed key: "name", "chu_1" to "chu_3", and "ji_1" to "ji_3". setDatas
 * replaces the list and rebinds all rows; the list is empty until then. Tapping a row sends its
 * position to the listener.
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

import com.fenvolin.apps.R;

import java.util.ArrayList;
import java.util.HashMap;

public class InfoDatsAdapter extends RecyclerView.Adapter<InfoDatsAdapter.ViewHolder> {

    Context context;
    /**
     * Each map is expected to hold the seven keys read in onBindViewHolder. A key that is absent
     * yields null from get for that view.
     */
    ArrayList<HashMap<String, String>> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;

    public InfoDatsAdapter(Context context, OnItemClickListener mOnItemClickListener) {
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
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_top, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.tv_name.setText(datas.get(i).get("name"));
        // The chu_1 to chu_3 values fill the first group of three views in order.
        viewHolder.tv_chu_1.setText(datas.get(i).get("chu_1"));
        viewHolder.tv_chu_2.setText(datas.get(i).get("chu_2"));
        viewHolder.tv_chu_3.setText(datas.get(i).get("chu_3"));
        // The ji_1 to ji_3 values fill the second group of three views in order.
        viewHolder.tv_ji_1.setText(datas.get(i).get("ji_1"));
        viewHolder.tv_ji_2.setText(datas.get(i).get("ji_2"));
        viewHolder.tv_ji_3.setText(datas.get(i).get("ji_3"));
        viewHolder.cv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position i that was bound into this row.
                onItemClickListener.onClick(i, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        TextView tv_name, tv_chu_1, tv_chu_2, tv_chu_3, tv_ji_1, tv_ji_2, tv_ji_3;
        ConstraintLayout cv_content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Every text view and the cv_content container are looked up once here and reused each
            // time the holder is rebound.
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_chu_1 = itemView.findViewById(R.id.tv_chu_1);
            tv_chu_2 = itemView.findViewById(R.id.tv_chu_2);
            tv_chu_3 = itemView.findViewById(R.id.tv_chu_3);
            tv_ji_1 = itemView.findViewById(R.id.tv_ji_1);
            tv_ji_2 = itemView.findViewById(R.id.tv_ji_2);
            tv_ji_3 = itemView.findViewById(R.id.tv_ji_3);
            cv_content = itemView.findViewById(R.id.cv_content);

        }
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }
}
