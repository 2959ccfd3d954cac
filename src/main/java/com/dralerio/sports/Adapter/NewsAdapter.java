/*
 * Lists rows described by string maps, each read through the keys "pics", "name", "index" and
 * "number". setDatas installs a list and rebinds everything. onBindViewHolder fills the image, a
 * one-based rank, the name, an action label and a power text, and wires the row's container so a
 * tap reaches the constructor's listener with the bound position. The listener may throw
 * InterruptedException, which the click handler catches and prints.
 */
package com.dralerio.sports.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvolin.apps.R;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    Context context;
    ArrayList<HashMap<String, String>> datas =  new ArrayList<>();
    OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {

        void onClick(int position, View view) throws InterruptedException;

    }

    public NewsAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(ArrayList<HashMap<String, String>> list) {
        datas = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NewsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloads, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsAdapter.ViewHolder holder, int position) {
       Glide.with(context).load(datas.get(position).get("pics")).into(holder.iv_pic);
        // The addition runs before the string concatenation, so position 0 shows "1" and position
        // 4 shows "5".
        holder.tv_index.setText(position+1 + "");
        holder.tv_name.setText(datas.get(position).get("name"));
        // Only an "index" value of exactly "1" shows "选择"; any other value shows "详情", and a
        // missing key throws because get returns null.
        holder.tv_text.setText(datas.get(position).get("index").equals("1") ? "选择" : "详情");
        // String concatenation turns a missing "number" into the text "null" rather than throwing.
        holder.tv_number.setText("威力：" + datas.get(position).get("number"));
        // A fresh listener is set on every bind, replacing the one a recycled holder carried, so
        // the click reports the position passed to this bind.
        holder.cl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    onItemClickListener.onClick(position, view);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class  ViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_pic;
        TextView tv_name;
        TextView tv_number;
        TextView tv_index;
        TextView tv_text;
        ConstraintLayout cl_item;
        public ViewHolder(@NonNull View view) {
            super(view);
            tv_index = view.findViewById(R.id.tv_hour18);
            tv_number = view.findViewById(R.id.tv_nian_ling);
            tv_name = view.findViewById(R.id.tv_month_day);
            iv_pic = view.findViewById(R.id.iv_member);
            tv_text = view.findViewById(R.id.tv_tab);
            cl_item = view.findViewById(R.id.cl_context);
        }
    }
}
