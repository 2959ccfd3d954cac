/*
 * Shows a numbered list of items described by string maps, inflated from item_downloads. Each row
 * loads the "pics" image and shows its position plus one as its number, along with the "name"
 * text. It also shows a label chosen from "index" and the "number" value after a fixed prefix. A
 * tap on the row goes to the constructor's listener, whose callback may throw
 * InterruptedException, which the adapter catches and prints.
 */
package com.syletor.apps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvolin.apps.R;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    ArrayList<HashMap<String, String>> datas = new ArrayList<>();
    Context context;
    OnItemClickListener onItemClickListener;

    public NewsAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(ArrayList<HashMap<String, String>> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public NewsAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloads, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        Glide.with(context).load(datas.get(i).get("pics")).into(holder.iv_pic);
        holder.tv_index.setText((i + 1) + "");
        holder.tv_name.setText(datas.get(i).get("name"));
        // Each map needs an "index" entry, or equals is called on null and binding throws. A value
        // of "1" shows "选择", and any other value shows "详情".
        holder.tv_text.setText(datas.get(i).get("index").equals("1") ? "选择" : "详情");
        // A missing "number" key shows the text "null" after the prefix, because string
        // concatenation writes a null reference that way.
        holder.tv_number.setText("威力：" + datas.get(i).get("number"));
        holder.cl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is declared to throw InterruptedException, so the call has to be
                // wrapped. If it throws, the exception is only printed.
                try {
                    onItemClickListener.onClick(i, v);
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

    public interface OnItemClickListener {

        void onClick(int position, View view) throws InterruptedException;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_index, tv_name, tv_text, tv_number;

        ImageView iv_pic;

        ConstraintLayout cl_item;

        public ViewHolder(View view) {
            super(view);
            tv_index = view.findViewById(R.id.tv_index);
            tv_number = view.findViewById(R.id.tv_number);
            tv_name = view.findViewById(R.id.tv_name);

            iv_pic = view.findViewById(R.id.iv_pic);

            tv_text = view.findViewById(R.id.tv_text);
            cl_item = view.findViewById(R.id.cl_item);
        }
    }
}
