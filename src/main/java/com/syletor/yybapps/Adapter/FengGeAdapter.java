/*
 * Shows style entries as cards with a banner image, a company name, a store count and a brand
 * name. setDatas swaps in a new list and rebinds every card; before that call the list is empty.
 * Each banner address is the entry's image value appended to a fixed image host. A tap on a card
 * sends its position to the listener.
 */
package com.syletor.yybapps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvolin.apps.R;
import com.syletor.yybapps.NetWork.respond.FengGeData;

import java.util.ArrayList;

public class FengGeAdapter extends RecyclerView.Adapter<FengGeAdapter.ViewHolder> {

    Context context;
    /**
     * Empty until setDatas, so no cards are shown before the first call.
     */
    ArrayList<FengGeData.ResultBean> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;

    public FengGeAdapter(Context context, OnItemClickListener mOnItemClickListener) {
        this.context = context;
        this.onItemClickListener = mOnItemClickListener;
    }

    public void setDatas(ArrayList<FengGeData.ResultBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FengGeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_feng_ge, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FengGeAdapter.ViewHolder viewHolder, int i) {
        // The banner value is appended to a fixed host address, so it has to be a path relative to
        // that host for Glide to find the image.
        Glide.with(context).load("https://qiniu.hqjmimg.hqjm.cn/" + datas.get(i).getBannerimg()).into(viewHolder.iv_pic);
        viewHolder.tv_name.setText(datas.get(i).getCompany_name());
        // The store count is wrapped in a label and a unit. For example, a count of 12 shows as
        // 门店数量：12家.
        viewHolder.tv_number.setText("门店数量：" + datas.get(i).getStores_number() + "家");
        // tv_money shows the brand name, not an amount.
        viewHolder.tv_money.setText(datas.get(i).getBrand_name());
        viewHolder.cl_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position i that this card was bound with.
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
        TextView tv_name, tv_number, tv_money;
        /**
         * The click target here is a CardView, looked up by the cl_context id.
         */
        CardView cl_context;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_money = itemView.findViewById(R.id.tv_money);
            cl_context = itemView.findViewById(R.id.cl_context);
        }
    }
}
