/*
 * Shows a list of records fetched for one of eight fixed categories, which the launching intent
 * chooses. onCreate reads the 1-based index and title extras, sets up the list adapter, and then
 * starts the request, so the adapter exists when the response arrives. The response is parsed off
 * the main thread and appended to the shared data list. The list is then handed to the adapter on
 * the UI thread, and tapping any row opens the same detail screen.
 */
package com.lorsato.apps.UI.Main.Publication;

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
import com.lorsato.apps.NetWork.respond.XiangMuData;
import com.lorsato.apps.UI.Basic.BasicActivity;
import com.lorsato.apps.UI.Main.RegProgramme.InfosZiXUnActivity;
import com.fenvolin.apps.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ChangJiaInfoActivity extends BasicActivity
{
    private RecyclerView   rv_content;
    private TextView       tv_title, tv_context;
    private XiangMuAdapter adapter;
    /**
     * Holds every row received so far. It is filled only by getInfo, and the adapter is given this
     * same list object.
     */
    private ArrayList<XiangMuData.ResultBean> data = new ArrayList<>();
    /**
     * One request address per category, in the order the caller's index selects: index 1 maps to
     * the first entry (tradeid=1), index 2 to the second (tradeid=5), and so on up to index 8.
     * Each address starts with the server_address string resource, which is read through the
     * application context when the activity object is built.
     */
    private String[]       url                     = {Utils.getApp().getString(R.string.server_address) + "/index.php/api/customer/search?tradeid=1&keyword=&p=1&amount=0-0&random=6950&ver=20190315&api_source=hemijiaju&date=1605681483401&token=YOUR_API_TOKEN",
            Utils.getApp().getString(R.string.server_address) + "/index.php/api/customer/search?tradeid=5&keyword=&p=1&amount=0-0&random=3239&ver=20190315&api_source=hemijiaju&date=1605681507320&token=YOUR_API_TOKEN",
            Utils.getApp().getString(R.string.server_address) + "/index.php/api/customer/search?tradeid=2&keyword=&p=1&amount=0-0&random=4992&ver=20190315&api_source=hemijiaju&date=1605681517575&token=YOUR_API_TOKEN",
            Utils.getApp().getString(R.string.server_address) + "/index.php/api/customer/search?tradeid=3&keyword=&p=1&amount=0-0&random=7057&ver=20190315&api_source=hemijiaju&date=1605681527545&token=YOUR_API_TOKEN",
            Utils.getApp().getString(R.string.server_address) + "/index.php/api/customer/search?tradeid=4&keyword=&p=1&amount=0-0&random=6236&ver=20190315&api_source=hemijiaju&date=1605681536140&token=YOUR_API_TOKEN",
            Utils.getApp().getString(R.string.server_address) + "/index.php/api/customer/search?tradeid=6&keyword=&p=1&amount=0-0&random=1217&ver=20190315&api_source=hemijiaju&date=1605681559121&token=YOUR_API_TOKEN",
            Utils.getApp().getString(R.string.server_address) + "/index.php/api/customer/search?tradeid=7&keyword=&p=1&amount=0-0&random=2576&ver=20190315&api_source=hemijiaju&date=1605681572347&token=YOUR_API_TOKEN",
            Utils.getApp().getString(R.string.server_address) + "/index.php/api/customer/search?tradeid=8&keyword=&p=1&amount=0-0&random=4560&ver=20190315&api_source=hemijiaju&date=1605681423375&token=YOUR_API_TOKEN"};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_jia_info);
        findViewById(R.id.ivStar2).setOnClickListener(this);
        setBarHeight();
        setBlackTextStatusBar(false);
        // The index must be between 1 and 8, because it is shifted down by one to pick an entry in
        // url. The title is shown as is.
        int    index = getIntent().getIntExtra("index", -1);
        String title = getIntent().getStringExtra("title");
        tv_title = findViewById(R.id.tv_tijiao);
        rv_content = findViewById(R.id.rtv_msg_tip);
        tv_title.setText(title);

        // The adapter has to be attached before getInfo runs, because the response callback calls
        // setDatas on it.
        initAdapter();
        getInfo(url[index - 1]);
    }

    private void initAdapter()
    {
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        // Every row opens the same screen, and neither the position nor the row data is passed on.
        adapter = new XiangMuAdapter(ChangJiaInfoActivity.this, new XiangMuAdapter.OnItemClickListener()
        {
            @Override
            public void onClick(int position, View view)
            {
                startActivity(new Intent(ChangJiaInfoActivity.this, InfosZiXUnActivity.class));
            }
        });
        rv_content.setAdapter(adapter);
    }

    private void getInfo(String url)
    {
        // The call is queued, so this method returns at once and the result arrives later on an
        // OkHttp worker thread.
        OkHttpClient client = new OkHttpClient();
        Request      request = new Request.Builder()
                .get()
                .url(url)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                String               json = response.body().string();
                Type type = new TypeToken<XiangMuData>()
                {
                }.getType();
                // A non-success status is handled like a parse failure: the body is still read,
                // but the value becomes null and the failure toast is shown.
                XiangMuData xiangMuData = response.isSuccessful() ? GsonUtil.parse(new Gson(), json, type) : null;
                if (xiangMuData == null || xiangMuData.getResult() == null)
                {
                    showToast("加载失败");
                    return;
                }

                // This appends rather than replaces. The list starts empty, so after the one
                // request made in onCreate it holds just that response's results.
                data.addAll(xiangMuData.getResult());

                // Views may only be touched on the main thread, so the adapter update is posted
                // there from the network callback.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        adapter.setDatas(data);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        int vId = v.getId();
        // Only the back icon is handled here, and it closes this screen.
        if (vId == R.id.ivStar2)
        {
            finish();
        }
    }
}
