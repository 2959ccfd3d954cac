/*
 * One page of the four-tab screen, showing an empty-state message chosen by the "key" argument.
 * newInstance stores the key in the fragment's arguments, and initView reads it back to choose the
 * text. The send button finishes the hosting activity.
 */
package com.syletor.apps.UI.Main.Shopping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenvolin.apps.R;
import com.syletor.apps.UI.Basic.BasicFragment;

/**
 * ItemFragment(Fragment切换各资讯板块)
 */
public class ItemFragment extends BasicFragment {
    private String key;
    private int index = 1;
    private RecyclerView rv_content;
    private SmartRefreshLayout srf_content;

    public static ItemFragment newInstance(String key) {
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        ItemFragment fg = new ItemFragment();
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_4, container, false);
        // Arguments exist only when the fragment was built through newInstance; the key must then
        // match one of FabuActivity's constants.
        key = getArguments().getString("key");
        view.findViewById(R.id.tv_send).setOnClickListener(this);
        TextView tv_text = view.findViewById(R.id.tv_text);
        // A key that matches none of the four constants leaves the layout's own text in place.
        if (key.equals(FabuActivity.ALL)) {
            tv_text.setText("暂无帖子记录");
        } else if (key.equals(FabuActivity.ALL_2)) {
            tv_text.setText("暂无资讯记录");
        } else if (key.equals(FabuActivity.ALL_3)) {
            tv_text.setText("暂无评论记录");
        } else if (key.equals(FabuActivity.ALL_4)) {
            tv_text.setText("暂无方案记录");
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // Finishes the whole hosting activity, not just this page.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void reShow() {

    }
}
