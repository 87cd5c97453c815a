/*
 * Shows a report dialog anchored to the bottom of the screen, with the report reasons laid out as
 * selectable tags. Tapping a tag marks it in the adapter and stores its text in a one-element
 * array that the click handler shares. Submit passes that text to the caller and closes the dialog
 * two seconds later, while the close icon dismisses it at once. After the content is set, the
 * window is stretched to full width and its decor padding is removed.
 */
package com.valvovik.publicwelfare.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.adapter.FlowAdapter;
import com.valvovik.publicwelfare.view.FlowTagLayout;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * float layout 流式标签布局
 * <p>
 */

public class FlowTagUtil {

    /**
     * Receives the selected reason text, which is an empty string if no tag was tapped.
     */
    public interface OnSubmitClickListener{
        void onSubmitClick(String textStr);
    }
    /**
     * 流式标签布局的举报对话框
     *
     * @param onSubmitClickListener 提交点击事件
     */
    public static void showReportDialog(Context context,final OnSubmitClickListener onSubmitClickListener) {
        List<String> data = new ArrayList<>();
        data.add("垃圾营销");
        data.add("涉黄信息");
        data.add("诈骗信息");
        data.add("违法信息(抄袭、人身攻击等)");
        data.add("恐吓信息");
        // A one-element array lets the anonymous listeners write and read the selection through a
        // final local variable.
        final String[] text = {""};
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_report, null);
        final Dialog dialog = new Dialog(context, R.style.common_dialog);
        dialog.setContentView(view);
        // The dialog is shown before its views are wired up, and window attributes set afterwards
        // are still applied through setAttributes.
        dialog.show();
        final ImageView ivClose = view.findViewById(R.id.iv_close);
        final Button btnSubmit = view.findViewById(R.id.btn_submit);
        final FlowTagLayout flowTagLayout = view.findViewById(R.id.flow_view);
        final FlowAdapter flowAdapter = new FlowAdapter(context);
        flowTagLayout.setAdapter(flowAdapter);
        flowAdapter.onlyAddAll(data);
        flowTagLayout.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override public void onItemClick(FlowTagLayout parent, View view, final int position) {
                flowAdapter.setCheckItem(position);
                // Each tap overwrites the stored text, so only the last tapped tag is submitted.
                text[0] = (String) flowAdapter.getItem(position);
            }
        });


        View.OnClickListener listener = new OnNoDoubleClickListener() {
            @Override public void onNoDoubleClick(View v) {
                // One listener serves both the close icon and the submit button, choosing its
                // action by the clicked view's id.
                switch (v.getId()) {
                    case R.id.iv_close: {
                        dialog.dismiss();
                        break;
                    }
                    case R.id.btn_submit: {
                        if(onSubmitClickListener!=null){
                            onSubmitClickListener.onSubmitClick(text[0]);
                        }
                        // The timer fires after 2000 ms, and observeOn moves the dismiss call onto
                        // the main thread where the dialog belongs.
                        Observable.timer(2000, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Long>() {
                                    @Override public void call(Long aLong) {
                                        dialog.dismiss();
                                    }
                                });
                        break;
                    }
                }

            }
        };

        ivClose.setOnClickListener(listener);
        btnSubmit.setOnClickListener(listener);
        Window window = dialog.getWindow();
        //去掉外边框
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Full width combined with BOTTOM gravity places the dialog as a full-width panel along
        // the bottom of the screen.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);


    }

}
