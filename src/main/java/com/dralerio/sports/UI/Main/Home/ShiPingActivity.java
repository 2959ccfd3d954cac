/*
 * Shows a screen titled from the "title" extra, with a horizontal strip of categories above a
 * two-column grid of videos, both filled from the server over OkHttp. initAdapter wires the strip,
 * the grid and the refresh layout. getTitles fills the strip once. getData loads the grid for one
 * category; it runs first with "1" and again each time a category is tapped. Replies arrive on
 * OkHttp worker threads and are passed to the main thread with runOnUiThread before the adapters
 * change. Tapping a video opens VideoActivity with its link, title and sport name.
 */
package com.dralerio.sports.UI.Main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.fenvolin.apps.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.dralerio.sports.Adapter.ShiPingTitleAdapter;
import com.dralerio.sports.Adapter.VideoAdapter;
import com.dralerio.sports.NetWork.respond.SpTitleData;
import com.dralerio.sports.NetWork.respond.VideoData;
import com.dralerio.sports.UI.Basic.BasicActivity;
import com.dralerio.sports.UI.Main.RegProgramme.VideoActivity;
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

public class ShiPingActivity extends BasicActivity {
    private ShiPingTitleAdapter spAdapter;
    private TextView tv_title;
    private RecyclerView rv_title;
    private SmartRefreshLayout srf_content;
    private RecyclerView rv_content;
    /**
     * Filled once by getTitles. A tap at position p in the strip reads titleData.get(p), so the
     * strip and this list must stay in the same order.
     */
    private ArrayList<SpTitleData.ResBean> titleData = new ArrayList<>();
    /**
     * Backs the grid. A tap at position p reads data.get(p) for the extras sent to VideoActivity,
     * so after this list changes the adapter must be given this same list again.
     */
    private ArrayList<VideoData.ResBean> data = new ArrayList<>();
    private VideoAdapter adapter;
    /** The category last chosen; only its answer is shown. */
    private String ctype;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_ping);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.ivStar2).setOnClickListener(this);
        String title = getIntent().getStringExtra("title");
        tv_title = findViewById(R.id.tv_tijiao);
        rv_title = findViewById(R.id.rv_sai_cheng);
        srf_content = findViewById(R.id.recycler_view);
        rv_content = findViewById(R.id.rtv_msg_tip);

        tv_title.setText(title);
        // initAdapter has to run before both requests. getData calls adapter.setDatas at once, and
        // the callbacks use spAdapter and adapter, which stay null until initAdapter has run.
        initAdapter();
        getTitles();
        // The grid starts on category "1" without waiting for the strip, so a first page can show
        // before any title is tapped.
        getData("1");

    }

    /**
     * Each call records its category and starts a new request. Example: the strip is tapped on a
     * title whose id is "5" while the "1" request is still running, so ctype becomes "5". When the
     * "1" reply lands, its run() compares "1" with "5" and drops it.
     */
    private void getData(String ctype) {
        this.ctype = ctype;
        // Emptied here, on the main thread that draws the grid; the answer fills it.
        data.clear();
        adapter.setDatas(data);
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(Utils.getApp().getString(R.string.server_address) + "/getappsportroomlist.rest?pageCount=20&pageNumber=1&ctype="+ctype).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the toast shows the exception text, and the grid stays as it was
                // cleared above.
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full before the status is checked, so it is consumed even
                // for an error reply; string() also closes it.
                String json = response.body().string();
                Type type = new TypeToken<VideoData>() {
                }.getType();
                VideoData videoData = response.isSuccessful() ? GsonUtil.parse(new Gson(), json, type) : null;
                // An error status, a page that is no JSON, an empty body or one without the list leaves the grid empty.
                if (videoData == null || videoData.getRes() == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The answer replaces the list, unless another category has been chosen since.
                        if (!ctype.equals(ShiPingActivity.this.ctype)) return;
                        data.clear();
                        // videoData is the local parsed on the worker thread; only its list is
                        // copied into data, and that copy happens on the main thread.
                        ShiPingActivity.this.data.addAll(videoData.getRes());
                        adapter.setDatas(data);
                    }
                });
            }
        });

    }

    /**
     * Fetches the category list and appends it to titleData; the strip adapter receives it only
     * after the hand-off to the main thread.
     */
    private void getTitles() {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(Utils.getApp().getString(R.string.server_address) + "/getappvideoclasslist.rest").build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Type type = new TypeToken<SpTitleData>() {
                }.getType();
                SpTitleData spTitleData = response.isSuccessful() ? GsonUtil.parse(new Gson(), json, type) : null;
                // An error status, a page that is no JSON, an empty body or one without the list leaves the strip empty.
                if (spTitleData == null || spTitleData.getRes() == null) return;
                // Appends on the worker thread, before the hand-off. getTitles runs only from
                // onCreate, so the list receives a single batch.
                ShiPingActivity.this.titleData.addAll(spTitleData.getRes());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        spAdapter.setDatas(titleData);
                    }
                });
            }
        });

    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_title.setLayoutManager(linearLayoutManager);
        // A tap first moves the strip's highlight to the tapped position, then reloads the grid
        // using that title's id as the category.
        spAdapter = new ShiPingTitleAdapter(this, new ShiPingTitleAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View v) {
                spAdapter.setIndex(position);
                getData(titleData.get(position).getId());
            }
        });
        rv_title.setAdapter(spAdapter);
        // With SpinnerStyle.Translate, the footer moves together with the content when the list is
        // pulled up.
        srf_content.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Translate));
        srf_content.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            // Neither pull handler fetches anything. Both show a fixed message and end their
            // animation after 1000 ms, so the grid changes only through getData.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                showToast("已刷新");
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                showToast("没有更多了");
                refreshLayout.finishLoadMore(1000);
            }
        });
        rv_content.setLayoutManager(new GridLayoutManager(this, 2));
        // A tap passes the item's link as "url", its title as "title" and its sport name as
        // "jianjie".
        adapter = new VideoAdapter(this, new VideoAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View v) {
                startActivity(new Intent(ShiPingActivity.this, VideoActivity.class)
                        .putExtra("url", data.get(position).getLinkurl())
                .putExtra("title", data.get(position).getTitle())
                        .putExtra("jianjie",data.get(position).getSportname()));
            }
        });
        rv_content.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Only ivStar2 is registered with this listener in this class, and tapping it closes the
        // screen.
        switch (v.getId()) {
            case R.id.ivStar2:
                finish();
                break;
        }
    }
}
