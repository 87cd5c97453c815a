/*
 * Shows the detail page of one aid-education activity, picked by the teachId passed in the
 * launching intent. initData requests the detail and, once it arrives, the comment list keyed by
 * the detail's articleId; the volunteer list is requested at the same time using teachId alone.
 * The comment, reply and nested-reply dialogs share ivCommentPath, commentType, commentItemBean,
 * commentViewItemBean and imageUrlBean. A picked picture's path comes in through onActivityResult,
 * is uploaded first, and addComment then posts with the returned URLs and reloads the list. Like,
 * unlike and report act on single comment rows, and share builds a web link once the share
 * permissions are held.
 */
package com.valvovik.publicwelfare.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.StringUtil;
import com.example.skn.framework.util.ToastUtil;
import com.example.skn.framework.util.ToolBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.adapter.CommentAdapter;
import com.valvovik.publicwelfare.adapter.VolunteerListAdapter;
import com.valvovik.publicwelfare.bean.CommentBean;
import com.valvovik.publicwelfare.bean.CommentItemBean;
import com.valvovik.publicwelfare.bean.EducationBean;
import com.valvovik.publicwelfare.bean.ImageUrlBean;
import com.valvovik.publicwelfare.bean.ThumbBean;
import com.valvovik.publicwelfare.bean.WelfareOfficerEntity;
import com.valvovik.publicwelfare.databinding.ActivityAidEducationDetailBinding;
import com.valvovik.publicwelfare.util.AppBarStateChangeListener;
import com.valvovik.publicwelfare.util.ConstantUtil;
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
import com.valvovik.publicwelfare.view.UmengShareListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * initVar, init and initData override BaseActivity hooks. The callbacks in initData write to
 * binding and to the adapters built in init, so init must have run before any response comes back.
 */
public class AidEducationDetailActivity extends BaseActivity {
    private ActivityAidEducationDetailBinding binding;
    /**
     * Key for the detail request, the volunteer query's businessId, the volunteer screen and the
     * share link suffix.
     */
    private String teachId;
    private Toolbar toolbar;
    /**
     * Stays null until the detail request succeeds. getCommentData, addComment, like, unlike and
     * onMoreClick read its articleId. Rows only exist after getCommentData runs, and that only
     * happens once this is set. share returns early while it is null.
     */
    private EducationBean educationBean;
    /**
     * Holds the most recently opened input dialog; each comment or reply click replaces it.
     * onActivityResult and addComment's success both reach the dialog through this field.
     */
    private KeyboardDialog keyboardDialog;
    private CommentAdapter commentAdapter;
    /**
     * The same list object is handed to CommentAdapter, so it is cleared and refilled in place and
     * never reassigned.
     */
    private List<CommentItemBean> commentList = new ArrayList<>();
    /**
     * Created in init and shared with VolunteerListAdapter; getVolunteerList changes it in place.
     */
    private List<WelfareOfficerEntity> officerData;
    private VolunteerListAdapter volunteerListAdapter;
    /**
     * 1 is a top-level comment, 2 a reply to a comment row, 3 a reply to an entry inside a row's
     * reply view. Each dialog's send callback sets it before it goes to uploadCommentImage or
     * addComment.
     */
    private int commentType;
    /**
     * Upload result that addComment reads for url and curtailUrl; cleared once the post returns,
     * whether it succeeded or failed.
     */
    private ImageUrlBean imageUrlBean;
    /**
     * Local path of the picture attached to the pending comment. Set on request code 100 and
     * cleared when the picture is closed or the dialog is dismissed. A non-empty value makes send
     * upload first.
     */
    private String ivCommentPath;
    /**
     * Comment row being replied to, for types 2 and 3; addComment reads its commentId.
     */
    private CommentItemBean commentItemBean;
    /**
     * Nested reply entry targeted by type 3; its commentId becomes the posted commentId.
     */
    private CommentBean commentViewItemBean;

    /**
     * Puts teachId in under the "teachId" key that initVar reads back.
     */
    public static void startActivity(Context context, String teachId) {
        Intent intent = new Intent(context, AidEducationDetailActivity.class);
        intent.putExtra("teachId", teachId);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {
        // An intent with no extras makes getExtras() return null, and this read would then throw.
        // Launch through startActivity so the extra is present.
        teachId = getIntent().getExtras().getString("teachId");
    }

    @Override
    protected void init() {
        // binding must be set here first, because every later step and callback reaches views
        // through it.
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_aid_education_detail);
        // The toolbar gets an empty title, and tvTitle inside the layout takes over the title when
        // the bar collapses.
        toolbar = ToolBarUtil.getInstance(mActivity).setTitle("").build();
        // Turned off so the collapsing layout does not draw a second title over tvTitle.
        binding.collapsingToolbarLayout.setTitleEnabled(false);
        // Swaps the header chrome as the app bar moves. Fully collapsed shows tvTitle with the
        // plain back and white share icons; any other state uses the detail icons over the cover
        // image.
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    binding.tvTitle.setVisibility(View.VISIBLE);
                    toolbar.setNavigationIcon(R.drawable.ic_back);
                    binding.ivShare.setImageDrawable(getResources().getDrawable(R.drawable.ic_share_white));
                } else if (state == State.EXPANDED) {
                    binding.tvTitle.setVisibility(View.GONE);
                    toolbar.setNavigationIcon(R.drawable.ic_detail_back);
                    binding.ivShare.setImageDrawable(getResources().getDrawable(R.drawable.ic_detail_share));
                } else {
                    binding.tvTitle.setVisibility(View.GONE);
                    toolbar.setNavigationIcon(R.drawable.ic_detail_back);
                    binding.ivShare.setImageDrawable(getResources().getDrawable(R.drawable.ic_detail_share));
                }
            }
        });
        // initComment must create commentAdapter before getCommentData can deliver rows.
        initClick();
        initComment();
        // Horizontal strip of volunteer avatars. officerData is created here, so getVolunteerList
        // always finds a non-null list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        officerData = new ArrayList<>();
        volunteerListAdapter = new VolunteerListAdapter(mActivity, officerData);
        binding.rvPerson.setLayoutManager(linearLayoutManager);
        binding.rvPerson.setAdapter(volunteerListAdapter);
    }

    @Override
    protected void initData() {
        // On success the bean is stored and the header filled. Comments load only afterwards,
        // because their query needs the detail's articleId. A failure or null result leaves the
        // header empty and educationBean null.
        HttpUtil.getDefault(UrlService.class).teachDetail(teachId)
                .compose(Api.<EducationBean>handlerResult())
                .subscribe(new RequestCallBack<EducationBean>(mActivity) {
                    @Override
                    public void onSuccess(EducationBean result) {
                        if (result != null) {
                            AidEducationDetailActivity.this.educationBean = result;
                            setEducationData();
                            getCommentData();
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {

                    }
                });
        // Runs without waiting for the detail, since it only needs teachId.
        getVolunteerList();
    }

    private void initClick() {
        // Opens a new top-level comment dialog on each tap. Its callbacks write the activity's
        // shared comment state rather than any state of the dialog.
        binding.llComment.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                keyboardDialog = new KeyboardDialog("写评论...", new KeyboardDialog.OnKeyCommentListener() {
                    @Override
                    public void onIvCloseClick() {
                        // Dropping the picture clears the path, so send then posts text only.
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
                        // Previews the locally picked file; the empty string is passed where other
                        // calls pass a thumbnail URL.
                        ImagePreviewUtil.showImage(mActivity, "", ivCommentPath);
                    }

                    @Override
                    public void onTvCommentClick(String content) {
                        // Type 1 sends no commentId, so the server gets a comment on the article
                        // itself.
                        commentType = 1;
                        // When logged out, the login screen opens with request code 1 and the
                        // typed text is not queued; the user has to send again after logging in.
                        if (UserInfo.isLogin()) {
                            // With a picture, uploadCommentImage posts the comment after its
                            // upload succeeds; without one, addComment posts straight away.
                            if (!TextUtils.isEmpty(ivCommentPath)) {
                                //上传图片
                                uploadCommentImage(content, commentType);
                            } else {
                                //没有图片
                                addComment(content, commentType);
                            }

                        } else {
                            LoginActivity.startActivityForResult(mActivity, 1, true);
                        }
                    }

                    @Override
                    public void onDialogDismissClick() {
                        // Dismissing the dialog clears the path, so a picture is never carried
                        // into the next dialog.
                        ivCommentPath = "";
                    }
                });
                keyboardDialog.show(getSupportFragmentManager(), "dialog");
            }
        });
        //助学日记
        binding.llDairy.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the diary list with a fixed category "2" and its label.
                TravelOrEducationDiaryActivity
                        .startActivity(mActivity, "2", "捐资建校");
            }
        });

        //点击历届助学活动公示，列表
        binding.llHistory.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                FuturesEducationActivity.startActivity(mActivity);
            }
        });

        //志愿者
        binding.llVolunteer.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Passes type "1" and teachId, the same pair getVolunteerList sends as type and
                // businessId.
                VolunteerActivity.startActivity(mActivity, "1", teachId);
            }
        });

        //分享
        binding.ivShare.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                share();
            }
        });
    }

    private void initComment() {
        // The adapter shares commentList, so notify calls reflect changes made to that list.
        commentAdapter = new CommentAdapter(mActivity, commentList);
        binding.rvComment.setLayoutManager(new LinearLayoutManager(mActivity));
        ((DefaultItemAnimator) binding.rvComment.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.rvComment.setAdapter(commentAdapter);

        // Sends each row action to the matching method; position is the row index the adapter
        // reported at click time.
        commentAdapter.setOnItemClickListener(new CommentAdapter.OnItemClickListener() {
            @Override
            public void onReplyClick(int position, CommentItemBean bean) {
                // The target is stored when the dialog opens; addComment reads it for type 2.
                commentItemBean = bean;
                keyboardDialog = new KeyboardDialog("回复@" + bean.getUserName(), new KeyboardDialog.OnKeyCommentListener() {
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
                        // Type 2 replies to the row held in commentItemBean.
                        commentType = 2;
                        if (UserInfo.isLogin()) {
                            if (!TextUtils.isEmpty(ivCommentPath)) {
                                //上传图片
                                uploadCommentImage(content, commentType);
                            } else {
                                //没有图片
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
                keyboardDialog.show(getSupportFragmentManager(), "dialog");
            }

            @Override
            public void onLikeClick(int position, CommentItemBean bean) {
                likeComment(position, bean);
            }

            @Override
            public void onUnLikeClick(int position, CommentItemBean bean) {
                unLikeComment(position, bean);
            }

            @Override
            public void onRePortClick(int position, CommentItemBean bean) {
                // Reporting needs a login, because addReport sends the current user's id as
                // reportId.
                if (UserInfo.isLogin()) {
                    addReport(bean);
                } else {
                    LoginActivity.startActivityForResult(mActivity, 1, true);
                }

            }

            @Override
            public void onMoreClick(int position, CommentItemBean bean) {
                // Safe to read educationBean here only in the sense that rows appear after the
                // detail has loaded.
                MoreCommentActivity.startActivity(mActivity, bean.getCommentId(), educationBean.getArticleId());
            }

            @Override
            public void onIvContentClick(int position, CommentItemBean bean) {
                // Passes both the thumbnail and the full image URL of that comment to the
                // previewer.
                ImagePreviewUtil.showImage(mActivity, bean.getCurtailImg(), bean.getCommentImg());
            }

            @Override
            public void onItemCommentViewClick(int position, CommentItemBean bean, CommentBean commentBean) {
                // Nested reply entries get their own dialog; see OnItemCommentViewClick.
                OnItemCommentViewClick(position, bean, commentBean);

            }
        });
    }

    private void setEducationData() {
        binding.tvAidEducationTitle.setText(educationBean.getTitle());
        binding.tvTitle.setText(educationBean.getTitle());
        // When start and end are the same, only the start is shown; otherwise it reads "start 至
        // end".
        if (TextUtils.equals(educationBean.getTeachStartTime(), educationBean.getTeachEndTime())) {
            binding.tvAidEducationTime.setText(educationBean.getTeachStartTime());
        } else {
            binding.tvAidEducationTime.setText(educationBean.getTeachStartTime() + " 至 " + educationBean.getTeachEndTime());
        }
        binding.tvAidEducationAddr.setText(educationBean.getDetailPlace());
        binding.tvAidEducationIntroduce.setText(educationBean.getIntroduction());
        // The same default drawable is used as placeholder and as error image, so a missing or
        // failing logo still fills the header.
        Glide.with(mActivity)
                .load(educationBean.getLogo())
                .apply(new RequestOptions().placeholder(R.drawable.ic_aid_education_top_bg_default)
                        .error(R.drawable.ic_aid_education_top_bg_default))
                .into(binding.ivTopBg);
    }

    /**
     * 获取志愿者列表
     */
    private void getVolunteerList() {
        // Page 1 with a page size of 10000 fetches the whole volunteer list in one request.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("businessId", teachId);
        map.put("pageNo", 1);
        map.put("pageSize", 10000);
        //获取志愿者展示列表
        HttpUtil.getDefault(UrlService.class).queryVolunteerList(map)
                .compose(Api.<List<WelfareOfficerEntity>>handlerResult())
                .subscribe(new RequestCallBack<List<WelfareOfficerEntity>>(mActivity) {
                    @Override
                    public void onSuccess(List<WelfareOfficerEntity> result) {
                        // Cleared first, so a repeat load replaces the list instead of adding to
                        // it.
                        officerData.clear();
                        if (!StringUtil.isEmpty(result)) {
                            officerData.addAll(result);
                            volunteerListAdapter.notifyDataSetChanged();
                            binding.tvMorePerson.setVisibility(View.VISIBLE);
                            // The count comes from the result size, so three volunteers show
                            // "共3名".
                            binding.tvMorePerson.setText("共" + result.size() + "名");
                        } else {
                            // An empty result only resets the count text and leaves the label's
                            // visibility as it was.
                            binding.tvMorePerson.setText("共0名");
                        }
                        volunteerListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        // On failure the count label is hidden and the strip emptied.
                        binding.tvMorePerson.setVisibility(View.GONE);
                        officerData.clear();
                        volunteerListAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void getCommentData() {
        HashMap<String, Object> map = new HashMap<>();
        // functionType "1" selects comments, while like and unlike send "2" with the same
        // articleId.
        map.put("functionType", "1");
        map.put("articleId", educationBean.getArticleId());
        HttpUtil.getDefault(UrlService.class).getCommentData(map)
                .compose(Api.<List<CommentItemBean>>handlerResult())
                .subscribe(new RequestCallBack<List<CommentItemBean>>(mActivity) {
                    @Override
                    public void onSuccess(List<CommentItemBean> commentItemBeans) {
                        // Clearing and refilling in place keeps the adapter's list reference
                        // valid.
                        commentList.clear();
                        if (!StringUtil.isEmpty(commentItemBeans)) {
                            binding.rvComment.setVisibility(View.VISIBLE);
                            binding.tvNoData.setVisibility(View.GONE);
                            commentList.addAll(commentItemBeans);
                            commentAdapter.notifyDataSetChanged();
                        } else {
                            // An empty result swaps the list for the no-data label.
                            binding.tvNoData.setVisibility(View.VISIBLE);
                            binding.rvComment.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        // A failed load shows the same empty state as an empty result.
                        commentList.clear();
                        commentAdapter.notifyDataSetChanged();
                        binding.rvComment.setVisibility(View.GONE);
                        binding.tvNoData.setVisibility(View.VISIBLE);
                    }
                });
    }


    /**
     * 上传评论图片
     *
     * @param content 文字内容
     * @param type    评论的类型
     */
    private void uploadCommentImage(String content, int type) {
        // Only runs with a picture path; with none it does nothing and posts no comment.
        if (!StringUtil.isEmpty(ivCommentPath)) {
            File file = new File(ivCommentPath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            // The multipart form carries a "type" field of "2" and the file as an octet-stream
            // part named "file".
            MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type", "2")
                    .addFormDataPart("file", file.getName(), requestFile).build();
            HttpUtil.getDefault(UrlService.class).uploadImg(requestBody)
                    .compose(Api.<ImageUrlBean>handlerResult())
                    .subscribe(new RequestCallBack<ImageUrlBean>(mActivity, true) {
                        @Override
                        public void onSuccess(ImageUrlBean bean) {
                            // The URLs are stored before addComment, which reads them from the
                            // field rather than from a parameter. If the upload fails, no comment
                            // is posted and the dialog stays open.
                            imageUrlBean = bean;
                            addComment(content, type);
                        }

                        @Override
                        public void onFailure(String code, String errorMsg) {

                        }
                    });
        }
    }

    private void addComment(String content, int type) {
        HashMap<String, Object> map = new HashMap<>();
        // Every comment type carries the article id.
        map.put("articleId", educationBean.getArticleId());
        // For a reply, commentId and replyLevel both hold the replied row's commentId.
        if (type == 2) {
            map.put("commentId", commentItemBean.getCommentId());
            map.put("replyLevel", commentItemBean.getCommentId());
        }
        // For a nested reply, commentId is the nested entry's id and replyLevel is the parent
        // row's id.
        if (type == 3) {
            map.put("commentId", commentViewItemBean.getCommentId());
            map.put("replyLevel", commentItemBean.getCommentId());
        }
        // Type 3 goes out as commentType 2, so the server only sees 1 or 2. A nested reply differs
        // from a plain reply only by its commentId and replyLevel.
        if (type == 3) {
            map.put("commentType", 2);
        } else {
            map.put("commentType", type);
        }
        // imageUrlBean is set only by a successful upload and cleared once the post returns, so a
        // text-only comment sends no url or curtailUrl.
        if (imageUrlBean != null) {
            map.put("url", imageUrlBean.getProtoUrl());
            map.put("curtailUrl", imageUrlBean.getResizeUrl());
        }
        // Content goes in last and is sent whether or not a picture is attached.
        map.put("commentContent", content);
        HttpUtil.getDefault(UrlService.class).addComment(map)
                .compose(Api.<Object>handlerResult())
                .subscribe(new RequestCallBack<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object o) {
                        //图片已随本条评论提交，不再带入下一条评论
                        imageUrlBean = null;
                        // On success: toast, hide the keyboard, close the dialog, then reload the
                        // whole comment list rather than inserting the new row.
                        ToastUtils.getInstance().showSuccessText(mActivity, getResources().getString(R.string.toast_comment_success));
                        KeyboardUtils.hideSoftKeyboard(mActivity);
                        if (keyboardDialog != null) {
                            keyboardDialog.dismiss();
                        }
                        getCommentData();
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        // The picture goes with the failed comment; the next send uploads its own.
                        imageUrlBean = null;
                        // On failure the dialog stays open, so the typed text can be sent again.
                        ToastUtils.getInstance().showFailText(mActivity, getResources().getString(R.string.toast_comment_fail));
                    }
                });
    }

    /**
     * Reply dialog for an entry inside a row's reply view; the hint names that entry's author, not
     * the row's.
     */
    private void OnItemCommentViewClick(int position, CommentItemBean bean, CommentBean commentBean) {
        keyboardDialog = new KeyboardDialog("回复@" + commentBean.getCommentName(), new KeyboardDialog.OnKeyCommentListener() {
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
                // The targets are stored at send time. Another row's dialog may have overwritten
                // commentItemBean in the meantime.
                commentType = 3;
                commentItemBean = bean;
                commentViewItemBean = commentBean;

                if (UserInfo.isLogin()) {
                    if (!TextUtils.isEmpty(ivCommentPath)) {
                        //上传图片
                        uploadCommentImage(content, commentType);
                    } else {
                        //没有图片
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
        keyboardDialog.show(getSupportFragmentManager(), "dialog");
    }

    private void addReport(CommentItemBean bean) {
        // The report dialog returns the chosen reason label, and the request is only built on
        // submit.
        FlowTagUtil.showReportDialog(mActivity, new FlowTagUtil.OnSubmitClickListener() {
            @Override
            public void onSubmitClick(String text) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("contentId", bean.getCommentId());
                // Label to numeric reason; see getTypeFromText.
                map.put("type", getTypeFromText(text));
                // UserInfo.user must be set; onRePortClick checks the login before calling this.
                map.put("reportId", UserInfo.user.getId());
                // reportedId is the comment author's id and contentId is the comment itself.
                map.put("reportedId", bean.getCommentUserId());
                HttpUtil.getDefault(UrlService.class).reportComment(map)
                        .compose(Api.<Object>handlerResult())
                        .subscribe(new RequestCallBack<Object>(mActivity, true) {
                            @Override
                            public void onSuccess(Object o) {
                                ToastUtils.getInstance().showSuccessText(mActivity, "举报成功!我们将尽快审核~");
                            }

                            @Override
                            public boolean isShowErrorMessage() {
                                return false;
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
     * Maps the five report labels to 1 through 5. Any other text falls back to 1, the same as the
     * first label.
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
        }
        return type;
    }

    private void unLikeComment(int position, CommentItemBean bean) {
        HashMap<String, Object> map = new HashMap<>();
        // Uses functionType "2" with articleId and commentId, the same key set likeComment sends.
        map.put("functionType", "2");
        map.put("articleId", educationBean.getArticleId());
        map.put("commentId", bean.getCommentId());
        HttpUtil.getDefault(UrlService.class).unLikeComment(map)
                .compose(Api.<ThumbBean>handlerResult())
                .subscribe(new RequestCallBack<ThumbBean>(mActivity) {
                    @Override
                    public void onSuccess(ThumbBean thumbBean) {
                        if (thumbBean != null) {
                            // Marks the row as not liked and takes the server's total instead of
                            // decrementing locally, so the count matches the server even after
                            // repeated taps.
                            bean.setIsThumb(0);
                            bean.setThumbNum(thumbBean.getAllThumbNum());
                            // Redraws only the changed row; a null result changes nothing.
                            commentAdapter.notifyItemChanged(position);
                        }

                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {

                    }
                });
    }

    private void likeComment(int position, CommentItemBean bean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("functionType", "2");
        map.put("articleId", educationBean.getArticleId());
        map.put("commentId", bean.getCommentId());
        HttpUtil.getDefault(UrlService.class).likeComment(map)
                .compose(Api.<ThumbBean>handlerResult())
                .subscribe(new RequestCallBack<ThumbBean>(mActivity) {
                    @Override
                    public void onSuccess(ThumbBean thumbBean) {
                        if (thumbBean != null) {
                            // Same as unlike but sets isThumb to 1; the shown count always comes
                            // from getAllThumbNum.
                            bean.setIsThumb(1);
                            bean.setThumbNum(thumbBean.getAllThumbNum());
                            commentAdapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {

                    }
                });
    }

    private void share() {
        // Without the permissions it asks for them with request code 10; onPermissionsGranted then
        // calls share again.
        if (EasyPermissions.hasPermissions(this, ConstantUtil.mUMSharePermissionList)) {
            // 详情未加载时无可分享内容
            if (educationBean == null) {
                return;
            }
            // The link is the share URL constant with teachId appended.
            UMWeb web = new UMWeb(UrlService.ShareAidEducationDetailUrl+ teachId);
            web.setTitle(educationBean.getTitle());
            UMImage umImage;
            // Uses the activity logo as the thumbnail when present, otherwise the default header
            // drawable, scaled down for sharing.
            if (educationBean != null && !StringUtil.isEmpty(educationBean.getLogo())) {
                umImage = new UMImage(mActivity, educationBean.getLogo());
            } else {
                umImage = new UMImage(mActivity, R.drawable.ic_aid_education_top_bg_default);
            }
            umImage.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
            web.setThumb(umImage);
            // An empty description is replaced with "点击查看", so the share card never has a blank
            // subtitle.
            if (TextUtils.isEmpty(educationBean.getDescription())) {
                web.setDescription("点击查看");
            } else {
                web.setDescription(educationBean.getDescription());
            }
            // Opens the share panel with five targets; UmengShareListener receives the outcome.
            new ShareAction(mActivity)
                    .withMedia(web)
                    .setDisplayList(
                            SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.QQ,
                            SHARE_MEDIA.QZONE,
                            SHARE_MEDIA.SINA)
                    .setCallback(new UmengShareListener(mActivity))
                    .open();
        } else {
            EasyPermissions.requestPermissions(this, "需要先同意相关权限，才可以分享成功哦！",
                    10, ConstantUtil.mUMSharePermissionList);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Request code 10 is the share request, so granting retries share.
        if (requestCode == 10) {
            share();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Only the share request's denial shows this toast.
        if (requestCode == 10) {
            ToastUtil.show("请同意分享所需要的权限!");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the share API so that share flows returning here can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Request code 100 with RESULT_OK carries the picked picture path under "path". data is
        // assumed non-null in that case.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            ivCommentPath = data.getStringExtra("path");
            // Shows the picture in the open dialog if there is one; the path is kept either way
            // for the next send.
            if (keyboardDialog != null) {
                keyboardDialog.showImage(ivCommentPath);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API's hold on this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }
}
