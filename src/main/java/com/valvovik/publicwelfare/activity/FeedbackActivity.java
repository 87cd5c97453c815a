/*
 * Collects a feedback text and up to three picture files, then submits them in one or two
 * requests. The imgs list is shared with the grid adapter: a pick adds a path, the delete button
 * removes one, and each change is followed by notifyDataSetChanged. On submit, a non-empty text
 * goes straight to saveFeedback with an empty image string when there are no pictures. Otherwise
 * it goes through uploadImages first, and that request's answer string is passed on unchanged as
 * imgUrl. The screen closes only after the save succeeds; on a failure the text and pictures stay
 * in place for another try.
 */
package com.valvovik.publicwelfare.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.StringUtil;
import com.example.skn.framework.util.ToastUtil;
import com.example.skn.framework.util.ToolBarUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.adapter.FeedBackImageAdapter;
import com.valvovik.publicwelfare.databinding.ActivityFeedbackBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.TakePhotoUtils;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 意见反馈: a text and up to three pictures. The pictures are uploaded first (feedbackuploadImg
 * answers with their addresses), then the feedback is saved with the text and those addresses.
 */
public class FeedbackActivity extends BaseActivity {

    private ActivityFeedbackBinding binding;
    /**
     * Picture file paths in the order they were picked; the same list object is handed to the
     * adapter, so it is changed in place and never replaced.
     */
    private List<String> imgs = new ArrayList<>();
    private FeedBackImageAdapter adapter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {

    }

    @Override
    protected void init() {
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_feedback);
        ToolBarUtil.getInstance(mActivity).setTitle("意见反馈").build();
        adapter = new FeedBackImageAdapter(mActivity, imgs);
        adapter.setOnItemClickListener(new FeedBackImageAdapter.OnItemClickListener() {
            @Override
            public void onAddImageClick() {
                new AlertDialog.Builder(mActivity)
                        .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both answer request code 100 with the picture's "path".
                                if (which == 0) {
                                    TakePhotoUtils.getImageFromCamera(mActivity);
                                } else {
                                    TakePhotoUtils.getImageFromAlbum(mActivity);
                                }
                            }
                        })
                        .show();
            }

            @Override
            public void onDeleteImageClick(int position) {
                // position is used directly as an index into imgs, the list the adapter draws
                // from.
                imgs.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        binding.gridview.setAdapter(adapter);
        binding.btnSubmit.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String content = binding.etContent.getText().toString().trim();
                if (StringUtil.isEmpty(content)) {
                    ToastUtil.show("请输入反馈内容");
                    return;
                }
                // With no pictures, the upload request is skipped and an empty imgUrl is sent.
                if (imgs.size() > 0) {
                    uploadImages(content);
                } else {
                    saveFeedback(content, "");
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void uploadImages(final String content) {
        // One part per picture, all under the same field name "file", sent together in a single
        // request.
        MultipartBody.Part[] parts = new MultipartBody.Part[imgs.size()];
        for (int i = 0; i < imgs.size(); i++) {
            File file = new File(imgs.get(i));
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts[i] = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        }
        HttpUtil.getDefault(UrlService.class).feedbackuploadImg(parts)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<String>(mActivity, true) {
                    @Override
                    public void onSuccess(String urls) {
                        // The upload's answer string goes on unchanged as imgUrl alongside the
                        // text.
                        saveFeedback(content, urls);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {

                    }
                });
    }

    private void saveFeedback(String content, String urls) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("imgUrl", urls);
        HttpUtil.getDefault(UrlService.class).saveOrUpdateFeedback(map)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<Object>(mActivity, true) {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtil.show("提交成功，感谢您的反馈");
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once three paths are held, further picks are dropped without notice; with three in the
        // list, for example, a new photo is ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && imgs.size() < 3) {
            imgs.add(data.getStringExtra("path"));
            adapter.notifyDataSetChanged();
        }
    }
}
