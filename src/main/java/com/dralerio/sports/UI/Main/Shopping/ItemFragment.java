/*
 * Shows one empty-state page: the key in its arguments picks which "no records" message appears,
 * and tapping tv_score closes the host activity.
 */
package com.dralerio.sports.UI.Main.Shopping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralerio.sports.UI.Basic.BasicFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenvolin.apps.R;

public class ItemFragment extends BasicFragment {
    private SmartRefreshLayout srf_content;
    private RecyclerView rv_content;
    private int index = 1;
    private String key;


    /**
     * Keeps the key in the arguments Bundle, which is restored when the system re-creates the
     * fragment; initView reads it back.
     */
    public static ItemFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("key", key);
        ItemFragment fragment = new ItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_4, container, false);
        // The key must be non-null, so the fragment has to be created through newInstance.
        key = getArguments().getString("key");
        view.findViewById(R.id.tv_score).setOnClickListener(this);
        TextView textView = view.findViewById(R.id.tv_tab);
        // A key other than ALL to ALL_4 leaves the text as the layout sets it.
        if (key.equals(FabuActivity.ALL))
            textView.setText("暂无帖子记录");
        else if (key.equals(FabuActivity.ALL_2))
            textView.setText("暂无资讯记录");
        else if (key.equals(FabuActivity.ALL_3))
            textView.setText("暂无评论记录");
        else if (key.equals(FabuActivity.ALL_4))
            textView.setText("暂无方案记录");
        return view;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_score:
                // Finishes the whole hosting activity, not just this page.
                getActivity().finish();
                break;
        }

    }

    @Override
    public void reShow() {

    }
}
