/*
 * Shows a single row inflated from item_apply_module. The count is fixed at one and
 * onBindViewHolder writes nothing, so the row shows whatever the layout itself holds. The view
 * holder looks up the two image views, the two name views and the date view. No constructor is
 * declared, so context and onItemClickListener keep their default of null.
 */
package com.syletor.apps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.apps.R;

public class News3Adapter extends RecyclerView.Adapter<News3Adapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;

    @Override
    public News3Adapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apply_module, parent, false);
        return new News3Adapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on any data.
        return 1;
    }

    @Override
    public void onBindViewHolder(final News3Adapter.ViewHolder holder, final int i) {
         }

    public interface OnItemClickListener {

        void onClick(int position, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView  iv_img_1, iv_img_2;
        TextView tv_team,tv_name_1,tv_name_2,tv_date;
        public ViewHolder(View view) {

            super(view);
            iv_img_1 = view.findViewById(R.id.iv_img_1);
            tv_name_1 = view.findViewById(R.id.tv_name_1);
            iv_img_2 = view.findViewById(R.id.iv_img_2);
            tv_name_2 = view.findViewById(R.id.tv_name_2);

            tv_date = view.findViewById(R.id.tv_date);
         }
    }
}
