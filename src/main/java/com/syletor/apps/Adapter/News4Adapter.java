/*
 * Shows one image per row from a list of strings. setDatas swaps in the list and refreshes, and
 * each row hands its string to Glide, which loads it into the row's image view. The adapter takes
 * no click listener, so its rows report no taps.
 */
package com.syletor.apps.Adapter;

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
    ArrayList<String> datas = new ArrayList<>();
    Context context;

    public News4Adapter(Context context) {
        this.context = context;
    }

    public void setDatas(ArrayList<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public News4Adapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_img, parent, false);
        return new News4Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final News4Adapter.ViewHolder holder, final int i) {
        // The string is Glide's model for this row, and any earlier load on the recycled view is
        // replaced by this one.
        Glide.with(context).load(datas.get(i)).into(holder.iv_pic);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnItemClickListener {

        void onClick(int position, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_pic;

        public ViewHolder(View view) {
            super(view);
            iv_pic = view.findViewById(R.id.iv_pic);
        }
    }
}
