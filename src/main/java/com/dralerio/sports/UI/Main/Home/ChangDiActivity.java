/*
 * Shows a paged list loaded from the server in one of two modes, chosen by the "index" intent
 * extra: "1" lists venues through ChangDiAdapter and "2" lists schools through XueXiaoAdapter.
 * onCreate reads the extras. initAdapter wires the refresh layout and attaches the matching
 * adapter, then getData fetches the first page. Each OkHttp callback appends the parsed items to
 * the shared cgdata list, and setDatas hands that list to the active adapter on the UI thread. The
 * current page number lives in index, which pull-to-refresh resets to 1 and load-more advances.
 */
package com.dralerio.sports.UI.Main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.fenvolin.apps.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.lorsato.apps.Adapter.ChangDiAdapter;
import com.dralerio.sports.Adapter.XueXiaoAdapter;
import com.dralerio.sports.NetWork.respond.ChangDiData;
import com.dralerio.sports.UI.Basic.BasicActivity;
import com.dralerio.sports.UI.Main.Publication.YuYueActivity;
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
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ChangDiActivity extends BasicActivity {

    private SmartRefreshLayout srf_content;
    private RecyclerView rv_content;
    private ChangDiAdapter changDiAdapter;
    private XueXiaoAdapter xueXiaoAdapter;
    /**
     * A page number that starts at 1 and is sent as pageNumber; it tracks the last page requested,
     * not the last page received.
     */
    private int index = 1;
    /**
     * Holds the rows of every loaded page. Both adapters' click handlers index into it by
     * position, so it must stay in the same order as the adapter's data.
     */
    private ArrayList<ChangDiData.ResBean> cgdata = new ArrayList<>();
    private TextView tv_title;
    /**
     * Mode key from the intent, "1" or "2". setDatas reads it to pick the adapter, while
     * initAdapter captures the same value as key.
     */
    private String swindex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_di);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.ivStar2).setOnClickListener(this);
        String title = getIntent().getStringExtra("title");
        swindex = getIntent().getStringExtra("index");
        rv_content = findViewById(R.id.rtv_msg_tip);
        srf_content = findViewById(R.id.recycler_view);
        tv_title = findViewById(R.id.tv_tijiao);
        tv_title.setText(title);
        initAdapter(swindex);
        getData(swindex);
    }

    private void getData(String swindex) {
        // Any value other than "1" or "2" issues no request, so the list stays empty.
        switch (swindex) {
            case "1":
                getChangDiData(index);
                break;
            case "2":
                getXueXiaoData(index);
                break;
        }
    }

    private void initAdapter(String key) {
        srf_content.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Translate));
        srf_content.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied and the empty list is pushed to the adapter before page 1 is
                // requested. Stale rows vanish at once, and the new page is not appended to old
                // ones.
                cgdata.clear();
                setDatas();
                index = 1;
                if (key.equals("1")) {
                    getChangDiData(1);
                } else if (key.equals("2")) {
                    getXueXiaoData(1);
                }
                // Closes the header after 1000 ms whether or not the request has returned; the
                // rows appear whenever the callback runs.
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so after the first page (index 1) the first
                // load-more asks for page 2 and the next asks for page 3.
                index++;
                if (key.equals("1")) {
                    getChangDiData(index);
                } else if (key.equals("2")) {
                    getXueXiaoData(index);
                }
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
            }
        });

        rv_content.setLayoutManager(new LinearLayoutManager(this));
        changDiAdapter = new ChangDiAdapter(this, new ChangDiAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // position maps straight into cgdata, so the tapped row's id is passed to
                // YuYueActivity as the "id" extra.
                startActivity(new Intent(ChangDiActivity.this, YuYueActivity.class).putExtra("id", cgdata.get(position).getId()));
            }
        });

        xueXiaoAdapter = new XueXiaoAdapter(this, new XueXiaoAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // School rows read from the same cgdata list and pass the same "id" extra as venue
                // rows.
                startActivity(new Intent(ChangDiActivity.this, YuYueActivity.class).putExtra("id", cgdata.get(position).getId()));
            }
        });
        // Only the adapter that matches the mode is attached; the other is built but not shown.
        if (key.equals("1")) {
            rv_content.setAdapter(changDiAdapter);
        } else if (key.equals("2")) {
            rv_content.setAdapter(xueXiaoAdapter);
        }

    }

    private void getChangDiData(int page) {
        OkHttpClient okHttpClient = new OkHttpClient();

        // Requests 20 venues per page; the page number is the only varying query parameter and the
        // rest are fixed in the string.
        Request request = new Request.Builder().get().url(Utils.getApp().getString(R.string.server_address) + "/appgetstadiumlist1_3_9.rest?pageCount=20&pageNumber=" + page + "&lng=117.719731&regionid=13&sportclass=&lat=39.011042").build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure shows the exception text and leaves cgdata unchanged.
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Type type = new TypeToken<ChangDiData>() {
                }.getType();
                // A non-2xx response becomes null and lands in the failure toast below, the same
                // as a null parse result or a missing res list.
                ChangDiData changDiData = response.isSuccessful() ? GsonUtil.parse(new Gson(), json, type) : null;
                if (changDiData == null || changDiData.getRes() == null) {
                    showToast("加载失败");
                    return;
                }
                // New rows are appended, so each page extends what earlier pages loaded.
                cgdata.addAll(changDiData.getRes());
                setDatas();
            }
        });
    }

    private void getXueXiaoData(int page) {
        OkHttpClient okHttpClient = new OkHttpClient();

        // School mode asks for 10 items per page, half the venue page size, and parses the reply
        // into the same ChangDiData type.
        Request request = new Request.Builder().get().url(Utils.getApp().getString(R.string.server_address) + "/getappschoollist2.rest?pageCount=10&pageNumber=" + page + "&lng=117.719731&regionid=13&lat=39.011042").build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Type type = new TypeToken<ChangDiData>() {
                }.getType();
                ChangDiData changDiData = response.isSuccessful() ? GsonUtil.parse(new Gson(), json, type) : null;
                if (changDiData == null || changDiData.getRes() == null) {
                    showToast("加载失败");
                    return;
                }
                cgdata.addAll(changDiData.getRes());
                setDatas();
            }
        });
    }

    private void setDatas() {
        // The network callbacks run on OkHttp's worker threads, so the adapter update is posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (swindex.equals("1")) {
                    // The adapter receives the whole accumulated list, not just the newest page.
                    changDiAdapter.setDatas(cgdata);

                } else if (swindex.equals("2")) {
                    xueXiaoAdapter.setDatas(cgdata);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Only the back icon is handled, and it closes the screen.
        switch (view.getId()) {
            case R.id.ivStar2:
                finish();
                break;
        }
    }
}
