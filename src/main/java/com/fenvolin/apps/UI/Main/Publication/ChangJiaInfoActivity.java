/*
 * Shows one category of search results: the launching intent's index picks one of eight fixed
 * search URLs, and its title fills the header. onCreate builds the list adapter before it starts
 * an asynchronous GET, so the response callback always finds an adapter to fill. The OkHttp
 * callback parses the body into XiangMuData off the main thread, appends the results to the data
 * field and hands that list to the adapter on the UI thread. Tapping any row opens
 * InfosZiXUnActivity, and the back arrow finishes the activity.
 */
package com.fenvolin.apps.UI.Main.Publication;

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
import com.fenvolin.apps.Adapter.XiangMuAdapter;
import com.fenvolin.apps.NetWork.respond.XiangMuData;
import com.fenvolin.apps.R;
import com.fenvolin.apps.UI.Basic.BasicActivity;
import com.fenvolin.apps.UI.Main.RegProgramme.InfosZiXUnActivity;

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
    private TextView tv_context;
    private RecyclerView rv_content;
    private XiangMuAdapter adapter;
    /**
     * Backing list for the adapter; results are only ever appended to it, and this same list
     * object is what gets passed to setDatas.
     */
    private ArrayList<XiangMuData.ResultBean> data = new ArrayList<>();
    /**
     * Each entry is the same search endpoint under the server address from resources, with one
     * entry per tradeid value. The order matters because the index extra selects an entry by
     * position. The strings are built when the activity object is created, so the resource lookup
     * goes through the application context rather than this activity.
     */
    private String[] url = {
            Utils.getApp().getString(R.string.server_address) + "/index.php/api/customer/search?tradeid=1&keyword=&p=1&amount=0-0&random=6950&ver=20190315&api_source=hemijiaju&date=1605681483401&token=YOUR_API_TOKEN",
            Utils.getApp().getString(R.string.server_address) + "/index.php/api/customer/search?tradeid=5&keyword=&p=1&amount=0-0&random=3239&ver=20190315&api_source=hemijiaju&date=1605681507320&token=YOUR_API_TOKEN",
            Utils.getApp().getString(R.string.server_address) + "/index.php/api/customer/search?tradeid=2&keyword=&p=1&amount=0-0&random=4992&ver=20190315&api_source=hemijiaju&date=1605681517575&token=YOUR_API_TOKEN",
            Utils.getApp().getString(R.string.server_address) + "/index.php/api/customer/search?tradeid=3&keyword=&p=1&amount=0-0&random=7057&ver=20190315&api_source=hemijiaju&date=1605681527545&token=YOUR_API_TOKEN",
            Utils.getApp().getString(R.string.server_address) + "/index.php/api/customer/search?tradeid=4&keyword=&p=1&amount=0-0&random=6236&ver=20190315&api_source=hemijiaju&date=1605681536140&token=YOUR_API_TOKEN",
            Utils.getApp().getString(R.string.server_address) + "/index.php/api/customer/search?tradeid=6&keyword=&p=1&amount=0-0&random=1217&ver=20190315&api_source=hemijiaju&date=1605681559121&token=YOUR_API_TOKEN",
            Utils.getApp().getString(R.string.server_address) + "/index.php/api/customer/search?tradeid=7&keyword=&p=1&amount=0-0&random=2576&ver=20190315&api_source=hemijiaju&date=1605681572347&token=YOUR_API_TOKEN",
            Utils.getApp().getString(R.string.server_address) + "/index.php/api/customer/search?tradeid=8&keyword=&p=1&amount=0-0&random=4560&ver=20190315&api_source=hemijiaju&date=1605681423375&token=YOUR_API_TOKEN"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_jia_info);

        findViewById(R.id.iv_back).setOnClickListener(this);
        setBarHeight();
        setBlackTextStatusBar(false);

        // The caller must send index 1 to 8, because the value is used as url[index - 1]. So index
        // 1 picks the first entry, while a missing extra (-1) or any value outside that range
        // throws.
        int index = getIntent().getIntExtra("index", -1);
        String title = getIntent().getStringExtra("title");

        tv_title = findViewById(R.id.tv_title);
        rv_content = findViewById(R.id.rv_content);

        tv_title.setText(title);

        //加载数据
        initAdapter();
        // Runs after initAdapter because the response callback calls adapter.setDatas.
        getInfo(url[index - 1]);

    }

    private void initAdapter() {

        rv_content.setLayoutManager(new LinearLayoutManager(this));
        // The click handler ignores the position and the view, so every row opens the same screen
        // with no extras.
        adapter = new XiangMuAdapter(this, new XiangMuAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View v) {

                startActivity(new Intent(ChangJiaInfoActivity.this, InfosZiXUnActivity.class));

            }
        });
        rv_content.setAdapter(adapter);

    }

    private void getInfo(String url) {
        // A fresh client is made for each request. enqueue runs the call on OkHttp's worker
        // threads and invokes exactly one of the two callbacks there, not on the main thread.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();


        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // string() reads the whole body into memory and closes it; it runs before the
                // status check, so the body is consumed on every response.
                String json = response.body().string();

                Gson gson = new Gson();

                Type type = new TypeToken<XiangMuData>() {
                }.getType();

                // This local shadows the field, which is why the field is reached through
                // ChangJiaInfoActivity.this below. An error status, a page that is no JSON or a body
                // without results only toasts and leaves the list as it was.
                XiangMuData data = response.isSuccessful() ? GsonUtil.parse(gson, json, type) : null;
                if (data == null || data.getResult() == null) {
                    showToast("加载失败");
                    return;
                }

                // The append happens on the worker thread, but the list reaches the adapter only
                // from the UI thread below, since views may only be touched there.
                ChangJiaInfoActivity.this.data.addAll(data.getResult());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setDatas(ChangJiaInfoActivity.this.data);
                    }
                });

            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }

    }

}
