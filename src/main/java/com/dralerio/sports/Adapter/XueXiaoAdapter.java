/*
 * Binds ChangDiData.ResBean entries into item_xue_xiao cards and forwards taps with the bound
 * position. setDatas keeps the caller's list by reference and refreshes all rows. Each bind reads
 * one bean and fills the picture, title, sport-and-distance, address and price views from it,
 * formatting only the last two.
 */
package com.dralerio.sports.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dralerio.sports.NetWork.respond.ChangDiData;
import com.fenvolin.apps.R;

import java.util.ArrayList;

/**
 * Lists the schools open to the public (ChangDiData.ResBean): picture, name, sport and distance, address, and the
 * cost per person or "免费".
 */
public class XueXiaoAdapter extends RecyclerView.Adapter<XueXiaoAdapter.ViewHolder> {
    /**
     * Empty until setDatas, so the list shows no rows before data arrives.
     */
    ArrayList<ChangDiData.ResBean> datas = new ArrayList<>();
    Context context;
    OnItemClickListener onItemClickListener;

    public XueXiaoAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(ArrayList<ChangDiData.ResBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xue_xiao, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reads the bean once so that every view in the row comes from the same entry.
        ChangDiData.ResBean bean = datas.get(position);
        Glide.with(context).load(bean.getStadiumfacepath()).into(holder.iv_pic);
        holder.tv_title.setText(bean.getName());
        // Joins the sport and distance with two spaces: sportname "A" and distance "3" show "A
        // 3". A null part is joined as "null".
        holder.tv_lei_bie.setText(bean.getSportname() + "  " + bean.getDistance());
        holder.tv_address.setText(bean.getAddress());
        // An empty or null percost shows "免费". Otherwise the value is wrapped as a price per
        // person, e.g. "20" becomes "￥20/人".
        holder.tv_jiage.setText(TextUtils.isEmpty(bean.getPercost()) ? "免费" : "￥" + bean.getPercost() + "/人");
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
        TextView tv_title, tv_lei_bie, tv_address, tv_jiage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_lei_bie = itemView.findViewById(R.id.tv_lei_bie);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_jiage = itemView.findViewById(R.id.tv_jiage);
        }
    }
}
