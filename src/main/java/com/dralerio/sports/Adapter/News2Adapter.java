/*
 * Shows a ranked list of entries, each with a head image, a name, its rank and three labels drawn
 * at random from a fixed name array. setData replaces the entries and redraws every row, and the
 * rank is the position plus one. Taps on the row or on a separate button report the same position
 * to the owner's listener, which tells them apart by the view.
 */
package com.dralerio.sports.Adapter;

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

import java.util.ArrayList;
import java.util.HashMap;

public class News2Adapter extends RecyclerView.Adapter<News2Adapter.ViewHolder> {
    ArrayList<HashMap<String, String>> data = new ArrayList<>();
    /**
     * Seventeen labels, from which getName picks with equal chance.
     */
    private String[] name = {"M416", "SCAR-L", "AWM", "98K", "SKS", "Mini14", "VSS",  "汤姆逊", "S12K", "S686", "S1897","M249", "DP-28", "P18C", "P92", "R1985", "P1911"};

    Context context;
    OnItemClickListener onItemClickListener;

    public News2Adapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(ArrayList<HashMap<String, String>> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public News2Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gupiao, parent, false);
        return new News2Adapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(News2Adapter.ViewHolder holder, int i) {

        Glide.with(context).load(data.get(i).get("head")).into(holder.iv_head);
        holder.tv_name.setText(data.get(i).get("name"));
        // The rank counts from 1, so position 0 shows "1". In i + 1 + "" the addition happens
        // before the string join, so position 4 shows "5", not "41".
        holder.tv_index.setText(i + 1 + "");
        // Labels are drawn afresh on each bind, so a row scrolled away and back can show different
        // labels, and the three labels in one row can repeat.
        holder.tv_bq_1.setText(getName());
        holder.tv_bq_2.setText(getName());
        holder.tv_bq_3.setText(getName());
        holder.tv_pk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(i,view);
            }
        });
        holder.cl_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(i,view);
            }
        });

    }

    private String getName() {
        // Math.random returns a value in [0, 1), so the index runs from 0 to 16; for example,
        // 0.999 × 17 = 16.98 truncates to 16, the last entry.
        return name[(int) (Math.random() * name.length)];
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_bq_2,tv_bq_1,tv_bq_3;
        TextView tv_name;
        TextView tv_index;
        ImageView iv_head;
        TextView tv_pk;
        ConstraintLayout cl_context;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_bq_1=itemView.findViewById(R.id.tv_biaoqian);
            tv_bq_2=itemView.findViewById(R.id.tv_bifen);
            tv_bq_3=itemView.findViewById(R.id.tv_bq_1);
            tv_name = itemView.findViewById(R.id.tv_month_day);
            tv_index = itemView.findViewById(R.id.tv_hour18);
            iv_head = itemView.findViewById(R.id.iv_delete);
            tv_pk=itemView.findViewById(R.id.tv_number_anim);
            cl_context=itemView.findViewById(R.id.cl_business);
        }
    }

    public interface OnItemClickListener {
        void onClick(int i, View view);
    }
}
