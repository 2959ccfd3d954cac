/*
 * Builds a ranked list from maps that hold an image URL under "head" and a name under "name".
 * setData swaps in the list and redraws. Binding loads the image with Glide and shows the name, a
 * 1-based rank and three tags picked at random from a fixed pool of names. Taps on the row and on
 * one text view inside it both go to the constructor's listener with the position and the tapped
 * view.
 */
package com.lorsato.apps.Adapter;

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
    ArrayList<HashMap<String,String>> data = new ArrayList<>();
    /**
     * Pool for the random tags; its 17 entries set the range getName draws from.
     */
    private String[] name = {"M416", "SCAR-L", "AWM", "98K", "SKS", "Mini14",
            "VSS", "汤姆逊", "S12K", "S686", "S1897", "M249", "DP-28", "P18C", "P92", "R1985", "P1911"};
    Context context;
    OnItemClickListener onItemClickListener;

    public News2Adapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }
    public void setData(ArrayList<HashMap<String,String>>data){
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gupiao, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        Glide.with(context).load(data.get(i).get("head")).into(holder.iv_head);
        holder.tv_name.setText(data.get(i).get("name"));
        // Rank is the position plus one, so the first row reads 1.
        holder.tv_index.setText(""+(i+1));
        // Each call draws independently, so a row's three tags can repeat, and they change
        // whenever the row is bound again, for example after scrolling back or after setData.
        holder.tv_bq_1.setText(getName());
        holder.tv_bq_2.setText(getName());
        holder.tv_bq_3.setText(getName());

        holder.tv_pk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(i,v);
            }
        });

        holder.cl_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(i,v);
            }
        });
    }

    private String getName(){
        // Math.random() is in [0, 1), so the product stays below name.length and the cast
        // truncates to 0..16; a draw of 0.999 gives 16.983, which becomes index 16.
        double index = Math.random()*name.length;
        return name[(int)index];
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        public void onClick(int index, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_bq_1;
        TextView tv_bq_2;
        TextView tv_bq_3;
        TextView tv_name;
        TextView tv_index;
        ImageView iv_head;
        TextView tv_pk;
        ConstraintLayout cl_context;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_bq_1 = itemView.findViewById(R.id.tv_biaoqian);
            tv_bq_2 = itemView.findViewById(R.id.tv_bifen);
            tv_bq_3 = itemView.findViewById(R.id.tv_bq_1);
            tv_name = itemView.findViewById(R.id.tv_month_day);
            tv_index = itemView.findViewById(R.id.tv_hour18);
            iv_head = itemView.findViewById(R.id.iv_delete);
            tv_pk = itemView.findViewById(R.id.tv_number_anim);
            cl_context = itemView.findViewById(R.id.cl_business);
        }
    }
}
