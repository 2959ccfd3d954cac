/*
 * Binds the video class names from SpTitleData into a row of tabs and reports taps through
 * OnItemClickListener with the tapped position. The caller fills the list with setDatas and moves
 * the highlight with setIndex, and both refresh every row. A tap changes no state here, so the
 * caller must call setIndex itself for the highlight to follow the tap.
 */
package com.dralerio.sports.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralerio.sports.NetWork.respond.SpTitleData;
import com.fenvolin.apps.R;

import java.util.ArrayList;

/**
 * Tab labels where the row at index is coloured colorAccent and every other row black.
 */
public class ShiPingTitleAdapter extends RecyclerView.Adapter<ShiPingTitleAdapter.ViewHolder> {
    Context context;
    /**
     * Starts empty, so getItemCount is 0 until setDatas runs.
     */
    ArrayList<SpTitleData.ResBean> datas = new ArrayList<>();
    /**
     * Defaults to 0, so the first tab is highlighted until setIndex is called.
     */
    private int index;
    /**
     * Receives every tab tap. It is never null-checked, so it must be non-null before any row is
     * tapped.
     */
    OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {

        void onClick(int position, View view);

    }

    /**
     * The context is kept for the colour lookups in onBindViewHolder, not for inflating.
     */
    public ShiPingTitleAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show only after
     * another notify. A null list would make getItemCount throw.
     */
    public void setDatas(ArrayList<SpTitleData.ResBean> list) {
        this.datas = list;
        notifyDataSetChanged();
    }

    /**
     * A full refresh repaints both the old and the new highlighted row. An index outside the list
     * highlights none.
     */
    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ShiPingTitleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attach leaves adding the row to the RecyclerView.
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShiPingTitleAdapter.ViewHolder holder, int position) {
          holder.tv_tab.setText(datas.get(position).getName());
          // Colour is set on every bind because a recycled view keeps whatever colour it last had.
          holder.tv_tab.setTextColor(index == position ? context.getResources().getColor(R.color.colorAccent) : context.getResources().getColor(R.color.black));

        // Captures the bound position. A recycled holder gets a new handler on rebind.
        holder.cl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(position, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Sizes the adapter from datas alone, so index never affects how many tabs show.
        return datas.size();
    }

    public class  ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_tab;
        LinearLayout cl_item;
        public ViewHolder(@NonNull View view) {
            super(view);
            // The tab text lives in the tv_stop_time view and the tap target is the cl_context
            // LinearLayout, not the whole item view.
            tv_tab = view.findViewById(R.id.tv_stop_time);
            cl_item = view.findViewById(R.id.cl_context);
        }
    }
}
