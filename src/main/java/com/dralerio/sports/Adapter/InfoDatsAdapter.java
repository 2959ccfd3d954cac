/*
 * Fills table-like rows of text from string maps: a name and two groups of three values, read
 * under the keys chu_1 to chu_3 and ji_1 to ji_3. Rows come from setDatas, which redraws
 * everything, and no images are loaded. A tap on a row's container reports its position to the
 * owner's listener.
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

import com.fenvolin.apps.R;

import java.util.ArrayList;
import java.util.HashMap;

public class InfoDatsAdapter extends RecyclerView.Adapter<InfoDatsAdapter.ViewHolder> {
    ArrayList<HashMap<String, String>> datas = new ArrayList<>();
    Context context;
    InfoDatsAdapter.OnItemClickListener onItemClickListener;

    public InfoDatsAdapter(Context context, InfoDatsAdapter.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each map is expected to hold "name", "chu_1", "chu_2", "chu_3", "ji_1", "ji_2" and "ji_3";
     * the list itself is kept, not copied.
     */
    public void setDatas(ArrayList<HashMap<String, String>> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public InfoDatsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top, parent, false);
        return new InfoDatsAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(InfoDatsAdapter.ViewHolder holder, int i) {
        // Each text view gets exactly the string stored under its key, with no formatting or
        // conversion.
        holder.tv_name.setText(datas.get(i).get("name"));
        holder.tv_chu_1.setText(datas.get(i).get("chu_1"));
        holder.tv_chu_2.setText(datas.get(i).get("chu_2"));
        holder.tv_chu_3.setText(datas.get(i).get("chu_3"));
        holder.tv_ji_1.setText(datas.get(i).get("ji_1"));
        holder.tv_ji_2.setText(datas.get(i).get("ji_2"));
        holder.tv_ji_3.setText(datas.get(i).get("ji_3"));
        holder.cv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(i, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * The field names follow the map keys they show, but the view ids they are bound to do not, so
     * check the constructor when editing the layout. For example, tv_chu_3 is bound to tv_chu_1 in
     * the layout, and tv_ji_1 is bound to tv_item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        TextView tv_name;
        TextView tv_chu_1;
        TextView tv_chu_2;
        TextView tv_chu_3;
        TextView tv_ji_1;
        TextView tv_ji_2;
        TextView tv_ji_3;
        ConstraintLayout cv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_month_day);
            tv_chu_1 = itemView.findViewById(R.id.tv_cancel);
            tv_chu_2 = itemView.findViewById(R.id.tv_cg_num);
            tv_chu_3 = itemView.findViewById(R.id.tv_chu_1);
            tv_ji_1 = itemView.findViewById(R.id.tv_item);
            tv_ji_2 = itemView.findViewById(R.id.tv_item_key);
            tv_ji_3 = itemView.findViewById(R.id.tv_ji_1);
            cv_content = itemView.findViewById(R.id.custom);

        }
    }

    public interface OnItemClickListener {
        void onClick(int i, View view);
    }
}
