/*
 * Lists entries from string maps. Each row shows an image from "pics", a 1-based rank, the "name"
 * value, a label chosen by the "index" value and a prefixed "number" value. setDatas swaps in the
 * list and redraws; tapping the row calls the constructor's listener with the row position and
 * view. That listener may throw InterruptedException, which the click handler catches and prints.
 */
package com.lorsato.apps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvolin.apps.R;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    ArrayList<HashMap<String,String>> datas = new ArrayList<>();
    Context context;
    OnItemClickListener onItemClickListener;

    public NewsAdapter(Context context,OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }
    public void setDatas(ArrayList<HashMap<String,String>>datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloads, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
            Glide.with(context).load(datas.get(i).get("pics")).into(holder.iv_pic);
            holder.tv_index.setText(""+ (i+1));
            holder.tv_name.setText(datas.get(i).get("name"));
            // An "index" of exactly "1" selects the first label and anything else selects the
            // second; every map needs an "index" entry, because a missing key gives null and
            // calling equals on it throws.
            holder.tv_text.setText(datas.get(i).get("index").equals("1")?"选择":"详情");
            // String concatenation turns a missing "number" entry into the text null after the
            // prefix.
            holder.tv_number.setText("威力：" + datas.get(i).get("number"));
            holder.cl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onClick is declared with a checked InterruptedException, so the anonymous
                    // handler must catch it; the stack trace is printed and the tap is otherwise
                    // dropped.
                    try {
                        onItemClickListener.onClick(i,v);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnItemClickListener {
        public void onClick(int index, View view) throws InterruptedException;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_index;
        TextView tv_number;
        TextView tv_name;
        ImageView iv_pic;
        TextView tv_text;
        ConstraintLayout cl_item;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_index = itemView.findViewById(R.id.tv_hour18);
            tv_number = itemView.findViewById(R.id.tv_nian_ling);
            tv_name = itemView.findViewById(R.id.tv_month_day);
            iv_pic = itemView.findViewById(R.id.iv_member);
            tv_text = itemView.findViewById(R.id.tv_tab);
            cl_item = itemView.findViewById(R.id.cl_context);

        }
    }
}
