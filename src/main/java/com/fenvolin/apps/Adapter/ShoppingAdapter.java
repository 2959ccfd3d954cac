/*
 * Shows ShoppingData titles in item_shopping rows and reports each tap with the row's current
 * adapter position. setDatas replaces the shown list and refreshes every row. The click handler is
 * attached again on every bind but reads the position only when tapped.
 */
package com.fenvolin.apps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.apps.NetWork.respond.ShoppingData;
import com.fenvolin.apps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * News rows (ShoppingData.ResBean) on item_shopping: the title (a ResBean holds no picture, date or author).
 */
public class ShoppingAdapter extends RecyclerView.Adapter<ShoppingAdapter.ViewHolder> {
    Context context;
    List<ShoppingData.ResBean> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int pos, View view);
    }

    public ShoppingAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /** Shows a copy of the list, so the caller may go on filling its own on another thread. */
    public void setDatas(List<ShoppingData.ResBean> list) {
        datas = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shopping, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.tv_title.setText(datas.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at tap time, so it follows moves made since binding.
                // It is RecyclerView.NO_POSITION (-1) while the row is being removed, and a
                // listener that indexes the list must guard against that value.
                onItemClickListener.onClick(holder.getAdapterPosition(), view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        public ViewHolder(@NonNull View view) {
            super(view);
            // The title is shown in the view with id tv_tijiao.
            tv_title = view.findViewById(R.id.tv_tijiao);
        }
    }
}
