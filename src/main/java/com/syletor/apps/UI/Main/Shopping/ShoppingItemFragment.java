/*
 * Paged list of ShoppingData.ResBean items fetched from the server with a form POST, where the
 * "key" argument selects the id field sent. Pull-to-refresh reloads page 1, and load-more advances
 * the index field. Responses are parsed on OkHttp's callback thread and added to data. The whole
 * list is then handed to the adapter on the UI thread. Tapping a row opens DetailsActivity with
 * the item's content as "url" and its title.
 */
package com.syletor.apps.UI.Main.Shopping;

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
import com.fenvolin.apps.R;
import com.fenvolin.apps.Adapter.ShoppingAdapter;
import com.syletor.apps.NetWork.respond.ShoppingData;
import com.syletor.apps.UI.Basic.BasicFragment;
import com.syletor.apps.UI.Main.Home.DetailsActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * ShoppingItemFragment(Fragment切换各资讯板块)
 */
public class ShoppingItemFragment extends BasicFragment {
   private String key;
   /**
    * Last page requested; refresh resets it to 1 and load-more increments it before sending.
    * getData's parameter of the same name hides this field inside that method.
    */
   private int index = 1;
   private RecyclerView rv_content;
   private SmartRefreshLayout srf_content;

   /**
    * Read by the click handler by position and changed by network callbacks; page 1 replaces its
    * contents and later pages append.
    */
   private ArrayList<ShoppingData.ResBean> data = new ArrayList<>();
   private ShoppingAdapter adapter;

   public static ShoppingItemFragment newInstance(String key) {
      Bundle bundle = new Bundle();
      bundle.putString("key", key);
      ShoppingItemFragment fg = new ShoppingItemFragment();
      fg.setArguments(bundle);
      return fg;
   }

   @Override
   public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_list_2, container, false);
      key = getArguments().getString("key");
      rv_content = view.findViewById(R.id.rv_content2);
      srf_content = view.findViewById(R.id.refreshLayouts);

      initAdapter();
      getShoppingData(key);
      return view;
   }


   private void getShoppingData(String key) {
      // Maps key "1"→4, "2"→5, "3"→6, "4"→9 for the id field; any other key sends no request.
      switch (key){
         case "1":
            getData(1, 4);
            break;
         case "2":
            getData(1, 5);
            break;
         case "3":
            getData(1, 6);
            break;
         case "4":
            getData(1, 9);
            break;
      }
   }

   /**
    * Builds a new client for each call and always asks for pages of 10.
    */
   private void getData(int index, int id) {
      // 创建OkHttpClient对象
      OkHttpClient client = new OkHttpClient();
      // 构建请求体
      FormBody body = new FormBody.Builder().add("id", "" + id).add("pageNumber", "" + index).add("pageCount", "10").build();
      // 构建请求的request
      Request request = new Request.Builder().post(body).url(Utils.getApp().getString(R.string.server_address) + "/getappnewsbyclassidlist.rest").build();
      // 发送请求并获取服务器返回的数据
      client.newCall(request).enqueue(new Callback() {
         @Override
         public void onFailure(Call call, IOException e) {
            showToast(e.toString());
         }

         @Override
         public void onResponse(Call call, Response response) throws IOException {
            // The body is read before the success check, and body reads are blocking, which is why
            // this runs on the callback thread.
            String json = response.body().string();// 不能在主线程中调用
            Type type = new TypeToken<ShoppingData>() {
            }.getType();
            ShoppingData gsonBean = response.isSuccessful() ? GsonUtil.parse(new Gson(), json, type) : null;
            // 错误状态、非 JSON 页面、空响应或没有列表时，列表不变
            if (gsonBean == null || gsonBean.getRes() == null) return;
            // Uses the page parameter: page 1 replaces the list, and any later page appends to it.
            if (index == 1) data.clear();
            data.addAll(gsonBean.getRes());
            setDatas();
         }
      });
   }

   private void setDatas() {
      // 离开页面后（fragment 已脱离）getActivity 为 null，不再显示
      Activity activity = getActivity();
      if (activity == null) return;
      activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            // Passes the whole accumulated list each time, not only the new page.
            adapter.setDatas(data);
         }
      });
   }

   private void initAdapter() {
      // The load-more footer is set to translate with the content.
      srf_content.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));// 指定为平移
      srf_content.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
         @Override
         public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
         }

         @Override
         public void onRefresh(RefreshLayout refreshLayout) {
            index = 1;
            if (key.equals("1")) {
               getData(1, 4);
            } else if (key.equals("2")) {
               getData(1, 5);
            } else if (key.equals("3")) {
               getData(1, 6);
            } else if (key.equals("4")) {
               getData(1, 9);
            }
            // Closes the refresh indicator after a 1000 ms delay whether or not the response has
            // arrived.
            refreshLayout.finishRefresh(1000);
         }

         @Override
         public void onLoadMore(RefreshLayout refreshLayout) {
            // Incremented before the request, so the page sent is always one past the previous
            // request, even if that request added nothing.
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
         public void onClick(int position, View view) {
            // Reads the item from data at tap time, so the position must still be valid in the
            // current list.
            startActivity(new Intent(getActivity(), DetailsActivity.class).putExtra("url",data.get(position).getContent()).putExtra("title",data.get(position).getTitle()));
         }
      });
      rv_content.setAdapter(adapter);
   }


   @Override
   public void onClick(View v) {
   }

   @Override
   public void reShow() {

   }
}
