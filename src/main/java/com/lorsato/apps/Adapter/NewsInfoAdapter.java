/*
 * Always shows one row inflated from a single item layout. Its holder looks up a date, title, info
 * text and container view, but binding sets none of them, so the row keeps the layout's own
 * content.
 */
package com.lorsato.apps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.apps.R;

public class NewsInfoAdapter extends RecyclerView.Adapter<NewsInfoAdapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;

    public NewsInfoAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView, not the inflater, adds the row to
        // the parent, while the parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
    }


    @Override
    public int getItemCount() {
        // Fixed at one, as the adapter holds no list of items.
        return 1;
    }


    public interface OnItemClickListener {

        public void onClick(int index, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Final fields, assigned once in the constructor from views of the inflated row.
         */
        private final TextView tv_date;
        private final TextView tv_title;
        private final ConstraintLayout cl_context;
        private final TextView tv_info;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_date = itemView.findViewById(R.id.tv_current);
            tv_title = itemView.findViewById(R.id.tv_tijiao);
            cl_context = itemView.findViewById(R.id.cl_business);
            tv_info = itemView.findViewById(R.id.tv_index);

        }
    }
}
