/*
 * Lists posts, each with its author's avatar, nickname and time, a group name and an HTML body
 * rendered with inline images. setDatas stores the posts and builds a second list of their authors
 * at matching positions. onBindViewHolder then reads author fields from that list and post fields
 * from the posts. Taps on the row, the avatar or a second image all report the same position, so
 * the owner's listener tells them apart by the view it receives.
 */
package com.dralerio.sports.Adapter;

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
import com.dralerio.sports.NetWork.respond.ZuiXinData;
import com.fenvolin.apps.UI.View.URLImageParser;
import com.dralerio.sports.utils.DateTimeUtil;
import com.fenvolin.apps.R;

import java.util.ArrayList;

public class InfosAdapter extends RecyclerView.Adapter<InfosAdapter.ViewHolder> {
    ArrayList<ZuiXinData.DataBean> datas = new ArrayList<>();
    ArrayList<ZuiXinData.DataBean.UserBean> userList = new ArrayList<>();
    Context context;
    InfosAdapter.OnItemClickListener onItemClickListener;
    int index = 0;

    public InfosAdapter(Context context, InfosAdapter.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Passing null throws inside the loop below, before anything is drawn; an empty list clears
     * userList and shows no rows.
     */
    public void setDatas(ArrayList<ZuiXinData.DataBean> datas) {
        this.datas = datas;
        // userList is indexed in parallel with datas
        userList.clear();
        // Change the posts only through this method. The two lists must stay the same length,
        // because getItemCount counts posts while binding also indexes authors.
        for (ZuiXinData.DataBean bean : datas) {
            userList.add(bean.getUser());
        }
        notifyDataSetChanged();
    }

    @Override
    public InfosAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloads, parent, false);
        return new InfosAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(InfosAdapter.ViewHolder holder, int i) {

        Glide.with(context).load(userList.get(i).getAvatar()).into(holder.iv_pic);
        holder.tv_name.setText(userList.get(i).getNickname());
        holder.tv_date.setText(datas.get(i).getGroupName());
        // The time shown comes from the author record's createdAt, turned into a string and passed
        // to DateTimeUtil.
        holder.tv_time.setText(DateTimeUtil.getStrTime(userList.get(i).getCreatedAt() + ""));

        // The post body is parsed as HTML; each img tag is handed to a URLImageParser tied to this
        // text view, and no custom tag handler is given.
        holder.tv_context.setText(Html.fromHtml(datas.get(i).getContent(), new URLImageParser(holder.tv_context, context), null));

        holder.cl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(i, view);
            }
        });
        holder.iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(i, view);
            }
        });
        holder.iv_liulan.setOnClickListener(new View.OnClickListener() {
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
     * Holds the views of one post row, looked up once when the row is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_date;
        TextView tv_time;
        RecyclerView rv_item;
        ImageView iv_pic;
        TextView tv_context;
        ConstraintLayout cl_item;
        ImageView iv_liulan;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_current);
            tv_time = itemView.findViewById(R.id.tv_text);
            iv_pic = itemView.findViewById(R.id.iv_member);
            tv_name = itemView.findViewById(R.id.tv_month_day);
            tv_context = itemView.findViewById(R.id.tv_content_7);
            cl_item = itemView.findViewById(R.id.cl_context);
            iv_liulan = itemView.findViewById(R.id.iv_img_2);

        }
    }

    public interface OnItemClickListener {
        void onClick(int i, View view);
    }
}
