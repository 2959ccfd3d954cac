/*
 * Shows one redeemable goods item. The name, image and points figure passed in the launching
 * Intent fill the screen at once. Later, a POST to the goods-detail endpoint with the Intent's id
 * appends the server's image and overwrites the name and number text. The images feed an
 * auto-playing Banner whose pages are drawn by a Glide-backed loader. The redeem button checks
 * only that some phone text was typed: with text it opens a dialog whose message is fixed, and
 * without it it shows a toast.
 */
package com.syletor.yybapps.UI.Main.Home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.apps.R;
import com.syletor.yybapps.NetWork.respond.ShangChengInfoData;
import com.syletor.yybapps.UI.Basic.BasicActivity;
import com.syletor.yybapps.UI.View.MyDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class QitaActivity extends BasicActivity {

    private Banner banner;
    /**
     * Banner source list. It is never cleared, so after the detail response it holds four entries:
     * the two Intent copies followed by two copies of the product image.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    private EditText et_phone;
    private TextView tv_number;
    private TextView tv_text;
    private TextView tv_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qi_ta);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_duihuan).setOnClickListener(this);
        // The request runs asynchronously and its callback posts view updates to the UI thread, so
        // those updates cannot run before onCreate returns and the view fields below are assigned.
        getData(getIntent().getStringExtra("id"));
        banner = findViewById(R.id.banner);
        et_phone = findViewById(R.id.editText2);
        tv_name = findViewById(R.id.tv_name);
        tv_number = findViewById(R.id.tv_number);
        tv_text = findViewById(R.id.tv_text);
        // text is set by an instance field initializer, so it is already built when onCreate runs,
        // even though it is declared at the bottom of the class.
        tv_text.setText(text);
        banner.setImageLoader(new GlideImageLoader());
        //设置banner样式
        banner.setBannerStyle(2);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(6000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        // The same Intent image is added twice, giving the banner two pages to rotate before any
        // network data arrives.
        imgs.add(getIntent().getStringExtra("img"));
        imgs.add(getIntent().getStringExtra("img"));
        tv_name.setText(getIntent().getStringExtra("name"));
        // Prefixes the points label to the Intent's money value. The detail response later
        // replaces this whole text with the product code.
        tv_number.setText("所需积分:"+getIntent().getStringExtra("money"));
        banner.setImages(imgs);
        banner.start();

    }
     //获取商品详情
    private  void  getData(String goodsId) {
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("goods_id", goodsId)
                .build();
        Request request = new Request.Builder()
                .post(formBody)
                .url(Utils.getApp().getString(R.string.server_address) + "/cocogc/cocogc/get-goods-detail")
                .build();
        // OkHttp delivers both callbacks on a background thread, which is why the view changes in
        // onResponse are posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                Type jsonType = new TypeToken<ShangChengInfoData>() {
                }.getType();
                Gson gson = new Gson();
                // Gson maps the whole body onto ShangChengInfoData, and the goods object is then
                // read from result.data. The fields used below come from it.
                ShangChengInfoData data = gson.fromJson(responseData, jsonType);
                final ShangChengInfoData.ResultBean.DataBean goods = data.getResult().getData();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imgs.add(goods.getProduct_image());
                        imgs.add(goods.getProduct_image());
                        tv_name.setText(goods.getProduct_name());
                        tv_number.setText(goods.getProduct_code());
                        // The banner is handed the grown list and restarted so the appended images
                        // join the rotation.
                        banner.setImages(imgs);
                        banner.start();
                    }
                });

            }
        });
    }

    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Glide resolves whatever path object the banner passes (here the image strings) and
            // loads it into the page's ImageView.
            Glide.with(context).load(path).into(imageView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.iv_back:
                finish();
                break;
                //兑换
            case R.id.tv_duihuan:
                // Only emptiness of the phone field is checked. Any non-empty text leads to the
                // same dialog, whose message is the fixed insufficient-points text.
                if (!TextUtils.isEmpty(et_phone.getText().toString())) {
                    new MyDialog(this)
                            .builder()
                            .setIcon(getDrawable(R.mipmap.ic_app_logo))
                            .setTitle("兑换提醒")
                            .setMsg("兑换失败，积分不足")
                            .setPositiveButton(getResourcesString(R.string.confirm), R.color.white, null).show();
                } else {
                    showToast("请输入手机号码");
                }
                break;
        }
    }

    private String text = "重要说明" +"\n" +
            "商品兑换请仔细阅读并参考商品详情的\"兑换流程”“注意事项。" +"\n" +
            "除商品本身不能正常兑换外,商品一经兑换一律不予退还积分。" +"\n" +
            "兑换成功的商品，可在\"会员中心-客服\"查看" +"\n" +
            "兑换后，可等待客服小咖联系你确认购买;你也可以直接 联系客服QQ:123456789" +"\n" +
            "小咖服务时间:周一至周五9:00~18:0O" +"\n" +
            "本活动和苹果公司无关" +"\n";
}
