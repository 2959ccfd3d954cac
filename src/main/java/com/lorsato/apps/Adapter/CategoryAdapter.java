/*
 * Shows a list of category strings in a RecyclerView and marks one row as selected.
 * onCreateViewHolder inflates item_category, onBindViewHolder sets each row's text and picks its
 * colours by comparing the row position with index, and a tap is passed to the listener given to
 * the constructor. Tapping does not move the highlight; the caller changes it through setIndex.
 */
package com.lorsato.apps.Adapter;

import android.content.Context;
import android.content.res.Resources;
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

    Context context;
    /**
     * Position of the highlighted row. It starts at 0, so the first category is highlighted until
     * setIndex is called.
     */
    int index = 0;
    OnItemClickListener onItemClickListener;


    /**
     * Every row is rebound because both the old and the new highlighted rows must be recoloured.
     * For example, setIndex(2) turns row 2 to accent text on white and turns the former row 0 back
     * to gray on color_f4.
     */
    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    /**
     * The caller's list is kept as given, so later edits to it show once the adapter is notified.
     */
    public CategoryAdapter(Context context, ArrayList<String> datas, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new ViewHolder(view);
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_name.setText(datas.get(position));
        // Selected category is highlighted with accent text on a white background
        Resources resources = context.getResources();
        holder.tv_name.setTextColor(index == position ?
                resources.getColor(R.color.colorAccent) :
                resources.getColor(R.color.gray));
        holder.tv_name.setBackgroundColor(index == position ?
                resources.getColor(R.color.white) :
                resources.getColor(R.color.color_f4));
        holder.cl_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position this holder was bound with, together with the tapped view.
                onItemClickListener.onClick(position, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ConstraintLayout cl_context;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_month_day);
            cl_context = itemView.findViewById(R.id.cl_business);
        }
    }
}
