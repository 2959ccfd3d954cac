/*
 * Lists venue records (ChangDiData.ResBean), each with a picture, name, score, price, shortened
 * address, distance and sport. setDatas swaps in a new list and rebinds everything, and
 * onBindViewHolder fills each row from its record. A tap on the row container is forwarded to the
 * listener with its position. The list starts empty, so nothing is shown until setDatas is called.
 */
package com.lorsato.apps.Adapter;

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
import com.lorsato.apps.NetWork.respond.ChangDiData;
import com.fenvolin.apps.R;

import java.util.ArrayList;

public class ChangDiAdapter extends RecyclerView.Adapter<ChangDiAdapter.ViewHolder> {

    /**
     * Starts empty rather than null, so getItemCount returns 0 before the first setDatas call.
     */
    ArrayList<ChangDiData.ResBean> datas = new ArrayList<>();

    Context context;
    OnItemClickListener onItemClickListener;

    /**
     * The given list replaces the current one by reference, and notifyDataSetChanged then rebinds
     * all rows.
     */
    public void setDatas(ArrayList<ChangDiData.ResBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public ChangDiAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chang_di, parent, false);
        return new ViewHolder(view);
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // TextUtils.isEmpty covers both null and empty, so Glide is only started for a real path;
        // otherwise the picture a recycled holder still shows is cleared.
        if (!TextUtils.isEmpty(datas.get(position).getStadiumfacepath())) {
            Glide.with(context).load(datas.get(position).getStadiumfacepath()).into(holder.iv_pic);
        } else {
            Glide.with(context).clear(holder.iv_pic);
        }
        // Every occurrence of a fixed substring in the venue name is replaced with the app_name
        // string resource. replaceAll treats its first argument as a regular expression, and this
        // one contains no special characters.
        holder.tv_title.setText(datas.get(position).getName().replaceAll("享动体育", context.getString(R.string.app_name)));
        holder.tv_ping_fen.setText("评分：" + datas.get(position).getScore());
        // A null or empty per-person cost shows the free label. Any other value is shown as the
        // per-person price.
        holder.tv_jiage.setText(TextUtils.isEmpty(datas.get(position).getPercost()) ? "免费" : "￥" + datas.get(position).getPercost() + "/人");
        // Addresses longer than 10 characters are cut to their first 10 and followed by "...". A
        // 12-character address shows 10 characters plus the dots, and one of exactly 10 characters
        // shows whole.
        holder.tv_address.setText(datas.get(position).getAddress().length() > 10 ? datas.get(position).getAddress().substring(0, 10) + "..." : datas.get(position).getAddress());
        // The distance text is shown exactly as the record gives it, with no unit added.
        holder.tv_address_num.setText(datas.get(position).getDistance());
        holder.tv_lei_bie.setText(datas.get(position).getSportname());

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

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;//图片
        TextView tv_title;
        TextView tv_ping_fen;
        TextView tv_jiage;
        TextView tv_address;
        TextView tv_lei_bie;
        TextView tv_address_num;

        ConstraintLayout cl_tiyu;

        /**
         * Each view is looked up once per inflated row and reused on every later bind of this
         * holder.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_tijiao);
            iv_pic = itemView.findViewById(R.id.iv_member);
            tv_ping_fen = itemView.findViewById(R.id.tv_number);
            tv_jiage = itemView.findViewById(R.id.tv_ji_2);
            tv_address = itemView.findViewById(R.id.tvTitle);
            tv_lei_bie = itemView.findViewById(R.id.tv_left_num);
            tv_address_num = itemView.findViewById(R.id.tv_act_phone);
            cl_tiyu = itemView.findViewById(R.id.cl_reservation);
        }
    }
}
