/*
 * Shows brand entries (ChangJiaData.DataBean.BrandBean) as an icon and a title in the item_agent
 * layout. setDatas replaces the list and rebinds all rows, and each bind loads the icon and sets
 * the title. A tap on the row's LinearLayout is forwarded with its position to the listener given
 * at construction.
 */
package com.lorsato.apps.Adapter;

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
import com.lorsato.apps.NetWork.respond.ChangJiaData;
import com.fenvolin.apps.R;

import java.util.ArrayList;

public class ChangJiaAdapter extends RecyclerView.Adapter<ChangJiaAdapter.ViewHolder> {

    ArrayList<ChangJiaData.DataBean.BrandBean> datas = new ArrayList<>();

    Context context;
    OnItemClickListener onItemClickListener;

    public void setDatas(ArrayList<ChangJiaData.DataBean.BrandBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public ChangJiaAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_agent, parent, false);
        return new ViewHolder(view);
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The icon field is joined onto a fixed base URL by concatenation, so it is expected to
        // hold a path relative to that base, not a full URL. Glide then loads the result into the
        // row's image view.
        Glide.with(context).load("https://media.example/uploads/" + datas.get(position).getBrang_icon()).into(holder.iv_pic);
        holder.tv_name.setText(datas.get(position).getTitle());
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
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

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        TextView tv_name;
        LinearLayout ll_content;

        /**
         * Views are found once when the row is inflated; binding then only changes their contents.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_member);
            tv_name = itemView.findViewById(R.id.tv_month_day);
            ll_content = itemView.findViewById(R.id.ll_bar);
        }
    }
}
