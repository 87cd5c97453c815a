/*
 * Acts as a result-returning front for getting images: a caller starts it through one of the
 * static launchers, and it opens the camera or the media chooser. It may then crop, compress or
 * watermark the picked file, and it returns the final path or paths before finishing. initVar
 * reads the launch extras and starts the first sub-activity. onActivityResult sends each returning
 * request code (0 camera, 1 single chooser, 2 multi chooser, 6 crop) to doWithChoose,
 * doWithChooses or doWithImage. Heavy image work runs in AsyncTask subclasses whose onPostExecute
 * calls result, and photoPath and tempPaths carry state across these callbacks.
 */
package com.valvovik.publicwelfare.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.util.ToastUtil;
import com.valvovik.publicwelfare.util.ImageUtil;
import com.valvovik.publicwelfare.util.Media;
import com.valvovik.publicwelfare.util.MediaType;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 只提供图片
 */
public class MediaProvideActivity extends BaseActivity {
    /**
     * Values of the "mode" extra, not request codes; the sub-activities started here use the
     * separate codes 0, 1, 2 and 6 that onActivityResult checks.
     */
    public static final int TAKE_PICTURE = 1;
    public static final int CHOOSE_PICTURE_MULTI = 3;
    public static final int CHOOSE_PICTURE_SINGLE = 4;

    /**
     * Holds one of the three mode constants, or 0 when the extra is missing; with 0, initVar
     * starts nothing and the activity stays open.
     */
    private int mode;
    /**
     * When true, a single image over 1048576 bytes is compressed at quality 85, and in multi mode
     * every picked file that exists is compressed.
     */
    private boolean scale;
    /**
     * Read only in TAKE_PICTURE and CHOOSE_PICTURE_SINGLE modes; it stays false in multi mode, so
     * multi selections are never cropped.
     */
    private boolean crop;
    /**
     * Read only in TAKE_PICTURE mode; when true, the returned image is a copy carrying the current
     * date as a watermark.
     */
    private boolean drawTime;
    private int maxCount;
    /**
     * Falls back to ImageUtil.DEFAULT_FORMAT when the launcher passed none, which is always the
     * case for the chooser launchers.
     */
    private Bitmap.CompressFormat compressFormat;
    /**
     * Holds in turn the camera output path from takePhoto, the chosen path and the crop output
     * path; onActivityResult reads it for codes 0 and 6, so it must be set before those
     * sub-activities return.
     */
    private String photoPath;

    /**
     * Collects source and intermediate files that this activity made (camera shots, crop outputs)
     * and that were replaced by a derived file. They are handed to ImageUtil.deleteTempFileNextStart
     * in onDestroy. The user's own gallery files are never put here.
     */
    private List<String> tempPaths = new ArrayList<>();

    /**
     * Starts camera mode; the flags and format become extras that initVar reads back, and the
     * caller later gets requestCode with a "path" extra.
     */
    public static void startTakePicture(Activity activity, int requestCode, boolean crop, boolean scale, boolean drawTime, Bitmap.CompressFormat compressFormat) {
        Intent intent = new Intent(activity, MediaProvideActivity.class);
        intent.putExtra("scale", scale);
        intent.putExtra("crop", crop);
        intent.putExtra("drawTime", drawTime);
        intent.putExtra("mode", TAKE_PICTURE);
        intent.putExtra("compressFormat", compressFormat);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the Activity overload, but the result goes back to the fragment.
     */
    public static void startTakePicture(Fragment fragment, int requestCode, boolean crop, boolean scale, boolean drawTime, Bitmap.CompressFormat compressFormat) {
        Intent intent = new Intent(fragment.getActivity(), MediaProvideActivity.class);
        intent.putExtra("scale", scale);
        intent.putExtra("crop", crop);
        intent.putExtra("drawTime", drawTime);
        intent.putExtra("mode", TAKE_PICTURE);
        intent.putExtra("compressFormat", compressFormat);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts single-pick mode; drawTime and compressFormat are not passed, so no watermark is
     * drawn and the default format applies.
     */
    public static void startImageSingleChoose(Activity activity, int requestCode, boolean crop, boolean scale) {
        Intent intent = new Intent(activity, MediaProvideActivity.class);
        intent.putExtra("scale", scale);
        intent.putExtra("crop", crop);
        intent.putExtra("mode", CHOOSE_PICTURE_SINGLE);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startImageSingleChoose(Fragment fragment, int requestCode, boolean crop, boolean scale) {
        Intent intent = new Intent(fragment.getActivity(), MediaProvideActivity.class);
        intent.putExtra("scale", scale);
        intent.putExtra("crop", crop);
        intent.putExtra("mode", CHOOSE_PICTURE_SINGLE);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts multi-pick mode; the result carries a "paths" string list instead of "path", and
     * cropping is not offered.
     */
    public static void startImageMultiChoose(BaseActivity activity, int requestCode, boolean scale, int maxCount) {
        Intent intent = new Intent(activity, MediaProvideActivity.class);
        intent.putExtra("scale", scale);
        intent.putExtra("maxCount", maxCount);
        intent.putExtra("mode", CHOOSE_PICTURE_MULTI);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startImageMultiChoose(Fragment fragment, int requestCode, boolean scale, int maxCount) {
        Intent intent = new Intent(fragment.getActivity(), MediaProvideActivity.class);
        intent.putExtra("scale", scale);
        intent.putExtra("maxCount", maxCount);
        intent.putExtra("mode", CHOOSE_PICTURE_MULTI);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void init() {

    }

    @Override
    public void initVar() {
        mode = getIntent().getIntExtra("mode", 0);
        // An unknown mode leaves every option at its default and starts no sub-activity.
        if (mode == TAKE_PICTURE || mode == CHOOSE_PICTURE_MULTI || mode == CHOOSE_PICTURE_SINGLE) {
            scale = getIntent().getBooleanExtra("scale", false);
            compressFormat = (Bitmap.CompressFormat) getIntent().getSerializableExtra("compressFormat");
            if (compressFormat == null) {
                compressFormat = ImageUtil.DEFAULT_FORMAT;
            }
            if (mode == TAKE_PICTURE) {
                crop = getIntent().getBooleanExtra("crop", false);
                drawTime = getIntent().getBooleanExtra("drawTime", false);
                // With both permissions granted, the camera starts at once under request code 0;
                // otherwise the permission request uses code 100, which onPermissionsGranted
                // checks before starting the camera.
                if (EasyPermissions.hasPermissions(MediaProvideActivity.this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    photoPath = ImageUtil.takePhoto(MediaProvideActivity.this, 0, compressFormat);
                } else {
                    EasyPermissions.requestPermissions(MediaProvideActivity.this, "为了保存和上传图片，需要开启示例应用的相机权限",
                            100,
                            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            } else if (mode == CHOOSE_PICTURE_MULTI) {
                maxCount = getIntent().getIntExtra("maxCount", 1);
                // Request code 2 sends the returned "medias" list to doWithChooses; maxCount falls
                // back to 1, and "rightText" is passed on as is, or null when the caller did not
                // set it.
                MediaChooseActivity.startMultiChooser(this, MediaType.IMAGE, 2, 160, maxCount, getIntent().getStringExtra("rightText"));
            } else {
                crop = getIntent().getBooleanExtra("crop", false);
                // Request code 1 returns a single "media" whose data path goes through
                // doWithChoose.
                MediaChooseActivity.startSingleChooser(this, MediaType.IMAGE, 1, 160);
            }
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("onActivityResult", "requestCode---------" + requestCode);
        Log.e("onActivityResult", "resultCode---------" + resultCode);
        // A cancelled or failed sub-activity finishes this one without setResult, so the caller
        // receives the cancel result.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                Log.e("onActivityResult", "-------------" + crop + "  " + scale + "drawTime  " + drawTime);
                // For the camera the returned intent is not used; the path is the photoPath stored
                // when the camera was started.
                doWithChoose(photoPath);
            } else if (requestCode == 1) {
                // Assumes that data and its "media" extra are non-null whenever the chooser
                // reports success.
                Media media = (Media) data.getSerializableExtra("media");
                photoPath = media.getData();
                doWithChoose(photoPath);
            } else if (requestCode == 2) {
                List<Media> mediaList = (List<Media>) data.getSerializableExtra("medias");
                // An empty or missing selection finishes without a result.
                if (mediaList != null && mediaList.size() > 0) {
                    ArrayList<String> photoPaths = new ArrayList<>();
                    for (Media media : mediaList) {
                        photoPaths.add(media.getData());
                    }
                    doWithChooses(photoPaths);
                } else {
                    finish();
                }
            } else if (requestCode == 6) {

                // startCrop already replaced photoPath with the crop output path, so the cropped
                // file is processed here, not its source.
                doWithImage(photoPath);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * When crop is set, the image detours through request code 6 and reaches doWithImage later;
     * otherwise it is handled at once.
     */
    private void doWithChoose(String path) {
        if (crop) {
            startCrop(path);
        } else {
            doWithImage(path);
        }
    }

    private void doWithChooses(ArrayList<String> photoPaths) {
        // Without scale, the picked paths are returned unchanged, even ones whose files no longer
        // exist; with scale, missing files are dropped, so the result can hold fewer paths than
        // were picked.
        if (photoPaths != null && photoPaths.size() > 0) {
            if (scale) {
                new ImagesTask() {
                    @Override
                    protected ArrayList<String> doInBackground(ArrayList<String>... strings) {
                        ArrayList<String> photoPaths = new ArrayList<>();
                        for (String photoPath : strings[0]) {
                            File file = new File(photoPath);
                            if (file.exists()) {
                                // Only a camera shot is this activity's own file; a chosen image
                                // is the user's and is kept.
                                if (mode == TAKE_PICTURE) {
                                    tempPaths.add(photoPath);
                                }
                                photoPaths.add(ImageUtil.compressImageToFile(photoPath, compressFormat, 85));
                            }
                        }
                        return photoPaths;
                    }
                }.execute(photoPaths);
            } else {
                result(photoPaths);
            }
        }
    }

    /**
     * An empty path or a missing file shows a toast and finishes without a result.
     */
    private void startCrop(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                Uri uri;
                //android 7.0系统解决拍照的问题
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From Android 7.0 (API 24), handing a plain file URI to another app throws,
                    // so a content URI from this FileProvider authority is used instead.
                    uri = FileProvider.getUriForFile(mActivity, "com.valvovik.publicwelfare.provider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                // The crop runs under request code 6; photoPath now points at the crop output,
                // which onActivityResult reads for that code.
                photoPath = ImageUtil.cropImage(this, uri, 6, 1, 1, compressFormat);
                // Only a camera shot is this activity's own file; a chosen image is the user's.
                if (mode == TAKE_PICTURE) {
                    tempPaths.add(file.getAbsolutePath());
                }
            } else {
                ToastUtil.show("获取图片失败");
                finish();
            }
        } else {
            ToastUtil.show("获取图片失败");
            finish();
        }
    }

    /**
     * Picks among four outcomes from scale, file size and drawTime. With scale on, a
     * 2,000,000-byte file exceeds 1048576 and is compressed, while a 500,000-byte file is only
     * watermarked when drawTime is set and is otherwise returned as is.
     */
    private void doWithImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                try {
                    if (scale && getFileSize(file) > 1048576) {
                        if (drawTime) {
                            // drawTime is only set in camera mode, so this source is a camera shot
                            // or its crop output, and the watermarked compressed copy replaces it.
                            tempPaths.add(path);
                            new ImageTask() {
                                @Override
                                protected String doInBackground(String... strings) {
                                    return ImageUtil.compressImageWithWatermarkToFile(strings[0], compressFormat, 85, getWatermarkString());
                                }
                            }.execute(path);
                        } else {
                            // A camera shot or crop output is this activity's own file; an image
                            // chosen from the gallery without crop is the user's and is kept.
                            if (mode == TAKE_PICTURE || crop) {
                                tempPaths.add(path);
                            }
                            new ImageTask() {
                                @Override
                                protected String doInBackground(String... strings) {
                                    return ImageUtil.compressImageToFile(strings[0], compressFormat, 85);
                                }
                            }.execute(path);
                        }
                    } else {
                        if (drawTime) {
                            tempPaths.add(path);
                            new ImageTask() {
                                @Override
                                protected String doInBackground(String... strings) {
                                    return ImageUtil.drawWatermarkImage(strings[0], compressFormat, 85, getWatermarkString());
                                }
                            }.execute(path);
                        } else {
                            // This path skips tempPaths, so the image returned unchanged is never
                            // handed over for deletion.
                            result(path);
                        }
                    }
                } catch (Exception e) {
                    // A failure while reading the size or starting the task shows a toast and
                    // finishes without a result.
                    e.printStackTrace();
                    Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Gives the watermark text: the current date as year-month-day, using the default locale and
     * time zone.
     */
    private String getWatermarkString() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Returns a single path under the "path" extra; finishing here leads on to onDestroy, which
     * passes on tempPaths.
     */
    private void result(String path) {
        Intent intent = new Intent();
        intent.putExtra("path", path);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void result(ArrayList<String> paths) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("paths", paths);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Subclasses supply doInBackground; onPostExecute runs on the main thread and passes the
     * produced path to result, so the activity finishes only after the background work is done.
     */
    private abstract class ImageTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            result(path);
        }
    }

    /**
     * The list counterpart of ImageTask, used by doWithChooses; its output goes to the "paths"
     * result.
     */
    private abstract class ImagesTask extends AsyncTask<ArrayList<String>, String, ArrayList<String>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(ArrayList<String> paths) {
            super.onPostExecute(paths);
            result(paths);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Runs after every finish path, including cancel and permission denial, so files gathered
        // before a failure are still handed over.
        ImageUtil.deleteTempFileNextStart(tempPaths);
        super.onDestroy();
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Only code 100 is the camera permission request from initVar; the camera then starts
        // under request code 0, as it does when the permissions were already granted.
        if (requestCode == 100) {
            photoPath = ImageUtil.takePhoto(this, 0, compressFormat);
        }
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A denial for any request code ends the activity without a result.
        Toast.makeText(this, "没有授予拍照权限 相机无法启动", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * 获取指定文件大小
     *
     * @param file 文件
     * @return 文件大小（字节），文件不存在时为0
     */
    public long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                size = fis.available();
            } finally {
                if (fis != null) {
                    fis.close();
                }
            }
        } else {
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * 转换文件大小
     *
     * @param fileS 文件大小（字节）
     * @return 带单位的文件大小
     */
    public String toFileSize(long fileS) {
        java.text.DecimalFormat df = new java.text.DecimalFormat("#.00");
        String fileSizeString = "0B";
        if (fileS != 0) {
            if (fileS < 1024) {
                fileSizeString = df.format((double) fileS) + "B";
            } else if (fileS < 1048576) {
                fileSizeString = df.format((double) fileS / 1024) + "KB";
            } else if (fileS < 1073741824) {
                fileSizeString = df.format((double) fileS / 1048576) + "MB";
            } else {
                fileSizeString = df.format((double) fileS / 1073741824) + "GB";
            }
        }
        return fileSizeString;
    }

}
