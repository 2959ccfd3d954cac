/*
 * Shows an event page in a WebView under a fixed title, with a local comment box, favourite and
 * like icons, and a sign-up dialog. onCreate wires the views and sets up the WebView from the
 * "url" intent extra. It also installs a client that, after each page load, may open the sign-up
 * dialog and injects scripts that hide parts of the page. Text sent from the input box is appended
 * to data and shown through LianXiRenAdapter in place of the placeholder text. The sign-up dialog
 * is built in initLoadingDialog and shared by the page-load hook and the reservation button.
 */
package com.dralerio.sports.UI.Main.Home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dralerio.sports.Adapter.LianXiRenAdapter;
import com.dralerio.sports.UI.Basic.BasicActivity;
import com.dralerio.sports.UI.View.BaoMinngDialog;
import com.dralerio.sports.UI.View.MyDialog;
import com.dralerio.sports.utils.AndroidBug5497Workaround;
import com.fenvolin.apps.R;

import java.util.ArrayList;

public class DetailsActivity extends BasicActivity {

    private EditText ed_name;
    private RecyclerView rv_content;
    private ImageView iv_xing;
    private ImageView iv_zan;
    private TextView tv_text;
    private TextView tv_right_btn;
    /**
     * Comments entered on this screen, in entry order. The whole list is handed to the adapter
     * again after each addition.
     */
    private ArrayList<String> data = new ArrayList<>();
    private LianXiRenAdapter adapter;
    /**
     * Assigned only in initLoadingDialog. onPageFinished and the reservation button call show() on
     * it, so they depend on that method having run first.
     */
    private BaoMinngDialog dialog;
    private WebView webView;
    private TextView tv_title;
    private String urls;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        AndroidBug5497Workaround.assistActivity(this);
        findViewById(R.id.ivStar2).setOnClickListener(this);
        rv_content = findViewById(R.id.rtv_msg_tip);
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LianXiRenAdapter(this, null);
        rv_content.setAdapter(adapter);
        ed_name = findViewById(R.id.duration_image_tip);
        iv_xing = findViewById(R.id.iv_shouchang);
        tv_text = findViewById(R.id.tv_tab);
        tv_right_btn = findViewById(R.id.tv_reservation);
        tv_right_btn.setOnClickListener(this);
        iv_xing.setOnClickListener(this);
        iv_zan = findViewById(R.id.iv_tab_icon);
        iv_zan.setOnClickListener(this);
        ed_name.setMaxLines(2);
        ed_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME send action is handled here; other actions return false and are
                // left to the default handling.
                if (i == EditorInfo.IME_ACTION_SEND) {
                    InputMethodManager imm = (InputMethodManager) textView.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden first, whether or not the comment turns out to be
                    // empty.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                    }
                    String comment = ed_name.getText().toString();
                    if (!TextUtils.isEmpty(comment)) {
                        // The first non-empty comment swaps the placeholder text for the list;
                        // later comments just grow the list.
                        tv_text.setVisibility(View.GONE);
                        rv_content.setVisibility(View.VISIBLE);
                        data.add(comment);
                        adapter.SetData(data);
                        adapter.notifyDataSetChanged();
                        ed_name.setText("");
                    } else {
                        showToast("你想说点什么");
                    }

                    // Returning true consumes the send action even when the text was empty.
                    return true;
                }
                return false;

            }
        });


        setBarHeight();
        setBlackTextStatusBar(false);
        webView = findViewById(R.id.vp_month);

        tv_title = findViewById(R.id.tv_tijiao);
        //设置WebView默认放大比例
        webView.setInitialScale(100);
        //设置webView 启用Javascript
        webView.addJavascriptInterface(this, "native");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        // Pages are always fetched from the network rather than from the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        //设置可以访问文件
        settings.setAllowFileAccess(true);

        //设置自动加载图片
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        //编码格式
        settings.setDefaultTextEncodingName("utf-8");

        // The page address comes from the "url" intent extra.
        urls = getIntent().getStringExtra("url");
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(urls);
        tv_title.setText("赛事中心");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each tapped link loads in this same WebView instead of being handed to another
                // app.
                view.loadUrl(url);
                return false;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // When a finished page's address contains the login route, the native sign-up
                // dialog is shown over it.
                if (url.contains("http://m.wildto.com/#/login")){
                    dialog.show();
                }
                // Each javascript: URL defines and immediately calls a function that hides one
                // element by CSS class. Because each function is called as soon as it is defined,
                // reusing the name setTop1 below does no harm. If a selector matches nothing,
                // querySelector returns null and only that one script throws.
                view.loadUrl("javascript:function setTop(){document.querySelector('.eventDetail-btnBack').style.display=\"none\";}setTop();");
                view.loadUrl("javascript:function setTop1(){document.querySelector('.header-inner').style.display=\"none\";}setTop1();");
                view.loadUrl("javascript:function setTop1(){document.querySelector('.door').style.display=\"none\";}setTop1();");
            }


        });
    }


    private void CallPhone(String phone) {
        Intent intent = new Intent();
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        intent.setAction(Intent.ACTION_DIAL);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    protected void initLoadingDialog() {
        // The dialog's content view is inflated here so that the confirm button can check its two
        // inputs.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_name, null);
        EditText ed_number = view.findViewById(R.id.duration_progressbar);
        EditText ed_phone = view.findViewById(R.id.ed_name);
        TextView tv_right_btn = view.findViewById(R.id.tv_classify);
        tv_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty. This handler reads the values only for that
                // check.
                if (!TextUtils.isEmpty(ed_number.getText().toString()) && !TextUtils
                        .isEmpty((ed_phone.getText().toString()))) {
                    dialog.dismiss();
                    // After confirmation, the success dialog's positive button closes this
                    // activity as well.
                    new MyDialog(DetailsActivity.this).builder().setTitle("提交成功").setMsg("已提交，请等待工作人员审核").setPositiveButton(
                            getResourcesString(R.string.confirm), R.color.white,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            }).show();
                } else {
                    showToast("请将资料填写完整");
                }

            }
        });
        dialog = new BaoMinngDialog(this, view);
        dialog.setCancelable(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivStar2:
                finish();
                break;
            case R.id.iv_shouchang:
                // Tapping swaps in the coloured star drawable. Nothing swaps it back, so later
                // taps just load the same image again.
                Glide.with(this).load(getResources().getDrawable(R.drawable.ic_wujiaoxing_colora))
                        .into(iv_xing);
                break;
            case R.id.iv_tab_icon:
                // The like icon gets the same one-way swap to its coloured drawable.
                Glide.with(this).load(getResources().getDrawable(R.drawable.ic_zan_colora))
                        .into(iv_zan);
                break;
            case R.id.tv_reservation:
                // Opens the same sign-up dialog that the login-route check shows.
                dialog.show();
                break;
        }
    }
}
