/*
 * Shows franchise brands as cards with a banner image, company name, store count and brand name.
 * setDatas swaps in a new list by reference and redraws all rows. onBindViewHolder builds the
 * banner address from a fixed image host plus the bean's banner value. A tap on the card reports
 * the row's position and view to OnItemClickListener.
 */
package com.syletor.apps.Adapter;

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
import com.syletor.apps.NetWork.respond.FengGeData;

import java.util.ArrayList;

public class FengGeAdapter extends RecyclerView.Adapter<FengGeAdapter.ViewHolder> {
    ArrayList<FengGeData.ResultBean> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;
    Context context;

    public FengGeAdapter(Context context,OnItemClickListener onItemClickListener){
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The list is not copied and must not be null, because getItemCount calls size on it.
     */
    public void setDatas(ArrayList<FengGeData.ResultBean> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_feng_ge,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // The banner value is appended to the fixed host as it is. A null value would become the
        // text "null" in the address.
        Glide.with(context)
                .load("https://img.franchise.example/" + datas.get(position).getBannerimg())
                .into(viewHolder.iv_pic);
        viewHolder.tv_name.setText(datas.get(position).getCompany_name());
        // Wraps the count between the label "门店数量：" (store count) and the unit "家". A count of 12
        // reads 门店数量：12家.
        viewHolder.tv_number.setText("门店数量："+datas.get(position).getStores_number()+"家");
        // tv_money shows the brand name, not an amount.
        viewHolder.tv_money.setText(datas.get(position).getBrand_name());
        viewHolder.cl_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        TextView tv_name,tv_number,tv_money;
        ImageView iv_pic;
        /**
         * The clickable root here is a CardView, which the bind gives the row's click listener.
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
