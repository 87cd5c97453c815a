/*
 * Shows one video's detail screen: the video id from the launching intent drives a detail request,
 * whose result fills the player and text views and then triggers the comment list request.
 * Top-level comments, replies to a list item and replies to a comment nested inside an item each
 * open a KeyboardDialog, whose send button sets commentType and either uploads the picked image
 * first or posts at once. addComment then reads the shared fields commentItemBean,
 * commentViewItemBean and imageUrlBean, so those must be set before it runs. Sharing downloads the
 * video frame on a background thread, then hands control to the main-thread handler, which checks
 * permissions and opens the share panel.
 */
package com.valvovik.publicwelfare.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.StringUtil;
import com.example.skn.framework.util.ToastUtil;
import com.umeng.social.tool.UMImageMark;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.adapter.CommentAdapter;
import com.valvovik.publicwelfare.bean.ArticleEntity;
import com.valvovik.publicwelfare.bean.CommentBean;
import com.valvovik.publicwelfare.bean.CommentItemBean;
import com.valvovik.publicwelfare.bean.ImageUrlBean;
import com.valvovik.publicwelfare.bean.ThumbBean;
import com.valvovik.publicwelfare.bean.VideoBean;
import com.valvovik.publicwelfare.databinding.ActivityVideoDetailBinding;
import com.valvovik.publicwelfare.util.ConstantUtil;
import com.valvovik.publicwelfare.util.FlowTagUtil;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.ImagePreviewUtil;
import com.valvovik.publicwelfare.util.KeyboardUtils;
import com.valvovik.publicwelfare.util.TakePhotoUtils;
import com.valvovik.publicwelfare.util.ToastUtils;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.util.UserInfo;
import com.valvovik.publicwelfare.view.CustomJzvd;
import com.valvovik.publicwelfare.view.KeyboardDialog;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;
import com.valvovik.publicwelfare.view.UmengShareListener;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 视频详情
 */
public class VideoDetailActivity extends BaseActivity {

    private ActivityVideoDetailBinding binding;
    private CommentAdapter commentAdapter;
    /**
     * Backing list owned by commentAdapter; it is cleared and refilled in place, never replaced,
     * because the adapter was built around this same instance.
     */
    private List<CommentItemBean> commentList = new ArrayList<>();
    private VideoBean videoBean;
    private String videoId;
    /**
     * Local path of the image attached to the pending comment; set in onActivityResult, reset to
     * an empty string when the dialog closes or its image is removed, and tested with isEmpty to
     * choose between uploading first or posting directly.
     */
    private String ivCommentPath;
    /**
     * Only the latest dialog is kept; every comment, reply and nested-reply action overwrites it,
     * and onActivityResult and addComment act on whichever one is stored.
     */
    private KeyboardDialog keyboardDialog;
    /**
     * 1 for a top-level comment, 2 for a reply to a list item, 3 for a reply to a comment nested
     * inside an item; addComment uses it to choose the request fields.
     */
    private int commentType;
    /**
     * The list item being replied to; set for types 2 and 3 and read by addComment for commentId
     * or replyLevel.
     */
    private CommentItemBean commentItemBean;
    /**
     * Upload result for the attached image, consumed and cleared by the next addComment.
     */
    ImageUrlBean imageUrlBean;

    /**
     * Entry point for other screens; the id goes under the same key that initVar reads back.
     */
    public static void startActivity(Context mContext, String videoId) {
        Intent intent = new Intent(mContext, VideoDetailActivity.class);
        intent.putExtra("videoId", videoId);
        mContext.startActivity(intent);
    }

    @Override
    protected void initVar() {
        // getExtras() is used without a check, so the activity expects to be launched with the
        // videoId extra present, as startActivity above does.
        videoId = getIntent().getExtras().getString("videoId");
    }

    @Override
    protected void init() {
        // The binding must exist before initClick and initComment because both attach listeners to
        // views inside it.
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_video_detail);
        initClick();
        initComment();
    }

    @Override
    protected void initData() {
        // Comments are requested only after this succeeds, because getCommentData needs
        // videoBean's attach id.
        HttpUtil.getDefault(UrlService.class)
                .videoDetail(videoId)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<VideoBean>(mActivity) {
                    @Override
                    public void onSuccess(VideoBean result) {
                        // A null result leaves the screen unfilled and no comments are loaded.
                        if (result != null) {
                            videoBean = result;
                            setVideoData();
                            getCommentData();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }
                });
    }

    /**
     * 分享
     */
    private void share() {
        // bitmap is filled by the frame download started from the share button; while it is still
        // null, nothing happens.
        if (bitmap != null) {
            // Request code 10 ties the permission result back to onPermissionsGranted, which calls
            // share again once the permissions are granted.
            if (EasyPermissions.hasPermissions(VideoDetailActivity.this, ConstantUtil.mUMSharePermissionList)) {
                //有这些权限
                String videoUrl = UrlService.ShareVideoDetailUrl + videoBean.getVideoId();
                UMVideo umVideo = new UMVideo(videoUrl);
                // The thumbnail is the downloaded frame with the marker drawable drawn at its
                // centre.
                UMImageMark imageMark = new UMImageMark();
                imageMark.setGravity(Gravity.CENTER);
                imageMark.setMarkBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_video_label));
                UMImage image = new UMImage(mActivity, bitmap, imageMark);
                image.compressStyle = UMImage.CompressStyle.SCALE;
                umVideo.setThumb(image);
                umVideo.setTitle(videoBean.getAttachName());
                umVideo.setDescription(videoBean.getDescribe());
                ShareAction shareAction = new ShareAction(mActivity).withMedia(umVideo)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                        .setCallback(new UmengShareListener(mActivity));
                // Opens the picker limited to the five listed targets; share results are reported
                // to UmengShareListener.
                shareAction.open();
            } else {
                //没有这些权限
                EasyPermissions.requestPermissions(VideoDetailActivity.this, "需要先同意相关权限，才可以分享成功哦！",
                        10, ConstantUtil.mUMSharePermissionList);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Only the share request code re-triggers sharing; other codes are left to the base class.
        if (requestCode == 10) {
            share();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 10) {
            // Sharing is not retried after a denial; the user has to tap share again.
            ToastUtil.show("请同意分享所需要的权限!");
        }
    }

    private void initClick() {
        //评论
        binding.etComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap and replaces keyboardDialog, so a later image
                // pick is shown in this one.
                keyboardDialog = new KeyboardDialog("写评论...", new KeyboardDialog.OnKeyCommentListener() {
                    @Override
                    public void onIvCloseClick() {
                        //清空之前选择的数据
                        ivCommentPath = "";
                    }

                    // onActivityResult accepts a result with request code 100 and a path extra,
                    // stores it as ivCommentPath and shows it in this dialog.
                    @Override
                    public void onIvAlbumClick() {
                        //调用相册
                        TakePhotoUtils.getImageFromAlbum(mActivity);
                    }

                    @Override
                    public void onIvCameraClick() {
                        //调用相机
                        TakePhotoUtils.getImageFromCamera(mActivity);
                    }

                    @Override
                    public void onIvContentClick() {
                        //查看图片
                        ImagePreviewUtil.showImage(mActivity,"",ivCommentPath);
                    }

                    @Override
                    public void onTvCommentClick(String comment) {
                        //评论
                        commentType = 1;
                        // A logged-out user is sent to login with request code 1; the typed text
                        // is not sent on this tap.
                        if (UserInfo.isLogin()) {
                            // With an image attached, the upload runs first and its success
                            // callback posts the comment; otherwise the comment is posted at once.
                            if (!TextUtils.isEmpty(ivCommentPath)) {
                                //上传图片
                                uploadCommentImage(comment, commentType);
                            } else {
                                addComment(comment, commentType);
                            }
                        } else {
                            //去登录
                            LoginActivity.startActivityForResult(mActivity,1,true);
                        }
                    }

                    // Clearing the path here keeps an image from carrying over into the next
                    // dialog.
                    @Override
                    public void onDialogDismissClick() {
                        ivCommentPath = "";
                    }
                });
                keyboardDialog.show(getSupportFragmentManager(), "dialog");
            }
        });

        // The frame is fetched on a worker thread because Android forbids network reads on the
        // main thread; the handler then brings control back to the main thread for share().
        binding.videoPlayer.setOnShareClickListener(new CustomJzvd.OnShareClickListener() {
            @Override
            public void OnShareClick() {
                //获取缩略图
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Any failure, such as a network error, is only printed, and no share
                        // panel opens.
                        try {
                            URL url = new URL(videoBean.getFrameUrl());
                            //打开输入流
                            InputStream inputStream = url.openStream();

                            //对网络资源进行下载转换位图图片
                            bitmap = BitmapFactory.decodeStream(inputStream);
                            // bitmap is written on this worker thread and read by share on the
                            // main thread after the message arrives.
                            inputStream.close();

                            // what = 1 is the only code the handler reacts to.
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Created on the main thread with no explicit looper, so handleMessage runs there and share()
     * can touch the UI.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                share();
            }
        }
    };

    /**
     * Latest downloaded video frame; each share tap downloads again and overwrites it.
     */
    private Bitmap bitmap;

    private void initComment() {
        commentAdapter = new CommentAdapter(mActivity, commentList);
        binding.rvComment.setLayoutManager(new LinearLayoutManager(mActivity));
        ((DefaultItemAnimator) binding.rvComment.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.rvComment.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(new CommentAdapter.OnItemClickListener() {
            //评论回复
            @Override
            public void onReplyClick(int position, CommentItemBean itemBean) {
                // Stored as soon as the dialog opens because addComment reads it when the reply is
                // sent as type 2.
                commentItemBean = itemBean;
                keyboardDialog = new KeyboardDialog("回复@" + itemBean.getUserName(), new KeyboardDialog.OnKeyCommentListener() {
                    @Override
                    public void onIvCloseClick() {
                        //清空之前选择的数据
                        ivCommentPath = "";
                    }

                    @Override
                    public void onIvAlbumClick() {
                        //调用相册
                        TakePhotoUtils.getImageFromAlbum(mActivity);
                    }

                    @Override
                    public void onIvCameraClick() {
                        //调用相机
                        TakePhotoUtils.getImageFromCamera(mActivity);
                    }

                    @Override
                    public void onIvContentClick() {
                        //查看图片
                        ImagePreviewUtil.showImage(mActivity,"",ivCommentPath);
                    }

                    @Override
                    public void onTvCommentClick(String comment) {
                        // Type 2 makes addComment send the item's id as both commentId and
                        // replyLevel.
                        commentType = 2;
                        if (UserInfo.isLogin()) {
                            if (!TextUtils.isEmpty(ivCommentPath)) {
                                //上传图片
                                uploadCommentImage(comment, commentType);
                            } else {
                                addComment(comment, commentType);
                            }
                        } else {
                            //去登录
                            LoginActivity.startActivityForResult(mActivity,1,true);
                        }
                    }

                    @Override
                    public void onDialogDismissClick() {
                        ivCommentPath = "";
                    }
                });
                keyboardDialog.show(getSupportFragmentManager(), "dialog");
            }

            //赞
            @Override
            public void onLikeClick(int position, CommentItemBean itemBean) {
                likeComment(position, itemBean);
            }

            //取消赞
            @Override
            public void onUnLikeClick(int position, CommentItemBean itemBean) {
                unLikeComment(position, itemBean);
            }

            //举报
            @Override
            public void onRePortClick(int position, CommentItemBean itemBean) {
                // Reporting needs a logged-in user because addReport reads UserInfo.user's id as
                // the reporter.
                if (UserInfo.isLogin()) {
                    addReport(itemBean);
                } else {
                    //去登录
                    LoginActivity.startActivityForResult(mActivity,1,true);
                }
            }

            //更多评论
            @Override
            public void onMoreClick(int position, CommentItemBean itemBean) {
                // Opens the full reply thread, passing this comment's id and the video's attach
                // id.
                MoreCommentActivity.startActivity(mActivity, itemBean.getCommentId(),videoBean.getAttachId());
            }

            //查看图片
            @Override
            public void onIvContentClick(int position, CommentItemBean itemBean) {
                // Passes both the reduced and the full image of the comment to the preview.
                ImagePreviewUtil.showImage(mActivity,itemBean.getCurtailImg(),itemBean.getCommentImg());
            }

            @Override
            public void onItemCommentViewClick(int position, CommentItemBean itemBean, CommentBean bean) {
                OnItemCommentViewClick(position,itemBean,bean);
            }
        });
    }

    /**
     * The nested comment being replied to; set only when a type 3 reply is sent.
     */
    private CommentBean commentViewItemBean;
    /**
     * Unlike the other two dialogs, this one captures the outer item and the nested comment only
     * when send is tapped, so both belong to this dialog at send time.
     */
    private void OnItemCommentViewClick(int position, CommentItemBean itemBean, CommentBean bean) {
        keyboardDialog = new KeyboardDialog("回复@" + bean.getCommentName(), new KeyboardDialog.OnKeyCommentListener() {
            @Override
            public void onIvCloseClick() {
                //清空之前选择的数据
                ivCommentPath = "";
            }

            @Override
            public void onIvAlbumClick() {
                //调用相册
                TakePhotoUtils.getImageFromAlbum(mActivity);
            }

            @Override
            public void onIvCameraClick() {
                //调用相机
                TakePhotoUtils.getImageFromCamera(mActivity);
            }

            @Override
            public void onIvContentClick() {
                //查看图片
                ImagePreviewUtil.showImage(mActivity,"",ivCommentPath);
            }

            @Override
            public void onTvCommentClick(String comment) {
                commentType = 3;
                // addComment uses the nested comment's id as commentId and the outer item's id as
                // replyLevel.
                commentItemBean = itemBean;
                commentViewItemBean = bean;
                if (UserInfo.isLogin()) {
                    if (!TextUtils.isEmpty(ivCommentPath)) {
                        //上传图片
                        uploadCommentImage(comment, commentType);
                    } else {
                        addComment(comment, commentType);
                    }
                } else {
                    //去登录
                    LoginActivity.startActivityForResult(mActivity,1,true);
                }
            }

            @Override
            public void onDialogDismissClick() {
                ivCommentPath = "";
            }
        });
        keyboardDialog.show(getSupportFragmentManager(), "dialog");
    }

    //设置数据
    private void setVideoData() {
        // The source carries the URL with an empty title; the video bean, wrapped in an
        // ArticleEntity, rides along as the extra object for the custom player.
        JZDataSource jzDataSource = new JZDataSource(videoBean.getUrl(), "");
        ArticleEntity articleEntity = new ArticleEntity();
        articleEntity.setVideo(videoBean);
        jzDataSource.objects = new Object[]{articleEntity};
        binding.videoPlayer.setUp(jzDataSource, Jzvd.SCREEN_WINDOW_NORMAL);
        binding.videoPlayer.setIsShowVideo();
        // The player's thumbnail uses the same frame URL that sharing later downloads.
        Glide.with(mActivity).load(videoBean.getFrameUrl()).into(binding.videoPlayer.thumbImageView);
        binding.tvVideoTitle.setText(videoBean.getAttachName());
        binding.tvVideoContent.setText(videoBean.getDescribe());
        binding.tvVideoVisitNum.setText(videoBean.getTimes() + "次");
        binding.videoPlayer.backButton.setVisibility(View.VISIBLE);
        binding.videoPlayer.backView.setImageDrawable(getResources().getDrawable(R.drawable.ic_detail_back));
        // The no-double-click listener keeps a fast double tap from firing finish twice.
        binding.videoPlayer.backButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取评论数据
     */
    private void getCommentData() {
        // functionType "1" is sent here, while like and unlike send "2"; the article id is the
        // video's attach id, not the video id used by the detail request.
        HashMap<String, Object> map = new HashMap<>();
        map.put("functionType", "1");
        map.put("articleId", videoBean.getAttachId());

        HttpUtil.getDefault(UrlService.class)
                .getCommentData(map)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<List<CommentItemBean>>(mActivity) {
                    @Override
                    public void onSuccess(List<CommentItemBean> commentItemBeans) {
                        // Cleared before the emptiness check, so a refresh that returns nothing
                        // drops the old rows from the backing list.
                        commentList.clear();
                        if (!StringUtil.isEmpty(commentItemBeans)) {
                            binding.rvComment.setVisibility(View.VISIBLE);
                            binding.tvNoData.setVisibility(View.GONE);
                            commentList.addAll(commentItemBeans);
                            commentAdapter.notifyDataSetChanged();
                        } else {
                            // An empty or null result shows the no-data text instead of the list,
                            // without notifying the adapter.
                            binding.tvNoData.setVisibility(View.VISIBLE);
                            binding.rvComment.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // On failure the adapter is told the list is empty and the no-data text
                        // replaces it.
                        commentList.clear();
                        commentAdapter.notifyDataSetChanged();
                        binding.rvComment.setVisibility(View.GONE);
                        binding.tvNoData.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 上传评价图片参数
     */
    private void uploadCommentImage(String comment, int commentType) {
        // When this check fails, neither the upload nor the comment is sent.
        if (!StringUtil.isEmpty(ivCommentPath)) {
            File file = new File(ivCommentPath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part.createFormData("file", file.getName(), requestFile);

            // The form carries type "2" and the file, read from ivCommentPath as raw bytes, under
            // the field name "file".
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("type", "2")
                    .addFormDataPart("file", file.getName(), requestFile)
                    .build();

            HttpUtil.getDefault(UrlService.class)
                    .uploadImg(requestBody)
                    .compose(Api.handlerResult())
                    .subscribe(new RequestCallBack<ImageUrlBean>(mActivity, true) {
                        @Override
                        public void onSuccess(ImageUrlBean bean) {
                            // Stored for addComment, which adds its URLs to the request and then
                            // clears it.
                            imageUrlBean = bean;
                            addComment(comment, commentType);
                        }

                        // On upload failure the comment is not posted.
                        @Override
                        public void onFailure(String code, String msg) {
                        }
                    });
        }
    }

    /**
     * 添加评论
     */
    private void addComment(String content, int type) {
        // Example: a type 3 reply to nested comment 42 under item 7 sends commentId 42, replyLevel
        // 7 and commentType 2; a type 2 reply to item 7 sends commentId 7, replyLevel 7 and
        // commentType 2; type 1 sends only articleId, commentType 1, content and any image URLs.
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleId", videoBean.getAttachId());
        if (type == 2) {
            map.put("commentId", commentItemBean.getCommentId());
            map.put("replyLevel", commentItemBean.getCommentId());
        }
        if(type == 3){
            map.put("commentId", commentViewItemBean.getCommentId());
            map.put("replyLevel", commentItemBean.getCommentId());
        }
        // Type 3 goes to the server as commentType 2, so the server sees it as a reply; only
        // commentId tells the nested target apart.
        if(type == 3){
            map.put("commentType", 2);
        }else {
            map.put("commentType", type);
        }

        // Image fields are added only when an upload has just succeeded.
        if (imageUrlBean != null) {
            map.put("url", imageUrlBean.getProtoUrl());
            map.put("curtailUrl", imageUrlBean.getResizeUrl());
            //上传的图片只用于本次评论
            imageUrlBean = null;
        }

        map.put("commentContent", content);

        HttpUtil.getDefault(UrlService.class)
                .addComment(map)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object object) {
                        //评论成功
                        ToastUtils.getInstance().showSuccessText(mActivity, getResources().getString(R.string.toast_comment_success));
                        // The soft keyboard is hidden before the dialog is dismissed.
                        KeyboardUtils.hideSoftKeyboard(mActivity);
                        // keyboardDialog always holds the most recently opened dialog, so a
                        // successful send closes that one. The comments are loaded again so the
                        // new one shows.
                        if (keyboardDialog != null) {
                            keyboardDialog.dismiss();
                        }
                        getCommentData();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // The dialog is not dismissed here, so it stays open after a failed send.
                        ToastUtils.getInstance().showFailText(mActivity, getResources().getString(R.string.toast_comment_fail));
                    }
                });
    }

    /**
     * 举报
     */
    private void addReport(CommentItemBean itemBean) {
        // The report request is built only after a reason is submitted in the dialog.
        FlowTagUtil.showReportDialog(mActivity, new FlowTagUtil.OnSubmitClickListener() {
            @Override
            public void onSubmitClick(String text) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("contentId", itemBean.getCommentId());
                // The chosen reason label is sent as its numeric code.
                map.put("type", getTypeFromText(text));
                map.put("reportId", UserInfo.user.getId());
                // The reported user is the comment's author, taken from the item.
                map.put("reportedId", itemBean.getCommentUserId());

                HttpUtil.getDefault(UrlService.class)
                        .reportComment(map)
                        .compose(Api.handlerResult())
                        .subscribe(new RequestCallBack<Object>(mActivity, true) {
                            @Override
                            public void onSuccess(Object object) {
                                //举报成功
                                ToastUtils.getInstance().showSuccessText(mActivity, "举报成功!我们将尽快审核~");
                            }

                            // The failure toast in onFailure takes the place of the callback's
                            // default error message.
                            @Override
                            public boolean isShowErrorMessage() {
                                //将这个方式返回false就不会显示失败的吐丝
                                return false;
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                //请求失败，返回错误code码和错误信息
                                ToastUtils.getInstance().showFailText(mActivity, "发布失败~");
                            }
                        });
            }
        });
    }

    /**
     * Maps the chosen reason label to a code from 1 to 5; an unmatched label falls back to 1, the
     * same as the first reason. Example: "诈骗信息" gives 4.
     */
    private int getTypeFromText(String text) {
        int type = 1;
        switch (text) {
            case "垃圾营销":
                type = 1;
                break;
            case "涉黄信息":
                type = 2;
                break;
            case "违法信息(抄袭、人身攻击等)":
                type = 3;
                break;
            case "诈骗信息":
                type = 4;
                break;
            case "恐吓信息":
                type = 5;
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * 取消点赞
     */
    private void unLikeComment(int position, CommentItemBean itemBean) {
        // On success only this row changes: the flag is set to 0, the count is taken from the
        // server's total, and just that position is redrawn.
        HashMap<String, Object> map = new HashMap<>();
        map.put("functionType", "2");
        map.put("articleId", videoBean.getAttachId());
        map.put("commentId", itemBean.getCommentId());

        HttpUtil.getDefault(UrlService.class)
                .unLikeComment(map)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<ThumbBean>(mActivity) {
                    @Override
                    public void onSuccess(ThumbBean thumbBean) {
                        //取消点赞成功
                        if (thumbBean != null) {
                            itemBean.setIsThumb(0);
                            // The count comes from the server's total rather than being adjusted
                            // locally, so it matches what the server holds.
                            itemBean.setThumbNum(thumbBean.getAllThumbNum());
                            commentAdapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }
                });
    }

    /**
     * 点赞
     *
     * @param position 点赞的是第几个，对应的是哪一个详情里面的position
     */
    private void likeComment(int position, CommentItemBean itemBean) {
        // Mirrors unLikeComment with the like endpoint; on success the flag becomes 1 and the
        // count is replaced by the server's total.
        HashMap<String, Object> map = new HashMap<>();
        map.put("functionType", "2");
        map.put("articleId", videoBean.getAttachId());
        map.put("commentId", itemBean.getCommentId());

        HttpUtil.getDefault(UrlService.class)
                .likeComment(map)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<ThumbBean>(mActivity) {
                    @Override
                    public void onSuccess(ThumbBean thumbBean) {
                        //点赞成功
                        if (thumbBean != null) {
                            itemBean.setIsThumb(1);
                            itemBean.setThumbNum(thumbBean.getAllThumbNum());
                            // position must still point at itemBean in commentList, since only
                            // that row is redrawn.
                            commentAdapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player whenever the screen leaves the foreground, so playback does not go on
        // behind another screen.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player handled the key itself, such as by leaving
        // fullscreen; only otherwise does the activity close.
        if (Jzvd.backPress()) {
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share library can complete callbacks from the apps it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Only request code 100 with RESULT_OK is taken as an image pick; its path extra becomes
        // the pending attachment.
        if(requestCode == 100 && resultCode == RESULT_OK){
            ivCommentPath = data.getStringExtra("path");
            // With no dialog stored, the path is kept for the next send but not shown.
            if (keyboardDialog != null) {
                keyboardDialog.showImage(ivCommentPath);
            }
        }
    }
}
