/*
 * Shows brand entries as items with an icon and a title. setDatas replaces the list by reference
 * and redraws all rows. Binding appends the bean's icon value to a fixed upload base address and
 * loads the result with Glide. A tap on the item reports its position and view to
 * OnItemClickListener.
 */
package com.syletor.apps.Adapter;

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
import com.syletor.apps.NetWork.respond.ChangJiaData;

import java.util.ArrayList;

public class ChangJiaAdapter extends RecyclerView.Adapter<ChangJiaAdapter.ViewHolder> {
    ArrayList<ChangJiaData.DataBean.BrandBean> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;
    Context context;

    public ChangJiaAdapter(Context context, OnItemClickListener onItemClickListener){
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stored by reference, not copied. It must not be null, because getItemCount calls size on it.
     */
    public void setDatas(ArrayList<ChangJiaData.DataBean.BrandBean> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_agent,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // The icon value is appended as it is. String concatenation would turn a null value into
        // the text "null" inside the address. Loading into the same view on each bind replaces the
        // request a recycled holder started before.
        Glide.with(context)
                .load("https://backstage.brand.example/uploads/"+datas.get(position).getBrang_icon())
                .into(viewHolder.iv_pic);
        viewHolder.tv_name.setText(datas.get(position).getTitle());
        viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, together with the tapped item layout.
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

        TextView tv_name;
        ImageView iv_pic;
        LinearLayout ll_content;

        /**
         * Finds the three child views once per inflated item, so binds reuse them.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_pic =  itemView.findViewById(R.id.iv_pic);
            tv_name =  itemView.findViewById(R.id.tv_name);
            ll_content =  itemView.findViewById(R.id.ll_content);
        }
    }

}
