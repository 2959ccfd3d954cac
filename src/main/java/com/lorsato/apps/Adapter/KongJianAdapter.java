/*
 * Shows category entries from a fetched response as image cards. setDatas swaps in the list and
 * triggers a redraw, each bind loads the entry's slip image with Glide, and a tap on the card
 * calls the constructor's listener with the row position and the card view.
 */
package com.lorsato.apps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorsato.apps.NetWork.respond.KongJianData;
import com.fenvolin.apps.R;

import java.util.ArrayList;

public class KongJianAdapter extends RecyclerView.Adapter<KongJianAdapter.ViewHolder> {
    ArrayList<KongJianData.ResultBean.CategoryInfoBean> datas = new ArrayList<>();
    Context context;
    OnItemClickListener onItemClickListener;

    public KongJianAdapter(Context context,OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }
    public void setDatas(ArrayList<KongJianData.ResultBean.CategoryInfoBean>data){
        // The caller's list is kept by reference; an empty list gives zero rows.
        this.datas = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // Glide loads the image asynchronously and ties the request to this context's lifecycle;
        // on a recycled row the new load replaces the earlier request for the same ImageView.
        Glide.with(context).load(datas.get(i).getSlipImage()).into(holder.iv_pic);
        holder.cl_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position the row had when it was bound.
                onItemClickListener.onClick(i,v);
            }
        });
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnItemClickListener {
        public void onClick(int index, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_pic;
        CardView cl_context;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_pic = itemView.findViewById(R.id.iv_member);
            cl_context = itemView.findViewById(R.id.cl_business);
        }
    }
}
