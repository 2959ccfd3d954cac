/*
 * Lists plain strings, one per row, in a TextView of the inflated item layout; the listener passed
 * to the constructor is stored, but binding attaches no click handling.
 */
package com.lorsato.apps.Adapter;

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
    OnItemClickListener onItemClickListener;

    public LianXiRenAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

   /**
    * Only swaps the list reference; nothing here notifies the RecyclerView, so rows already on
    * screen keep their old text until the adapter is notified or the list is redrawn.
    */
   public void SetData(ArrayList<String> datas){
        this.datas = datas;
   }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lianxiren, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
            holder.tv_text.setText(datas.get(i));
    }


    @Override
    public int getItemCount() {
        // Row count follows the current list, so an empty list shows nothing.
        return datas.size();
    }

    public interface OnItemClickListener {
        public void onClick(int index, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_text;
        LinearLayout ll_huanying;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_text = itemView.findViewById(R.id.tv_tab);
            ll_huanying = itemView.findViewById(R.id.ll_guanyu);
        }
    }
}
