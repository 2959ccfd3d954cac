/*
 * Binds XiangMuData.ResultBean entries into item_xiang_mu cards and forwards each tap with the
 * bound position. setDatas keeps the caller's list itself, so later changes to that list show only
 * after another notify, and a null list would make getItemCount throw. Every field is shown
 * exactly as the bean returns it.
 */
package com.fenvolin.apps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvolin.apps.NetWork.respond.XiangMuData;
import com.fenvolin.apps.R;

import java.util.ArrayList;

/**
 * Lists the projects of a trade search: logo, name, introduction, place and the investment asked.
 */
public class XiangMuAdapter extends RecyclerView.Adapter<XiangMuAdapter.ViewHolder> {
    ArrayList<XiangMuData.ResultBean> datas = new ArrayList<>();
    Context context;
    OnItemClickListener onItemClickListener;

    public XiangMuAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(ArrayList<XiangMuData.ResultBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiang_mu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        XiangMuData.ResultBean bean = datas.get(position);
        // Glide.with(context) ties the logo load to the adapter's context, and into() replaces any
        // earlier load on a recycled holder.
        Glide.with(context).load(bean.getLogo()).into(holder.iv_pic);
        holder.tv_title.setText(bean.getName());
        holder.tv_jianjie.setText(bean.getIntro());
        holder.tv_address.setText(bean.getAddress());
        // The amount goes into the price view verbatim. Unlike XueXiaoAdapter, there is no free
        // fallback and no currency sign.
        holder.tv_jiage.setText(bean.getAmount());
        // The lambda captures this bind's position, and every rebind replaces it.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onClick(position, v));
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
        TextView tv_title, tv_jianjie, tv_address, tv_jiage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_jianjie = itemView.findViewById(R.id.tv_jianjie);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_jiage = itemView.findViewById(R.id.tv_jiage);
        }
    }
}
