/*
 * Has a fixed count of nine rows inflated from one item layout, with each holder keeping a key
 * TextView and a value TextView. Binding sets nothing, and a private helper maps known statistics
 * keys to their display labels.
 */
package com.lorsato.apps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.apps.R;

public class News5Adapter extends RecyclerView.Adapter<News5Adapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_5, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {

    }

    // Maps a statistics key to its display label
    private String switchDataText(String key){
        String re = "";
        // A String switch compares with equals, so a key must match a case exactly, including
        // letter case; a null key throws NullPointerException before any case is checked.
        switch (key){
            case "play_count":
                re = "比赛场次：";
                break;
            case "kill_average":
                re = "场均杀人：";
                break;
            case "assist_average":
                re = "场均助攻：";
                break;
            case "death_average":
                re = "场均死亡：";
                break;
            case "economic_minute":
                re = "分钟经济：";
                break;
            case "hit_minute":
                re = "评分：";
                break;
            case "offered_rate":
                re = "分钟补刀：";
                break;
            case "damage_deal_rate":
                re = "参团率：";
                break;
            case "kda":
                re = "KDA：";
                break;
             // Unknown keys fall back to an empty label rather than failing.
             default:
                re = "";
        }
        return re;
    }

    @Override
    public int getItemCount() {
        // Fixed at nine; no list backs this count.
        return 9;
    }

    public interface OnItemClickListener {
        public void onClick(int index, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
       TextView tv_item;
       TextView tv_item_key;

        public ViewHolder(View itemView) {
            super(itemView);

            // The key view and the value view come from two different ids in the same row layout.
            tv_item_key = itemView.findViewById(R.id.tv_info);
            tv_item = itemView.findViewById(R.id.tv_industry);
        }
    }
}
