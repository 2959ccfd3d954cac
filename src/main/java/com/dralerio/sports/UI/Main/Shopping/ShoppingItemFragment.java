/*
 * Loads a paged list from the server into a RecyclerView, with pull-to-refresh and load-more. The
 * key picks a class id, and getData posts it together with a page number. The JSON reply is parsed
 * into ShoppingData on OkHttp's worker thread and appended to data, and setDatas then hands data
 * to the adapter on the UI thread. Tapping a row opens DetailsActivity with that item's content
 * and title.
 */
package com.dralerio.sports.UI.Main.Shopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.fenvolin.apps.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.apps.Adapter.ShoppingAdapter;
import com.dralerio.sports.NetWork.respond.ShoppingData;
import com.dralerio.sports.UI.Basic.BasicFragment;
import com.dralerio.sports.UI.Main.Home.DetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.fenvolin.apps.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ShoppingItemFragment extends BasicFragment {
    private SmartRefreshLayout srf_content;
    private RecyclerView rv_content;
    /**
     * Last page asked for by load-more; starts at 1, the page initView loads.
     */
    private int index = 1;
    private String key;
    private ShoppingAdapter adapter;
    /**
     * Every row loaded so far; a page-1 reply replaces it, and later pages are appended.
     */
    private ArrayList<ShoppingData.ResBean> data = new ArrayList<>();

    public static ShoppingItemFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("key", key);
        ShoppingItemFragment fragment = new ShoppingItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_2, container, false);
        key = getArguments().getString("key");
        rv_content = view.findViewById(R.id.runningTransitions);
        srf_content = view.findViewById(R.id.refer_view);
        initAdapter();
        getShoppingData(key);
        return view;
    }

    /**
     * Maps the key to a class id in two steps. For example, key "3" gives i = 2 and so getData(1,
     * 6). A key outside "1" to "4" gives -1, which matches no case, so no request is sent.
     */
    private void getShoppingData(String key) {
        int i;
        switch (key) {
            case "1":
                i = 0;
                break;
            case "2":
                i = 1;
                break;
            case "3":
                i = 2;
                break;
            case "4":
                i = 3;
                break;
            default:
                i = -1;
                break;
        }

        switch (i) {
            case 0:
                getData(1, 4);
                break;
            case 1:
                getData(1, 5);
                break;
            case 2:
                getData(1, 6);
                break;
            case 3:
                getData(1, 9);
                break;
        }

    }

    /**
     * Here index is the parameter, which hides the field; the callback captures it, so each reply
     * knows which page it was for.
     */
    private void getData(int index, int classid) {
        OkHttpClient client = new OkHttpClient();
        // Sends the class id as id, the 1-based page as pageNumber, and a fixed page size of 10.
        FormBody body = new FormBody.Builder()
                .add("id", "" + classid)
                .add("pageNumber", "" + index)
                .add("pageCount", "10")
                .build();
        Request request = new Request.Builder()
                .post(body)
                .url(Utils.getApp().getString(R.string.server_address) + "/getappnewsbyclassidlist.rest")
                .build();
        // enqueue runs the call asynchronously and calls back on an OkHttp worker thread, not the
        // main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the exception text is shown and data is left as it was.
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Type type = new TypeToken<ShoppingData>() {
                }.getType();
                ShoppingData datas = response.isSuccessful() ? GsonUtil.parse(new Gson(), result, type) : null;
                // An error status, a page that is no JSON, an empty body or one without the list leaves the list as it is.
                if (datas == null || datas.getRes() == null) return;
                // Only a page-1 reply clears the list, so on refresh the old rows stay visible
                // until the new page arrives; a reply for page 2 is appended after page 1's rows.
                if (index == 1) data.clear();
                data.addAll(datas.getRes());
                setDatas();

            }

        });
    }

    private void setDatas() {
        // getActivity() is null once the user has left the screen (the fragment is detached); nothing is shown then.
        Activity activity = getActivity();
        if (activity == null) return;
        // This runs from the OkHttp callback, but the RecyclerView adapter may only be updated on
        // the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setDatas(data);
            }
        });
    }


    private void initAdapter() {
        srf_content.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
        srf_content.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
                                       int headerHeight, int maxDragHeight) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets the counter, so the next load-more asks for page 2 again.
                index = 1;
                if (key.equals(FabuActivity.ALL))
                    getData(1, 4);
                else if (key.equals(FabuActivity.ALL_2))
                    getData(1, 5);
                else if (key.equals(FabuActivity.ALL_3))
                    getData(1, 6);
                else if (key.equals(FabuActivity.ALL_4))
                    getData(1, 9);
                // Closes the header after 1000 ms whether or not the reply has come; the list
                // updates on its own when it arrives.
                refreshlayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request, so the first load-more after page 1 asks for
                // page 2.
                index++;
                if (key.equals(FabuActivity.ALL))
                    getData(index, 4);
                else if (key.equals(FabuActivity.ALL_2))
                    getData(index, 5);
                else if (key.equals(FabuActivity.ALL_3))
                    getData(index, 6);
                else if (key.equals(FabuActivity.ALL_4))
                    getData(index, 9);
                refreshlayout.finishLoadMore(1000);

            }
        });
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ShoppingAdapter(getActivity(), new ShoppingAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Looks position up in data, the list that setDatas hands to the adapter.
                startActivity(new Intent(getActivity(), DetailsActivity.class)
                        .putExtra("url", data.get(position).getContent())
                        .putExtra("title",data.get(position).getTitle()));
            }
        });
        rv_content.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void reShow() {

    }
}
