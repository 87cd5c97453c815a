package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for Umeng share's ShareAction (com.umeng.socialize), which no registry serves: only the
 * members the app calls. No share service is rebuilt: open() and share() hand the link, its title
 * and description and the thumbnail image to Android's own share sheet (ACTION_SEND in a chooser,
 * started from the activity), then tell the listener onStart and, once handed on, onResult; or
 * onError when no installed app can take the share. The sheet lists every app that can take it,
 * so the display list is not kept, and the platform only travels back to the listener.
 */
public class ShareAction {

    private final Activity mActivity;
    private BaseMediaObject mMedia;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    /** The link to share: a UMWeb or a UMVideo. */
    public ShareAction withMedia(BaseMediaObject media) {
        mMedia = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /** Opens the share sheet; the listener is told a null platform. */
    public void open() {
        send(null);
    }

    /** Opens the share sheet for the platform set with setPlatform. */
    public void share() {
        send(mPlatform);
    }

    private void send(SHARE_MEDIA platform) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        if (mMedia != null) {
            StringBuilder text = new StringBuilder();
            for (String part : new String[]{mMedia.getTitle(), mMedia.getDescription(), mMedia.toUrl()}) {
                if (!TextUtils.isEmpty(part)) {
                    text.append(text.length() > 0 ? "\n" : "").append(part);
                }
            }
            send.putExtra(Intent.EXTRA_SUBJECT, mMedia.getTitle());
            send.putExtra(Intent.EXTRA_TEXT, text.toString());
            Uri image = mMedia.getThumbImage() != null ? imageUri(mMedia.getThumbImage()) : null;
            if (image != null) {
                send.setType("image/png");
                send.putExtra(Intent.EXTRA_STREAM, image);
                send.setClipData(ClipData.newRawUri(null, image));
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        if (mListener != null) {
            mListener.onStart(platform);
        }
        if (mActivity.getPackageManager().queryIntentActivities(send, 0).isEmpty()) {
            if (mListener != null) {
                mListener.onError(platform, new ActivityNotFoundException("No app can take " + send));
            }
            return;
        }
        mActivity.startActivity(Intent.createChooser(send, "分享到"));
        if (mListener != null) {
            mListener.onResult(platform);
        }
    }

    /**
     * Writes the image to the app's cache and returns its content URI from the app's FileProvider
     * (authority "<package>.provider"), or null when there is no image to attach.
     */
    private Uri imageUri(UMImage thumb) {
        Bitmap bitmap = thumb.asBitmap();
        if (bitmap == null) {
            return null;
        }
        File dir = new File(mActivity.getCacheDir(), "share");
        File file = new File(dir, "share_image.png");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", file);
    }
}
