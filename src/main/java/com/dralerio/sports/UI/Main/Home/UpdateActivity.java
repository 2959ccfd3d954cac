/*
 * Collects a name in a text field and two pictures, each taken with the camera or picked from the
 * album and then cropped. Tapping a picture records which one in index and opens a bottom dialog
 * whose buttons hand off to ChoosePictureUtils. onActivityResult then runs twice: first a camera
 * or album result becomes a Uri for cutImg, which starts a crop writing to cut_picture_path; then
 * the crop result loads that file into the picture index names. Confirming a submission saves "ok"
 * through PreferencesUtil.saveIndex and closes the screen.
 */
package com.dralerio.sports.UI.Main.Home;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralerio.sports.UI.Basic.BasicActivity;
import com.dralerio.sports.UI.View.BottomDialog;
import com.dralerio.sports.UI.View.MyDialog;
import com.dralerio.sports.utils.ChoosePictureUtils;
import com.dralerio.sports.utils.ImageTool;
import com.dralerio.sports.utils.PreferencesUtil;
import com.fenvolin.apps.R;

import java.io.File;

import jh.app.android.basiclibrary.Constants;

public class UpdateActivity extends BasicActivity {
    private TextView tv_title;
    private EditText ed_phone;
    private ImageView iv_pic_1;
    private ImageView iv_pic_2;
    private int path = 1;
    /**
     * Set by cutImg before the crop starts and read when CUT_PHOTO returns, so it always names the
     * file of the latest crop request.
     */
    private String cut_picture_path;
    /**
     * Set to 1 after tapping iv_pic_1 and 0 after tapping iv_pic_2. The crop result goes to
     * iv_pic_2 when this is 0 and to iv_pic_1 otherwise.
     */
    private int index ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        findViewById(R.id.ivStar2).setOnClickListener(this);
        findViewById(R.id.tv_left_text).setOnClickListener(this);
        setBarHeight();
        setBlackTextStatusBar(false);
         tv_title = findViewById(R.id.tv_tijiao);
         tv_title.setText("身份实名验证");
         tv_title = findViewById(R.id.tv_tijiao);
         ed_phone = findViewById(R.id.ed_name);
         iv_pic_1 = findViewById(R.id.iv_phone);
         iv_pic_1.setOnClickListener(this);
         iv_pic_2 = findViewById(R.id.iv_pic);
         iv_pic_2.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivStar2:
                finish();
                break;
            case R.id.iv_phone:
                // Set before the dialog opens, so the choice of picture carries through the camera
                // or album round trip and the crop that follows.
                index = 1;
                new BottomDialog(UpdateActivity.this).builder()
                        .setOneButton(getString(R.string.camera_upload), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ChoosePictureUtils.openCamera(UpdateActivity.this);
                            }
                        })
                        .setTwoButton(getString(R.string.gallery_upload), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ChoosePictureUtils.openAlbum(UpdateActivity.this);
                            }
                        }).setThreeButton(getString(R.string.cancel), null).show();
                break;
            case R.id.iv_pic:
                index = 0;
                new BottomDialog(UpdateActivity.this).builder()
                        .setOneButton(getString(R.string.camera_upload), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ChoosePictureUtils.openCamera(UpdateActivity.this);
                            }
                        })
                        .setTwoButton(getString(R.string.gallery_upload), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ChoosePictureUtils.openAlbum(UpdateActivity.this);
                            }
                        }).setThreeButton(getString(R.string.cancel), null).show();
                break;
            case R.id.tv_left_text:
                // Only the text field is checked. TextUtils.isEmpty treats a single space as
                // filled, and neither picture needs to be set.
                if (TextUtils.isEmpty(ed_phone.getText().toString())) {
                    showToast("请将资料填写完整");
                } else {
                    new MyDialog(UpdateActivity.this).builder()
                            .setTitle(getString(R.string.hint))
                            .setMsg("已提交，请等待工作人员审核",R.color.black)
                            .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The flag is stored only when the confirm button is pressed,
                                    // just before the screen closes.
                                    PreferencesUtil.saveIndex(UpdateActivity.this,"ok");
                                    finish();
                                }
                            })
                            .show();
                }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel at any step (camera, album or crop) returns here and leaves both pictures
        // unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == ChoosePictureUtils.ALBUM) {
            if (data == null) return;
            Uri uri = data.getData(); // 得到uri，后面就是将uri转化成file的过程。
            if (uri == null) return;
            // The album Uri is resolved to a file path through MediaStore's DATA column. A missing
            // row, a missing column or a null value ends the flow with no crop.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor actualImageCursor = getContentResolver().query(uri, proj, null, null, null);
            if (actualImageCursor == null) return;
            int column = actualImageCursor.getColumnIndex(proj[0]);

            String actualImagePath = actualImageCursor.moveToFirst() && column >= 0 ? actualImageCursor.getString(column) : null;

            // The cursor is closed before cutImg starts the next activity. The earlier return at a
            // null cursor has nothing to close.
            actualImageCursor.close();
            if (actualImagePath == null) return;
            cutImg(ImageTool.getUriByPath(this, actualImagePath));
        } else if (requestCode == ChoosePictureUtils.CAMERA) {
            // The camera branch reuses the Uri that ChoosePictureUtils keeps in imageUri; cutImg
            // returns at once if it is null.
            cutImg(ChoosePictureUtils.imageUri);
        } else if (requestCode == ChoosePictureUtils.CUT_PHOTO) {
            // Glide loads from the file path the crop wrote, not from the returned Intent.
            Glide.with(this).load(cut_picture_path).into(index == 0 ? iv_pic_2 : iv_pic_1);
        }

    }

    /**
     * Asks an app that handles the crop action for a square 1:1 frame scaled to 480 by 480,
     * written as JPEG to a new file under Constants.MAIN_PATH named by Constants.getPhotoName().
     * Because return-data is false, the cropped image comes back only as that file, which
     * onActivityResult reads through cut_picture_path.
     */
    private void cutImg(Uri uri) {
        if (uri == null) return;
        cut_picture_path = Constants.MAIN_PATH + "/" + Constants.getPhotoName();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cut_picture_path)));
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
}
