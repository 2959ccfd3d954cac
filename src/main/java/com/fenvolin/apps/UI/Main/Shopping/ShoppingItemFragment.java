/*
 * Loads a paged list for one category from the server and shows it in a RecyclerView inside a
 * pull-to-refresh layout. The key selects a class id ("1"→4, "2"→5, "3"→6, "4"→9). getData posts
 * that id with a page number, and its callback parses the JSON reply into the shared data list on
 * OkHttp's thread. setDatas then pushes the list to the adapter on the UI thread. Refresh reloads
 * page 1 and replaces the list, load-more appends the next page, and tapping an item opens
 * DetailsActivity with that item.
 */
package com.fenvolin.apps.UI.Main.Shopping;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.fenvolin.apps.Adapter.ShoppingAdapter;
import com.fenvolin.apps.NetWork.respond.ShoppingData;
import com.fenvolin.apps.R;
import com.fenvolin.apps.UI.Basic.BasicFragment;
import com.fenvolin.apps.UI.Main.Home.DetailsActivity;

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
    private RecyclerView rv_content;
    private SmartRefreshLayout srf_content;
    private String key;
    /**
     * Number of the last page requested: 1 after the first load or a refresh, raised by one on
     * each load-more before the request goes out.
     */
    private int index = 1;
    /**
     * Holds every item loaded so far, in display order. The adapter is given this list, and the
     * click handler indexes into it by position.
     */
    private ArrayList<ShoppingData.ResBean> data = new ArrayList<>();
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
        rv_content = view.findViewById(R.id.rv_content2);
        srf_content = view.findViewById(R.id.refreshLayouts);

        // initAdapter must run first, because the request below answers asynchronously and
        // setDatas then uses the adapter that initAdapter creates.
        initAdapter();
        getShoppingData(key);
        return view;
    }

    // 按 key 对应的分类 id 请求第一页
    private void getShoppingData(String key) {
        // The key is turned into a class id in two steps: key "3" gives i = 2 and then getData(1,
        // 6). A key other than "1" to "4" leaves i at -1, matches no case and sends no request.
        int i = -1;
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
     * Each call posts a form with id, pageNumber and a fixed pageCount of 10. For example, page 2
     * of key "2" sends id=5, pageNumber=2, pageCount=10. enqueue returns at once, and the
     * callbacks run later on an OkHttp dispatcher thread.
     */
    private void getData(int pageNumber, int classId) {
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("id", classId + "")
                .add("pageNumber", pageNumber + "")
                .add("pageCount", "10")
                .build();
        Request request = new Request.Builder()
                .post(formBody)
                .url(Utils.getApp().getString(R.string.server_address) + "/getappnewsbyclassidlist.rest")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only shows the exception text; data and the shown list stay as
                // they were.
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full before the status is checked, so an error page is read
                // and then dropped below.
                String res = response.body().string();
                Type type = new TypeToken<ShoppingData>() {
                }.getType();
                ShoppingData shoppingData = response.isSuccessful() ? GsonUtil.parse(new Gson(), res, type) : null;
                // An error status, a page that is no JSON, an empty body or one without the list leaves the list as it is.
                if (shoppingData == null || shoppingData.getRes() == null) return;
                // Page 1 replaces data, later pages are appended, and the item click handler looks up
                // entries there by adapter position.
                if (pageNumber == 1) data.clear();
                data.addAll(shoppingData.getRes());
                // The callback runs on OkHttp's thread, so the adapter update is posted to the UI
                // thread inside setDatas.
                setDatas();
            }
        });
    }

    private void setDatas() {
        // getActivity() is null once the user has left the screen (the fragment is detached); nothing is shown then.
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setDatas(data);
            }
        });
    }

    @Override
    public void reShow() {
    }

    @Override
    public void onClick(View view) {

    }

    private void initAdapter() {
        // Adds a ball-pulse footer for load-more that slides up together with the content.
        srf_content.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
        srf_content.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting index means the next load-more asks for page 2.
                index = 1;
                // Uses the same key-to-class-id table as getShoppingData and onLoadMore; a changed
                // id has to be changed in all three places.
                if (key.equals("1")) getData(1, 4);
                else if (key.equals("2")) getData(1, 5);
                else if (key.equals("3")) getData(1, 6);
                else if (key.equals("4")) getData(1, 9);
                // Closes the header after a fixed one-second delay, whether or not the response
                // has arrived.
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After the first page, index is 1, so the first load-more requests page 2, and
                // its items are appended after those already shown.
                index++;
                if (key.equals("1")) {
                    getData(index, 4);
                } else if (key.equals("2")) {
                    getData(index, 5);
                } else if (key.equals("3")) {
                    getData(index, 6);
                } else if (key.equals("4")) {
                    getData(index, 9);
                }
                refreshLayout.finishLoadMore(1000);
            }
        });
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ShoppingAdapter(getActivity(), new ShoppingAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos, View view) {
                // pos comes from the adapter and indexes data. The item's content is sent as the
                // "url" extra and its title as "title".
                startActivity(new Intent(getActivity(), DetailsActivity.class).putExtra("url", data.get(pos).getContent()).putExtra("title", data.get(pos).getTitle()));
            }
        });
        rv_content.setAdapter(adapter);
    }
}
