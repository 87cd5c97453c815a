/*
 * Builds the app's confirm/cancel dialogs and loads a verification image from the network into an
 * ImageView. Each dialog builder inflates a layout and fills in the title, the optional content
 * and the button texts. An empty button text falls back to a default confirm or cancel label. Both
 * buttons go through a double-click guard that dismisses the dialog before calling the caller's
 * listener. The shorter overloads forward to the full ones and pass a null cancel listener.
 */
package com.valvovik.publicwelfare.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.util.StringUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

import java.io.InputStream;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 对话框工具帮助类
 */
public class DialogHelper {

    /**
     * Callback shaped like a list item click, taking the dialog and the chosen index.
     */
    public interface OnMyDialogListItemClickListener {
        void onClick(DialogInterface dialog, int which);
    }


    public static void initVerifyImage(final BaseActivity context, final ImageView imageView) {
        // The request runs on an IO thread and the response body is delivered on the main thread.
        // Errors and completion are ignored, so on failure the ImageView keeps whatever it showed
        // before.
        HttpUtil.getDefault(UrlService.class)
                .getVerifyCode()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        InputStream inputStream = responseBody.byteStream();
                        // decodeStream returns null for data it cannot decode, and the check below
                        // skips that case.
                        final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        if (bitmap != null && imageView != null && context != null) {
                            // Because observeOn already delivers on the main thread, runOnUiThread
                            // runs the Runnable immediately.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    imageView.setImageBitmap(bitmap);
                                }
                            });

                        }
                    }
                });
    }


    /**
     * 自定义对话框
     *
     * @param context              上下文
     * @param titleStr             标题
     * @param sureStr              确认
     * @param cancelStr            取消
     * @param onSureClickListener  确认点击事件
     * @param onCancelClickListener 取消点击事件
     */
    public static void showSureOrCancelDialog(final Context context, String titleStr, String sureStr, String cancelStr, final View.OnClickListener onSureClickListener, final View.OnClickListener onCancelClickListener) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_sure_or_cancel, null);
        final Dialog dialog = new Dialog(context, R.style.common_dialog);
        dialog.setContentView(dialogView);
        // The dialog is not cancelable, so the only ways to close it are the two buttons, and each
        // of them dismisses.
        dialog.setCancelable(false);

        TextView sureText = dialogView.findViewById(R.id.tv_sure);
        TextView cancelText = dialogView.findViewById(R.id.tv_cancel);
        TextView titleText = dialogView.findViewById(R.id.tv_title);
        titleText.setText(titleStr);
        // An empty title for either button falls back to the default confirm or cancel label.
        sureText.setText(StringUtil.isEmpty(sureStr) ? "确定" : sureStr);
        cancelText.setText(StringUtil.isEmpty(cancelStr) ? "取消" : cancelStr);

        sureText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The dialog is dismissed before the listener runs, so it closes even when no
                // listener was given.
                dialog.dismiss();
                if (onSureClickListener != null) {
                    onSureClickListener.onClick(v);
                }
            }
        });
        cancelText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick(v);
                }
            }
        });
        // create() builds the dialog's window before show() displays it.
        dialog.create();
        dialog.show();
    }

    /**
     * Overload without a cancel listener, so the cancel button only dismisses the dialog.
     */
    public static void showSureOrCancelDialog(final Context context, String titleStr, String sureStr, String cancelStr, final View.OnClickListener onSureClickListener) {
        showSureOrCancelDialog(context, titleStr, sureStr, cancelStr, onSureClickListener, null);
    }


    /**
     * Six arguments with five Strings resolve here and not to the four-String form above. The
     * argument order is title, content, sure text, cancel text.
     */
    public static void showSureOrCancelDialog(final Context context, String titleStr, String contentStr, String sureStr, String cancelStr, final View.OnClickListener onSureClickListener) {
        showSureOrCancelDialog(context, titleStr, contentStr, sureStr, cancelStr, onSureClickListener, null);
    }
    /**
     * 自定义对话框
     *
     * @param context              上下文
     * @param titleStr             标题
     * @param contentStr           内容
     * @param sureStr              确认
     * @param cancelStr            取消
     * @param onSureClickListener  确认点击事件
     * @param onCancelClickListener 取消点击事件
     */
    public static void showSureOrCancelDialog(final Context context, String titleStr, String contentStr, String sureStr, String cancelStr, final View.OnClickListener onSureClickListener, final View.OnClickListener onCancelClickListener) {
        // Uses the layout variant that has a content TextView, and builds the dialog through
        // AlertDialog.Builder with its own style instead of a plain Dialog.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_sure_or_cancel_has_content, null);

        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.AlertDialog)
                .setView(dialogView)
                .create();
        // Cancelable is set on the created instance because the builder was not configured with
        // it.
        dialog.setCancelable(false);

        TextView sureText = dialogView.findViewById(R.id.tv_sure);
        TextView cancelText = dialogView.findViewById(R.id.tv_cancel);
        TextView titleText = dialogView.findViewById(R.id.tv_title);
        TextView contentText = dialogView.findViewById(R.id.tv_content);
        titleText.setText(titleStr);
        contentText.setText(contentStr);
        sureText.setText(StringUtil.isEmpty(sureStr) ? "确定" : sureStr);
        cancelText.setText(StringUtil.isEmpty(cancelStr) ? "取消" : cancelStr);

        sureText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
                if (onSureClickListener != null) {
                    onSureClickListener.onClick(v);
                }
            }
        });
        cancelText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick(v);
                }
            }
        });
        // No create() call is needed here because the builder already created the dialog.
        dialog.show();
    }

}
