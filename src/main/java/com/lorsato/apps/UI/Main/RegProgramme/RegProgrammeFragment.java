/*
 * Shows a two-column grid of goods and opens QitaActivity with the tapped item's details. initView
 * builds the adapter before filling it, because getDataS hands the list to that adapter at once.
 * getDataS parses JSON text held in the class into the shared data list. Pulling to refresh or
 * loading more then asks the server for pages through getData, whose results replace or extend
 * that same list. The field index holds the last page requested.
 */
package com.lorsato.apps.UI.Main.RegProgramme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.fenvolin.apps.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.dralerio.sports.Adapter.ShoppingAdapter;
import com.lorsato.apps.NetWork.respond.ShangChengData;
import com.lorsato.apps.UI.Basic.BasicFragment;
import com.dralerio.sports.UI.Main.Home.QitaActivity;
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

public class RegProgrammeFragment extends BasicFragment {
    private SmartRefreshLayout srf_content;
    private RecyclerView rv_content;
    private ShoppingAdapter adapter;
    /**
     * The list the grid shows; both loaders write into it, and the click handler reads it by
     * position.
     */
    private ArrayList<ShangChengData.ResultDTO.DataDTO> data = new ArrayList<>();
    /**
     * Last page number requested: refresh sets it to 1 and each load-more adds 1, so after a
     * refresh two load-mores ask for pages 2 and 3.
     */
    private int index = 0;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_reg_programme,null);
        rv_content = view.findViewById(R.id.rtv_msg_tip);
        srf_content = view.findViewById(R.id.recycler_view);
        // initAdapter must come first, because it creates adapter and wires srf_content, and
        // getDataS calls adapter.setDatas right away.
        initAdapter();
        getDataS();
        return view;
    }

    private void getDataS() {
        // The anonymous TypeToken subclass captures ShangChengData as the target type for Gson.
        Type jsonType = new TypeToken<ShangChengData>() {
        }.getType();

        String json = "{\n" +
                "    \"code\": \"600\",\n" +
                "     \"msg\" : \"操作成功\",\n" +
                "     \"result\" : {\"data\":[{\"id\":\"18\",\"name\":\"中国电信 10元话费\",\"image\":\"http://ele-prod.oss-cn-hangzhou.aliyuncs.com/img/product/product_pic/2008211758185094.png\",\"currentPrice\":\"10000.00\",\"marketPrice\":\"10000.00\",\"stock\":\"994\",\"vendorId\":\"kabi\"},{\"id\":\"19\",\"name\":\"中国电信 50元话费\",\"image\":\"http://ele-prod.oss-cn-hangzhou.aliyuncs.com/img/product/product_pic/2008211800424265.png\",\"currentPrice\":\"50000.00\",\"marketPrice\":\"50000.00\",\"stock\":\"999\",\"vendorId\":\"kabi\"},{\"id\":\"20\",\"name\":\"中国电信 100元话费\",\"image\":\"http://ele-prod.oss-cn-hangzhou.aliyuncs.com/img/product/product_pic/2008211801404026.png\",\"currentPrice\":\"100000.00\",\"marketPrice\":\"100000.00\",\"stock\":\"999\",\"vendorId\":\"kabi\"},{\"id\":\"37\",\"name\":\"中国移动 10元话费\",\"image\":\"http://ele-prod.oss-cn-hangzhou.aliyuncs.com/img/product/product_pic/2008211808538471.png\",\"currentPrice\":\"10000.00\",\"marketPrice\":\"10000.00\",\"stock\":\"998\",\"vendorId\":\"kabi\"},{\"id\":\"38\",\"name\":\"中国移动 50元话费\",\"image\":\"http://ele-prod.oss-cn-hangzhou.aliyuncs.com/img/product/product_pic/2008211810025023.png\",\"currentPrice\":\"50000.00\",\"marketPrice\":\"50000.00\",\"stock\":\"999\",\"vendorId\":\"kabi\"},{\"id\":\"39\",\"name\":\"中国移动 100元话费\",\"image\":\"http://ele-prod.oss-cn-hangzhou.aliyuncs.com/img/product/product_pic/2008211810481528.png\",\"currentPrice\":\"100000.00\",\"marketPrice\":\"100000.00\",\"stock\":\"999\",\"vendorId\":\"kabi\"},{\"id\":\"40\",\"name\":\"中国联通 10元话费\",\"image\":\"http://ele-prod.oss-cn-hangzhou.aliyuncs.com/img/product/product_pic/2008211811432636.png\",\"currentPrice\":\"10000.00\",\"marketPrice\":\"10000.00\",\"stock\":\"999\",\"vendorId\":\"kabi\"},{\"id\":\"41\",\"name\":\"中国联通 50元话费\",\"image\":\"http://ele-prod.oss-cn-hangzhou.aliyuncs.com/img/product/product_pic/2008211812225799.png\",\"currentPrice\":\"50000.00\",\"marketPrice\":\"50000.00\",\"stock\":\"999\",\"vendorId\":\"kabi\"},{\"id\":\"42\",\"name\":\"中国联通 100元话费\",\"image\":\"http://ele-prod.oss-cn-hangzhou.aliyuncs.com/img/product/product_pic/2008211812537999.png\",\"currentPrice\":\"100000.00\",\"marketPrice\":\"100000.00\",\"stock\":\"999\",\"vendorId\":\"kabi\"}]}\n" +
                "     }";

        // The text must keep a result object with a data array, since the next line reads
        // getResult().getData() without a null check.
        ShangChengData shangChengData = new Gson().fromJson(json, jsonType);
        data.addAll(shangChengData.getResult().getData());

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setDatas(data);
            }
        });
    }

    /**
     * Posts a form for page num with ten items per page to the shop endpoint under the
     * server_address string. The reply arrives on an OkHttp worker thread, so every change to data
     * and the adapter goes through runOnUiThread.
     */
    private void getData(int num) {
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("type", "0")
                .add("condition", "1")
                .add("pageNum", num+"")
                .add("pageSize", "10")
                .build();
        Request request = new Request.Builder()
                .post(formBody)
                .url(Utils.getApp().getString(R.string.server_address) + "/services/shopmall/api/public/commodity/findAllByTime2")
                .build();

        // enqueue returns at once; the spinner timers in initAdapter do not wait for this request.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read before the status check, and an OkHttp body can be read only
                // once.
                String json = response.body().string();
                Type jsonType = new TypeToken<ShangChengData>() {
                }.getType();
                ShangChengData shangChengData = response.isSuccessful() ? GsonUtil.parse(new Gson(), json, jsonType) : null;
                // An error status, a page that is no JSON, an empty body or one without the goods leaves
                // the grid as it is; so does leaving the screen first (the fragment is detached and has no
                // activity).
                Activity activity = getActivity();
                if (shangChengData == null || shangChengData.getResult() == null || shangChengData.getResult().getData() == null
                        || activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 (refresh) replaces the list, later pages add to it.
                        if (num == 1) {
                            data.clear();
                        }
                        data.addAll(shangChengData.getResult().getData());
                        adapter.setDatas(data);
                    }
                });
            }
        });
    }

    private void initAdapter() {
        //创建FooterView
        BallPulseFooter footerView = new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate);
        srf_content.setRefreshFooter(footerView);
        srf_content.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                showToast("已刷新");
                // The assignment inside the call both resets index and passes 1, so this request
                // replaces the list rather than appending.
                getData(index = 1);
                // The refresh animation ends after a one-second delay, whether or not the reply
                // has arrived.
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the call, so the request asks for the page after the last one
                // requested.
                index++;
                getData(index);
                refreshLayout.finishLoadMore(1000);
            }
        });

        // Two columns, so items fill the grid in rows of two.
        rv_content.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The click handler reads data at the adapter's position, so data must hold the same items
        // in the same order that the adapter shows.
        adapter = new ShoppingAdapter(getActivity(), new ShoppingAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Extras come from the tapped item: image as img, name, currentPrice as money, and its id.
                startActivity(new Intent(getActivity(), QitaActivity.class).putExtra("img", data.get(position).getImage()).putExtra("name",data.get(position).getName()).putExtra("money",data.get(position).getCurrentPrice()).putExtra("id", data.get(position).getId()));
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
