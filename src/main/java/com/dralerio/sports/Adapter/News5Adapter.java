/*
 * Supplies a RecyclerView with a fixed nine rows inflated from item_new_5, each holding a key view
 * and a value view. onBindViewHolder writes nothing into them, so the rows show the layout's own
 * text. switchDataText turns a stat key into a Chinese label ending in a full-width colon.
 */
package com.dralerio.sports.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.apps.R;

public class News5Adapter extends RecyclerView.Adapter<News5Adapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {

        void onClick(int position, View view);

    }

    @NonNull
    @Override
    public News5Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_5, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull News5Adapter.ViewHolder holder, int position) {

    }

    private String switchDataText(String key)
    {
        // Switching on a String calls key.hashCode(), so a null key throws NullPointerException
        // instead of reaching default.
        switch (key)
        {
            case "kda":
                return "KDA：";
            case "play_count":
                return "比赛场次：";
            // For example "kill_average" yields "场均杀人：", the per-match kills label.
            case "kill_average":
                return "场均杀人：";
            case "assist_average":
                return "场均助攻：";
            case "death_average":
                return "场均死亡：";
            case "economic_minute":
                return "分钟经济：";
            case "hit_minute":
                return  "评分：";
            case "offered_rate":
                return  "分钟补刀：";
            case "damage_deal_rate":
                return  "参团率：";
            // Any key not listed maps to an empty string, so the label simply disappears.
            default:
                return "";
        }
    }

    @Override
    public int getItemCount() {
        return 9;
    }

    public class  ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_item_key;
        TextView tv_item;
        public ViewHolder(@NonNull View view) {
            super(view);
            tv_item_key = view.findViewById(R.id.tv_info);
            tv_item = view.findViewById(R.id.tv_industry);
        }
    }

}
