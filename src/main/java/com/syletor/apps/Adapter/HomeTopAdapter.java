/*
 * Shows a row of shortcut entries, each built from a map that holds an image address and a name.
 * setDatas replaces the list by reference and redraws all entries. Each bind loads the image with
 * Glide and sets the label. A tap on an entry reports its position and view to
 * OnItemClickListener.
 */
package com.syletor.apps.Adapter;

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

import java.util.ArrayList;
import java.util.HashMap;

public class HomeTopAdapter extends RecyclerView.Adapter<HomeTopAdapter.ViewHolder> {
    ArrayList<HashMap<String,String>> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;
    Context context;

    public HomeTopAdapter(Context context,OnItemClickListener onItemClickListener){
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The list is kept, not copied, and must not be null, because getItemCount calls size on it.
     */
    public void setDatas(ArrayList<HashMap<String,String>> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_home_dao_hang,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Reads the keys "imgs" and "name". A map without a key gives null from HashMap.get, and
        // that null is passed on as it is.
        Glide.with(context).load(datas.get(position).get("imgs")).into(viewHolder.iv_pic);
        viewHolder.tv_name.setText(datas.get(position).get("name"));
        viewHolder.cl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this entry was bound.
                onItemClickListener.onClick(position,v);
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

        TextView tv_name;
        ImageView iv_pic;
        ConstraintLayout cl_content;

        /**
         * Finds the label, image and clickable root once per inflated entry, so binds reuse them.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            cl_content = itemView.findViewById(R.id.cl_content);
        }
    }

}
