/*
 * Feeds a RecyclerView one row inflated from item_notification. The constructor keeps a context
 * and a click listener. onCreateViewHolder builds a ViewHolder that resolves date, title,
 * container and info views by id. onBindViewHolder writes nothing to them, and getItemCount fixes
 * the count at one.
 */
package com.dralerio.sports.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.apps.R;

public class TuiJianAdapter extends RecyclerView.Adapter<TuiJianAdapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {

        void onClick(int position, View view);

    }

    public TuiJianAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public TuiJianAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false means the parent only supplies layout params; RecyclerView attaches
        // the row itself.
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TuiJianAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count does not depend on any data, so exactly one row is drawn.
        return 1;
    }

    public class  ViewHolder extends RecyclerView.ViewHolder{
        private final TextView tv_date;
        private final TextView tv_title;
        private final ConstraintLayout cl_context;
        private final TextView tv_info;
        /**
         * All four fields are final and assigned once per inflated view.
         */
        public ViewHolder(@NonNull View view) {
            super(view);
            // Each id must exist in item_notification; an id missing from that layout leaves its
            // final field null.
            tv_date = view.findViewById(R.id.tv_current);
            tv_title = view.findViewById(R.id.tv_tijiao);
            cl_context = view.findViewById(R.id.cl_business);
            tv_info = view.findViewById(R.id.tv_index);

        }
    }

}
