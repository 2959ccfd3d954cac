/*
 * Lists venues as cards with a picture, name, score, price, shortened address, distance and sport.
 * The list starts empty until setDatas swaps in a new one by reference and redraws everything.
 * Each bind reads the ResBean at its position and fills that holder's views. A tap on the card
 * goes to OnItemClickListener with the position and the card view.
 */
package com.syletor.apps.Adapter;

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
import com.syletor.apps.NetWork.respond.ChangDiData;

import java.util.ArrayList;

public class ChangDiAdapter extends RecyclerView.Adapter<ChangDiAdapter.ViewHolder> {
    ArrayList<ChangDiData.ResBean> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;
    Context context;

    public ChangDiAdapter(Context context, OnItemClickListener onItemClickListener){
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The list is stored, not copied, and must not be null, because getItemCount calls size on it.
     */
    public void setDatas(ArrayList<ChangDiData.ResBean> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_chang_di,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Glide is asked to load only when the face path has text. TextUtils.isEmpty treats null
        // and "" alike. Without one, the picture a recycled holder still shows is cleared.
        if (!TextUtils.isEmpty(datas.get(position).getStadiumfacepath())){
            Glide.with(context)
                    .load(datas.get(position).getStadiumfacepath())
                    .into(viewHolder.iv_pic);
        } else {
            Glide.with(context).clear(viewHolder.iv_pic);
        }

        // Each occurrence of the fixed name inside the venue name is replaced by the app_name
        // string. The pattern has no regex special characters, so replaceAll matches it literally.
        // getName must not return null.
        viewHolder.tv_title.setText(datas.get(position).getName().replaceAll("享动体育",context.getString(R.string.app_name)));
        // Shows the score label "评分：" (score) followed by the value. Concatenation shows a null
        // score as "null".
        viewHolder.tv_ping_fen.setText("评分："+datas.get(position).getScore());
        // An empty percost shows the free label, any other its per-person price.
        viewHolder.tv_jiage.setText(TextUtils.isEmpty(datas.get(position).getPercost()) ? "免费" : "￥" + datas.get(position).getPercost() + "/人");

        // Addresses longer than 10 chars are cut to their first 10 and get "..." added. A
        // 14-character address becomes 13 characters on screen, and one of exactly 10 is shown
        // whole. getAddress must not return null.
        viewHolder.tv_address.setText(datas.get(position).getAddress().length() > 10 ? datas.get(position).getAddress().substring(0,10)+"..." : datas.get(position).getAddress());
        viewHolder.tv_address_num.setText(datas.get(position).getDistance());
        viewHolder.tv_lei_bie.setText(datas.get(position).getSportname());

        viewHolder.cl_tiyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound, together with the tapped
                // card.
                onItemClickListener.onClick(position,v);
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnItemClickListener {
        void onClick(int position,View view);
    }

    public class  ViewHolder extends RecyclerView.ViewHolder{

        TextView tv_title,tv_ping_fen,tv_jiage,tv_address,tv_lei_bie,tv_address_num;
        ImageView iv_pic;
        ConstraintLayout cl_tiyu;

        /**
         * Looks up every child view once per inflated card, so later binds reuse these references
         * instead of searching the layout again.
         */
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

}
