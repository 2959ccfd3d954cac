/*
 * Shows one category of search results chosen by an "index" intent extra, with the title taken
 * from a "title" extra. onCreate binds the views, builds the adapter, then calls getInfo with the
 * matching entry of the url array. getInfo fetches that URL with OkHttp off the main thread,
 * parses the JSON into XiangMuData, appends its result rows to the shared data list and hands the
 * list to the adapter on the UI thread. Tapping any row opens InfosZiXUnActivity, and the back
 * arrow closes the screen.
 */
package com.syletor.yybapps.UI.Main.Publication;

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
import com.fenvolin.apps.R;
import com.fenvolin.apps.Adapter.XiangMuAdapter;
import com.syletor.yybapps.NetWork.respond.XiangMuData;
import com.syletor.yybapps.UI.Basic.BasicActivity;
import com.syletor.yybapps.UI.Main.RegProgramme.InfosZiXUnActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ChangJiaInfoActivity extends BasicActivity {
    private TextView tv_title;
    private RecyclerView rv_content;
    private TextView tv_context;
    /**
     * Filled on the OkHttp callback thread and then passed to the adapter on the UI thread;
     * getInfo runs once per onCreate, so the list holds the rows of one response.
     */
    private ArrayList<XiangMuData.ResultBean> data = new ArrayList<>();
    private XiangMuAdapter adapter;
    /**
     * Eight search URLs built from the server_address string resource, differing in tradeid and
     * other fixed query values; the intent's index extra picks one, counting from 1.
     */
    private String[] url = {
            Utils.getApp().getString(R.string.server_address) + "/index.php/api/customer/search?tradeid=1&keyword=&p=1&amount=0-0&random=6950&ver=20190315&api_source=hemijiaju&date=1605681483401&token=YOUR_API_TOKEN",
            Utils.getApp().getString(R.string.server_address) + "/index.php/api/customer/search?tradeid=5&keyword=&p=1&amount=0-0&random=3239&ver=20190315&api_source=hemijiaju&date=1605681507320&token=YOUR_API_TOKEN",
            Utils.getApp().getString(R.string.server_address) + "/index.php/api/customer/search?tradeid=2&keyword=&p=1&amount=0-0&random=4992&ver=20190315&api_source=hemijiaju&date=1605681517575&token=YOUR_API_TOKEN",
            Utils.getApp().getString(R.string.server_address) + "/index.php/api/customer/search?tradeid=3&keyword=&p=1&amount=0-0&random=7057&ver=20190315&api_source=hemijiaju&date=1605681527545&token=YOUR_API_TOKEN",
            Utils.getApp().getString(R.string.server_address) + "/index.php/api/customer/search?tradeid=4&keyword=&p=1&amount=0-0&random=6236&ver=20190315&api_source=hemijiaju&date=1605681536140&token=YOUR_API_TOKEN",
            Utils.getApp().getString(R.string.server_address) + "/index.php/api/customer/search?tradeid=6&keyword=&p=1&amount=0-0&random=1217&ver=20190315&api_source=hemijiaju&date=1605681559121&token=YOUR_API_TOKEN",
            Utils.getApp().getString(R.string.server_address) + "/index.php/api/customer/search?tradeid=7&keyword=&p=1&amount=0-0&random=2576&ver=20190315&api_source=hemijiaju&date=1605681572347&token=YOUR_API_TOKEN",
            Utils.getApp().getString(R.string.server_address) + "/index.php/api/customer/search?tradeid=8&keyword=&p=1&amount=0-0&random=4560&ver=20190315&api_source=hemijiaju&date=1605681423375&token=YOUR_API_TOKEN"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_jia_info);
        findViewById(R.id.iv_back).setOnClickListener(this);
        setBarHeight();
        setBlackTextStatusBar(false);
        // The index is 1-based: 1 selects url[0] and 8 selects url[7] in the getInfo call below.
        int index = getIntent().getIntExtra("index",-1);
        String title = getIntent().getStringExtra("title");
        tv_title = findViewById(R.id.tv_title);
        rv_content = findViewById(R.id.rv_content);
        tv_title.setText(title);
        // The adapter must exist before getInfo is called, because the response callback calls
        // adapter.setDatas.
        initAdapter();
        getInfo(url[index-1]);
    }

    private void initAdapter() {
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        adapter = new XiangMuAdapter(this, new XiangMuAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Every row opens the same activity with no extras; position and view are not
                // used.
                startActivity(new Intent(ChangJiaInfoActivity.this,InfosZiXUnActivity.class));
            }
        });
        rv_content.setAdapter(adapter);
    }

    private void getInfo(String url) {
        // A new client is built for each call, and enqueue runs the callbacks on a background
        // thread rather than the main thread.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().get().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the user sees the exception text, and the list stays empty.
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read as a string before the status
                // check.
                String json = response.body().string();
                Type type = new TypeToken<XiangMuData>() {
                }.getType();
                // Parsing is skipped for a non-successful HTTP status, so an HTTP error takes the
                // same path as JSON that fails to parse.
                XiangMuData xiangMuData = response.isSuccessful() ? GsonUtil.parse(new Gson(), json, type) : null;
                // If there is no parsed object or no result list, data is left unchanged and a
                // load-failure toast is shown.
                if (xiangMuData == null || xiangMuData.getResult() == null) {
                    showToast("加载失败");
                    return;
                }
                data.addAll(xiangMuData.getResult());
                // The adapter is updated only on the UI thread, although the list itself was
                // filled on the callback thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setDatas(data);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
