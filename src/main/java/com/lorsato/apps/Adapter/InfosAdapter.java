/*
 * Feeds a RecyclerView with posts from a fetched response. setDatas takes the post list, builds
 * the matching user list and redraws. Binding loads the user's avatar through Glide and shows the
 * nickname, the group name, the creation time and the post's HTML body. Three views in each row
 * (the row container, the avatar and a further icon) all forward taps to the one listener given to
 * the constructor, passing the position and the tapped view so the listener can tell them apart.
 */
package com.lorsato.apps.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorsato.apps.NetWork.respond.ZuiXinData;
import com.fenvolin.apps.UI.View.URLImageParser;
import com.lorsato.apps.utils.DateTimeUtil;
import com.fenvolin.apps.R;

import java.util.ArrayList;

public class InfosAdapter extends RecyclerView.Adapter<InfosAdapter.ViewHolder> {
    /**
     * Assigned by reference in setDatas, so it is the caller's own list, not a copy.
     */
    ArrayList<ZuiXinData.DataBean>datas = new ArrayList<>();
    ArrayList<ZuiXinData.DataBean.UserBean>userList = new ArrayList<>();
    Context context;
    OnItemClickListener onItemClickListener;
    public InfosAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }
    public void setDatas(ArrayList<ZuiXinData.DataBean>datas){
        this.datas = datas;
        // userList is kept parallel to datas, so rebuild it from scratch
        userList.clear();
        // onBindViewHolder reads both lists with the same index, so the user at position i must
        // belong to the post at position i; each post needs a user, since binding calls getters on
        // it.
        for (ZuiXinData.DataBean d : datas){
            userList.add(d.getUser());
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloads, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
            Glide.with(context).load(userList.get(i).getAvatar()).into(holder.iv_pic);
            holder.tv_name.setText(userList.get(i).getNickname());
            holder.tv_date.setText(datas.get(i).getGroupName());
            // The creation time is converted to its string form by concatenation before being
            // handed to DateTimeUtil.getStrTime.
            holder.tv_time.setText(DateTimeUtil.getStrTime(userList.get(i).getCreatedAt()+""));
            // The three-argument Html.fromHtml uses a URLImageParser tied to this TextView as the
            // image getter for img tags in the content, with no custom tag handler.
            holder.tv_context.setText(Html.fromHtml(datas.get(i).getContent(),new URLImageParser(holder.tv_context,context),null));
            holder.cl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // i is the position captured when the row was bound; notifyDataSetChanged in
                    // setDatas rebinds the rows, so taps after a new list report the new
                    // positions.
                    onItemClickListener.onClick(i,v);
                }
            });
            holder.iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onClick(i,v);
                }
            });
        holder.iv_liulan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(i,v);
            }
        });
        }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    int index = 0;

    public interface OnItemClickListener {
        public void onClick(int index, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_date;
        TextView tv_time;
        TextView tv_name;
        ImageView iv_pic;
        TextView tv_context;
        RecyclerView rv_item;
        ConstraintLayout cl_item;
        ImageView iv_liulan;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_date = itemView.findViewById(R.id.tv_current);
            tv_time = itemView.findViewById(R.id.tv_text);
            tv_name = itemView.findViewById(R.id.tv_month_day);
            iv_pic = itemView.findViewById(R.id.iv_member);
            tv_context = itemView.findViewById(R.id.tv_content_7);
            cl_item = itemView.findViewById(R.id.cl_context);
            iv_liulan = itemView.findViewById(R.id.iv_img_2);

        }
    }
}
