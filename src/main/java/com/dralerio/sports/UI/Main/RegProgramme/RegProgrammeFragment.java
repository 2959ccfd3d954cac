/*
 * Shows goods in a two-column grid. On creation, the grid is filled from a fixed JSON literal
 * parsed with Gson. Pull-to-refresh and load-more post page requests with OkHttp, parse each reply
 * and update the shared data list on the UI thread. index records the last page requested. Tapping
 * an item opens QitaActivity with that item's image, name, price and id, read from the same list
 * the adapter shows.
 */
package com.dralerio.sports.UI.Main.RegProgramme;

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
import com.dralerio.sports.NetWork.respond.ShangChengData;
import com.dralerio.sports.UI.Basic.BasicFragment;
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
    private RecyclerView rv_content;
    private SmartRefreshLayout srf_content;
    private ShoppingAdapter adapter;
    /**
     * Backing list for the grid, handed to the adapter by setDatas; the click handler indexes it
     * by adapter position, so it must match what the adapter shows.
     */
    private ArrayList<ShangChengData.ResultDTO.DataDTO> data = new ArrayList<>();
    /**
     * Last page requested, 0 until the first refresh or load-more. Example: a refresh sets 1, and
     * two load-mores then request 2 and 3. A load-more before any refresh requests page 1, which
     * clears the list, including the goods from the literal.
     */
    private int index = 0;

    @Override
    public void reShow() {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_reg_programme, null);
        rv_content = view.findViewById(R.id.rtv_msg_tip);
        srf_content = view.findViewById(R.id.recycler_view);
        // The adapter must exist before getDataS, which calls adapter.setDatas.
        initAdapter();
        getDataS();
        return view;
    }

    private void getDataS() {
        // The TypeToken supplies the Type that Gson needs to build ShangChengData.
        Type type = new TypeToken<ShangChengData>() {
        }.getType();
        ShangChengData data = new Gson().fromJson("{\n" +
                "    \"code\": \"600\",\n" +
                "     \"msg\" : \"操作成功\",\n" +
                "     \"result\" : {\"data\":[{\"id\":\"18\",\"name\":\"中国电信 10元话费\",\"image\":\"http://img.shop.example/img/product/product_pic/2008211758185094.png\",\"currentPrice\":\"10000.00\",\"marketPrice\":\"10000.00\",\"stock\":\"994\",\"vendorId\":\"kabi\"},{\"id\":\"19\",\"name\":\"中国电信 50元话费\",\"image\":\"http://img.shop.example/img/product/product_pic/2008211800424265.png\",\"currentPrice\":\"50000.00\",\"marketPrice\":\"50000.00\",\"stock\":\"999\",\"vendorId\":\"kabi\"},{\"id\":\"20\",\"name\":\"中国电信 100元话费\",\"image\":\"http://img.shop.example/img/product/product_pic/2008211801404026.png\",\"currentPrice\":\"100000.00\",\"marketPrice\":\"100000.00\",\"stock\":\"999\",\"vendorId\":\"kabi\"},{\"id\":\"37\",\"name\":\"中国移动 10元话费\",\"image\":\"http://img.shop.example/img/product/product_pic/2008211808538471.png\",\"currentPrice\":\"10000.00\",\"marketPrice\":\"10000.00\",\"stock\":\"998\",\"vendorId\":\"kabi\"},{\"id\":\"38\",\"name\":\"中国移动 50元话费\",\"image\":\"http://img.shop.example/img/product/product_pic/2008211810025023.png\",\"currentPrice\":\"50000.00\",\"marketPrice\":\"50000.00\",\"stock\":\"999\",\"vendorId\":\"kabi\"},{\"id\":\"39\",\"name\":\"中国移动 100元话费\",\"image\":\"http://img.shop.example/img/product/product_pic/2008211810481528.png\",\"currentPrice\":\"100000.00\",\"marketPrice\":\"100000.00\",\"stock\":\"999\",\"vendorId\":\"kabi\"},{\"id\":\"40\",\"name\":\"中国联通 10元话费\",\"image\":\"http://img.shop.example/img/product/product_pic/2008211811432636.png\",\"currentPrice\":\"10000.00\",\"marketPrice\":\"10000.00\",\"stock\":\"999\",\"vendorId\":\"kabi\"},{\"id\":\"41\",\"name\":\"中国联通 50元话费\",\"image\":\"http://img.shop.example/img/product/product_pic/2008211812225799.png\",\"currentPrice\":\"50000.00\",\"marketPrice\":\"50000.00\",\"stock\":\"999\",\"vendorId\":\"kabi\"},{\"id\":\"42\",\"name\":\"中国联通 100元话费\",\"image\":\"http://img.shop.example/img/product/product_pic/2008211812537999.png\",\"currentPrice\":\"100000.00\",\"marketPrice\":\"100000.00\",\"stock\":\"999\",\"vendorId\":\"kabi\"}]}\n" +
                "     }", type);
        // Appends to the field, not the local of the same name; called from initView on the main
        // thread, so runOnUiThread runs the update at once.
        this.data.addAll(data.getResult().getData());
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setDatas(RegProgrammeFragment.this.data);
            }
        });
    }

    /**
     * page is sent as pageNum. The page size is fixed at 10, and the type and condition fields are
     * fixed too.
     */
    private void getData(int page) {
        // A new client is built on every call.
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody requestBody = new FormBody.Builder()
                .add("type", "0")
                .add("condition", "1")
                .add("pageNum", page + "")
                .add("pageSize", "10")
                .build();

        // The URL is the server_address string resource followed by a fixed path.
        Request request = new Request.Builder()
                .post(requestBody)
                .url(Utils.getApp().getString(R.string.server_address) + "/services/shopmall/api/public/commodity/findAllByTime2")
                .build();
        // enqueue runs the call off the main thread, and OkHttp invokes the callbacks there, which
        // is why list changes below go through runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //请求成功服务器返回的数据
                String json = response.body().string();
                Type jsonType = new TypeToken<ShangChengData>() {
                }.getType();
                ShangChengData data = response.isSuccessful() ? GsonUtil.parse(new Gson(), json, jsonType) : null;
                // An error status, a page that is no JSON, an empty body or one without the goods leaves
                // the grid as it is; so does leaving the screen first (the fragment is detached and has no
                // activity).
                Activity activity = getActivity();
                if (data == null || data.getResult() == null || data.getResult().getData() == null || activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 (refresh) replaces the list, later pages add to it.
                        if (page == 1) {
                            RegProgrammeFragment.this.data.clear();
                        }
                        // The local data holds the parsed reply, shadowing the field, hence the
                        // qualified name for the list the grid shows.
                        RegProgrammeFragment.this.data.addAll(data.getResult().getData());
                        adapter.setDatas(RegProgrammeFragment.this.data);
                    }
                });
            }
        });
    }

    private void initAdapter() {
        // BallPulseFooter is the animation shown during load-more.
        srf_content.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
        srf_content.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                showToast("已刷新");
                // Refresh asks for page 1 again; load-more goes on from there.
                getData(index = 1);
                // Ends the spinner after 1000 ms whatever the request does; the reply updates the
                // grid on its own schedule.
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so after a refresh (page 1) the first load-more
                // sends pageNum 2.
                index++;
                getData(index);
                refreshLayout.finishLoadMore(1000);
            }
        });
        // Two items per row.
        rv_content.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new ShoppingAdapter(getActivity(), new ShoppingAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // The extras are taken from the field data at the tapped position.
                RegProgrammeFragment.this.startActivity(new Intent(getActivity(), QitaActivity.class)
                        .putExtra("img", data.get(position).getImage())
                        .putExtra("name", data.get(position).getName())
                        .putExtra("money", data.get(position).getCurrentPrice())
                        .putExtra("id", data.get(position).getId())
                );
            }
        });
        rv_content.setAdapter(adapter);

    }

    @Override
    public void onClick(View view) {

    }
}
