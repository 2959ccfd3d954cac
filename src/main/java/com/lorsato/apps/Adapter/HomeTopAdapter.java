/*
 * Shows navigation entries held as string maps, each with an image and a name, in the
 * item_home_dao_hang layout. setDatas replaces the list and rebinds all rows. A tap on the row
 * container is forwarded with its position to the listener from the constructor.
 */
package com.lorsato.apps.Adapter;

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
import com.fenvolin.apps.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeTopAdapter extends RecyclerView.Adapter<HomeTopAdapter.ViewHolder> {

    /**
     * Each map is read by two keys, "imgs" and "name"; any other keys are ignored.
     */
    ArrayList<HashMap<String, String>> datas = new ArrayList<>();

    Context context;
    OnItemClickListener onItemClickListener;


    public HomeTopAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(ArrayList<HashMap<String, String>> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_dao_hang, parent, false);
        return new ViewHolder(view);
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The image value goes to Glide unchanged, so it must be something Glide can load from a
        // string, such as a full URL. A missing key gives null from HashMap.get.
        Glide.with(context).load(datas.get(position).get("imgs")).into(holder.iv_pic);
        holder.tv_name.setText(datas.get(position).get("name"));
        holder.cl_content.setOnClickListener(new View.OnClickListener() {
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
        TextView tv_name;
        ImageView iv_pic;
        ConstraintLayout cl_content;

        /**
         * Views are found once per inflated row and reused on every bind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_month_day);
            iv_pic = itemView.findViewById(R.id.iv_member);
            cl_content = itemView.findViewById(R.id.circleProgress);
        }
    }
}
