/*
 * Shows short, centered custom toasts built from the custom_toast_bg_view layout, reached through
 * a lazily created single instance. Each method inflates a new view, writes the message into
 * tv_content and shows it. The showSuccessText variants show text only, showFailText adds the
 * ic_toast_fail icon on the left, and showToastText adds the ic_toast_success icon. Every method
 * returns silently on a null context and casts the context to Activity to get its inflater, so a
 * non-Activity context throws ClassCastException.
 */
package com.valvovik.publicwelfare.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valvovik.publicwelfare.R;

public class ToastUtils {
    /**
     * Alias of Toast.LENGTH_SHORT used as the duration of every toast shown here.
     */
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

    private static ToastUtils instance = null;

    private ToastUtils() {

    }

    /**
     * Created on first call with no locking; later calls return the same object.
     */
    public static ToastUtils getInstance() {
        if (instance == null) {
            instance = new ToastUtils();
        }
        return instance;
    }

    public void showSuccessText(Context context, int resID) {
        if (context == null) return;
        // Inflating with a null root means layout_* attributes on the layout's root element are
        // not applied.
        View toastView = ((Activity) context).getLayoutInflater().inflate(R.layout.custom_toast_bg_view, null);
        Toast toast = new Toast(context);
        toast.setView(toastView);
        TextView tv_content = toastView.findViewById(R.id.tv_content);
        // setText(int) resolves a string resource, so an unknown id throws
        // Resources.NotFoundException.
        tv_content.setText(resID);
        toast.setDuration(LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Shows the text as given.
     */
    public void showSuccessText(Context context, String text) {
        if (context == null) return;
        View toastView = ((Activity) context).getLayoutInflater().inflate(R.layout.custom_toast_bg_view, null);
        Toast toast = new Toast(context);
        toast.setView(toastView);
        TextView tv_content = toastView.findViewById(R.id.tv_content);
        tv_content.setText(text);
        toast.setDuration(LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showFailText(Context context, int resID) {
        if (context == null) return;
        View toastView = ((Activity) context).getLayoutInflater().inflate(R.layout.custom_toast_bg_view, null);
        Toast toast = new Toast(context);
        toast.setView(toastView);
        TextView tv_content = toastView.findViewById(R.id.tv_content);
        // The icon is placed at the left of the text, before the message is set.
        Drawable iconDrawable = context.getResources().getDrawable(R.drawable.ic_toast_fail);
        iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
        tv_content.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
        tv_content.setText(resID);
        toast.setDuration(LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showFailText(Context context, String text) {
        if (context == null) return;
        View toastView = ((Activity) context).getLayoutInflater().inflate(R.layout.custom_toast_bg_view, null);
        Toast toast = new Toast(context);
        toast.setView(toastView);
        TextView tv_content = toastView.findViewById(R.id.tv_content);
        Drawable iconDrawable = context.getResources().getDrawable(R.drawable.ic_toast_fail);
        iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
        tv_content.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
        tv_content.setText(text);
        toast.setDuration(LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Despite the general name, this variant shows the ic_toast_success icon, while the
     * showSuccessText variants show text with no icon.
     */
    public void showToastText(Context context, String text) {
        if (context == null) return;
        View toastView = ((Activity) context).getLayoutInflater().inflate(R.layout.custom_toast_bg_view, null);
        Toast toast = new Toast(context);
        toast.setView(toastView);
        TextView tv_content = toastView.findViewById(R.id.tv_content);
        Drawable iconDrawable = context.getResources().getDrawable(R.drawable.ic_toast_success);
        iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
        tv_content.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
        tv_content.setText(text);
        toast.setDuration(LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
