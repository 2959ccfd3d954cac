/*
 * Shows a goods detail screen with a title, a points line, a fixed notice and an image carousel.
 * It first fills these views from the launching Intent's extras. It then posts the goods id to the
 * server and refills the same views from the parsed reply. The reply arrives on an OkHttp
 * background thread, so every view update is posted back through runOnUiThread. The image list is
 * shared by both passes and only appended to, so after a reply the carousel holds the Intent image
 * twice and then the server image twice.
 */
package com.dralerio.sports.UI.Main.Home;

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
import com.dralerio.sports.NetWork.respond.ShangChengInfoData;
import com.dralerio.sports.UI.Basic.BasicActivity;
import com.dralerio.sports.UI.View.MyDialog;
import com.fenvolin.apps.R;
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
    private EditText et_phone;
    private Banner banner;
    /**
     * Backing list for the carousel; filled in onCreate and again in the network callback, and
     * never cleared in this class.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    private TextView tv_name,tv_text,tv_number;
    /**
     * Static notice text, set once into tv_text in onCreate.
     */
    private String text = "重要说明\n" +
            "商品兑换请仔细阅读并参考商品详情的\"兑换流程”“注意事项。\n" +
            "除商品本身不能正常兑换外,商品一经兑换一律不予退还积分。\n" +
            "兑换成功的商品，可在\"会员中心-客服\"查看\n" +
            "兑换后，可等待客服小咖联系你确认购买;你也可以直接 联系客服QQ:123456789\n" +
            "小咖服务时间:周一至周五9:00~18:0O\n" +
            "本活动和苹果公司无关\n";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qi_ta);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.ivStar2).setOnClickListener(this);
        findViewById(R.id.tv_distributor_name).setOnClickListener(this);
        // The request is only enqueued here, and its reply is applied later on the UI thread.
        getData(getIntent().getStringExtra("id"));

        banner = findViewById(R.id.back_tiny);
        et_phone = findViewById(R.id.ed_phone);
        tv_name = findViewById(R.id.tv_month_day);
        tv_number = findViewById(R.id.tv_nian_ling);
        tv_text = findViewById(R.id.tv_tab);
        tv_text.setText(text);
        //设置图片加载器，通过Glide
        banner.setImageLoader(new GlideImageLoader());
        //设置banner样式
        banner.setBannerStyle(2);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置轮播图片间隔
        banner.setDelayTime(6000);
        //设置指示器的位置，小点点，左中右。
        banner.setIndicatorGravity(7);
        //设置点击监听事件
        banner.setOnBannerListener(new OnBannerListener() {
            // Carousel taps are accepted but have no effect.
            @Override
            public void OnBannerClick(int position) {

            }
        });

        // Intent extras give an immediate display before the server replies; adding the same image
        // URL twice gives the carousel two slides.
        imgs.add(getIntent().getStringExtra("img"));
        imgs.add(getIntent().getStringExtra("img"));
        tv_name.setText(getIntent().getStringExtra("name"));
        // The raw "money" extra is appended to the points label; string concatenation turns a
        // missing extra into the text "null".
        tv_number.setText("所需积分:"+getIntent().getStringExtra("money"));
        banner.setImages(imgs);
        banner.start();
    }

    /**
     * Builds a form POST with goods_id, sends it to the server address from string resources plus
     * the detail path, and enqueues it so the caller is not blocked.
     */
    private void getData(String id){
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("goods_id", id)
                .build();
        Request request = new Request.Builder()
                .post(formBody)
                .url(Utils.getApp().getString(R.string.server_address) + "/goods/get-goods-detail")
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection and I/O errors are reported to the user as the exception's text.
                showToast(e.toString());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An OkHttp response body can be consumed only once, so it is read fully into a
                // string here.
                String json = response.body().string();
                // The anonymous TypeToken subclass carries the full generic type for Gson to parse
                // into.
                Type type = new TypeToken<ShangChengInfoData>() {
                }.getType();
                ShangChengInfoData data = new Gson().fromJson(json, type);
                // goods is the nested result.data object of the reply, and it is used directly
                // below.
                ShangChengInfoData.ResultBean.DataBean goods = data.getResult().getData();
                // Android views may be touched only on the main thread, so the update is posted
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Two more entries are appended after the Intent images, giving four in
                        // total; setImages followed by start reloads the carousel with all of
                        // them.
                        imgs.add(goods.getProduct_image());
                        imgs.add(goods.getProduct_image());
                        tv_name.setText(goods.getProduct_name());
                        // The points line is replaced by the product code, without the prefix that
                        // onCreate adds.
                        tv_number.setText(goods.getProduct_code());
                        banner.setImages(imgs);
                        banner.start();
                    }
                });

            }
        });
    }

    /**
     * ivStar2 closes the screen. tv_distributor_name checks the phone field: a non-empty value
     * shows the reminder dialog and returns early, and an empty value shows a toast asking for a
     * phone number.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivStar2:
                finish();
                break;
            case R.id.tv_distributor_name:
                if (!TextUtils.isEmpty(et_phone.getText().toString())){
                    // Any non-empty phone number leads to this dialog with the insufficient-points
                    // message, and no request is sent.
                    new MyDialog(this).builder()
                            .setIcon(getDrawable(R.mipmap.ic_app_hm))
                            .setTitle("兑换提醒")
                            .setMsg("兑换失败，积分不足")
                            .setPositiveButton(getResourcesString(R.string.confirm), R.color.white, null)
                            .show();
                    return;
                }
                showToast("请输入手机号码");
                break;
        }
    }

    /**
     * Adapts the carousel's ImageLoader to Glide, which loads each path (the URL strings in imgs)
     * into the slide's ImageView.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }
}
