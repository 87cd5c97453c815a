package com.valvovik.publicwelfare.util;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.valvovik.publicwelfare.activity.MediaProvideActivity;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

import pub.devrel.easypermissions.EasyPermissions;

public class TakePhotoUtils {
    //用相机拍摄照片
    public static void getImageFromCamera(final Activity activity) {
        // All three permissions must already be granted; if any one is missing, none of the picker
        // flow starts and a request for all three is made instead.
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)) {
            MediaProvideActivity.startTakePicture(activity, 100, false, true, false, Bitmap.CompressFormat.JPEG);
        } else {
            // Both public methods use request code 345, so a permission result handler cannot tell
            // by code alone which of them asked.
            EasyPermissions.requestPermissions(
                    activity, "为了拍摄照片，需要开启水象公益的相机权限",
                    345, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        }
    }

    private static void showPermissionDialog(Activity activity) {
        // The confirm button's click handler has an empty body, so pressing it does nothing beyond
        // whatever the dialog does on its own.
        DialogHelper.showSureOrCancelDialog(activity, "“水象公益”想要加入您的“相机”", "以便您在“水象公益”中保存图片", "好", "不允许", new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
    }

    //从相册选择图片
    public static void getImageFromAlbum(final Activity activity) {
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)) {
            MediaProvideActivity.startImageSingleChoose(activity, 100, false, true);
        } else {
            EasyPermissions.requestPermissions(
                    activity, "为了保存和上传图片，需要开启水象公益的相册权限",
                    345, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        }
    }

}
