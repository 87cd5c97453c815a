/*
 * Checks a server for a newer build and installs it. update() runs the check on the io scheduler,
 * parses the reply into BaseEntity<VersionInfo>, and hands a newer VersionInfo to showUpdateDialog
 * on the main thread. The dialog's update button calls download(), which streams the apk to a file
 * on io and passes that file to install() on the main thread. The one OkHttpClient here serves
 * both the check and the download, and it carries none of Api's cookies or token header.
 */
package com.example.skn.framework.update;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.example.skn.framework.http.BaseEntity;
import com.example.skn.framework.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 版本更新
 * <p>
 * POSTs to the version url, whose envelope data is
 * {"versionCode":int,"versionName":"...","downloadUrl":"...","content":"..."}. A newer versionCode
 * than the installed one is offered in a dialog; on update the apk is downloaded to the app's
 * external files dir and handed to the installer. A failed check stays silent.
 */
public class UpdateHelper {

    /**
     * FileProvider authority passed to getUriForFile; it has to match a provider the manifest
     * declares, or getUriForFile throws.
     */
    private static final String AUTHORITY = "com.valvovik.publicwelfare.provider";
    private static final OkHttpClient client = new OkHttpClient();

    public static void update(final Activity activity, final String url) {
        Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(url).post(new FormBody.Builder().build()).build();
            // try-with-resources closes the response even when parsing throws; any exception,
            // including a NameNotFoundException from getVersionCode, becomes onError, which the
            // empty error handler below drops.
            try (Response response = client.newCall(request).execute()) {
                BaseEntity<VersionInfo> entity = new Gson().fromJson(response.body().string(),
                        new TypeToken<BaseEntity<VersionInfo>>() {
                        }.getType());
                // Any code other than "200" counts as no update. Example: a server versionCode of
                // 12 against an installed 11 is passed on; 11 or lower yields null.
                VersionInfo info = "200".equals(entity.getCode()) ? entity.getData() : null;
                // only a newer version than the installed one is passed on
                return info != null && info.versionCode > getVersionCode(activity) ? info : null;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    // The callable returns null when nothing is newer, so null is filtered here;
                    // isFinishing skips the dialog if the screen is closing by the time the result
                    // arrives.
                    if (info != null && !activity.isFinishing()) {
                        showUpdateDialog(activity, info);
                    }
                }, throwable -> {
                });
    }

    private static int getVersionCode(Activity activity) throws PackageManager.NameNotFoundException {
        return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
    }

    private static void showUpdateDialog(final Activity activity, final VersionInfo info) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + info.versionName)
                .setMessage(info.content)
                .setPositiveButton("立即更新", (dialog, which) -> download(activity, info))
                .setNegativeButton("以后再说", null)
                .show();
    }

    private static void download(final Activity activity, final VersionInfo info) {
        ToastUtil.show("正在下载新版本...");
        // The name carries versionName, so a second download of the same version overwrites the
        // earlier file.
        final File file = new File(activity.getExternalFilesDir(null), "publicwelfare_" + info.versionName + ".apk");
        Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(info.downloadUrl).build();
            try (Response response = client.newCall(request).execute();
                 InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(file)) {
                // A non-2xx status aborts before any copying, and the download ends in the failure
                // toast.
                if (!response.isSuccessful()) {
                    throw new IllegalStateException("HTTP " + response.code());
                }
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return file;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apk -> install(activity, apk), throwable -> ToastUtil.show("下载失败"));
    }

    private static void install(Activity activity, File apk) {
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content uri; NEW_TASK starts it as a task of
        // its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * 版本信息
     */
    private static class VersionInfo {
        int versionCode;
        String versionName;
        String downloadUrl;
        String content;
    }
}
