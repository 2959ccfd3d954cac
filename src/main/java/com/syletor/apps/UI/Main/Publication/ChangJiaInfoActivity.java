/*
 * Shows the search results for one category that the caller picks. onCreate reads the "index" and
 * "title" extras, sets the title, wires the list to its adapter and then fetches the url entry at
 * index-1. OkHttp runs the callback off the main thread. Parsed results are appended to the shared
 * data list there, and only the handover to the adapter is posted to the UI thread. Tapping any
 * row opens InfosZiXUnActivity, and the back icon finishes the screen.
 */
package com.syletor.apps.UI.Main.Publication;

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
import com.syletor.apps.NetWork.respond.XiangMuData;
import com.syletor.apps.UI.Basic.BasicActivity;
import com.syletor.apps.UI.Main.RegProgramme.InfosZiXUnActivity;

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
     * Holds the results for the adapter. It is filled on the network callback thread and handed to
     * the adapter as a whole on the UI thread.
     */
    private ArrayList<XiangMuData.ResultBean> data = new ArrayList<>();


    /**
     * Entry n-1 serves extra index n, so index 1 uses the tradeid=1 query and index 2 the
     * tradeid=5 query. The entries are not in tradeid order. Each string is built once per
     * instance from the server_address resource when the field initializer runs.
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

        // The extra must be between 1 and 8 for the url[index-1] lookup below to hit an entry.
        int index = getIntent().getIntExtra("index", -1);
        String title = getIntent().getStringExtra("title");


        tv_title = findViewById(R.id.tv_title);
        rv_content = findViewById(R.id.rv_content);

        tv_title.setText(title);

        // Must run before getInfo, so the adapter already exists when the callback posts its
        // results.
        initAdapter();

        getInfo(url[index-1]);

    }



    /**
     * 初始化适配器
     */
    private void initAdapter() {
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        adapter = new XiangMuAdapter(this, new XiangMuAdapter.OnItemClickListener() {
            @Override
            public void onClick(int index, View view) {

                // The clicked position is not passed on, so every row opens the same screen.
                startActivity(new Intent(ChangJiaInfoActivity.this, InfosZiXUnActivity.class));

            }
        });
        rv_content.setAdapter(adapter);
    }


    /**
     * Fetches one page and shows its results. A failed call only toasts the exception text, and an
     * error status, a page that is no JSON or a body without results a failure text; both leave the
     * list as it was.
     */
    private void getInfo(String url) {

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


                // The body is read to a string before isSuccessful is checked, so it is consumed
                // whatever the status.
                String json = response.body().string();

                Type type = new TypeToken<XiangMuData>() {
                }.getType();

                XiangMuData data = response.isSuccessful() ? GsonUtil.parse(new Gson(), json, type) : null;
                if (data == null || data.getResult() == null) {
                    showToast("加载失败");
                    return;
                }

                // The local data shadows the field, so the field is reached through
                // ChangJiaInfoActivity.this. The append happens on the callback thread, before the
                // UI hop.
                ChangJiaInfoActivity.this.data.addAll(data.getResult());


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter gets the field's list itself, the same one the callback
                        // appends to.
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
