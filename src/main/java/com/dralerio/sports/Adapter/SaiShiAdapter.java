/*
 * Lists event records of type SaiShiData.DataBeanX.DataBean in item_sai_shi rows. setDatas
 * replaces the list and rebinds all rows. onBindViewHolder loads the record's image URL with Glide
 * and shows its name, a start-to-end time range built with DateTimeUtil.getStrTime, and its watch
 * count. It also routes taps on the row container to the constructor's listener with the bound
 * position.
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
import com.dralerio.sports.NetWork.respond.SaiShiData;
import com.dralerio.sports.utils.DateTimeUtil;
import com.fenvolin.apps.R;

import java.util.ArrayList;

public class SaiShiAdapter extends RecyclerView.Adapter<SaiShiAdapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;
    /**
     * Empty until setDatas runs, so getItemCount returns zero rather than failing.
     */
    ArrayList<SaiShiData.DataBeanX.DataBean> datas = new ArrayList<>();
    public interface OnItemClickListener {

        void onClick(int position, View view);

    }

    public SaiShiAdapter(Context context, OnItemClickListener onItemClickListener ) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(ArrayList<SaiShiData.DataBeanX.DataBean> list) {
        // The caller's list is kept as is, so a null list makes getItemCount throw.
        datas = list;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public SaiShiAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sai_shi, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SaiShiAdapter.ViewHolder holder, int position) {
        // Glide cancels any load still pending on the recycled ImageView before starting this one.
        Glide.with(context)
                .load(datas.get(position).getImage_url())
                .into(holder.iv_pic);
        holder.tv_title.setText(datas.get(position).getName());
        // The text reads "赛事时间：", then the formatted begin time, "至", and the formatted end time,
        // with both times passed through the same DateTimeUtil.getStrTime call.
        holder.tv_date.setText("赛事时间：" +  DateTimeUtil.getStrTime(datas.get(position).getEvent_begin_time()) +  "至" + DateTimeUtil.getStrTime(datas.get(position).getEvent_end_time()));
        holder.tv_number.setText(datas.get(position).getWatch_num());
        // Replaced on every bind, so a recycled holder reports the position of its latest bind,
        // not an earlier one.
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
        ImageView iv_pic;
        TextView tv_title;
        TextView tv_date;
        TextView tv_address;
        TextView tv_number;
        ConstraintLayout cl_tiyu;
        public ViewHolder(@NonNull View view) {
            super(view);
            iv_pic = view.findViewById(R.id.iv_member);
            tv_title = view.findViewById(R.id.tv_tijiao);
            tv_date = view.findViewById(R.id.tv_current);
            tv_address = view.findViewById(R.id.tvTitle);
            tv_number = view.findViewById(R.id.tv_nian_ling);
            cl_tiyu = view.findViewById(R.id.cl_reservation);
        }
    }
}
