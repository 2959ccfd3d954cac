/*
 * Shows a list of image URLs, one image per row. setDatas swaps in the list and redraws, and
 * binding hands each URL to Glide to load into the row's ImageView; rows have no click handling.
 */
package com.lorsato.apps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvolin.apps.R;

import java.util.ArrayList;

public class News4Adapter extends RecyclerView.Adapter<News4Adapter.ViewHolder> {
    ArrayList<String>datas = new ArrayList<>();
    Context context;
    public News4Adapter(Context context) {
        this.context = context;
    }
    public void setDatas(ArrayList<String>data){
        // The caller's list is held by reference, and an empty list yields no rows.
        this.datas = data;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
            // Glide loads asynchronously and, on a recycled row, replaces the earlier URL's
            // request with this one.
            Glide.with(context).load(datas.get(i)).into(holder.iv_pic);
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnItemClickListener {
        public void onClick(int index, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_pic;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_pic = itemView.findViewById(R.id.iv_member);
        }
    }
}
