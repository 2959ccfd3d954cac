/*
 * Loads a paged list from the server for one category and shows it in a RecyclerView with
 * pull-to-refresh and load-more. The tab key from newInstance is mapped to a class id, getData
 * posts that id and a page number through OkHttp, and the parsed reply goes into the data list.
 * setDatas then hands that list to the adapter on the UI thread, and row clicks read the same list
 * to open a detail screen. Refresh resets the page counter to 1 and load-more advances it by one.
 */
package com.lorsato.apps.UI.Main.Shopping;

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
import com.lorsato.apps.NetWork.respond.ShoppingData;
import com.lorsato.apps.UI.Basic.BasicFragment;
import com.lorsato.apps.UI.Main.Home.DetailsActivity;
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
import okhttp3.RequestBody;
import okhttp3.Response;

public class ShoppingItemFragment extends BasicFragment {
    private String key;//区分分类
    private SmartRefreshLayout srf_content;
    private RecyclerView rv_content;
    /**
     * Number of the last page requested; starts at 1 to match the first load made from initView.
     */
    private int index = 1;
    /**
     * Holds every row loaded so far, in page order; the adapter and the click handler both index
     * into it.
     */
    private ArrayList<ShoppingData.ResBean> data = new ArrayList<ShoppingData.ResBean>();
    private ShoppingAdapter adapter;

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
        // initAdapter runs before the first request so that adapter already exists when the reply
        // reaches setDatas.
        initAdapter();
        getShoppingData(key);
        return view;
    }

    // Maps the tab key to the news class id and loads the first page
    private void getShoppingData(String key) {
        // A key outside the four constants loads nothing and the list stays empty.
        switch (key) {
            case FabuActivity.ALL:
                getData(1, 4);
                break;
            case FabuActivity.ALL_2:
                getData(1, 5);
                break;
            case FabuActivity.ALL_3:
                getData(1, 6);
                break;
            case FabuActivity.ALL_4:
                getData(1, 9);
                break;
        }
    }

    /**
     * Example: page 2 with id 5 sends id=5, pageNumber=2, pageCount=10 as a form POST; each call
     * builds its own OkHttpClient, and enqueue runs the callbacks on a background thread, not the
     * UI thread.
     */
    private void getData(int page, int id) {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("id", "" + id)
                .add("pageNumber", page + "")
                .add("pageCount", "10")
                .build();
        Request request = new Request.Builder()
                .post(requestBody)
                .url(Utils.getApp().getString(R.string.server_address) + "/getappnewsbyclassidlist.rest")
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reports the exception text; the list keeps its current rows.
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Type type = new TypeToken<ShoppingData>() {
                }.getType();
                // A non-success status gives null without parsing, so it ends at the check below.
                ShoppingData shoppingData = response.isSuccessful() ? GsonUtil.parse(new Gson(), json, type) : null;
                // An error status, a page that is no JSON, an empty body or one without the list leaves the list as it is.
                if (shoppingData == null || shoppingData.getRes() == null) return;
                // Page 1 replaces the list, later pages are appended, and the click handler uses row
                // positions to index this list.
                if (page == 1) data.clear();
                data.addAll(shoppingData.getRes());
                setDatas();
            }
        });
    }

    private void setDatas() {
        // getActivity() is null once the user has left the screen (the fragment is detached); nothing is shown then.
        Activity activity = getActivity();
        if (activity == null) return;
        // The callback thread may not touch views, so the adapter update is posted to the UI
        // thread.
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
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter advances before the request is made; after the first page, index
                // becomes 2 and page 2 is fetched and appended by getData.
                index++;
                if (key.equals(FabuActivity.ALL)) {
                    getData(index, 4);
                } else if (key.equals(FabuActivity.ALL_2)) {
                    getData(index, 5);
                } else if (key.equals(FabuActivity.ALL_3)) {
                    getData(index, 6);
                } else if (key.equals(FabuActivity.ALL_4)) {
                    getData(index, 9);
                }
                // Closes the footer after a fixed 1000 ms, whether or not the reply has arrived by
                // then.
                refreshlayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the next load-more ask for page 2 again, and the page 1
                // reply clears the list in getData before refilling it.
                index = 1;
                if (key.equals(FabuActivity.ALL)) {
                    getData(1, 4);
                } else if (key.equals(FabuActivity.ALL_2)) {
                    getData(1, 5);
                } else if (key.equals(FabuActivity.ALL_3)) {
                    getData(1, 6);
                } else if (key.equals(FabuActivity.ALL_4)) {
                    getData(1, 9);
                }
                refreshlayout.finishRefresh(1000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }
        });
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ShoppingAdapter(getActivity(), new ShoppingAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View v) {
                // The position is the row index in data, so that row's content goes to
                // DetailsActivity as the "url" extra and its title as "title".
                startActivity(new Intent(getActivity(), DetailsActivity.class)
                        .putExtra("url", data.get(position).getContent())
                        .putExtra("title", data.get(position).getTitle()));
            }
        });
        rv_content.setAdapter(adapter);
    }

    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View v) {

    }
}
