/*
 * Shows the stored phone number and the avatar passed in by the caller, and lets the user replace
 * the avatar. A tap on the avatar opens a BottomDialog whose buttons start the camera or the
 * album. onActivityResult hands either result to cutImg, which starts a crop activity, and the
 * crop's return stores and shows the new file. cut_picture_path is the state shared along that
 * chain: cutImg writes it before the crop starts, and the CUT_PHOTO branch reads it, so that
 * branch relies on cutImg having run first in this same instance.
 */
package com.dralerio.sports.UI.Main.Member;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.dralerio.sports.UI.Basic.BasicActivity;
import com.dralerio.sports.UI.View.BottomDialog;
import com.dralerio.sports.utils.ChoosePictureUtils;
import com.dralerio.sports.utils.Global;
import com.dralerio.sports.utils.ImageTool;
import com.fenvolin.apps.R;

import java.io.File;

import jh.app.android.basiclibrary.Constants;

/**
 * The user's avatar (extra "head") and account. A new avatar, taken or picked and cropped, is kept in
 * Global.userInfo, where the member page reads it.
 */
public class UserInfoActivity extends BasicActivity {
    private ImageView iv_head;
    /**
     * Set by cutImg and read only when the crop result comes back.
     */
    private String cut_picture_path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        setBarHeight();
        setBlackTextStatusBar(false);
        // Both ivStar2 and iv_head send their taps to onClick below, which tells them apart by
        // view id.
        findViewById(R.id.ivStar2).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_tijiao)).setText(getString(R.string.user_info));
        ((TextView) findViewById(R.id.tv_account)).setText(SPUtils.getInstance().getString("phone"));
        iv_head = findViewById(R.id.iv_head);
        iv_head.setOnClickListener(this);
        String head = getIntent().getStringExtra("head");
        // A missing or empty head extra shows the bundled ic_head drawable. Otherwise Glide loads
        // the string as given.
        Glide.with(this).load(TextUtils.isEmpty(head) ? getResources().getDrawable(R.mipmap.ic_head) : head).into(iv_head);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivStar2:
                finish();
                break;
            case R.id.iv_head:
                // The cancel button has a null handler. The other two start pickers whose results
                // return to onActivityResult under ChoosePictureUtils.CAMERA or ALBUM.
                new BottomDialog(this).builder()
                        .setOneButton(getString(R.string.camera_upload), view -> ChoosePictureUtils.openCamera(this))
                        .setTwoButton(getString(R.string.gallery_upload), view -> ChoosePictureUtils.openAlbum(this))
                        .setThreeButton(getString(R.string.cancel), null).show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, photo or crop stops here, so a cancelled crop leaves the previous
        // avatar in place.
        if (resultCode != RESULT_OK) return;
        if (requestCode == ChoosePictureUtils.ALBUM) {
            if (data == null || data.getData() == null) return;
            // Resolves the picked content Uri to a file path through the MediaStore DATA column. A
            // null cursor, an empty result or a missing column leaves no path and ends the flow.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(data.getData(), proj, null, null, null);
            if (cursor == null) return;
            int column = cursor.getColumnIndex(proj[0]);
            String path = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
            // Closed before the path check, so the cursor is released whether or not a path was
            // found.
            cursor.close();
            if (path == null) return;
            // The path is turned back into a Uri by ImageTool.getUriByPath so the crop can read
            // it.
            cutImg(ImageTool.getUriByPath(this, path));
        } else if (requestCode == ChoosePictureUtils.CAMERA) {
            // Crops the photo at the static ChoosePictureUtils.imageUri. cutImg ignores it if it
            // is null.
            cutImg(ChoosePictureUtils.imageUri);
        } else if (requestCode == ChoosePictureUtils.CUT_PHOTO) {
            // Stores the path chosen by the cutImg call that started this crop, then shows that
            // file.
            Global.userInfo.setImgPath(cut_picture_path);
            Glide.with(this).load(cut_picture_path).into(iv_head);
        }
    }

    /** A square 480 by 480 JPEG crop of the picture, written to a new file under Constants.MAIN_PATH. */
    private void cutImg(Uri uri) {
        // With no Uri, no crop starts and cut_picture_path keeps its earlier value.
        if (uri == null) return;
        // Each crop gets a fresh file name from Constants.getPhotoName, and the field is
        // overwritten before the crop activity starts.
        cut_picture_path = Constants.MAIN_PATH + "/" + Constants.getPhotoName();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // EXTRA_OUTPUT names the file the crop writes, which is the file the CUT_PHOTO branch
        // later loads.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cut_picture_path)));
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);
        intent.putExtra("outputX", 480);
        intent.putExtra("outputY", 480);
        // return-data false asks for the image only in the output file, not in the returned
        // Intent, which is why the result branch uses the path and ignores data.
        intent.putExtra("return-data", false);
        startActivityForResult(intent, ChoosePictureUtils.CUT_PHOTO);
    }
}
