/*
 * Shows a list of category names as a selector in which one row is highlighted at a time. The
 * caller's list is kept by reference, and index marks the highlighted row, starting at the first
 * one. A tap is only reported to OnItemClickListener with the row's position and view. The adapter
 * never moves the highlight itself, so the caller calls setIndex, which rebinds every row.
 */
package com.syletor.apps.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.apps.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    ArrayList<String> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;
    Context context;
    /**
     * Position of the highlighted row. A value outside 0..size-1 matches no position, so no row is
     * highlighted.
     */
    int index = 0;

    public CategoryAdapter(Context context, ArrayList<String> datas, OnItemClickListener onItemClickListener){
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.datas = datas;
    }

    public void setIndex(int index){
        this.index = index;
        // Refreshes the whole list so that both the old and the new highlighted rows rebind with
        // their new colours.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_category,viewGroup,false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.tv_name.setText(datas.get(position));
        // Both colours are set on every bind, so a recycled holder never keeps the look of the row
        // it showed before. With index 2, row 2 gets accent text on white, and every other row
        // gets gray text on color_f4.
        viewHolder.tv_name.setTextColor((index == position ? context.getResources().getColor(R.color.colorAccent) : context.getResources().getColor(R.color.gray)));
        viewHolder.tv_name.setBackgroundColor((index == position ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_f4)));
        viewHolder.cl_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(position,v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnItemClickListener {
        void onClick(int position,View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView  tv_name;
        ConstraintLayout cl_context;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            cl_context = itemView.findViewById(R.id.cl_context);
        }
    }

}
