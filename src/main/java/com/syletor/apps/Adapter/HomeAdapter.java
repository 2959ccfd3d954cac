/*
 * Shows matches as rows with two team logos and names, a start time, an event name, a status and
 * scores. Two pieces of state live in the adapter and affect every bind: isSwitch, which decides
 * whether finished scores are shown, and selects, the set of starred matches. Taps on the row go
 * to OnItemClickListener. Taps on the star only flip the set and redraw that one icon, without
 * telling the listener. setDatas and setSwitch both redraw the whole list.
 */
package com.syletor.apps.Adapter;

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
import com.fenvolin.apps.R;
import com.syletor.apps.NetWork.respond.HomeData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
    ArrayList<HomeData.DataBean> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;
    Context context;
    /**
     * False by default, so every score cell shows "-" until setSwitch(true).
     */
    private boolean isSwitch = false;
    /**
     * The matches whose star is on, so that each row's star reads and flips its own match, and a
     * rebound row shows its match's star.
     */
    private final Set<HomeData.DataBean> selects = new HashSet<>();

    public HomeAdapter(Context context, OnItemClickListener onItemClickListener){
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(ArrayList<HomeData.DataBean> datas){
        this.datas = datas;
        // selects is not cleared here, so a bean in the new list that equals a starred one stays
        // starred.
        notifyDataSetChanged();
    }

    public void setSwitch(boolean isSwitch){
        this.isSwitch = isSwitch;
        // Rebinds all rows so that every score cell picks up the new setting at once.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_home,viewGroup,false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {

        // A match counts as finished only when its match_type equals "完" exactly. getMatch_type
        // must not return null, because equals is called on its result.
        boolean finished = datas.get(position).getMatch_type().equals("完");

        Glide.with(context)
                .load(datas.get(position).getLeft_team_logo())
                .into(viewHolder.iv_left_pic);
        Glide.with(context)
                .load(datas.get(position).getRight_team_logo())
                .into(viewHolder.iv_right_pic);
        viewHolder.tv_left_name.setText(datas.get(position).getLeft_team_name());
        viewHolder.tv_right_name.setText(datas.get(position).getRight_team_name());
        viewHolder.tv_date.setText(datas.get(position).getBegin());
        viewHolder.tv_name.setText(datas.get(position).getEvent_name());
        // Finished rows read "已完场" (finished) in black, and all others read "未开始" (not started) in
        // gray.
        viewHolder.tv_state.setText(finished ? "已完场" : "未开始");
        viewHolder.tv_state.setTextColor(finished ? context.getResources().getColor(R.color.black) : context.getResources().getColor(R.color.gray));
        // A score shows only for a finished match while isSwitch is on. A finished match with
        // isSwitch off shows "-" on both sides. Adding "" turns the numeric score into text.
        viewHolder.tv_left_num.setText(finished && isSwitch ? datas.get(position).getLeft_bifen()+"" : "-");
        viewHolder.tv_right_num.setText(finished && isSwitch ? datas.get(position).getRight_bifen()+"" : "-");

        // The higher score is black and the other gray, and a tie leaves both gray. For 3 to 1 the
        // left is black and the right gray. For 2 to 2 both are gray.
        if (finished){
            viewHolder.tv_left_num.setTextColor(
                    (datas.get(position).getLeft_bifen() > datas.get(position).getRight_bifen()
                            ? context.getResources().getColor(R.color.black)
                            : context.getResources().getColor(R.color.gray)));
            viewHolder.tv_right_num.setTextColor(
                    datas.get(position).getRight_bifen() > datas.get(position).getLeft_bifen()
                            ? context.getResources().getColor(R.color.black)
                            : context.getResources().getColor(R.color.gray)
            );
        }

        // The star is drawn from set membership, so a recycled holder shows the state of the match
        // it now holds. Membership follows DataBean's equals and hashCode.
        Glide.with(context).load(selects.contains(datas.get(position)) ?
                context.getDrawable(R.drawable.ic_wujiaoxing_colora) : context.getDrawable(R.drawable.ic_wujiaoxing)
        ).into(viewHolder.iv_shouchang);

        viewHolder.cv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time and the tapped row layout.
                onItemClickListener.onClick(position,v);
            }
        });

        viewHolder.iv_shouchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is picked from the value before the flip. While the row's match is not
                // starred, the tap shows the filled star and then stars it.
                boolean isSelect = selects.contains(datas.get(position));
                Glide.with(context).load(!isSelect ?
                        context.getDrawable(R.drawable.ic_wujiaoxing_colora) : context.getDrawable(R.drawable.ic_wujiaoxing)
                ).into(viewHolder.iv_shouchang);
                // Flips membership after the icon is set. A second tap on the same row therefore
                // removes the match again and shows the empty star.
                if (isSelect) selects.remove(datas.get(position)); else selects.add(datas.get(position));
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

        TextView tv_left_name,tv_right_name,tv_date,tv_name,tv_left_num,tv_right_num,tv_state;
        ImageView iv_left_pic,iv_right_pic,iv_shouchang;
        ConstraintLayout cv_content;

        /**
         * Looks up every child view once per inflated row. The bind code and both click handlers
         * then reuse these references.
         */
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

}
