/*
 * Inflates the page layout, reads back the key stored by newInstance and picks the message text
 * from it. The send button is the only click it handles, and that click ends the hosting activity.
 */
package com.fenvolin.apps.UI.Main.Shopping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenvolin.apps.R;
import com.fenvolin.apps.UI.Basic.BasicFragment;

/**
 * One page of FabuActivity. It shows a fixed empty-record message chosen by the key argument.
 */
public class ItemFragment extends BasicFragment {
    private SmartRefreshLayout srf_content;
    private RecyclerView rv_content;
    private String key;
    private int index = 1;

    /**
     * The key is kept in the fragment arguments, which Android keeps when it recreates the
     * fragment, so initView can read it back there.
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
        view.findViewById(R.id.tv_send).setOnClickListener(this);
        TextView tv=view.findViewById(R.id.tv_text);
        // Each key pairs with the tab at the same position in FabuActivity, and the message names
        // that tab's kind of record.
        if (key.equals(FabuActivity.ALL)){
            tv.setText("暂无帖子记录");
        }
        else if (key.equals(FabuActivity.ALL_2))
        {
            tv.setText("暂无资讯记录");
        }
        else if(key.equals(FabuActivity.ALL_3))
        {
            tv.setText("暂无评论记录");
        }
        else if (key.equals(FabuActivity.ALL_4))
        {
            tv.setText("暂无方案记录");
        }
        return view;
    }


    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View view) {
        // Finishing the activity closes the whole FabuActivity screen, not just this page.
        if (view.getId() ==R.id.tv_send)
        {
            //发表
            getActivity().finish();
        }
    }
}
