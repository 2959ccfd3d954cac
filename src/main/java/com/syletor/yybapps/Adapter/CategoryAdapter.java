/*
 * Shows a list of category names and highlights one of them. The caller supplies the list and a
 * click listener through the constructor. A click only reports the row position; the caller must
 * call setIndex to move the highlight. Each row compares its position with index while binding,
 * and setIndex rebinds every row so the old highlight is cleared and the new one drawn.
 */
package com.syletor.yybapps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.apps.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    Context context;
    ArrayList<String> datas = new ArrayList<>();
    OnItemClickListener onItemClickListener;
    /**
     * Position of the highlighted row. It starts at 0, so the first category is highlighted until
     * setIndex is called, and a value outside the list highlights no row.
     */
    int index = 0;

    public CategoryAdapter(Context context, ArrayList<String> datas, OnItemClickListener mOnItemClickListener) {
        this.context = context;
        this.onItemClickListener = mOnItemClickListener;
        // The caller's list object is stored, not copied, so getItemCount and binding read
        // whatever that list holds at the time.
        this.datas = datas;
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CategoryAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryAdapter.ViewHolder viewHolder, int i) {
        viewHolder.tv_name.setText(datas.get(i));
        // The selected row gets accent text on white, and every other row gets gray text on
        // color_f4. Both cases are always set, so a recycled holder cannot keep an earlier
        // highlight.
        viewHolder.tv_name.setTextColor(index == i ? context.getResources().getColor(R.color.colorAccent) : context.getResources().getColor(R.color.gray));
        viewHolder.tv_name.setBackgroundColor(index == i ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_f4));
        viewHolder.cl_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives i, the position this holder was bound with.
                onItemClickListener.onClick(i, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ConstraintLayout cl_context;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            cl_context = itemView.findViewById(R.id.cl_context);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }
}
