/*
 * Lists matches with team logos, team names, start time, event name, state, scores and a star
 * toggle per row. Scores show only for finished matches, and only after setSwitch(true); setSwitch
 * and setDatas each rebind every row. Star state is kept in the selects set rather than in the
 * records, so setDatas does not clear it. Stars are found again through the records' equals and
 * hashCode. Row clicks go to the listener, and star clicks are handled inside the adapter.
 */
package com.syletor.yybapps.Adapter;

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
import com.syletor.yybapps.NetWork.respond.HomeData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {

    Context context;
    ArrayList<HomeData.DataBean> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;
    /**
     * While this is false, even finished matches show "-" instead of their scores. It is set
     * through setSwitch(boolean).
     */
    private boolean isSwitch = false;
    /**
     * The matches whose star is on, one state per match: a star click flips its row's match, and a
     * rebound row shows its match's star.
     */
    private final Set<HomeData.DataBean> selects = new HashSet<>();


    public HomeAdapter(Context context, OnItemClickListener mOnItemClickListener) {
        this.context = context;
        this.onItemClickListener = mOnItemClickListener;
    }

    public void setDatas(ArrayList<HomeData.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setSwitch(boolean isSwitch) {
        this.isSwitch = isSwitch;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // match_type must not be null, because equals is called on it below. Only the value 完
        // counts as finished; any other value is shown as not started.
        String match_type = datas.get(i).getMatch_type();
        Glide.with(context).load(datas.get(i).getLeft_team_logo()).into(viewHolder.iv_left_pic);
        Glide.with(context).load(datas.get(i).getRight_team_logo()).into(viewHolder.iv_right_pic);
        viewHolder.tv_left_name.setText(datas.get(i).getLeft_team_name());
        viewHolder.tv_right_name.setText(datas.get(i).getRight_team_name());
        viewHolder.tv_date.setText(datas.get(i).getBegin());
        viewHolder.tv_name.setText(datas.get(i).getEvent_name());
        // Finished matches show their state text in black, and all others show it in gray.
        viewHolder.tv_state.setText(match_type.equals("完") ? "已完场" : "未开始");
        viewHolder.tv_state.setTextColor(match_type.equals("完") ? context.getResources().getColor(R.color.black) : context.getResources().getColor(R.color.gray));
        // A score is shown only when the match is finished and isSwitch is true. For example, a
        // finished match with left score 2 shows "2", but shows "-" while isSwitch is false or the
        // match has not finished.
        viewHolder.tv_left_num.setText((match_type.equals("完") && isSwitch) ? "" + datas.get(i).getLeft_bifen() : "-");
        viewHolder.tv_right_num.setText((match_type.equals("完") && isSwitch) ? "" + datas.get(i).getRight_bifen() : "-");
        // The higher score turns black and the other gray, and a draw leaves both gray. For
        // example, 3 to 1 gives a black left score and a gray right score, while 1 to 1 gives two
        // gray scores.
        if (match_type.equals("完")) {
            viewHolder.tv_left_num.setTextColor(datas.get(i).getLeft_bifen() > datas.get(i).getRight_bifen() ? context.getResources().getColor(R.color.black) : context.getResources().getColor(R.color.gray));
            viewHolder.tv_right_num.setTextColor(datas.get(i).getRight_bifen() > datas.get(i).getLeft_bifen() ? context.getResources().getColor(R.color.black) : context.getResources().getColor(R.color.gray));
        }
        // The star is chosen from selects on every bind, so a recycled holder shows this row's own
        // state and not the previous row's.
        Glide.with(context).load(selects.contains(datas.get(i)) ? context.getDrawable(R.drawable.ic_wujiaoxing_colora) : context.getDrawable(R.drawable.ic_wujiaoxing)).into(viewHolder.iv_shouchang);
        viewHolder.cv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row clicks report the bound position i to the listener.
                onItemClickListener.onClick(i, v);
            }
        });
        viewHolder.iv_shouchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is chosen before the row's match is flipped. When it is not starred, the
                // coloured star is shown and it becomes starred.
                boolean isSelect = selects.contains(datas.get(i));
                Glide.with(context).load(!isSelect ? context.getDrawable(R.drawable.ic_wujiaoxing_colora) : context.getDrawable(R.drawable.ic_wujiaoxing)).into(viewHolder.iv_shouchang);
                if (isSelect) selects.remove(datas.get(i)); else selects.add(datas.get(i));
            }
        });


    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_left_pic, iv_right_pic, iv_shouchang;
        TextView tv_left_name, tv_right_name, tv_date, tv_name, tv_left_num, tv_right_num, tv_state;
        ConstraintLayout cv_content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_shouchang = itemView.findViewById(R.id.iv_shouchang);
            iv_left_pic = itemView.findViewById(R.id.iv_left_pic);
            iv_right_pic = itemView.findViewById(R.id.iv_right_pic);
            tv_left_name = itemView.findViewById(R.id.tv_left_name);
            tv_right_name = itemView.findViewById(R.id.tv_right_name);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_left_num = itemView.findViewById(R.id.tv_left_num);
            tv_right_num = itemView.findViewById(R.id.tv_right_num);
            cv_content = itemView.findViewById(R.id.cv_content);
        }
    }


    public interface OnItemClickListener {
        void onClick(int position, View view);
    }
}
