/*
 * Member tab fragment. initView builds the menu rows that launch other screens, shows the cache
 * size, and links a scroll view to a translucent action bar. Review state, read from preferences,
 * and the avatar, loaded with Glide, are refreshed in onResume. Picture results go through
 * onActivityResult: an album or camera image is passed to cutImg, which starts a square crop that
 * writes to a fresh file.
 */
package com.dralerio.sports.UI.Main.Member;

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
import com.dralerio.sports.UI.Basic.BasicFragment;
import com.dralerio.sports.UI.Login.LoginActivity;
import com.dralerio.sports.UI.Main.Home.ShenFenActivity;
import com.dralerio.sports.UI.Main.Shopping.FabuActivity;
import com.dralerio.sports.UI.View.MyCancelDialog;
import com.fenvolin.apps.UI.View.TransActionBar;
import com.fenvolin.apps.UI.View.TransScrollView;
import com.dralerio.sports.utils.ChoosePictureUtils;
import com.dralerio.sports.utils.DataCleanManager;
import com.dralerio.sports.utils.Global;
import com.dralerio.sports.utils.ImageTool;
import com.dralerio.sports.utils.PreferencesUtil;
import com.fenvolin.apps.R;

import java.io.File;
import java.util.ArrayList;

import jh.app.android.basiclibrary.Constants;

public class MemberFragment extends BasicFragment implements TransScrollView.TranslucentChangedListener {
    private TransActionBar actionBar;
    private TransScrollView tsv_item;
    private ConstraintLayout cl_lay_header;
    private TextView tv_cache_size,tv_state;
    private ImageView iv_head;
    /**
     * imagePath is the album file path found by the media query, cut_picture_path is the output
     * file of the latest crop, and index is the review flag read from preferences.
     */
    private String imagePath, cut_picture_path,index;
    private ArrayList<String> data = new ArrayList<>();
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout parameters are not applied, and
        // container is not used.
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
        tv_cache_size =view.findViewById(R.id.tv_btn2);
        // The cache size is computed only when the view is created, not on resume.
        TotalCacheSize();
        actionBar.setData(getString(R.string.member), 0, null, 0, null);
        actionBar.setNeedTranslucent();
        // The scroll view reports its translucency to onTranslucentChanged, fades actionBar, and
        // zooms the header layout when it is pulled.
        tsv_item.setTranslucentChangedListener(this);
        tsv_item.setTransView(actionBar);
        tsv_item.setPullZoomView(cl_lay_header);
        iv_head = view.findViewById(R.id.iv_delete);
        tv_state = view.findViewById(R.id.tv_sport_time);
        iv_head.setOnClickListener(this);
        tv_state.setOnClickListener(this);
        // Read again on every resume, so a review submitted meanwhile shows.
        index = PreferencesUtil.getIndex(getActivity());
        // Only the exact value "ok" switches the label to the yellow under-review text. With no
        // else branch, any other value leaves the label unchanged.
        if(index.equals("ok")){
            tv_state.setText("状态: 审核中");
            tv_state.setTextColor(getResources().getColor(R.color.yellow));
        }
        return view;

    }

    @Override
    public void reShow() {

    }

    @Override
    public void onResume() {
        super.onResume();
        index = PreferencesUtil.getIndex(getActivity());
        if(index.equals("ok")){
            tv_state.setText("状态: 审核中");
            tv_state.setTextColor(getResources().getColor(R.color.yellow));
        }
        // Global.userInfo must be set before the fragment resumes. A null or empty image path
        // falls back to the default head drawable.
        String img = Global.userInfo.getImgPath();
        Glide.with(getActivity()).load(TextUtils.isEmpty(img)?getResources().getDrawable(R.mipmap.ic_head):img).into(iv_head);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // Passes the current avatar path to the profile screen as the "head" extra.
                startActivity(new Intent(getActivity(), UserInfoActivity.class).putExtra("head", Global.userInfo.getImgPath()));
                break;
            case R.id.ll_2:
                startActivity(new Intent(getActivity(), UserAgreementActivity.class));
                break;
            case R.id.ll_setting:
                startActivity(new Intent(getActivity(), ShenFenActivity.class));
                break;
            case R.id.ll_week:
                startActivity(new Intent(getActivity(), XiaoXiActivity.class));
                break;
            case R.id.ll_content:
                // The same activity serves two rows; the type extra becomes its title and its
                // empty-state text.
                startActivity(new Intent(getActivity(), NotificationActivity.class).putExtra("type","订阅推送"));
                break;
            case R.id.ll_email:
                startActivity(new Intent(getActivity(), FanKuiActivity.class));
                break;
            case R.id.ll_number:
                startActivity(new Intent(getActivity(), PrivacyActivity.class));
                break;
            case R.id.ll_saoma:
                startActivity(new Intent(getActivity(), SeetingActivity.class));
                break;
            case R.id.ll_share:
                startActivity(new Intent(getActivity(), NotificationActivity.class).putExtra("type","收藏关注"));
                break;
            case R.id.ll_dingyue:
                startActivity(new Intent(getActivity(), FabuActivity.class));
                break;
            case R.id.ll_huanying:
                // The cancel button has a null listener. Confirming clears the login through
                // PreferencesUtil, opens the login screen and finishes the hosting activity.
                new MyCancelDialog(getActivity()).builder().setTitle(getString(R.string.logout)).setMsg(getString(R.string.logout_msg)).setNegativeButton(getString(R.string.cancel),R.color.black, null)
                        .setPositiveButton(getString(R.string.confirm), R.color.white,new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PreferencesUtil.logout(getActivity());
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    }
                }).show();
                break;
        }
    }

    /**
     * Any exception is printed, and the label keeps its layout text.
     */
    private void TotalCacheSize() {
        try {

            tv_cache_size.setText(DataCleanManager.getTotalCacheSize(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent imageReturnIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
        // Results that are not OK, such as a cancelled picker, are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == ChoosePictureUtils.ALBUM) {
            if (imageReturnIntent == null) {
                return;
            }
            Uri datas = imageReturnIntent.getData();
            if (datas == null) {
                return;
            }
            // Queries the media DATA column to turn a content URI into a file path.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getActivity().getContentResolver().query(datas, filePathColumn, null, null, null);
            if (cursor == null) {
                return;
            }
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // An empty cursor (moveToFirst false) or a missing column (index -1) both give null,
            // which ends the flow after the cursor is closed.
            imagePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            cursor.close();
            if (imagePath == null) {
                return;
            }
            // The file path is turned back into a URI so the crop screen can read it.
            cutImg(ImageTool.getUriByPath(getActivity(), imagePath));
        } else if (requestCode == ChoosePictureUtils.CAMERA) {

            // The camera image is read from the static ChoosePictureUtils.imageUri, which must
            // have been set when the camera was launched.
            cutImg(ChoosePictureUtils.imageUri);
        }else if (requestCode == ChoosePictureUtils.CUT_PHOTO) {

        }

    }
    private void cutImg(Uri uri) {
        if (uri == null) {
            return;
        }
        // Each crop writes to a new file name under Constants.MAIN_PATH.
        cut_picture_path = Constants.MAIN_PATH + "/" + Constants.getPhotoName();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cut_picture_path)));
        // The 1:1 aspect and the 480x480 output make a square image. Because return-data is false,
        // the result is saved to the EXTRA_OUTPUT file instead of being returned in the intent.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);
        intent.putExtra("outputX", 480);
        intent.putExtra("outputY", 480);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, ChoosePictureUtils.CUT_PHOTO);
    }

    @Override
    public void onTranslucentChanged(int translucent) {
        // The title shows only once translucency passes 48; for example, 30 hides it and 60 shows
        // it.
        actionBar.tvTitle.setVisibility(translucent > 48? View.VISIBLE : View.GONE);
    }
}
