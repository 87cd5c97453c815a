/*
 * Shows the detail screen for one charity trip, chosen by the trip id in the launch intent, and
 * lets the user comment, reply, like, report and share. initData loads the trip and fills the
 * header. Only then does it fetch comments, because that query needs the trip's article id; the
 * volunteer list is fetched at the same time using the trip id alone. All comment sending goes
 * through a KeyboardDialog: an image picked via onActivityResult is kept in ivCommentPath,
 * uploaded first when present, and its URLs reach addComment through imageUrlBean. Each dialog
 * sets commentType and the target comment beans as fields, and addComment reads them to build its
 * request.
 */
package com.valvovik.publicwelfare.activity;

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
import com.example.skn.framework.util.SpUtil;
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
import com.valvovik.publicwelfare.bean.ImageUrlBean;
import com.valvovik.publicwelfare.bean.ThumbBean;
import com.valvovik.publicwelfare.bean.TravelBean;
import com.valvovik.publicwelfare.bean.WelfareOfficerEntity;
import com.valvovik.publicwelfare.databinding.ActivityPublicTravelDetailBinding;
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
 * 公益出行详情.
 */
public class PublicTravelDetailActivity extends BaseActivity {
    private ActivityPublicTravelDetailBinding binding;
    private Toolbar toolbar;
    /**
     * Read from the launch extras; used for the detail request, the volunteer query, the volunteer
     * screen and the share link.
     */
    private String travelId;
    /**
     * Null until the detail request succeeds. getCommentData, addComment, the like and unlike
     * calls, the more-comments screen and share all read it.
     */
    private TravelBean travelBean;
    /**
     * Backing list held by commentAdapter. It is cleared and refilled in place, never reassigned,
     * so the adapter keeps seeing the same list.
     */
    private List<CommentItemBean> commentList = new ArrayList<>();
    private CommentAdapter commentAdapter;
    /**
     * Always holds the most recently created dialog, because each open replaces it. addComment
     * dismisses this dialog and onActivityResult previews the picked image in it.
     */
    private KeyboardDialog keyboardDialog;// 弹框

    /**
     * Set by a successful image upload and attached to the next addComment call; it is cleared
     * once that comment's post returns, whether it succeeded or failed.
     */
    private ImageUrlBean imageUrlBean;

    /**
     * Set when a reply dialog opens (type 2) or when a nested reply is sent (type 3); addComment
     * reads its comment id in both cases.
     */
    private CommentItemBean commentItemBean;//第二层回复
    /**
     * Set to 1, 2 or 3 just before a send, then passed on as an argument to uploadCommentImage or
     * addComment.
     */
    private int commentType;//判断评论类型
    /**
     * Local path of the picked image, set in onActivityResult and reset to "" when any dialog is
     * closed or dismissed. A non-empty value makes the next send upload the image before posting
     * the comment.
     */
    private String ivCommentPath;


    private VolunteerListAdapter volunteerListAdapter;
    /**
     * Backing list for volunteerListAdapter; it is created in init before the adapter that holds
     * it.
     */
    private List<WelfareOfficerEntity> officerData;
    /**
     * The nested comment targeted by a type-3 reply; its id is sent as commentId.
     */
    private CommentBean commentViewItemBean;

    /**
     * 启动器
     *
     * @param context  上下文
     * @param travelId 公益出行id
     */
    public static void startActivity(Context context, String travelId) {
        Intent intent = new Intent(context, PublicTravelDetailActivity.class);
        // The key "travelId" must match the one initVar reads.
        intent.putExtra("travelId", travelId);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {
        // Expects the extras bundle that startActivity supplies; without it, getExtras() has
        // nothing to read from.
        travelId = this.getIntent().getExtras().getString("travelId");
    }

    @Override
    protected void init() {
        // binding has to exist before any listener or network callback runs, since every later
        // step writes to views through it.
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_public_travel_detail);
        toolbar = ToolBarUtil.getInstance(mActivity).setTitle("").build();
        binding.collapsingToolbarLayout.setTitleEnabled(false);
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the fully collapsed state shows the text title with the plain back and
                // white share icons. The expanded state and any state in between use the detail
                // icons, so the title appears only once the bar is fully collapsed.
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
        // These calls only attach listeners and create the comment adapter over the still-empty
        // commentList; no data is needed yet.
        initClick();
        initComment();

        // Horizontal layout so the volunteers show as a single scrolling row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        officerData = new ArrayList<>();
        volunteerListAdapter = new VolunteerListAdapter(mActivity, officerData);
        binding.rvPerson.setLayoutManager(layoutManager);
        binding.rvPerson.setAdapter(volunteerListAdapter);
    }


    @Override
    protected void initData() {
        HttpUtil.getDefault(UrlService.class)
                .travelDetail(travelId)
                .compose(Api.<TravelBean>handlerResult())
                .subscribe(new RequestCallBack<TravelBean>(mActivity) {
                    @Override
                    public void onSuccess(TravelBean result) {
                        // A null result leaves the header empty and skips the comment request,
                        // because getCommentData needs travelBean.
                        if (result != null) {
                            travelBean = result;
                            setTravelData();
                            // Comments are requested only here, after travelBean is set, because
                            // the query uses its article id.
                            getCommentData();
                        }
                    }
                    @Override
                    public void onFailure(String code, String errorMsg) {
                    }
                });
        // The volunteer query needs only travelId, so it runs alongside the detail request rather
        // than after it.
        getVolunteerList();

    }

    private void initClick() {
        binding.ivFootprint.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                WelfareFootprintActivity.startActivity(mActivity);
            }
        });
        binding.tvMoreFootprint.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                WelfareFootprintActivity.startActivity(mActivity);
            }
        });
        binding.llComment.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dialog for a top-level comment. On send, the text is posted as type 1, after
                // uploading the picked image first if there is one.
                keyboardDialog = new KeyboardDialog("一丝鼓励，也是一个善举!", new KeyboardDialog.OnKeyCommentListener() {
                    @Override
                    public void onIvCloseClick() {
                        // Closing the image preview drops the picked path, so the send goes out
                        // without an image.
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
                        commentType = 1;
                        // If the user is not logged in, the login screen opens with request code 1
                        // and the text is not sent.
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
                        // Dismissing the dialog drops the picked image so it does not carry over
                        // into the next dialog.
                        ivCommentPath = "";
                    }
                });
                keyboardDialog.show(getSupportFragmentManager(), "dialog");
            }
        });
        binding.llDairy.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                TravelOrEducationDiaryActivity.startActivity(mActivity, "4", "出行日记");
            }
        });
        binding.llHistory.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                FuturesTravelActivity.startActivity(mActivity);
            }
        });
        binding.llVolunteer.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the volunteer screen for this trip, passing "2", the same type value used
                // in the volunteer query.
                VolunteerActivity.startActivity(mActivity, "2", travelId);
            }
        });
        binding.ivShare.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                share();
            }
        });
    }

    private void initComment() {
        commentAdapter = new CommentAdapter(mActivity, commentList);
        binding.rvComment.setLayoutManager(new LinearLayoutManager(mActivity));
        ((DefaultItemAnimator) binding.rvComment.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.rvComment.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(new CommentAdapter.OnItemClickListener() {
            @Override
            public void onReplyClick(int position, CommentItemBean bean) {
                // Stored when the dialog opens, so a later type-2 send replies to this comment.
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
                        commentType = 2;
                        if (UserInfo.isLogin()) {
                            if (!TextUtils.isEmpty(ivCommentPath)) {
                                uploadCommentImage(content, commentType);
                            } else {
                                addComment(content, commentType);
                            }
                        } else {
                            // As with top-level comments, a logged-out user is sent to login and
                            // the reply is dropped.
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
                // Reporting needs the logged-in user's id, so logged-out users go to login
                // instead.
                if (UserInfo.isLogin()) {
                    addReport(bean);
                } else {
                    LoginActivity.startActivityForResult(mActivity, 1, true);
                }
            }

            @Override
            public void onMoreClick(int position, CommentItemBean bean) {
                // Reads the article id from travelBean; comments are only listed after the detail
                // has loaded, so it is set by then.
                MoreCommentActivity.startActivity(mActivity, bean.getCommentId(), travelBean.getArticleId());
            }

            @Override
            public void onIvContentClick(int position, CommentItemBean bean) {
                // Passes both the thumbnail and the full image URL to the previewer.
                ImagePreviewUtil.showImage(mActivity, bean.getCurtailImg(), bean.getCommentImg());
            }

            @Override
            public void onItemCommentViewClick(int position, CommentItemBean bean, CommentBean commentBean) {
                OnItemCommentViewClick(position, bean, commentBean);
            }
        });
    }

    private void setTravelData() {
        binding.tvAidEducationTitle.setText(travelBean.getTitle());
        binding.tvTitle.setText(travelBean.getTitle());
        // The trip count is joined into the label, e.g. a count of 3 gives "第3次出行".
        binding.tvOutNum.setText("第" + travelBean.getTravelCount() + "次出行");
        // Equal start and end strings are shown once; otherwise they are joined, e.g. "A" and "B"
        // give "A 至 B".
        if (TextUtils.equals(travelBean.getTravelStartTime(), travelBean.getTravelEndTime())) {
            binding.tvAidEducationTime.setText(travelBean.getTravelStartTime());
        } else {
            binding.tvAidEducationTime.setText(travelBean.getTravelStartTime() + " 至 " + travelBean.getTravelEndTime());
        }
        binding.tvAidEducationAddr.setText(travelBean.getDetailPlace());
        binding.tvAidEducationIntroduce.setText(travelBean.getIntroduction());
        // The default cover URL comes from stored preferences under "welfare.bigLogo" and is
        // replaced by the trip's own logo when that is non-empty. The same drawable is used both
        // while loading and on error.
        String logoUrl = SpUtil.getStringData("welfare.bigLogo");
        if (!TextUtils.isEmpty(travelBean.getLogo())) {
            logoUrl = travelBean.getLogo();
        }
        Glide.with(mActivity)
                .load(logoUrl)
                .apply(new RequestOptions().placeholder(R.drawable.ic_public_travel_top_bg_default).error(R.drawable.ic_public_travel_top_bg_default))
                .into(binding.ivTopBg);
    }

    // 获取义工列表
    private void getVolunteerList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "2");
        map.put("businessId", travelId);
        // Requests page 1 with a page size of 10000 so a single call returns the whole list, and
        // the count label can use result.size().
        map.put("pageNo", 1);
        map.put("pageSize", 10000);

        HttpUtil.getDefault(UrlService.class)
                .queryVolunteerList(map)
                .compose(Api.<List<WelfareOfficerEntity>>handlerResult())
                .subscribe(new RequestCallBack<List<WelfareOfficerEntity>>(mActivity) {
                    @Override
                    public void onSuccess(List<WelfareOfficerEntity> result) {
                        // The list is cleared before refilling so a repeated call never duplicates
                        // entries. A null or empty result shows "共0名".
                        officerData.clear();
                        if (!StringUtil.isEmpty(result)) {
                            officerData.addAll(result);
                            volunteerListAdapter.notifyDataSetChanged();
                            binding.tvMorePerson.setText("共" + result.size() + "名");
                        } else {
                            binding.tvMorePerson.setText("共0名");
                        }
                        volunteerListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        // On failure the count label is hidden rather than set to zero, and the
                        // row is emptied.
                        binding.tvMorePerson.setVisibility(View.GONE);
                        officerData.clear();
                        volunteerListAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void getCommentData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("functionType", "1");
        map.put("articleId", travelBean.getArticleId());
        HttpUtil.getDefault(UrlService.class)
                .getCommentData(map)
                .compose(Api.<List<CommentItemBean>>handlerResult())
                .subscribe(new RequestCallBack<List<CommentItemBean>>(mActivity) {
                    @Override
                    public void onSuccess(List<CommentItemBean> commentItemBeans) {
                        // Clears, then fills the list. The list and the empty-state text swap
                        // visibility so only one of them shows; a failed request is shown the same
                        // way as an empty one.
                        commentList.clear();
                        if (!StringUtil.isEmpty(commentItemBeans)) {
                            binding.rvComment.setVisibility(View.VISIBLE);
                            binding.tvNoData.setVisibility(View.GONE);
                            commentList.addAll(commentItemBeans);
                            commentAdapter.notifyDataSetChanged();
                        } else {
                            binding.tvNoData.setVisibility(View.VISIBLE);
                            binding.rvComment.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        commentList.clear();
                        commentAdapter.notifyDataSetChanged();
                        binding.rvComment.setVisibility(View.GONE);
                        binding.tvNoData.setVisibility(View.VISIBLE);
                    }
                });
    }

    // 上传评论图片
    private void uploadCommentImage(final String content, final int commentType) {
        // This repeats the callers' check: with an empty path nothing is uploaded and no comment
        // is posted.
        if (!StringUtil.isEmpty(ivCommentPath)) {
            File file = new File(ivCommentPath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);

            MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            // Sends a multipart form with a "type" field of "2" and the image file, as an octet
            // stream, under "file".
            RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type", "2").addFormDataPart("file", file.getName(), requestFile).build();
            HttpUtil.getDefault(UrlService.class)
                    .uploadImg(requestBody)
                    .compose(Api.<ImageUrlBean>handlerResult())
                    .subscribe(new RequestCallBack<ImageUrlBean>(mActivity,true) {
                        @Override
                        public void onSuccess(ImageUrlBean bean) {
                            // The result is stored before calling addComment so the request built
                            // there includes the uploaded URLs. The comment type captured when the
                            // user pressed send is passed straight through.
                            imageUrlBean = bean;
                            addComment(content, commentType);
                        }

                        @Override
                        public void onFailure(String code, String errorMsg) {
                        }
                    });
        }
    }


    // 添加评论
    private void addComment(String content, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleId", travelBean.getArticleId());
        // Type 2, a reply to a listed comment, sends that comment's id as both commentId and
        // replyLevel.
        if (type==2){
            map.put("commentId", commentItemBean.getCommentId());
            map.put("replyLevel",commentItemBean.getCommentId());

        }
        // Type 3, a reply to a nested comment, takes commentId from commentViewItemBean and
        // replyLevel from commentItemBean (the list item passed with it), and is sent as
        // commentType 2. Types 1 and 2 are sent as is; e.g. a nested reply goes out with
        // commentType 2 and the nested comment's id.
        if(type==3){
            map.put("commentId", commentViewItemBean.getCommentId());
            map.put("replyLevel",commentItemBean.getCommentId());
        }
        if(type==3){
            map.put("commentType",2);
        }else {
            map.put("commentType", type);
        }

        // When no image was uploaded for this send, both image keys are left out and the comment
        // is text only.
        if (imageUrlBean != null) {
            map.put("url", imageUrlBean.getProtoUrl());
            map.put("curtailUrl", imageUrlBean.getResizeUrl());
        }
        map.put("commentContent", content);
        HttpUtil.getDefault(UrlService.class)
                .addComment(map)
                .compose(Api.<Object>handlerResult())
                .subscribe(new RequestCallBack<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object o) {
                        // 已发送的图片不再附到下一条评论
                        imageUrlBean = null;
                        ToastUtils.getInstance().showSuccessText(mActivity, getResources().getString(R.string.toast_comment_success));
                        // Hides the keyboard and closes the current dialog only on success; after
                        // a failure the dialog stays open with the text.
                        KeyboardUtils.hideSoftKeyboard(mActivity);
                        if (keyboardDialog != null) {
                            keyboardDialog.dismiss();
                        }
                        // Reloads the whole list from the server so the new comment appears from
                        // server data rather than being inserted locally.
                        getCommentData();
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        // The picture goes with the failed comment; the next send uploads its own.
                        imageUrlBean = null;
                        ToastUtils.getInstance().showFailText(mActivity, getResources().getString(R.string.toast_comment_fail));
                    }
                });
    }

    private void OnItemCommentViewClick(final int position, final CommentItemBean bean, final CommentBean commentBean) {
        // Dialog for replying to a nested comment shown under a list item. Unlike onReplyClick,
        // the target beans are stored only when send is pressed, taken from the parameters this
        // dialog captured.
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
                commentType = 3;
                commentItemBean = bean;
                commentViewItemBean = commentBean;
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
        keyboardDialog.show(getSupportFragmentManager(), "dialog");
    }

    private void addReport(final CommentItemBean bean) {
        FlowTagUtil.showReportDialog(mActivity, new FlowTagUtil.OnSubmitClickListener() {
            @Override
            public void onSubmitClick(String text) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("contentId", bean.getCommentId());
                // Turns the reason the user chose in the dialog into the numeric type the request
                // expects.
                map.put("type", getTypeFromText(text));
                // The reporter id comes from the logged-in user; onRePortClick opens this dialog
                // only after its login check.
                map.put("reportId", UserInfo.user.getId());
                map.put("reportedId", bean.getCommentUserId());
                HttpUtil.getDefault(UrlService.class)
                        .reportComment(map)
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
     * 从Text中获取type
     */
    private int getTypeFromText(String text) {
        int type;
        // Each listed reason maps to a value from 2 to 5. "垃圾营销" and any text not listed both give
        // 1, because default shares that case; e.g. "诈骗信息" gives 4 and an unknown string gives 1.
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
            default:
            case "垃圾营销":
                type = 1;
                break;
        }
        return type;
    }

    private void unLikeComment(final int position, final CommentItemBean bean) {
        HashMap<String, Object> map = new HashMap<>();
        // Sends the same fields as likeComment, but to the unlike endpoint.
        map.put("functionType", "2");
        map.put("articleId", travelBean.getArticleId());
        map.put("commentId", bean.getCommentId());
        HttpUtil.getDefault(UrlService.class)
                .unLikeComment(map)
                .compose(Api.<ThumbBean>handlerResult())
                .subscribe(new RequestCallBack<ThumbBean>(mActivity) {
                    @Override
                    public void onSuccess(ThumbBean thumbBean) {
                        if (thumbBean != null) {
                            // Clears the liked flag and takes the total from the server rather
                            // than subtracting one locally, then redraws only that row. A null
                            // result or a failure leaves the row unchanged.
                            bean.setIsThumb(0);
                            bean.setThumbNum(thumbBean.getAllThumbNum());
                            commentAdapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                    }
                });
    }

    private void likeComment(final int position, final CommentItemBean bean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("functionType","2");
        map.put("articleId", travelBean.getArticleId());
        map.put("commentId", bean.getCommentId());
        HttpUtil.getDefault(UrlService.class)
                .likeComment(map)
                .compose(Api.<ThumbBean>handlerResult())
                .subscribe(new RequestCallBack<ThumbBean>(mActivity) {
                    @Override
                    public void onSuccess(ThumbBean thumbBean) {
                        if (thumbBean != null) {
                            // Same as unlike but sets the flag to 1; the count again comes from
                            // the server's total.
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
        // If any share permission is missing, the permissions are requested with code 10, and
        // onPermissionsGranted calls share again for that code.
        if (EasyPermissions.hasPermissions(this, ConstantUtil.mUMSharePermissionList)) {
            // 详情未加载时无可分享内容
            if (travelBean == null) {
                return;
            }
            // The link is the share base URL with the trip id appended; the title is the trip's
            // title.
            UMWeb umWeb = new UMWeb(UrlService.SharePublicTravelDetailUrl + travelId);
            umWeb.setTitle(travelBean.getTitle());
            UMImage image;
            // Uses the trip's logo if it has one, otherwise the bundled default drawable; SCALE
            // compression is applied in both cases.
            if (travelBean != null && !StringUtil.isEmpty(travelBean.getLogo())) {
                image = new UMImage(mActivity, travelBean.getLogo());
            } else {
                image = new UMImage(mActivity, R.drawable.ic_public_travel_top_bg_default);
            }
            image.compressStyle = UMImage.CompressStyle.SCALE;
            umWeb.setThumb(image);
            // An empty description is replaced by "点击查看".
            if (TextUtils.isEmpty(travelBean.getDescription())) {
                umWeb.setDescription("点击查看");
            } else {
                umWeb.setDescription(travelBean.getDescription());
            }
            // Opens the share board limited to the five listed platforms, and reports results to
            // UmengShareListener.
            new ShareAction(mActivity)
                    .withMedia(umWeb)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                    .setCallback(new UmengShareListener(mActivity))
                    .open();
        } else {
            EasyPermissions.requestPermissions(this, "需要先同意相关权限，才可以分享成功哦！", 10, ConstantUtil.mUMSharePermissionList);
        }
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Only code 10 comes from share; grants for other codes are handled only by the base
        // class.
        if (requestCode == 10) {
            share();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 10) {
            ToastUtil.show("请同意分享所需要的权限!");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on so the share SDK can receive results that platforms return through this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Stores the picked path and shows it in the current dialog if one exists; the next close
        // or dismiss of a dialog resets it.
        if (requestCode == 100 && resultCode == RESULT_OK) {// 获取评论图片
            ivCommentPath = data.getStringExtra("path");
            if (keyboardDialog != null) {
                keyboardDialog.showImage(ivCommentPath);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity when the screen is destroyed.
        UMShareAPI.get(this).release();
    }
}
