/*
 * Shows a list of matches as RecyclerView rows: both teams' logos and names, the start time, the
 * event name, a state label, the two scores and a star toggle. The owner supplies rows through
 * setDatas and uses setSwitch to decide whether finished matches show their scores; both calls
 * redraw every row. Starred matches are kept in a set inside the adapter, so star state follows
 * the match object rather than the row view and lasts only as long as the adapter. Taps on a row
 * go to the OnItemClickListener with that row's position.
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
import com.dralerio.sports.NetWork.respond.HomeData;
import com.fenvolin.apps.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
    /**
     * setDatas replaces this list with the one passed in, without copying it, so the caller's list
     * is what is read at bind time.
     */
    ArrayList<HomeData.DataBean> datas = new ArrayList<>();
    Context context;
    HomeAdapter.OnItemClickListener onItemClickListener;
    /**
     * When false, even finished matches show "-" for both scores.
     */
    private boolean isSwitch = false;
    /** The matches whose star is on; each row shows its own match's star. */
    private final Set<HomeData.DataBean> selects = new HashSet<>();
    public HomeAdapter(Context context, HomeAdapter.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }
    public void setDatas(ArrayList<HomeData.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }
    /**
     * Turns score display for finished matches on or off.
     */
    public void setSwitch(boolean isSwitch) {
        this.isSwitch = isSwitch;
        notifyDataSetChanged();
    }
    @Override
    public HomeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
        return new HomeAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HomeAdapter.ViewHolder holder, int i) {

        // Only a match_type equal to "完" counts as finished; any other value gets the not-started
        // label and "-" scores. A null match_type would throw a NullPointerException here.
        String match_type=datas.get(i).getMatch_type();
        Glide.with(context).load(datas.get(i).getLeft_team_logo()).into(holder.iv_left_pic);
        Glide.with(context).load(datas.get(i).getRight_team_logo()).into(holder.iv_right_pic);
        holder.tv_left_name.setText(datas.get(i).getLeft_team_name());
        holder.tv_right_name.setText(datas.get(i).getRight_team_name());
        holder.tv_date.setText(datas.get(i).getBegin());
        holder.tv_name.setText(datas.get(i).getEvent_name());
        holder.tv_state.setText(match_type.equals("完")?"已完场":"未开始");
        holder.tv_state.setTextColor(match_type.equals("完")?context.getResources().getColor(R.color.black):context.getResources().getColor(R.color.gray));
        // A score is printed only when the match is finished and isSwitch is on; for example, a
        // finished 3-1 match with isSwitch off shows "-" and "-".
        holder.tv_left_num.setText(match_type.equals("完")&&isSwitch?datas.get(i).getLeft_bifen()+"":"-");
        holder.tv_right_num.setText(match_type.equals("完")&&isSwitch?""+datas.get(i).getRight_bifen():"-");
        // The colours mark the winner: for 2-1 the left score is black and the right gray, and a
        // draw leaves both gray. Rows that are not finished skip this step and keep whatever
        // colour the view already had.
        if(match_type.equals("完")){
            holder.tv_left_num.setTextColor(datas.get(i).getLeft_bifen()>datas.get(i).getRight_bifen()?context.getResources().getColor(R.color.black):context.getResources().getColor(R.color.gray));
            holder.tv_right_num.setTextColor(datas.get(i).getRight_bifen()>datas.get(i).getLeft_bifen()?context.getResources().getColor(R.color.black):context.getResources().getColor(R.color.gray));
        }

        // A row bound again (or reused for another match) shows that match's star.
        Glide.with(context).load(selects.contains(datas.get(i))?context.getDrawable(R.drawable.ic_wujiaoxing_colora):context.getDrawable(R.drawable.ic_wujiaoxing)).into(holder.iv_shouchang);

        // Reports the position from this bind, which stays current because setDatas and setSwitch
        // rebind every row.
        holder.cv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(i,view);
            }
        });
        holder.iv_shouchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loads the icon for the state being switched to, then flips this row's match: a
                // match not yet starred shows the coloured star.
                boolean isSelect=selects.contains(datas.get(i));
                Glide.with(context).load(isSelect?context.getDrawable(R.drawable.ic_wujiaoxing):context.getDrawable(R.drawable.ic_wujiaoxing_colora)).into(holder.iv_shouchang);
                if(isSelect)selects.remove(datas.get(i));else selects.add(datas.get(i));
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds one row's views, looked up once when the row is created so that each bind only sets
     * content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_left_name;
        TextView tv_right_name;
        ImageView iv_left_pic;
        ImageView iv_right_pic;
        TextView tv_date;
        TextView tv_name;
        TextView tv_state;
        TextView tv_left_num;
        TextView tv_right_num;
        ConstraintLayout cv_content;
        ImageView iv_shouchang;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_shouchang=itemView.findViewById(R.id.iv_shangp);
            iv_left_pic = itemView.findViewById(R.id.iv_img_1);
            iv_right_pic = itemView.findViewById(R.id.iv_reg_programme);
            tv_left_name = itemView.findViewById(R.id.tv_jianjie);
            tv_right_name = itemView.findViewById(R.id.tv_result);
            tv_date = itemView.findViewById(R.id.tv_current);
            tv_name = itemView.findViewById(R.id.tv_month_day);
            tv_state = itemView.findViewById(R.id.tv_sport_time);
            tv_left_num = itemView.findViewById(R.id.tv_left_btn);
            tv_right_num = itemView.findViewById(R.id.tv_right_btn);
            cv_content = itemView.findViewById(R.id.custom);
        }
    }

    /**
     * Receives the position of the tapped row, as it was at bind time, and the view that was
     * tapped.
     */
    public interface OnItemClickListener {
        void onClick(int i, View view);
    }
}
