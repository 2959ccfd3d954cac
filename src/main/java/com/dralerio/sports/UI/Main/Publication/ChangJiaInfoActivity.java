/*
 * Shows the search results for one trade category. onCreate reads the "index" and "title" extras,
 * shows the title and builds the list adapter. It then fetches the entry at position index - 1 of
 * url. The OkHttp callback parses the reply off the main thread, adds the results to data and
 * hands that list to the adapter on the UI thread. Tapping any row opens InfosZiXUnActivity with
 * no extras, and the ivStar2 view closes the screen.
 */
package com.dralerio.sports.UI.Main.Publication;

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
import com.dralerio.sports.NetWork.respond.XiangMuData;
import com.dralerio.sports.UI.Basic.BasicActivity;
import com.dralerio.sports.UI.Main.RegProgramme.InfosZiXUnActivity;
import com.fenvolin.apps.R;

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
    private XiangMuAdapter adapter;
    private TextView tv_context;
    /**
     * Only grows, because getInfo appends to it and never clears it. It is filled on the OkHttp
     * callback thread and read by the adapter on the main thread.
     */
    private ArrayList<XiangMuData.ResultBean> data = new ArrayList<>();
    // One search URL per trade category; selected by the 1-based "index" extra
    private String[] url = new String[]{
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
        // The activity itself handles clicks on ivStar2, and its onClick closes the screen.
        findViewById(R.id.ivStar2).setOnClickListener(this);
        setBarHeight();
        setBlackTextStatusBar(false);

        // The caller must pass a 1-based index from 1 to the length of url. For example, index 2
        // selects url[1], the request with tradeid=5.
        int index = getIntent().getIntExtra("index", -1);
        String title = getIntent().getStringExtra("title");

        tv_title = findViewById(R.id.tv_tijiao);
        rv_content = findViewById(R.id.rtv_msg_tip);
        tv_title.setText(title);

        // Must run before getInfo, because the response callback calls adapter.setDatas and needs
        // the adapter to exist.
        initAdapter();
        getInfo(url[index - 1]);
    }

    private void initAdapter() {
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        // The listener ignores both the position and the view, so every row opens the same screen.
        adapter = new XiangMuAdapter(this, new XiangMuAdapter.OnItemClickListener() {
            @Override
            public void onClick(int i, View view) {
                startActivity(new Intent(ChangJiaInfoActivity.this, InfosZiXUnActivity.class));
            }
        });
        rv_content.setAdapter(adapter);
    }

    /**
     * OkHttp runs this GET on a background thread. Parsing happens there, and only the adapter
     * update is posted to the main thread. An error status, a page that is no JSON or a body without results only toasts.
     */
    private void getInfo(final String url) {
        // A new client is built for each call, so nothing is shared between requests.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status is checked, so it is consumed even for an
                // error reply.
                String responseData = response.body().string();
                Type type = new TypeToken<XiangMuData>() {}.getType();
                // Only a successful status is parsed. Any other status gives null, which takes the
                // toast branch below.
                XiangMuData xiangMuData = response.isSuccessful() ? GsonUtil.parse(new Gson(), responseData, type) : null;
                if (xiangMuData == null || xiangMuData.getResult() == null) {
                    showToast("加载失败");
                    return;
                }
                // Runs on the callback thread. The list is appended to before the UI update is
                // posted.
                data.addAll(xiangMuData.getResult());

                // Adapter changes must happen on the main thread, so only the handoff of data is
                // posted.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The same list instance is passed every time, not a copy.
                        adapter.setDatas(data);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only ivStar2 has a case, so clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.ivStar2:
                finish();
                break;
        }
    }
}
