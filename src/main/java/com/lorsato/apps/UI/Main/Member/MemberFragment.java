/*
 * Member tab. initView inflates the layout, wires each menu row to onClick, shows the cache size,
 * and links the scroll view to the translucent action bar; onTranslucentChanged toggles the bar's
 * title. The review status from PreferencesUtil.getIndex is applied in initView and again in
 * onResume, which also reloads the avatar. onActivityResult and cutImg turn an album or camera
 * result into a URI. That URI goes to the system crop activity, whose output file path is kept in
 * cut_picture_path.
 */
package com.lorsato.apps.UI.Main.Member;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.lorsato.apps.UI.Basic.BasicFragment;
import com.lorsato.apps.UI.Login.LoginActivity;
import com.lorsato.apps.UI.Main.Home.ShenFenActivity;
import com.lorsato.apps.UI.Main.Shopping.FabuActivity;
import com.lorsato.apps.UI.View.MyCancelDialog;
import com.fenvolin.apps.UI.View.TransActionBar;
import com.fenvolin.apps.UI.View.TransScrollView;
import com.lorsato.apps.utils.ChoosePictureUtils;
import com.lorsato.apps.utils.DataCleanManager;
import com.lorsato.apps.utils.Global;
import com.lorsato.apps.utils.ImageTool;
import com.lorsato.apps.utils.PreferencesUtil;
import com.fenvolin.apps.R;

import java.io.File;
import java.util.ArrayList;

import jh.app.android.basiclibrary.Constants;

public class MemberFragment extends BasicFragment implements TransScrollView.TranslucentChangedListener {

    private TransActionBar actionBar;
    private ConstraintLayout cl_lay_header;
    private TransScrollView tsv_item;
    private TextView tv_cache_size;
    private ImageView iv_head;
    private TextView tv_state;
    /**
     * File path of the album pick, taken from the MediaStore DATA column; null when it cannot be
     * resolved.
     */
    private String imagePath;
    /**
     * File the crop activity is told to write its 480 by 480 JPEG to; replaced on each cutImg
     * call.
     */
    private String cut_picture_path;
    private ArrayList<String> data = new ArrayList<>();
    /**
     * Last value from PreferencesUtil.getIndex; the string ok marks a review in progress.
     */
    private String index;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_member_2, null);
        view.findViewById(R.id.ll_week).setOnClickListener(this);
        view.findViewById(R.id.ll_dingyue).setOnClickListener(this);
        view.findViewById(R.id.ll_email).setOnClickListener(this);
        view.findViewById(R.id.ll_saoma).setOnClickListener(this);
        view.findViewById(R.id.ll_setting).setOnClickListener(this);
        view.findViewById(R.id.ll_content).setOnClickListener(this);
        view.findViewById(R.id.ll_share).setOnClickListener(this);
        view.findViewById(R.id.ll_number).setOnClickListener(this);
        view.findViewById(R.id.ll_2).setOnClickListener(this);
        view.findViewById(R.id.ll_huanying).setOnClickListener(this);
        actionBar = view.findViewById(R.id.actionbar);
        cl_lay_header = view.findViewById(R.id.cl_home);
        tsv_item = view.findViewById(R.id.transition_scene_layoutid_cache);
        tv_cache_size = view.findViewById(R.id.tv_btn2);
        // Called before the action bar setup. Any exception while reading the size is only logged,
        // and the label keeps its layout text.
        TotalCacheSize();
        actionBar.setData(getString(R.string.member), 0, null, 0, null);
        actionBar.setNeedTranslucent();
        tsv_item.setTranslucentChangedListener(this);
        // The scroll view gets the bar to fade and the header to zoom, and this fragment receives
        // its scroll callbacks.
        tsv_item.setTransView(actionBar);
        tsv_item.setPullZoomView(cl_lay_header);
        iv_head = view.findViewById(R.id.iv_delete);
        tv_state = view.findViewById(R.id.tv_sport_time);
        iv_head.setOnClickListener(this);
        tv_state.setOnClickListener(this);
        // Read again on every resume, so a review submitted meanwhile shows.
        index = PreferencesUtil.getIndex(getActivity());
        // Only the value ok changes the label to the pending-review text in yellow. Other values
        // leave it as it is, and this code never resets it.
        if (index.equals("ok")) {
            tv_state.setText("状态: 审核中");
            tv_state.setTextColor(getResources().getColor(R.color.yellow));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        index = PreferencesUtil.getIndex(getActivity());
        if (index.equals("ok")) {
            tv_state.setText("状态: 审核中");
            tv_state.setTextColor(getResources().getColor(R.color.yellow));
        }
        String head = Global.userInfo.getImgPath();
        // A null or empty avatar path falls back to a drawable resource; otherwise Glide loads the
        // path string. Global.userInfo must be set before resume.
        Glide.with(getActivity()).load((TextUtils.isEmpty(head)) ? getResources().getDrawable((R.mipmap.ic_gray_clock)) : head).into(iv_head);
    }

    @Override
    public void reShow() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_huanying:
                new MyCancelDialog(getActivity()).builder()
                        .setTitle(getString(R.string.logout))
                        .setMsg(getString(R.string.logout_msg))
                        .setNegativeButton(getString(R.string.cancel), R.color.black, null)
                        .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clears the login, opens the login screen, then finishes the host
                                // activity so it is not left behind the login screen.
                                PreferencesUtil.logout(getActivity());
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                getActivity().finish();
                            }
                        }).show();
                break;
            case R.id.ll_2:
                startActivity(new Intent(getActivity(), UserAgreementActivity.class));
                break;
            case R.id.iv_delete:
                // Passes the current avatar path so the profile screen can show it.
                startActivity(new Intent(getActivity(), UserInfoActivity.class).putExtra("head", Global.userInfo.getImgPath()));
                break;
            case R.id.ll_week:
                startActivity(new Intent(getActivity(), XiaoXiActivity.class));
                break;
            case R.id.ll_dingyue:
                startActivity(new Intent(getActivity(), FabuActivity.class));
                break;
            case R.id.ll_email:
                startActivity(new Intent(getActivity(), FanKuiActivity.class));
                break;
            case R.id.ll_saoma:
                startActivity(new Intent(getActivity(), SeetingActivity.class));
                break;
            case R.id.ll_setting:
                startActivity(new Intent(getActivity(), ShenFenActivity.class));
                break;
            case R.id.ll_content:
                // The same activity serves two lists; the type extra becomes its title and
                // empty-state text.
                startActivity(new Intent(getActivity(), NotificationActivity.class).putExtra("type", "订阅推送"));
                break;
            case R.id.ll_share:
                startActivity(new Intent(getActivity(), NotificationActivity.class).putExtra("type", "收藏关注"));
                break;
            case R.id.ll_number:
                startActivity(new Intent(getActivity(), PrivacyActivity.class));
                break;
        }
    }

    private void TotalCacheSize() {
        try {
            tv_cache_size.setText(DataCleanManager.getTotalCacheSize(getActivity()));//获取到缓存的大小
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results stop here, for the album and the camera alike.
        if (resultCode != Activity.RESULT_OK) {// 如果不成功
            return;
        }
        if (requestCode == ChoosePictureUtils.ALBUM) {// 图库
            if (data == null) {
                return;
            }
            Uri selectedImage = data.getData();
            if (selectedImage == null) {
                return;
            }
            // Turns the content URI into a file path by querying its DATA column. Each early
            // return (no intent, URI, cursor or usable row) skips cropping.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getActivity().getContentResolver().query(
                    selectedImage, filePathColumn, null, null, null);
            if (cursor == null) {
                return;
            }
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // getColumnIndex returns -1 for a missing column, so both a missing column and an
            // empty cursor yield null.
            imagePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            cursor.close();
            if (imagePath == null) {
                return;
            }
            // The path is turned back into a URI, which the crop intent needs.
            Uri uriByPath = ImageTool.getUriByPath(getActivity(), imagePath);
            cutImg(uriByPath);
        } else if (requestCode == ChoosePictureUtils.CAMERA) {// 相机
            // Camera results use the shared ChoosePictureUtils.imageUri rather than the returned
            // intent; cutImg returns if it is null.
            cutImg(ChoosePictureUtils.imageUri);
        }
    }

    private void cutImg(Uri uri) {
        if (uri == null) {
            return;
        }
        // A new file name for each call, from Constants.getPhotoName under MAIN_PATH.
        cut_picture_path = Constants.MAIN_PATH + "/" + Constants.getPhotoName();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪缩放输出的中间文件
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cut_picture_path)));
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        // 设置输出格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);
        // 设置输出图片大小
        intent.putExtra("outputX", 480);
        // With the 1:1 aspect above, the crop comes out as a 480 by 480 square.
        intent.putExtra("outputY", 480);
        intent.putExtra("scale", true);// 支持缩放
        intent.putExtra("scaleUpIfNeeded", true); // 装载
        intent.putExtra("return-data", false);// 不返回任何Bitmap对象
        // Since return-data is false, the cropped image is delivered only through the file at
        // cut_picture_path, under request code CUT_PHOTO.
        startActivityForResult(intent, ChoosePictureUtils.CUT_PHOTO);
    }

    @Override
    public void onTranslucentChanged(int scrollY) {
        // The title shows only once the view has scrolled past 48; scrollY 49 shows it and 48
        // hides it.
        actionBar.tvTitle.setVisibility(scrollY > 48 ? View.VISIBLE : View.GONE);
    }

}
