/*
 * Feeds a RecyclerView exactly one row inflated from item_apply_module. onCreateViewHolder
 * inflates the layout and hands it to ViewHolder, which resolves its image and text views by id
 * once per inflated view. getItemCount pins the row count at one, and onBindViewHolder writes
 * nothing into those views, so the row shows the layout's own content.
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

import com.fenvolin.apps.R;

public class News3Adapter extends RecyclerView.Adapter<News3Adapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {

        void onClick(int position, View view);

    }

    @NonNull
    @Override
    public News3Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent only supplies layout params; RecyclerView attaches
        // the row itself and would reject a view that already has a parent.
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apply_module, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull News3Adapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public class  ViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_img_1;
        TextView tv_name_1;
        ImageView iv_img_2;
        TextView tv_name_2;
        TextView tv_team;
        TextView tv_date;
        public ViewHolder(@NonNull View view) {
            super(view);
            iv_img_1 = view.findViewById(R.id.iv_icon);
            tv_name_1 = view.findViewById(R.id.tv_msg);
            iv_img_2 = view.findViewById(R.id.iv_img);
            tv_name_2 = view.findViewById(R.id.tv_name);
            tv_date = view.findViewById(R.id.tv_current);
        }
    }
}
