/*
 * Lists shop items of type ShangChengData.ResultDTO.DataDTO in item_shopping rows. setDatas
 * replaces the list and rebinds every row. onBindViewHolder loads the item image with Glide and
 * shows its name, its stock after "剩余：" and its market price after "所需积分：". It then routes taps on
 * the row container to the constructor's listener with the bound position.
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
import com.dralerio.sports.NetWork.respond.ShangChengData;
import com.fenvolin.apps.R;

import java.util.ArrayList;

public class ShoppingAdapter extends RecyclerView.Adapter<ShoppingAdapter.ViewHolder> {
    Context context;
    /**
     * Empty until setDatas runs, so the list starts with zero rows.
     */
    ArrayList<ShangChengData.ResultDTO.DataDTO> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {

        void onClick(int position, View view);

    }

    public ShoppingAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(ArrayList<ShangChengData.ResultDTO.DataDTO> list) {
        // The caller's list itself is kept; a null list makes getItemCount throw.
        datas = list;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public ShoppingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShoppingAdapter.ViewHolder holder, int position) {
        Glide.with(context)
                .load(datas.get(position).getImage())
                .into(holder.iv_pic);
        holder.tv_title.setText(datas.get(position).getName());
        // Concatenation turns the stock value into text whatever its type, so a stock of 3 reads
        // "剩余：3".
        holder.tv_date.setText("剩余：" + datas.get(position).getStock());
        // The price label is built from getMarketPrice, so a value of 500 reads "所需积分：500".
        holder.tv_author_name.setText("所需积分：" + datas.get(position).getMarketPrice());
        // Set anew on each bind so a recycled holder reports its current position.
        holder.cl_tiyu.setOnClickListener(new View.OnClickListener() {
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

    public class  ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_title;
        ImageView iv_pic;
        TextView tv_date;
        TextView tv_author_name;
        ConstraintLayout cl_tiyu;
        public ViewHolder(@NonNull View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_tijiao);
            iv_pic = view.findViewById(R.id.iv_member);
            tv_date = view.findViewById(R.id.tv_current);
            tv_author_name = view.findViewById(R.id.tv_agent_post);
            cl_tiyu = view.findViewById(R.id.cl_reservation);
        }
    }
}
