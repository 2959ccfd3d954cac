/*
 * Binds venue records to rows showing a picture, title, rating, price, a shortened address,
 * distance and sport. The list starts empty and is replaced whole by setDatas, which rebinds all
 * rows. All text is built from the record's getters in onBindViewHolder, with fixed labels for
 * rating and price. A click on a row's layout is passed to the listener with that row's position.
 */
package com.syletor.yybapps.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvolin.apps.R;
import com.syletor.yybapps.NetWork.respond.ChangDiData;

import java.util.ArrayList;

public class ChangDiAdapter extends RecyclerView.Adapter<ChangDiAdapter.ViewHolder> {

    Context context;
    /**
     * Starts empty, so getItemCount returns 0 and nothing is bound until setDatas is first called.
     */
    ArrayList<ChangDiData.ResBean> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;

    public ChangDiAdapter(Context context, OnItemClickListener mOnItemClickListener) {
        this.context = context;
        this.onItemClickListener = mOnItemClickListener;
    }

    public void setDatas(ArrayList<ChangDiData.ResBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chang_di, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Loads the picture only when a face path is present. A null or empty path clears iv_pic,
        // which a recycled holder may still fill with another venue's picture.
        if (!TextUtils.isEmpty(datas.get(i).getStadiumfacepath())) {
            Glide.with(context).load(datas.get(i).getStadiumfacepath()).into(viewHolder.iv_pic);
        } else {
            Glide.with(context).clear(viewHolder.iv_pic);
        }
        // Every occurrence of a fixed name inside the venue name is swapped for the app_name
        // string. replaceAll reads that name as a regular expression, and it contains no special
        // characters.
        viewHolder.tv_title.setText(datas.get(i).getName().replaceAll("享动体育", context.getString(R.string.app_name)));
        // The score is shown after a rating label exactly as the record returns it.
        viewHolder.tv_ping_fen.setText("评分：" + datas.get(i).getScore());
        // Any non-empty percost shows as the per-person price, and a null or empty one shows the
        // free label.
        viewHolder.tv_jiage.setText(TextUtils.isEmpty(datas.get(i).getPercost()) ? "免费" : "￥" + datas.get(i).getPercost() + "/人");
        // Addresses longer than 10 characters keep their first 10 and get "..." added. For
        // example, a 14-character address shows 10 characters plus the dots, while one of exactly
        // 10 characters is shown unchanged.
        viewHolder.tv_address.setText(datas.get(i).getAddress().length() > 10 ? datas.get(i).getAddress().substring(0, 10) + "..." : datas.get(i).getAddress());
        // The distance value is shown as given, with no unit or formatting added here.
        viewHolder.tv_address_num.setText(datas.get(i).getDistance());
        viewHolder.tv_lei_bie.setText(datas.get(i).getSportname());
        viewHolder.cl_tiyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position i bound into this holder.
                onItemClickListener.onClick(i, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_ping_fen, tv_jiage, tv_address, tv_lei_bie, tv_address_num;
        ImageView iv_pic;
        ConstraintLayout cl_tiyu;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_ping_fen = itemView.findViewById(R.id.tv_ping_fen);
            tv_jiage = itemView.findViewById(R.id.tv_jiage);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_lei_bie = itemView.findViewById(R.id.tv_lei_bie);
            tv_address_num = itemView.findViewById(R.id.tv_address_num);
            cl_tiyu = itemView.findViewById(R.id.cl_tiyu);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }
}
