/*
 * Shows a plain list of strings, one text line per row. SetData swaps in the list but, unlike the
 * other adapters' setters, does not notify RecyclerView. New rows therefore appear only once the
 * owner notifies the adapter, or if the list is set before the first layout. Rows bind no click
 * listener.
 */
package com.dralerio.sports.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.apps.R;

import java.util.ArrayList;

public class LianXiRenAdapter extends RecyclerView.Adapter<LianXiRenAdapter.ViewHolder> {
    ArrayList<String> datas = new ArrayList<>();
    Context context;
    LianXiRenAdapter.OnItemClickListener onItemClickListener;

    public LianXiRenAdapter(Context context, LianXiRenAdapter.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The list is kept as passed, and its size is what getItemCount reports.
     */
    public void SetData(ArrayList<String> datas) {
        this.datas = datas;
    }

    @Override
    public LianXiRenAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lianxiren, parent, false);
        return new LianXiRenAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LianXiRenAdapter.ViewHolder holder, int i) {
        // Each row shows its string exactly as stored.
        holder.tv_text.setText(datas.get(i));

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_text;
        LinearLayout ll_huanying;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_text = itemView.findViewById(R.id.tv_tab);
            ll_huanying=itemView.findViewById(R.id.ll_guanyu);
        }
    }

    public interface OnItemClickListener {
        void onClick(int i, View view);
    }
}
