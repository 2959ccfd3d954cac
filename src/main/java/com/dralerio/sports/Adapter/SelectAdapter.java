/*
 * Shows a list of strings framed by one blank spacer row above it and one below it. getItemCount
 * adds two to the list size. onBindViewHolder gives positions 0 and size+1 the taller spacer
 * height with empty text, and gives every other position the shorter height with the string at
 * position - 1. For a three-item list there are five rows: rows 0 and 4 are blank, and rows 1 to 3
 * show items 0 to 2.
 */
package com.dralerio.sports.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralerio.sports.utils.MeasureUtils;
import com.fenvolin.apps.R;

import java.util.ArrayList;

public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.ViewHolder> {
    Context context;
    ArrayList<String> datas = new ArrayList<>();

    public interface OnItemClickListener {

        void onClick(int position, View view);

    }

    /**
     * The given list itself is kept; a null list makes getItemCount throw.
     */
    public SelectAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        datas = list;
    }

    @NonNull
    @Override
    public SelectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectAdapter.ViewHolder holder, int position) {
        if (position == 0 || position == datas.size() + 1) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();  //取控件当前的布局参数
            layoutParams.height = MeasureUtils.dip2px(context , 80);// 控件的高强制设
            holder.itemView.setLayoutParams(layoutParams); //使设置好的布局参数应用到控件
            // Cleared because a recycled holder may still hold an item's text.
            holder.tv_item.setText("");
        } else  {
            // The height is set again here because a holder recycled from a spacer row would
            // otherwise keep the 80 value.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();  //取控件当前的布局参数
            layoutParams.height = MeasureUtils.dip2px(context , 40);// 控件的高强制设
            holder.itemView.setLayoutParams(layoutParams); //使设置好的布局参数应用到控件
            holder.tv_item.setText(datas.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        return datas.size() + 2;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item;
        public ViewHolder(@NonNull View view) {
            super(view);
            tv_item = view.findViewById(R.id.tv_industry);
        }
    }
}
