/*
 * Shows posts in a RecyclerView. setDatas takes the list of DataBean posts, copies each post's
 * user into a parallel list and refreshes. onBindViewHolder then fills each row from both lists at
 * the same index: the user's avatar, nickname and creation time, the post's group name, and its
 * HTML content with remote images. Taps on the row, the avatar and the iv_liulan icon all go to
 * the one listener given at construction, with the row position and the tapped view.
 */
package com.syletor.apps.Adapter;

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
import com.fenvolin.apps.R;
import com.syletor.apps.NetWork.respond.ZuiXinData;
import com.fenvolin.apps.UI.View.URLImageParser;
import com.syletor.apps.utils.DateTimeUtil;

import java.util.ArrayList;

public class InfosAdapter extends RecyclerView.Adapter<InfosAdapter.ViewHolder> {
    /**
     * Holds the caller's list itself, not a copy, so getItemCount follows that list's size.
     */
    ArrayList<ZuiXinData.DataBean> datas = new ArrayList<>();
    /**
     * Only setDatas fills this list. If datas changes in any other way, the two lists fall out of
     * step, and binding reads the wrong user or goes out of bounds.
     */
    ArrayList< ZuiXinData.DataBean.UserBean> userList=new ArrayList<>();
    int index =0;
    Context context;
    OnItemClickListener onItemClickListener;

    public InfosAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context=context;
        this.onItemClickListener=onItemClickListener;
    }

    public void setDatas(ArrayList<ZuiXinData.DataBean> datas) {
        this.datas=datas;
        // userList mirrors datas position by position
        userList.clear();
        for (ZuiXinData.DataBean dataBean :datas) {
            userList.add(dataBean.getUser());
        }

        // A full refresh is used because the new list may differ from the old one in both size and
        // content.
        notifyDataSetChanged();
    }

    @Override
    public InfosAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloads, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        // Each row reads its user from userList first, so a post whose getUser returned null
        // throws here.
        Glide.with(context).load(userList.get(i).getAvatar()).into(holder.iv_pic);
        holder.tv_name.setText(userList.get(i).getNickname());
        holder.tv_date.setText(datas.get(i).getGroupName());
        // The time comes from the user bean's createdAt, which is turned into text by
        // concatenation before DateTimeUtil.getStrTime formats it.
        holder.tv_time.setText(DateTimeUtil.getStrTime(userList.get(i).getCreatedAt()+""));
        // Html.fromHtml parses the post content with a URLImageParser, bound to this TextView, as
        // the image getter for img tags. No tag handler is given.
        holder.tv_context.setText(Html.fromHtml(datas.get(i).getContent(),new URLImageParser(holder.tv_context,context),null));
        // All three listeners pass the position captured at bind time. The receiver tells the row,
        // the avatar and the icon apart by the View argument.
        holder.cl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView tv_date,tv_time,tv_name, tv_context;
        ImageView iv_pic,iv_liulan;

        RecyclerView rv_item;
        ConstraintLayout cl_item;
        public ViewHolder(View view) {

            super(view);

            tv_date = view.findViewById(R.id.tv_date);

            tv_time = view.findViewById(R.id.tv_time);

            tv_name = view.findViewById(R.id.tv_name);

            iv_pic = view.findViewById(R.id.iv_pic);

            tv_context = view.findViewById(R.id.tv_context);
            cl_item = view.findViewById(R.id.cl_item);

            iv_liulan = view.findViewById(R.id.iv_liulan);
        }
    }

    public interface OnItemClickListener {

        void onClick(int position, View view);
    }

}
