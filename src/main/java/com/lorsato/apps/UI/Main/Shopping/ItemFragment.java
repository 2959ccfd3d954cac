/*
 * Shows an empty-state page whose message is chosen by the key it was created with, one message
 * for each of the four key constants in FabuActivity. newInstance stores the key in the arguments
 * bundle and initView reads it back, so the fragment has to be created through newInstance for
 * initView to find its key. A click on tv_score closes the whole hosting activity, not just this
 * page.
 */
package com.lorsato.apps.UI.Main.Shopping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsato.apps.UI.Basic.BasicFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenvolin.apps.R;

public class ItemFragment extends BasicFragment {
    private String key;//区分分类
    private SmartRefreshLayout srf_content;
    private RecyclerView rv_content;
    private int index = 1;

    /**
     * The key travels in the arguments bundle rather than a constructor parameter, so it is still
     * there when the system recreates the fragment.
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
        key = getArguments().getString("key");
        view.findViewById(R.id.tv_score).setOnClickListener(this);
        TextView tv_tab = view.findViewById(R.id.tv_tab);
        // A key outside the four constants leaves the message as the layout defines it.
        if (key.equals(FabuActivity.ALL)) {
            tv_tab.setText("暂无帖子记录");
        } else if (key.equals(FabuActivity.ALL_2)) {
            tv_tab.setText("暂无资讯记录");
        } else if (key.equals(FabuActivity.ALL_3)) {
            tv_tab.setText("暂无评论记录");
        } else if (key.equals(FabuActivity.ALL_4)) {
            tv_tab.setText("暂无方案记录");
        }
        return view;
    }

    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_score) {
            getActivity().finish();
        }
    }
}
