/*
 * Shows a list of matches (HomeData.DataBean) with both team logos and names, the start time, the
 * event, a status and the scores, plus a star toggle on each row. setDatas swaps the list and
 * setSwitch turns score display on or off; both rebind every row. Star state lives in the selects
 * set, which is kept across setDatas calls and read on every bind, so recycled rows show the right
 * star. A tap on the row goes to the listener, while a tap on the star flips the match's
 * membership in selects without calling the listener.
 */
package com.lorsato.apps.Adapter;

import android.annotation.SuppressLint;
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
import com.lorsato.apps.NetWork.respond.HomeData;
import com.fenvolin.apps.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {

    ArrayList<HomeData.DataBean> datas = new ArrayList<>();

    Context context;
    OnItemClickListener onItemClickListener;
    /**
     * Off by default, so scores stay hidden as "-" until setSwitch(true) is called.
     */
    private boolean isSwitch = false;
    /** The matches whose star is on; each row shows its own match's star. */
    private final Set<HomeData.DataBean> selects = new HashSet<>();

    public void setDatas(ArrayList<HomeData.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Turns score display on or off and rebinds every row so the change shows at once.
     */
    public void setSwitch(boolean isSwitch) {
        this.isSwitch = isSwitch;
        notifyDataSetChanged();
    }

    public HomeAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
        return new ViewHolder(view);
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        // The match type is compared against a single marker that means finished. Every other
        // value is treated as not started.
        String match_type = datas.get(position).getMatch_type();


        // Logos are loaded straight from the record's values, with no base URL prepended.
        Glide.with(context).load(datas.get(position).getLeft_team_logo()).into(viewHolder.iv_left_pic);
        Glide.with(context).load(datas.get(position).getRight_team_logo()).into(viewHolder.iv_right_pic);
        viewHolder.tv_left_name.setText(datas.get(position).getLeft_team_name());
        viewHolder.tv_right_name.setText(datas.get(position).getRight_team_name());
        viewHolder.tv_date.setText(datas.get(position).getBegin());
        viewHolder.tv_name.setText(datas.get(position).getEvent_name() );
        // The status label and its colour follow the same test: finished rows get the finished
        // label in black, and all others get the not-started label in gray.
        viewHolder.tv_state.setText(match_type.equals("完")?"已完场":"未开始");
        viewHolder.tv_state.setTextColor(
                match_type.equals("完")? context.getResources().getColor(R.color.black):context.getResources().getColor(R.color.gray) );
        // Scores are only shown for finished matches when the switch is on
        viewHolder.tv_left_num.setText(match_type.equals("完") &&isSwitch?""+datas.get(position).getLeft_bifen():"-"  );
        viewHolder.tv_right_num.setText(match_type.equals("完") &&isSwitch?""+datas.get(position).getRight_bifen():"-"  );
        // The side with the strictly higher score is black and the other side gray, so 3-1 gives a
        // black left score and a gray right one, and 2-2 leaves both gray. These colours are set
        // for finished rows even when the switch hides the numbers behind "-".
        if (match_type.equals("完")){
            viewHolder.tv_left_num.setTextColor(

                    datas.get(position).getLeft_bifen()>datas.get(position).getRight_bifen()? context.getResources().getColor(R.color.black):context.getResources().getColor(R.color.gray) );
            viewHolder.tv_right_num.setTextColor(
                    datas.get(position).getRight_bifen()>datas.get(position).getLeft_bifen()? context.getResources().getColor(R.color.black):context.getResources().getColor(R.color.gray) );
        }


        // A row bound again (or reused for another match) shows that match's star.
        Glide.with(context).load(selects.contains(datas.get(position))?context.getDrawable(R.drawable.ic_wujiaoxing_colora):
                context.getDrawable(R.drawable.ic_wujiaoxing)).into(viewHolder.iv_shouchang);

        // The position here is the one from this bind, and it is passed to the listener with the
        // tapped view.
        viewHolder.cv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(position, view);
            }
        });

        viewHolder.iv_shouchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawable is chosen from this row's match before it is flipped, so the first
                // tap shows the coloured star and the next one the plain star.
                boolean isSelect = selects.contains(datas.get(position));
                Glide.with(context).load(isSelect?context.getDrawable(R.drawable.ic_wujiaoxing):
                        context.getDrawable(R.drawable.ic_wujiaoxing_colora)).into(viewHolder.iv_shouchang);
                // The set is updated after the image, so the next bind of this row reads the new
                // state. HashSet membership relies on DataBean's equals and hashCode.
                if (isSelect) selects.remove(datas.get(position)); else selects.add(datas.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_shouchang;//图片
        ImageView iv_left_pic;
        ImageView iv_right_pic;
        TextView tv_left_name;
        TextView tv_right_name;
        TextView tv_date;
        TextView tv_name;
        TextView tv_state;
        TextView tv_left_num;
        TextView tv_right_num;
        ConstraintLayout cv_content;

        /**
         * Ids are resolved once per inflated row, and onBindViewHolder only writes into these
         * views.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_shouchang = itemView.findViewById(R.id.iv_shangp);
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
}
