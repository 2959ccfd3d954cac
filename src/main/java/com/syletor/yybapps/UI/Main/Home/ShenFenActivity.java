/*
 * Form with a name field, a phone field and a verification-type row filled from a picker dialog.
 * Tapping the row builds a fresh dialog holding a centred, snapping vertical list. Scrolling that
 * list records the centred entry in textState, and confirm copies that entry (or the first entry
 * if nothing was scrolled) into the row's label. The submit button opens UpdateActivity only when
 * both fields are filled and the label no longer reads 请选择.
 */
package com.syletor.yybapps.UI.Main.Home;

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

import com.fenvolin.apps.R;
import com.dralerio.sports.Adapter.SelectAdapter;
import com.dralerio.sports.UI.Main.Home.UpdateActivity;
import com.syletor.yybapps.UI.Basic.BasicActivity;
import com.fenvolin.apps.UI.View.CenterLayoutManager;
import com.fenvolin.apps.UI.View.SelectDialog;

import java.util.ArrayList;

public class ShenFenActivity extends BasicActivity {

    private EditText ed_phone;
    private TextView tv_title;
    private TextView tv_name;
    private EditText ed_name;
    private RecyclerView rv_state;
    /**
     * Entry chosen by the last completed scroll. It is shared between the scroll listener and the
     * confirm button, and reset to empty each time a picker opens.
     */
    private String textState;
    /**
     * Kept in a field so the confirm and cancel listeners, which are created before the dialog
     * itself, can dismiss it. It is assigned before the dialog is shown, so any click finds it
     * set.
     */
    private SelectDialog selectDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_fen);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_down).setOnClickListener(this);
        findViewById(R.id.ll_name).setOnClickListener(this);
        setBarHeight();
        setBlackTextStatusBar(false);
        tv_title = findViewById(R.id.tv_title);
        tv_name = findViewById(R.id.tv_name);
        ed_name = findViewById(R.id.ed_name);
        ed_phone = findViewById(R.id.ed_phone);
        tv_title.setText("身份认证");
    }

    /**
     * Builds and shows a new picker on each call, writing the confirmed choice into textView. The
     * list must hold at least one entry, because confirming without a scroll falls back to
     * list.get(0).
     */
    public void initScroll(final ArrayList<String> list, final TextView textView) {

        // Clearing the previous choice makes an unscrolled confirm pick the first entry rather
        // than a value left over from an earlier dialog.
        textState = "";
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_addr, null);
        rv_state = view.findViewById(R.id.rv_state);

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(textState)) {
                    textView.setText(textState);
                } else {
                    textView.setText(list.get(0));
                }
                selectDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDialog.dismiss();
            }
        });
        selectDialog = new SelectDialog(this, view);
        SelectAdapter choose_adapter = new SelectAdapter(this, list);
        final LinearSnapHelper snapHelper = new LinearSnapHelper();
        // LinearSnapHelper refuses to attach to a RecyclerView that already has a fling listener,
        // so any existing one is cleared first.
        rv_state.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(rv_state);
        //RecyclerView滚动居中
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(this);
        centerLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_state.setLayoutManager(centerLayoutManager);
        rv_state.setAdapter(choose_adapter);

        //滚动事件
        rv_state.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //是否发生滑动
            boolean mScrolled = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //newState==0即为停止滚动
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mScrolled) {
                    mScrolled = false;
                    // 获取吸附居中的view
                    View centerView = snapHelper.findSnapView(rv_state.getLayoutManager());
                    if (centerView == null)
                        return;
                    // 获取布局管理器
                    RecyclerView.LayoutManager layoutManager = rv_state.getLayoutManager();
                    // 判断是不是LinearLayoutManager 及其子类
                    if (!(layoutManager instanceof LinearLayoutManager)) {
                        return;
                    }
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    // Walks the visible positions to find the adapter position of the snapped
                    // view.
                    for (int i = firstItemPosition; i <= lastItemPosition; i++) {
                        if (centerView.equals(linearLayoutManager.findViewByPosition(i))) {
                            // The choice is taken one index below the adapter position. For
                            // example, if the centred view sits at position 2, textState becomes
                            // list.get(1), which is 企业认证 for the type list.
                            textState = list.get(i - 1);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dx != 0 || dy != 0)
                    mScrolled = true;
            }
        });
        selectDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_name:
                // A new two-entry list is built on each tap and passed to initScroll together with
                // the label it should update.
                ArrayList<String> list = new ArrayList<>();
                list.add("个人认证");
                list.add("企业认证");
                initScroll(list,tv_name);
                break;
            case R.id.tv_down:
                String name = ed_name.getText().toString();
                String phone = ed_phone.getText().toString();
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !tv_name.getText().toString().equals("请选择"))
                {
                    startActivity(new Intent(this,UpdateActivity.class));
                    // Finishing here removes the form from the back stack, so returning from
                    // UpdateActivity does not land back on it.
                    finish();
                }else {
                    showToast("请将资料填写完整");
                }
                break;
        }
    }
}
