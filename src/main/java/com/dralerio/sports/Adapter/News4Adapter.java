/*
 * Shows one image per string in a list, loading each string through Glide into the iv_member view
 * of an item_article_img row. setDatas swaps in a new list and tells RecyclerView to rebind every
 * row, and getItemCount follows that list's size.
 */
package com.dralerio.sports.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvolin.apps.R;

import java.util.ArrayList;

public class News4Adapter extends RecyclerView.Adapter<News4Adapter.ViewHolder> {
    Context context;
    /**
     * Starts empty so the list shows zero rows, rather than failing, until setDatas is called.
     */
    ArrayList<String> datas = new ArrayList<>();
    public News4Adapter(Context context) {
        this.context = context;
    }

    public void setDatas(ArrayList<String> list) {
        // The caller's list itself is kept, so a null list makes getItemCount throw.
        this.datas = list;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {

        void onClick(int position, View view);

    }

    @NonNull
    @Override
    public News4Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull News4Adapter.ViewHolder holder, int position) {
        // Glide's into replaces any request still pending on a recycled ImageView, so a fast
        // scroll cannot leave an earlier row's image behind.
        Glide.with(context)
                .load(datas.get(position))
                .into(holder.iv_pic);

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class  ViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_pic;
        public ViewHolder(@NonNull View view) {
            super(view);
            iv_pic = view.findViewById(R.id.iv_member);
        }
    }
}
