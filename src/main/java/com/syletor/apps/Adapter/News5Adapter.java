/*
 * Shows nine rows from item_new_5, each holding a key view and a value view. The count is fixed
 * and binding writes nothing. switchDataText maps statistic keys such as "kill_average" or "kda"
 * to their display labels.
 */
package com.syletor.apps.Adapter;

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
    public News5Adapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_5, parent, false);
        return new News5Adapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at nine whatever the data.
        return 9;
    }

    @Override
    public void onBindViewHolder(final News5Adapter.ViewHolder holder, final int i) {
    }
    /**
     * Matches exact, case-sensitive keys. For example, "kda" gives "KDA：" and any unknown key
     * falls to the default. A null argument throws NullPointerException, because a switch on a
     * String calls hashCode on it.
     */
    private String switchDataText(String str){
        switch (str){
            case "kill_average":
                return "场均杀人：";

            case "death_average":
                return "场均死亡：";

            case "assist_average":
                return "场均助攻：";

            case "kda":
                return "KDA：";

            case "economic_minute":
                return "分钟经济：";

            case "hit_minute":
                return "评分：";

            case "offered_rate":
                return "分钟补刀：";

            case "play_count":
                return "比赛场次：";

            case "damage_deal_rate":
                return "参团率：";
            default:
                return "";

        }
    }

    public interface OnItemClickListener {

        void onClick(int position, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_key, tv_item;
        public ViewHolder(View view) {

            super(view);
            tv_item_key = view.findViewById(R.id.tv_item_key);
            tv_item = view.findViewById(R.id.tv_item);

        }
    }
}
