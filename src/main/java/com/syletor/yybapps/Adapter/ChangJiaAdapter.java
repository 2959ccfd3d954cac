/*
 * Shows brand entries as rows, each with an icon and a title, and forwards row clicks to a
 * listener by position. setDatas replaces the list and rebinds every row; until it is called, the
 * list is empty and no rows appear. Each icon address is built by appending the entry's icon value
 * to a fixed upload base address, and Glide loads the image into the row.
 */
package com.syletor.yybapps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvolin.apps.R;
import com.syletor.yybapps.NetWork.respond.ChangJiaData;

import java.util.ArrayList;

public class ChangJiaAdapter extends RecyclerView.Adapter<ChangJiaAdapter.ViewHolder> {

    Context context;
    /**
     * Empty until setDatas is called, so the adapter reports zero items at first.
     */
    ArrayList<ChangJiaData.DataBean.BrandBean> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;

    public ChangJiaAdapter(Context context, OnItemClickListener mOnItemClickListener) {
        this.context = context;
        this.onItemClickListener = mOnItemClickListener;
    }

    public void setDatas(ArrayList<ChangJiaData.DataBean.BrandBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChangJiaAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_agent, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChangJiaAdapter.ViewHolder viewHolder, int i) {
        // The icon value is used as the trailing part of the address, after the fixed base. Glide
        // loads it asynchronously into iv_pic.
        Glide.with(context).load("https://backstage.jbj-china.com.cn/uploads/" + datas.get(i).getBrang_icon()).into(viewHolder.iv_pic);
        viewHolder.tv_name.setText(datas.get(i).getTitle());
        viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click on ll_content reports the bound position i.
                onItemClickListener.onClick(i, v);
            }
        });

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
        TextView tv_name;
        LinearLayout ll_content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_content = itemView.findViewById(R.id.ll_content);
        }
    }
}
