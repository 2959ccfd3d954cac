/*
 * Collects identity verification details: a name, a phone number and a verification type picked
 * from a scroll-wheel dialog. Tapping ll_mask opens the picker with two fixed options, and its
 * confirm button writes the snapped item into tv_name. Submitting while any field is empty, or
 * while the type still shows the placeholder, only shows a toast; otherwise the screen opens
 * UpdateActivity and closes itself. The picked item reaches the confirm handler through the
 * textState field, which initScroll resets each time it builds a new dialog.
 */
package com.dralerio.sports.UI.Main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dralerio.sports.Adapter.SelectAdapter;
import com.dralerio.sports.UI.Basic.BasicActivity;
import com.dralerio.sports.UI.View.CenterLayoutManager;
import com.dralerio.sports.UI.View.SelectDialog;
import com.fenvolin.apps.R;

import java.util.ArrayList;

public class ShenFenActivity extends BasicActivity {
    private TextView tv_title, tv_name;
    private EditText ed_name, ed_phone;
    private RecyclerView rv_state;
    /**
     * Text of the item under the snap point after the last scroll; empty means the user has not
     * scrolled, and confirm then falls back to the first item.
     */
    private String textState;
    /**
     * The current picker dialog, replaced on each initScroll call; both dialog buttons dismiss
     * whichever dialog this field holds when they are clicked.
     */
    private SelectDialog selectDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_fen);
        findViewById(R.id.ivStar2).setOnClickListener(this);
        findViewById(R.id.tv_details).setOnClickListener(this);
        findViewById(R.id.ll_mask).setOnClickListener(this);
        setBarHeight();
        setBlackTextStatusBar(false);
        tv_title = findViewById(R.id.tv_tijiao);
        tv_name = findViewById(R.id.tv_month_day);
        ed_name = findViewById(R.id.duration_image_tip);
        ed_phone = findViewById(R.id.ed_name);
        tv_title.setText("身份认证");
    }


    /**
     * 筛选
     */
    public void initScroll(ArrayList<String> items, TextView textView) {
        // Reset so that a pick from an earlier dialog does not carry into the new one.
        textState = "";
        //加载布局
        final View layout = LayoutInflater.from(this).inflate(R.layout.dialog_choose_addr, null);
        rv_state = layout.findViewById(R.id.rv_product);

        //点击确定设置选中的文字
        layout.findViewById(R.id.tv_classify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no scroll, items.get(0) is used, which is "个人认证" for the list built in
                // onClick.
                textView.setText(TextUtils.isEmpty(textState) ? items.get(0) : textState);
                selectDialog.dismiss();
            }
        });
        //取消
        layout.findViewById(R.id.tv_btn3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDialog.dismiss();
            }
        });

        selectDialog = new SelectDialog(this, layout);

        final SelectAdapter adapter = new SelectAdapter(this, items);
        // 实例化一个LinearSnapHelper,这提供item的对齐方式
        final LinearSnapHelper snapHelper = new LinearSnapHelper();
        // SnapHelper.attachToRecyclerView throws IllegalStateException if an OnFlingListener is
        // already set, so any existing one is cleared first.
        rv_state.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(rv_state);

        //纵向
        final CenterLayoutManager linearLayoutManager = new CenterLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        //设置RecyclerView 布局
        rv_state.setLayoutManager(linearLayoutManager);
        rv_state.setAdapter(adapter);


        // Resolves the selection once scrolling stops, but only if the list actually moved since
        // the last check.
        rv_state.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean mScrolled = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_IDLE == newState && mScrolled) {
                    mScrolled = false;
                    // findSnapView returns the child the snap helper aligns to, or null when there
                    // are no children.
                    View view = snapHelper.findSnapView(rv_state.getLayoutManager());
                    if (view == null) {
                        return;
                    }
                    RecyclerView.LayoutManager layoutManager = rv_state.getLayoutManager();

                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                        int firstVisibleItemPosition = llm.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = llm.findLastVisibleItemPosition();
                        // Scans the visible positions to map the snapped view back to its adapter
                        // position.
                        for (int index = firstVisibleItemPosition; index <= lastVisibleItemPosition; index++) {
                            if (view.equals(llm.findViewByPosition(index))) {
                                // Adapter position n is read as items entry n-1, so position 2
                                // selects "企业认证" in the two-item list.
                                textState = items.get(index - 1);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // RecyclerView can report onScrolled with zero deltas after a layout, so only real
                // movement sets the flag.
                if (dx != 0 || dy != 0) {
                    mScrolled = true;
                }
            }
        });

        selectDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivStar2:
                finish();
                break;
            case R.id.tv_details:
                String name  = ed_name.getText().toString();
                String phone  = ed_phone.getText().toString();
                // If tv_name still shows the placeholder text, no type has been confirmed in the
                // picker.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || tv_name.getText().toString().equals("请选择")){
                    showToast("请将资料填写完整");
                    return;
                }
                // No entered data is put on the Intent, and finish removes this screen from the
                // back stack.
                startActivity(new Intent(ShenFenActivity.this,UpdateActivity.class));
                finish();
                break;
            case R.id.ll_mask:

                // A fresh option list and a new dialog are built on every tap.
                ArrayList<String> list = new ArrayList<>();
                list.add("个人认证");
                list.add("企业认证");
                initScroll(list,tv_name);
                break;
        }
    }
}
