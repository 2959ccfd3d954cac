/*
 * Shows rows of text built from string maps, each row with a name and two groups of three values.
 * setDatas replaces the list by reference and redraws all rows. Each bind copies seven map entries
 * into seven TextViews. A tap on the row is reported to OnItemClickListener with the row's
 * position and the tapped view.
 */
package com.syletor.apps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.apps.R;

import java.util.ArrayList;
import java.util.HashMap;

//资讯
public class InfoDatsAdapter extends RecyclerView.Adapter<InfoDatsAdapter.ViewHolder> {
    /**
     * Each map is one row. The bind reads the keys name, chu_1 to chu_3 and ji_1 to ji_3.
     */
    ArrayList<HashMap<String,String>> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;
    Context context;

    public InfoDatsAdapter(Context context, OnItemClickListener onItemClickListener){
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The list is stored, not copied, and must not be null, because getItemCount calls size on it.
     */
    public void setDatas(ArrayList<HashMap<String,String>> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_top,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

        // Every text view is set on each bind, so a recycled holder keeps no text from its earlier
        // row. A missing key gives null from HashMap.get.
        viewHolder.tv_name.setText(datas.get(position).get("name"));
        viewHolder.tv_chu_1.setText(datas.get(position).get("chu_1"));
        viewHolder.tv_chu_2.setText(datas.get(position).get("chu_2"));
        viewHolder.tv_chu_3.setText(datas.get(position).get("chu_3"));
        viewHolder.tv_ji_1.setText(datas.get(position).get("ji_1"));
        viewHolder.tv_ji_2.setText(datas.get(position).get("ji_2"));
        viewHolder.tv_ji_3.setText(datas.get(position).get("ji_3"));

        viewHolder.cv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound, together with the tapped row
                // layout.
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

        TextView  tv_name,tv_chu_1,tv_chu_2,tv_chu_3,tv_ji_1,tv_ji_2,tv_ji_3;
        ImageView iv_pic;
        ConstraintLayout cv_content;

        /**
         * Finds the name, the six value views and the clickable root once per inflated row, so
         * binds reuse these references.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_chu_1 = itemView.findViewById(R.id.tv_chu_1);
            tv_chu_2 = itemView.findViewById(R.id.tv_chu_2);
            tv_chu_3 = itemView.findViewById(R.id.tv_chu_3);
            tv_ji_1 = itemView.findViewById(R.id.tv_ji_1);
            tv_ji_2 = itemView.findViewById(R.id.tv_ji_2);
            tv_ji_3 = itemView.findViewById(R.id.tv_ji_3);
            cv_content = itemView.findViewById(R.id.cv_content);
        }
    }

}
