/*
 * Shows one top-level comment of an article with its replies, and lets the user like, unlike,
 * report and reply to them. startActivity passes the comment and article ids, initVar reads them
 * and inflates the layout, and init wires the list adapter and click handlers. initData fetches
 * the thread, fills the header views with the top comment, and fills the adapter's list with its
 * replies. A reply is typed in a KeyboardDialog: if a picked image path is pending,
 * uploadCommentImage uploads it first and then calls addComment, otherwise addComment runs
 * directly; a successful post reloads the thread through initData. The handlers pass data through
 * shared fields: ivCommentPath comes from onActivityResult, imageUrlBean goes from the upload to
 * addComment, and commentViewItemBean holds the reply being answered.
 */
package com.valvovik.publicwelfare.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.StringUtil;
import com.example.skn.framework.util.ToolBarUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.adapter.MoreCommentAdapter;
import com.valvovik.publicwelfare.bean.CommentBean;
import com.valvovik.publicwelfare.bean.CommentItemBean;
import com.valvovik.publicwelfare.bean.ImageUrlBean;
import com.valvovik.publicwelfare.bean.ThumbBean;
import com.valvovik.publicwelfare.databinding.ActivityMoreCommentBinding;
import com.valvovik.publicwelfare.util.FlowTagUtil;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.ImagePreviewUtil;
import com.valvovik.publicwelfare.util.KeyboardUtils;
import com.valvovik.publicwelfare.util.TakePhotoUtils;
import com.valvovik.publicwelfare.util.ToastUtils;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.util.UserInfo;
import com.valvovik.publicwelfare.view.KeyboardDialog;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MoreCommentActivity extends BaseActivity {

    /**
     * Built over the same list instance as the field below, so rows change only when that list is
     * changed in place and the adapter is notified.
     */
    private MoreCommentAdapter adapter;
    private ActivityMoreCommentBinding binding;
    /**
     * Gets the server's whole result list on each load, but only element 0, the top comment, is
     * read.
     */
    private List<CommentItemBean> commentList = new ArrayList<>();
    /**
     * Must never be reassigned, because the adapter keeps a reference to this exact instance; it
     * is only cleared and refilled.
     */
    private List<CommentBean> list = new ArrayList<>();
    private String articleId;
    /**
     * Reply count for the toolbar title; set only when the top comment has replies, so otherwise
     * the title keeps its earlier text.
     */
    private int size;
    /**
     * Id of the top comment from the intent; used to fetch the thread, as replyLevel on every
     * reply, and passed to the adapter.
     */
    private String commentId;
    /**
     * The reply row whose reply button was tapped last; addComment reads its id for type 3
     * replies.
     */
    private CommentBean commentViewItemBean;
    /**
     * Only the most recently created dialog is kept; onActivityResult and addComment act on that
     * one.
     */
    private KeyboardDialog keyboardDialog;
    /**
     * Local path of a picked image; empty or null means a text-only reply. Set by onActivityResult
     * and cleared when the dialog's image is closed or the dialog is dismissed.
     */
    private String ivCommentPath;
    /**
     * 2 answers the top comment from the fixed reply bar, 3 answers a reply row.
     */
    private int commentType;
    /**
     * Top comment from the last successful load; the header image click reads its image urls.
     */
    private CommentItemBean commentItemBean;
    /**
     * Filled by a successful upload and read once by addComment, which clears it after use.
     */
    private ImageUrlBean imageUrlBean;

    /**
     * The extra keys must match the ones initVar reads back.
     */
    public static void startActivity(Context context, String commentId, String articleId) {
        Intent intent = new Intent(context, MoreCommentActivity.class);
        intent.putExtra("commentId", commentId);
        intent.putExtra("articleId", articleId);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {
        // The binding is created here because init and initData both use its views.
        binding = DataBindingUtil
                .setContentView(mActivity, R.layout.activity_more_comment);
        commentId = getIntent().getStringExtra("commentId");
        articleId = getIntent().getStringExtra("articleId");
    }

    @Override
    protected void init() {
        // Receives the shared reply list and the top comment id.
        adapter = new MoreCommentAdapter(mActivity, list, commentId);
        binding.rvMoreComment.setLayoutManager(new LinearLayoutManager(mActivity));
        ((DefaultItemAnimator) binding.rvMoreComment.getItemAnimator())
                .setSupportsChangeAnimations(false);
        binding.rvMoreComment.setAdapter(adapter);
        adapter.setOnItemClickListener(new MoreCommentAdapter.OnItemClickListener() {
            @Override
            public void onLikeClick(int position, CommentBean bean) {
                likeComment(position, bean);
            }

            @Override
            public void onUnLikeClick(int position, CommentBean bean) {
                unLikeComment(position, bean);
            }

            @Override
            public void onReplyClick(int position, CommentBean bean) {
                // Kept so addComment can still read this reply's id when the dialog's send button
                // fires later.
                commentViewItemBean = bean;
                // The dialog title is the reply prefix followed by the name of the reply's author.
                keyboardDialog = new KeyboardDialog("回复@" + bean.getCommentName(), new KeyboardDialog.OnKeyCommentListener() {
                    @Override
                    public void onIvCloseClick() {
                        // Dropping the pending path makes the next send text-only.
                        ivCommentPath = "";
                    }

                    @Override
                    public void onIvAlbumClick() {
                        TakePhotoUtils.getImageFromAlbum(mActivity);
                    }

                    @Override
                    public void onIvCameraClick() {
                        TakePhotoUtils.getImageFromCamera(mActivity);
                    }

                    @Override
                    public void onIvContentClick() {
                        ImagePreviewUtil.showImage(mActivity, "", ivCommentPath);
                    }

                    @Override
                    public void onTvCommentClick(String content) {
                        // Type 3 makes addComment target this reply's id instead of the top
                        // comment's.
                        commentType = 3;
                        if (UserInfo.isLogin()) {
                            // With a pending image the upload runs first, and addComment is called
                            // from its success callback with the same text and type.
                            if (!TextUtils.isEmpty(ivCommentPath)) {
                                uploadCommentImage(content, commentType);
                            } else {
                                addComment(content, commentType);
                            }
                        } else {
                            // When the user is not logged in, login is opened with request code 1
                            // and nothing is posted; onActivityResult here acts only on code 100,
                            // so the typed text is not resent.
                            LoginActivity.startActivityForResult(mActivity, 1, true);
                        }
                    }

                    @Override
                    public void onDialogDismissClick() {
                        ivCommentPath = "";
                    }
                });
                keyboardDialog.show(MoreCommentActivity.this.getSupportFragmentManager(), "dialog");
            }

            @Override
            public void onReportClick(int position, CommentBean bean) {
                // Reporting needs a logged-in user because addReport reads the current user's id.
                if (UserInfo.isLogin()) {
                    addReport(bean);
                } else {
                    LoginActivity.startActivityForResult(mActivity, 1, true);
                }
            }

            @Override
            public void onIvContentClick(int position, CommentBean bean) {
                // The preview gets the reply's thumbnail url and its full image url.
                ImagePreviewUtil.showImage(mActivity, bean.getCurtailImg(), bean.getCommentImg());
            }

        });
        binding.tvCommentFixation.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The fixed reply bar answers the top comment, so it does nothing until initData
                // has put it in commentList.
                if (StringUtil.isEmpty(commentList)) {
                    return;
                }
                // The fixed bar always answers the top comment, so the title names its author.
                keyboardDialog = new KeyboardDialog("回复@" + commentList.get(0).getUserName(), new KeyboardDialog.OnKeyCommentListener() {
                    @Override
                    public void onIvCloseClick() {
                        ivCommentPath = "";
                    }

                    @Override
                    public void onIvAlbumClick() {
                        TakePhotoUtils.getImageFromAlbum(mActivity);
                    }

                    @Override
                    public void onIvCameraClick() {
                        TakePhotoUtils.getImageFromCamera(mActivity);
                    }

                    @Override
                    public void onIvContentClick() {
                        ImagePreviewUtil.showImage(mActivity, "", ivCommentPath);
                    }

                    @Override
                    public void onTvCommentClick(String content) {
                        // Type 2 makes addComment target the top comment id from the intent.
                        commentType = 2;
                        if (UserInfo.isLogin()) {
                            if (!TextUtils.isEmpty(ivCommentPath)) {
                                uploadCommentImage(content, commentType);
                            } else {
                                addComment(content, commentType);
                            }
                        } else {
                            LoginActivity.startActivityForResult(mActivity, 1, true);
                        }
                    }

                    @Override
                    public void onDialogDismissClick() {
                        ivCommentPath = "";
                    }
                });
                keyboardDialog.show(MoreCommentActivity.this.getSupportFragmentManager(), "");
            }
        });
        binding.ivContent.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Reads commentItemBean, which initData sets on a successful load.
                ImagePreviewUtil.showImage(mActivity, commentItemBean.getCurtailImg(), commentItemBean.getCommentImg());
            }
        });
    }

    /**
     * Sends functionType "2" with the article and comment ids; on a non-null result it clears the
     * row's like flag and copies the server's total count instead of decrementing locally, e.g. a
     * returned total of 4 shows 4, then redraws only that row.
     */
    private void unLikeComment(int position, CommentBean bean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("functionType", "2");
        map.put("articleId", articleId);
        map.put("commentId", bean.getCommentId());
        HttpUtil.getDefault(UrlService.class)
                .unLikeComment(map)
                .compose(Api.<ThumbBean>handlerResult())
                .subscribe(new RequestCallBack<ThumbBean>(mActivity) {
                    @Override
                    public void onSuccess(ThumbBean thumbBean) {
                        if (thumbBean != null) {
                            bean.setIsThumb(0);
                            bean.setThumbNum(thumbBean.getAllThumbNum());
                            adapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {

                    }
                });
    }

    /**
     * Mirror of unLikeComment: same request fields, but it sets the like flag to 1 and takes the
     * server's new total.
     */
    private void likeComment(int position, CommentBean bean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("functionType", "2");
        map.put("articleId", articleId);
        map.put("commentId", bean.getCommentId());
        HttpUtil.getDefault(UrlService.class)
                .likeComment(map)
                .compose(Api.<ThumbBean>handlerResult())
                .subscribe(new RequestCallBack<ThumbBean>(mActivity) {
                    @Override
                    public void onSuccess(ThumbBean thumbBean) {
                        if (thumbBean != null) {
                            bean.setIsThumb(1);
                            bean.setThumbNum(thumbBean.getAllThumbNum());
                            adapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {

                    }
                });
    }

    /**
     * Opens the report dialog; on submit it posts the comment id, the numeric category from the
     * chosen label, the current user's id as reporter and the comment author's id as the reported
     * party.
     */
    private void addReport(CommentBean bean) {
        FlowTagUtil.showReportDialog(mActivity, new FlowTagUtil.OnSubmitClickListener() {
            @Override
            public void onSubmitClick(String text) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("contentId", bean.getCommentId());
                map.put("type", getTypeFromText(text));
                map.put("reportId", UserInfo.user.getId());
                map.put("reportedId", bean.getPeopleId());
                HttpUtil.getDefault(UrlService.class).reportComment(map)
                        .compose(Api.handlerResult())
                        .subscribe(new RequestCallBack<Object>(mActivity, true) {
                            @Override
                            public boolean isShowErrorMessage() {
                                return false;
                            }

                            @Override
                            public void onSuccess(Object o) {
                                // A success toast is shown only after the server accepts the
                                // report.
                                ToastUtils.getInstance()
                                        .showSuccessText(mActivity, "举报成功!我们将尽快审核~");
                            }

                            @Override
                            public void onFailure(String code, String errorMsg) {
                                ToastUtils.getInstance().showFailText(mActivity, "发布失败~");
                            }
                        });
            }
        });
    }

    /**
     * Maps the label chosen in the report dialog to a numeric category. It starts at 1, the four
     * labels with their own cases give 2 to 5 in the order listed, and the label grouped with
     * default, like any label not listed, leaves 1.
     */
    private int getTypeFromText(String text) {
        int type = 1;
        switch (text) {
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

            case "垃圾营销":
            default:
                break;
        }
        return type;
    }

    /**
     * Uploads the pending image and then posts the reply. With an empty path it does nothing, so
     * no comment is sent.
     */
    private void uploadCommentImage(String content, int commentType) {
        if (!StringUtil.isEmpty(ivCommentPath)) {
            File file = new File(ivCommentPath);
            // The file is sent as raw octet-stream bytes and is read when the request body is
            // written.
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            // The multipart form carries a "type" field set to "2" and the file under the "file"
            // field name.
            MultipartBody multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("type", "2")
                    .addFormDataPart("file", file.getName(), requestFile)
                    .build();
            HttpUtil.getDefault(UrlService.class).uploadImg(multipartBody)
                    .compose(Api.<ImageUrlBean>handlerResult())
                    .subscribe(new RequestCallBack<ImageUrlBean>(mActivity, true) {
                        @Override
                        public void onSuccess(ImageUrlBean imageUrlBean) {
                            // Stored in the activity field because addComment reads the urls from
                            // there instead of taking them as a parameter.
                            MoreCommentActivity.this.imageUrlBean = imageUrlBean;
                            addComment(content, commentType);
                        }

                        @Override
                        public void onFailure(String code, String errorMsg) {

                        }
                    });
        }
    }


    /**
     * Builds the reply request. For type 2, commentId and replyLevel are both the top comment id;
     * for type 3, commentId is the chosen reply's id and replyLevel stays the top comment id. For
     * any other type, only the article id, type and text are sent.
     */
    private void addComment(String content, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        if (type == 2) {
            map.put("commentId", commentId);
            map.put("replyLevel", commentId);
        }
        // type 3 replies to a reply, but is sent to the server as comment type 2
        if (type == 3) {
            map.put("commentId", commentViewItemBean.getCommentId());
            map.put("replyLevel", commentId);
        }
        // Both reply kinds reach the server as commentType 2; the two types differ only in which
        // commentId is sent.
        if (type == 3) {
            map.put("commentType", 2);
        } else {
            map.put("commentType", type);
        }
        // Image urls are attached only right after an upload, and clearing them keeps a later
        // text-only reply from reusing them.
        if (imageUrlBean != null) {
            map.put("url", imageUrlBean.getProtoUrl());
            map.put("curtailUrl", imageUrlBean.getResizeUrl());
            imageUrlBean = null;
        }
        map.put("commentContent", content);
        HttpUtil.getDefault(UrlService.class)
                .addComment(map)
                .compose(Api.<Object>handlerResult())
                .subscribe(new RequestCallBack<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object o) {
                        // Success and failure both hide the keyboard and close the dialog; success
                        // also reloads the thread so the new reply shows.
                        ToastUtils.getInstance().showSuccessText(mActivity, getResources().getString(R.string.toast_comment_success));
                        KeyboardUtils.hideSoftKeyboard(mActivity);
                        if (keyboardDialog != null) {
                            keyboardDialog.dismiss();
                        }
                        // Reloading refreshes both the header and the reply list so the new reply
                        // appears.
                        initData();
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        // On failure the dialog closes, so the typed text is lost and must be
                        // entered again.
                        ToastUtils.getInstance().showFailText(mActivity, getResources().getString(R.string.toast_comment_fail));
                        KeyboardUtils.hideSoftKeyboard(mActivity);
                        if (keyboardDialog != null) {
                            keyboardDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Requests the thread with functionType "2" and the article and top comment ids; the result is
     * a list whose first element is the top comment, with its replies nested inside it.
     */
    @Override
    protected void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("functionType", "2");
        map.put("articleId", articleId);
        map.put("commentId", commentId);
        HttpUtil.getDefault(UrlService.class)
                .getCommentData(map)
                .compose(Api.<List<CommentItemBean>>handlerResult())
                .subscribe(new RequestCallBack<List<CommentItemBean>>(mActivity) {
                    @Override
                    public void onSuccess(List<CommentItemBean> commentItemBeanList) {
                        // commentList holds only the top comment; its replies go into list, which
                        // backs the adapter. Both are emptied first, so a reload repeats no rows.
                        commentList.clear();
                        list.clear();
                        if (!StringUtil.isEmpty(commentItemBeanList)) {
                            // Only the first returned element is used; any further elements are
                            // added to commentList but never shown.
                            commentItemBean = commentItemBeanList.get(0);
                            if (commentItemBean != null) {
                                if (!StringUtil.isEmpty(commentItemBean.getCommentList())) {
                                    size = commentItemBean.getCommentList().size();
                                    // The title shows the reply count, e.g. 3 replies give
                                    // "共3条回复".
                                    ToolBarUtil.getInstance(mActivity).setTitle("共" + size + "条回复").build();
                                }
                            }
                            if (!TextUtils.isEmpty(commentItemBean.getUserName())) {
                                binding.tvName.setText(commentItemBean.getUserName());
                            }
                            if (!TextUtils.isEmpty(commentItemBean.getCommentTime())) {
                                binding.tvTime.setText(commentItemBean.getCommentTime());
                            }
                            Glide.with(binding.ivHead)
                                    .load(commentItemBean.getUserImg())
                                    .apply(new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                            .placeholder(R.drawable.ic_default_user_head)
                                            .error(R.drawable.ic_default_user_head)
                                            .transform(new CircleCrop()))
                                    .into(binding.ivHead);
                            // The image view is shown only when a thumbnail url exists; a comment
                            // with an image but no text shows a fixed caption instead.
                            if (!TextUtils.isEmpty(commentItemBean.getCurtailImg())) {
                                binding.ivContent.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(commentItemBean.getCommentContent())) {
                                    binding.tvContent.setText(commentItemBean.getCommentContent());
                                } else {
                                    binding.tvContent.setText("图片评论");
                                }
                                // Loads the thumbnail, not the full image; the full image is
                                // loaded only in the preview opened by tapping it.
                                Glide.with(binding.ivContent)
                                        .load(commentItemBean.getCurtailImg())
                                        .apply(new RequestOptions()
                                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                                .placeholder(R.drawable.iv_default_comment_content)
                                                .error(R.drawable.iv_default_comment_content)
                                        )
                                        .into(binding.ivContent);
                            } else {
                                // Without a thumbnail the image view is hidden, so its click
                                // listener cannot be reached.
                                binding.ivContent.setVisibility(View.GONE);
                                binding.tvContent.setText(commentItemBean.getCommentContent());
                            }
                            binding.rvMoreComment.setVisibility(View.VISIBLE);
                            commentList.addAll(commentItemBeanList);
                            // The adapter's rows are the top comment's replies, if it has any.
                            if (!StringUtil.isEmpty(commentList.get(0).getCommentList())) {
                                list.addAll(commentList.get(0).getCommentList());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty result hides the list but leaves the header views and the
                            // adapter's earlier rows as they were.
                            binding.rvMoreComment.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        // On failure both lists are emptied and the list is hidden, while the
                        // header keeps the last loaded top comment.
                        commentList.clear();
                        list.clear();
                        adapter.notifyDataSetChanged();
                        binding.rvMoreComment.setVisibility(View.GONE);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is handled: its "path" extra becomes the pending
        // image, and the open dialog, if there is one, shows it.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            ivCommentPath = data.getStringExtra("path");
            if (keyboardDialog != null) {
                keyboardDialog.showImage(ivCommentPath);
            }
        }
    }
}
