/*
 * Always reports exactly one row, inflated from a fixed item layout; binding sets nothing, so the
 * row shows whatever the layout itself contains.
 */
package com.lorsato.apps.Adapter;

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
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apply_module, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {

    }


    @Override
    public int getItemCount() {
        // Fixed at one regardless of data, since the adapter holds no list.
        return 1;
    }

    public interface OnItemClickListener {
        public void onClick(int index, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img_1;
        TextView  tv_name_1;
        ImageView iv_img_2;
        TextView tv_name_2;
        TextView tv_team;
        TextView tv_date;

        /**
         * Looks up the row's image and text views once per holder, so binding can reuse them
         * without searching the view tree again.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            iv_img_1 = itemView.findViewById(R.id.iv_icon);
            tv_name_1 = itemView.findViewById(R.id.tv_msg);
            iv_img_2 = itemView.findViewById(R.id.iv_img);
            tv_name_2 = itemView.findViewById(R.id.tv_name);
            tv_date = itemView.findViewById(R.id.tv_current);
        }


    }
}
