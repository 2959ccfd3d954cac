/*
 * Shows events from SaiShiData beans in rows inflated from item_sai_shi. setDatas swaps in the
 * list and refreshes. Each row loads the event image and shows its name, a date range built from
 * the begin and end times, and its watch count. A tap on the row goes to the constructor's
 * listener with the position and view.
 */
package com.syletor.apps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvolin.apps.R;
import com.syletor.apps.NetWork.respond.SaiShiData;
import com.syletor.apps.utils.DateTimeUtil;

import java.util.ArrayList;

public class SaiShiAdapter extends RecyclerView.Adapter<SaiShiAdapter.ViewHolder> {
    ArrayList<SaiShiData.DataBeanX.DataBean> datas = new ArrayList<>();
    Context context;
    OnItemClickListener onItemClickListener;

    public SaiShiAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(ArrayList<SaiShiData.DataBeanX.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public SaiShiAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sai_shi, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        Glide.with(context).load(datas.get(i).getImage_url()).into(holder.iv_pic);
        holder.tv_title.setText(datas.get(i).getName());
        // Both times go through DateTimeUtil.getStrTime and are joined as prefix, begin, "至", end,
        // so the whole range sits in one TextView.
        holder.tv_date.setText("赛事时间：" + DateTimeUtil.getStrTime(datas.get(i).getEvent_begin_time()) + "至" + DateTimeUtil.getStrTime(datas.get(i).getEvent_end_time()));
        holder.tv_number.setText(datas.get(i).getWatch_num());
        // The position is captured when the row is bound, so the listener gets the index the row
        // had at that time.
        holder.cl_tiyu.setOnClickListener(new View.OnClickListener() {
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

        TextView tv_title, tv_date, tv_address, tv_number;

        ImageView iv_pic;

        ConstraintLayout cl_tiyu;

        public ViewHolder(View view) {
            super(view);
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_title = view.findViewById(R.id.tv_title);
            tv_date = view.findViewById(R.id.tv_date);
            tv_address = view.findViewById(R.id.tv_address);
            tv_number = view.findViewById(R.id.tv_number);
            cl_tiyu = view.findViewById(R.id.cl_tiyu);
        }
    }
}
