/*
 * Lists plain strings, one per row, in a text view inflated from item_lianxiren. SetData stores
 * the list, and onBindViewHolder writes entry i into the row's tv_text. The constructor also
 * stores a context and a click listener.
 */
package com.syletor.apps.Adapter;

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
     * Stores the caller's list itself without any notify call. Rows already on screen keep their
     * old text until the adapter is notified or the list is laid out again.
     */
    public void SetData(ArrayList<String> datas) {
        this.datas = datas;
    }

    @Override
    public LianXiRenAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lianxiren, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        // Entry i goes straight into the text view; a null entry shows as empty text.
        holder.tv_text.setText(datas.get(i));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnItemClickListener {

        void onClick(int position, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_huanying;
        TextView tv_text;

        public ViewHolder(View view) {
            super(view);
            tv_text = view.findViewById(R.id.tv_text);
            ll_huanying = view.findViewById(R.id.ll_huanying);
        }
    }
}
