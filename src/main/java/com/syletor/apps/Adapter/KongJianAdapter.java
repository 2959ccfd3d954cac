/*
 * Shows category images as cards. setDatas replaces the list of CategoryInfoBean items and
 * refreshes, and each row loads its item's slip image with Glide. A tap on the card reports the
 * row position and the view to the listener passed to the constructor.
 */
package com.syletor.apps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvolin.apps.R;
import com.syletor.apps.NetWork.respond.KongJianData;

import java.util.ArrayList;

public class KongJianAdapter extends RecyclerView.Adapter<KongJianAdapter.ViewHolder> {
    ArrayList<KongJianData.ResultBean.CategoryInfoBean> datas = new ArrayList<>();

    Context context;
    OnItemClickListener onItemClickListener;

    public KongJianAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list rather than a copy and redraws every row, since the count may
     * change.
     */
    public void setDatas(ArrayList<KongJianData.ResultBean.CategoryInfoBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public KongJianAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        // Glide loads the image asynchronously into the recycled ImageView and replaces any
        // earlier request on that view, so a reused row does not keep the old image's load.
        Glide.with(context).load(datas.get(i).getSlipImage()).into(holder.iv_pic);
        // The callback gets i as captured at bind time, and that value changes only when the row
        // is bound again.
        holder.cl_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        CardView cl_context;

        public ViewHolder(View view) {
            super(view);
            iv_pic = view.findViewById(R.id.iv_pic);
            cl_context = view.findViewById(R.id.cl_context);
        }
    }
}
