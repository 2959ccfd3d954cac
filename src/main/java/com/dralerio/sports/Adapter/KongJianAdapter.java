/*
 * Shows one picture per category entry, loaded by Glide from the entry's slip image into a card
 * that reports taps to the owner's listener by position. setDatas replaces the entries and redraws
 * all rows.
 */
package com.dralerio.sports.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dralerio.sports.NetWork.respond.KongJianData;
import com.fenvolin.apps.R;

import java.util.ArrayList;

public class KongJianAdapter extends RecyclerView.Adapter<KongJianAdapter.ViewHolder> {
    ArrayList<KongJianData.ResultBean.CategoryInfoBean> datas = new ArrayList<>();
    Context context;
    KongJianAdapter.OnItemClickListener onItemClickListener;


    public KongJianAdapter(Context context, KongJianAdapter.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the passed list itself, so later changes to it reach the screen only after another
     * notify.
     */
    public void setDatas(ArrayList<KongJianData.ResultBean.CategoryInfoBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public KongJianAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_img, parent, false);
        return new KongJianAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(KongJianAdapter.ViewHolder holder, int i) {
        // Only the image is bound; the row has no text.
        Glide.with(context).load(datas.get(i).getSlipImage()).into(holder.iv_pic);
        // The position reported is the one from this bind. Because setDatas redraws all rows, it
        // matches the current list after each replacement.
        holder.cl_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(i, view);
            }
        });

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * The card is the tap target, and the image view shows the entry's picture.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        CardView cl_context;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_member);
            cl_context = itemView.findViewById(R.id.cl_business);
        }
    }

    public interface OnItemClickListener {
        void onClick(int i, View view);
    }
}
