/*
 * Lists FengGeData.ResultBean records in the item_feng_ge layout, each with a banner image,
 * company name, store count and brand name. setDatas replaces the list and rebinds all rows, and
 * each bind fills the four views. A tap on the card is forwarded with its position to the listener
 * passed to the constructor.
 */
package com.lorsato.apps.Adapter;

import android.annotation.SuppressLint;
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
import com.lorsato.apps.NetWork.respond.FengGeData;
import com.fenvolin.apps.R;

import java.util.ArrayList;

public class FengGeAdapter extends RecyclerView.Adapter<FengGeAdapter.ViewHolder> {

    ArrayList<FengGeData.ResultBean> datas = new ArrayList<>();

    Context context;
    OnItemClickListener onItemClickListener;

    public void setDatas(ArrayList<FengGeData.ResultBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public FengGeAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feng_ge, parent, false);
        return new ViewHolder(view);
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    /**
     * The position is captured by the click listener below, which reports the index from the most
     * recent bind of this holder.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // The banner field is concatenated onto a fixed image host URL, so it has to be a path
        // under that host.
        Glide.with(context).load("https://img.example/" + datas.get(position).getBannerimg()).into(holder.iv_pic);
        holder.tv_name.setText(datas.get(position).getCompany_name());
        // The store count is wrapped between a fixed label and a counter suffix. For example, a
        // count of 12 shows as the label, then 12, then the suffix.
        holder.tv_number.setText("门店数量：" + datas.get(position).getStores_number() + "家");
        // The brand name goes into the view held as tv_money, which is bound to the tv_mode id.
        holder.tv_money.setText(datas.get(position).getBrand_name());

        holder.cl_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(position, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;//图片
        TextView tv_name;
        TextView tv_number;
        TextView tv_money;
        CardView cl_context;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_member);
            tv_name = itemView.findViewById(R.id.tv_month_day);
            tv_number = itemView.findViewById(R.id.tv_nian_ling);
            tv_money = itemView.findViewById(R.id.tv_mode);
            cl_context = itemView.findViewById(R.id.cl_business);
        }
    }
}
