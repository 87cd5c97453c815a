/*
 * Shows an article screen that loads the article body into a WebView from a URL built from the
 * article id. Only after that page finishes, and a further 1.5 s delay, does it fetch the article
 * entity and the comment list. The entity fills three RecyclerView sections and sets the like
 * button. Comments and replies are written in a KeyboardDialog and can carry an image that is
 * uploaded first. Dialog callbacks, onActivityResult and the network callbacks share the fields
 * ivCommentPath, imageUrlBean, commentType, commentItemBean, commentViewItemBean and
 * keyboardDialog. Login results (request 1) reload the article, and the share permission grant
 * (request 10) retries sharing.
 */
package com.valvovik.publicwelfare.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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
import com.valvovik.publicwelfare.adapter.ArticleChildAdapter;
import com.valvovik.publicwelfare.adapter.ArticlePersonAdapter;
import com.valvovik.publicwelfare.adapter.ArticleYiShuTuanAdapter;
import com.valvovik.publicwelfare.adapter.CommentAdapter;
import com.valvovik.publicwelfare.bean.ArticleEntity;
import com.valvovik.publicwelfare.bean.CommentBean;
import com.valvovik.publicwelfare.bean.CommentItemBean;
import com.valvovik.publicwelfare.bean.ImageUrlBean;
import com.valvovik.publicwelfare.bean.RecipientChildEntity;
import com.valvovik.publicwelfare.bean.ThumbBean;
import com.valvovik.publicwelfare.bean.WelfareOfficerInfoBean;
import com.valvovik.publicwelfare.databinding.ActivityArticleDetailBinding;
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
import com.valvovik.publicwelfare.view.LikeView;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;
import com.valvovik.publicwelfare.view.UmengShareListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Article detail screen built on SwipeBackActivity's hooks. init reads articleId to build the page
 * URL, so initVar must have stored it first. Nearly every callback here touches binding, which
 * exists only once init has run.
 */
public class ArticleDetailActivity extends SwipeBackActivity {

  private ActivityArticleDetailBinding binding;
  private ArticlePersonAdapter personAdapter;
  private ArticleChildAdapter childAdapter;
  private ArticleYiShuTuanAdapter yiShuTuanAdapter;
  /**
   * Backing lists for the three entity sections. setData clears and refills these same instances,
   * then notifies the matching adapter; it never assigns new lists.
   */
  private List<WelfareOfficerInfoBean> welfareOfficerListBeans = new ArrayList<>();
  private List<RecipientChildEntity> recipientChildEntities = new ArrayList<>();
  private List<ArticleEntity.OrganizationListBean> organizationListBeans = new ArrayList<>();
  private String articleId;
  /**
   * Set to true in onPageStarted and cleared by the first onPageFinished that follows, so the
   * delayed data load runs once per started page load.
   */
  private boolean isLoading;
  /**
   * Stays null until loadData succeeds. The like click handler and share() return early while it
   * is null.
   */
  private ArticleEntity mArticleEntity;
  private CommentAdapter commentAdapter;
  private List<CommentItemBean> commentList = new ArrayList<>();
  /**
   * Server URLs of the image uploaded for the pending comment. uploadCommentImage sets it, and
   * addComment sends it and then clears it.
   */
  private ImageUrlBean imageUrlBean;
  /**
   * The dialog most recently shown. onActivityResult shows a picked image in it, and a successful
   * addComment dismisses it.
   */
  private KeyboardDialog keyboardDialog;
  /**
   * Local path of the image picked for the pending comment. An empty value means the comment is
   * sent as text only. Closing or dismissing the dialog clears it.
   */
  private String ivCommentPath;
  /**
   * 1 is a new comment on the article, 2 is a reply to a listed comment, and 3 is a reply from a
   * comment's nested view. addComment reads it through its argument.
   */
  private int commentType;
  /**
   * Listed comment being replied to. addComment reads its id for types 2 and 3, so it must be set
   * before either is sent.
   */
  private CommentItemBean commentItemBean;
  /**
   * Nested comment being replied to. Only type 3 reads it, and it is set when that dialog's send
   * button is pressed.
   */
  private CommentBean commentViewItemBean;

  /**
   * Puts the id under the "articleId" extra, which is the key initVar reads back.
   */
  public static void startActivity(Context context, String articleId) {
    Intent intent = new Intent(context, ArticleDetailActivity.class);
    intent.putExtra("articleId", articleId);
    context.startActivity(intent);
  }

  @Override
  public boolean isScreenOrientationPortrait() {
    return false;
  }

  @Override
  protected void initVar() {
    articleId = getIntent().getStringExtra("articleId");
  }

  @Override
  protected void init() {
    // Inflates the layout through data binding. Every later binding.* access depends on this
    // assignment.
    binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_article_detail);
    ToolBarUtil.getInstance(mActivity).setTitle("晨光助学").build();
    personAdapter = new ArticlePersonAdapter(mActivity, welfareOfficerListBeans);
    binding.rvRenwu.setLayoutManager(new LinearLayoutManager(mActivity));
    binding.rvRenwu.setAdapter(personAdapter);
    yiShuTuanAdapter = new ArticleYiShuTuanAdapter(mActivity, organizationListBeans);
    binding.rvYishutuan.setLayoutManager(new LinearLayoutManager(mActivity));
    binding.rvYishutuan.setAdapter(yiShuTuanAdapter);
    childAdapter = new ArticleChildAdapter(mActivity, recipientChildEntities);
    binding.rvZhuxueertong.setLayoutManager(new LinearLayoutManager(mActivity));
    binding.rvZhuxueertong.setAdapter(childAdapter);
    // JavaScript and DOM storage are on for the article page. Wide viewport together with overview
    // mode scales the page to the screen width.
    final WebSettings settings = binding.webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    binding.webView.setWebViewClient(new WebViewClient());
    // 页面加载完成前先不加载网络图片
    settings.setBlockNetworkImage(true);
    binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    // setMixedContentMode exists only from API 21, so older devices skip the call and keep the
    // WebView default.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
    binding.webView.setWebViewClient(new MyWebViewClient());
    // Mirrors page progress into the progress bar. At 100 it lifts the image block set above, so
    // text renders before network images are fetched.
    binding.webView.setWebChromeClient(
        new WebChromeClient() {
          @Override
          public void onProgressChanged(WebView view, int newProgress) {
            binding.progressBar.setProgress(newProgress);
            if (newProgress == 100) {
              settings.setBlockNetworkImage(false);
            }
            super.onProgressChanged(view, newProgress);
          }
        });
    // Loading this URL starts the chain. MyWebViewClient.onPageFinished later triggers loadData
    // and getCommentData.
    binding.webView.loadUrl(UrlService.ArticleDetailUrl + articleId);
    binding.tvZhuxueertong.setOnClickListener(
        new OnNoDoubleClickListener() {
          @Override
          public void onNoDoubleClick(View v) {
            HelpKidsActivity.startActivity(mActivity);
          }
        });

    // Comment list and bottom-bar listeners are wired here, after binding and the toolbar exist.
    initComment();
  }

  /**
   * Sets up the comment RecyclerView, its row callbacks, and the bottom-bar buttons for share, new
   * comment and like.
   */
  private void initComment() {
    commentAdapter = new CommentAdapter(mActivity, commentList);
    binding.rvComment.setLayoutManager(new LinearLayoutManager(mActivity));
    // 解决notify闪动
    ((DefaultItemAnimator) binding.rvComment.getItemAnimator()).setSupportsChangeAnimations(false);
    binding.rvComment.setAdapter(commentAdapter);
    commentAdapter.setOnItemClickListener(
        new CommentAdapter.OnItemClickListener() {
          @Override
          public void onReplyClick(int position, final CommentItemBean bean) {
            commentItemBean = bean;
            keyboardDialog =
                new KeyboardDialog(
                    "回复@" + bean.getUserName(),
                    new KeyboardDialog.OnKeyCommentListener() {
                      @Override
                      public void onIvCloseClick() {
                        ivCommentPath = "";
                      }

                      @Override
                      public void onIvAlbumClick() {
                        // The picked image is not handled here. onActivityResult reads a "path"
                        // extra from a result with request code 100 and shows it in this dialog.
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
                        // Without login the text is not sent here. LoginActivity is started with
                        // request code 1, and a RESULT_OK return makes onActivityResult reload the
                        // article.
                        if (UserInfo.isLogin()) {
                          // With an image chosen, the upload runs first and its success callback
                          // calls addComment with the same content and type. Otherwise the comment
                          // is posted straight away.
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

          @Override
          public void onLikeClick(int position, CommentItemBean commentsBean) {
            likeComment(position, commentsBean);
          }

          @Override
          public void onUnLikeClick(int position, CommentItemBean commentsBean) {
            unLikeComment(position, commentsBean);
          }

          @Override
          public void onRePortClick(int position, CommentItemBean commentsBean) {
            // Reporting needs a logged-in user because addReport sends the current user's id as
            // the reporter.
            if (UserInfo.isLogin()) {
              addReport(commentsBean);
            } else {
              LoginActivity.startActivityForResult(mActivity, 1, true);
            }
          }

          @Override
          public void onMoreClick(int position, CommentItemBean commentsBean) {
            MoreCommentActivity.startActivity(
                mActivity, commentsBean.getCommentId(), articleId);
          }

          @Override
          public void onIvContentClick(int position, CommentItemBean commentsBean) {
            // Opens the preview with the comment's thumbnail and full image URLs.
            ImagePreviewUtil.showImage(
                mActivity, commentsBean.getCurtailImg(), commentsBean.getCommentImg());
          }

          @Override
          public void onItemCommentViewClick(
              int position, CommentItemBean itemBean, CommentBean bean) {
            OnItemCommentViewClick(position, itemBean, bean);
          }
        });
    // 转发数量点击
    binding.tvForwardNum.setOnClickListener(
        new OnNoDoubleClickListener() {
          @Override
          public void onNoDoubleClick(View v) {
            share();
          }
        });
    binding.tvCommentNum.setOnClickListener(
        new OnNoDoubleClickListener() {
          @Override
          public void onNoDoubleClick(View v) {
            // Dialog for a new top-level comment. Type 1 sends no comment id, so commentItemBean
            // is not touched here.
            keyboardDialog =
                new KeyboardDialog(
                    "写评论...",
                    new KeyboardDialog.OnKeyCommentListener() {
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
                        commentType = 1;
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
        });
    // Toggles the article like based on the server's isThumb flag. Clicks are ignored until
    // loadData has filled mArticleEntity.
    binding.tvZanNum.setOnClickListener(
        new OnNoDoubleClickListener() {
          @Override
          public void onNoDoubleClick(View v) {

            if (UserInfo.isLogin()) {
              if (mArticleEntity == null) {
                return;
              }

              if (mArticleEntity.getIsThumb() == 1) {
                // 取消点赞
                unGoodArticle();
              } else {
                goodArticle();
              }
            } else {
              LoginActivity.startActivityForResult(mActivity, 1, true);
            }
          }
        });
  }

  /**
   * Removes the article's like by sending functionType "1" to the same endpoint the comment unlike
   * uses, which sends "2". On success it shows a floating "-1", flips the local flag to 0, greys
   * the button, and takes the count from the server total. Failures change nothing.
   */
  private void unGoodArticle() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("functionType", "1");
    map.put("articleId", articleId);
    HttpUtil.getDefault(UrlService.class)
        .unLikeComment(map)
        .compose(Api.handlerResult())
        .subscribe(
            new RequestCallBack<ThumbBean>(mActivity) {
              @Override
              public void onSuccess(ThumbBean thumbBean) {
                if (thumbBean != null) {
                  LikeView likeView = new LikeView(mActivity);
                  likeView.setTextInfoAndImage(
                      "好看-1", Color.parseColor("#CE3334"), 13, getResources().getDrawable(R.drawable.ic_zan_red));
                  likeView.show(binding.tvZanNum);
                  mArticleEntity.setIsThumb(0);
                  binding.tvZanNum.setTextColor(getResources().getColor(R.color.color_999999));
                  binding.tvZanNum.setCompoundDrawablesRelativeWithIntrinsicBounds(
                      getResources().getDrawable(R.drawable.ic_zan), null, null, null);
                  // The count comes from the server's allThumbNum, not from a local decrement, so
                  // the label matches the stored total.
                  binding.tvZanNum.setText("好看" + thumbBean.getAllThumbNum());
                }
              }

              @Override
              public void onFailure(String code, String errorMsg) {
              }
            });
  }

  /**
   * Mirror of unGoodArticle: the same map sent to the like endpoint. On success it shows a
   * floating "+1", sets the flag to 1, turns the button red and shows the server total.
   */
  private void goodArticle() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("functionType", "1");
    map.put("articleId", articleId);
    HttpUtil.getDefault(UrlService.class)
        .likeComment(map)
        .compose(Api.handlerResult())
        .subscribe(
            new RequestCallBack<ThumbBean>(mActivity) {
              @Override
              public void onSuccess(ThumbBean thumbBean) {
                if (thumbBean != null) {
                  LikeView likeView = new LikeView(mActivity);
                  likeView.setTextInfoAndImage(
                      "好看+1", Color.parseColor("#CE3334"), 13, getResources().getDrawable(R.drawable.ic_zan_red));
                  likeView.show(binding.tvZanNum);
                  mArticleEntity.setIsThumb(1);
                  binding.tvZanNum.setTextColor(getResources().getColor(R.color.color_CE3334));
                  binding.tvZanNum.setCompoundDrawablesRelativeWithIntrinsicBounds(
                      getResources().getDrawable(R.drawable.ic_zan_red), null, null, null);
                  binding.tvZanNum.setText("好看" + thumbBean.getAllThumbNum());
                }
              }

              @Override
              public void onFailure(String code, String errorMsg) {
              }
            });
  }

  /**
   * Reply dialog for a comment inside another comment's view. Here bean is the listed comment and
   * itemBean is the nested one, whose name heads the dialog.
   */
  private void OnItemCommentViewClick(int position, CommentItemBean bean, CommentBean itemBean) {
    keyboardDialog =
        new KeyboardDialog(
            "回复@" + (itemBean.getCommentName()),
            new KeyboardDialog.OnKeyCommentListener() {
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
                // Both targets are stored only when send is pressed, so they match this dialog
                // even if another reply dialog was opened before.
                commentItemBean = bean;
                commentViewItemBean = itemBean;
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

  /**
   * Shows the label picker. On submit it reports the comment, sending its id, the label's type
   * code, the current user as reporter, and the comment's author as the reported user.
   */
  private void addReport(final CommentItemBean bean) {
    FlowTagUtil.showReportDialog(
        mActivity,
        new FlowTagUtil.OnSubmitClickListener() {
          @Override
          public void onSubmitClick(String labelName) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("contentId", bean.getCommentId());
            map.put("type", getTypeFromText(labelName));
            // UserInfo.user is read without a check; the only caller reaches here after
            // UserInfo.isLogin() returned true.
            map.put("reportId", UserInfo.user.getId());
            map.put("reportedId", bean.getCommentUserId());
            HttpUtil.getDefault(UrlService.class)
                .reportComment(map)
                .compose(Api.handlerResult())
                .subscribe(
                    new RequestCallBack<Object>(mActivity, true) {
                      @Override
                      public void onSuccess(Object baseReportEntity) {
                        ToastUtils.getInstance().showSuccessText(mActivity, "举报成功!我们将尽快审核~");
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
   * Maps the picked label text to the report type code. For example, "诈骗信息" gives 4. Any text not
   * listed falls back to 1, the same code as the first label. A null label would throw, because a
   * switch on a String dereferences it.
   */
  private int getTypeFromText(String text) {
    int type;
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
        type = 1;
        break;
    }
    return type;
  }

  /**
   * Uploads the picked image as a multipart form with a "type" field of "2" and the file sent as
   * an octet stream. On success it stores the returned URLs and posts the comment with the same
   * content and type. If the path is empty nothing is sent, and on failure no comment is posted
   * and the dialog stays open.
   */
  private void uploadCommentImage(String content, int type) {
    if (!StringUtil.isEmpty(ivCommentPath)) {
      File file = new File(ivCommentPath);
      RequestBody requestFile =
          RequestBody.create(MediaType.parse("application/octet-stream"), file);
      MultipartBody.Part.createFormData("file", file.getName(), requestFile);
      RequestBody requestBody =
          new MultipartBody.Builder()
              .setType(MultipartBody.FORM)
              .addFormDataPart("type", "2")
              .addFormDataPart("file", file.getName(), requestFile)
              .build();
      HttpUtil.getDefault(UrlService.class)
          .uploadImg(requestBody)
          .compose(Api.handlerResult())
          .subscribe(
              new RequestCallBack<ImageUrlBean>(mActivity, true) {
                @Override
                public void onSuccess(ImageUrlBean imageUrl) {
                  imageUrlBean = imageUrl;
                  addComment(content, type);
                }

                @Override
                public void onFailure(String code, String errorMsg) {
                }
              });
    }
  }

  /**
   * Reloads the whole comment list for the article with an empty commentId. It replaces
   * commentList and switches between the list and the empty-state view.
   */
  private void getCommentData() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("functionType", "1");
    map.put("articleId", articleId);
    map.put("commentId", "");
    HttpUtil.getDefault(UrlService.class)
        .getCommentData(map)
        .compose(Api.handlerResult())
        .subscribe(
            new RequestCallBack<List<CommentItemBean>>(mActivity) {
              @Override
              public void onSuccess(List<CommentItemBean> commentItemBeans) {
                commentList.clear();
                if (!StringUtil.isEmpty(commentItemBeans)) {
                  binding.rvComment.setVisibility(View.VISIBLE);
                  binding.tvNoData.setVisibility(View.GONE);
                  commentList.addAll(commentItemBeans);
                  commentAdapter.notifyDataSetChanged();
                  if (!StringUtil.isEmpty(commentItemBeans)) {
                    // The bottom-bar label is capped while the section header shows the full
                    // count. With 120 comments the bar reads "评论99+" and the header "评论120"; with
                    // 7, both read "评论7".
                    if (commentItemBeans.size() > 99) {
                      binding.tvCommentNum.setText("评论99+");
                    } else {
                      binding.tvCommentNum.setText("评论" + commentItemBeans.size());
                    }

                    if (commentItemBeans.size() > 0) {
                      binding.tvCommentTotal.setText("评论" + commentItemBeans.size());
                    } else {
                      binding.tvCommentTotal.setText("评论");
                    }
                  } else {
                    binding.tvCommentNum.setText("评论");
                    binding.tvCommentTotal.setText("评论");
                  }
                } else {
                  // A null or empty result shows the empty state and resets both labels to plain
                  // "评论".
                  binding.tvNoData.setVisibility(View.VISIBLE);
                  binding.rvComment.setVisibility(View.GONE);
                  binding.tvCommentNum.setText("评论");
                  binding.tvCommentTotal.setText("评论");
                }
              }

              @Override
              public void onFailure(String code, String errorMsg) {
                // On failure the list is emptied and the empty state shown. The section header
                // text is left as it was.
                commentList.clear();
                commentAdapter.notifyDataSetChanged();
                binding.tvCommentNum.setText("评论");
                binding.rvComment.setVisibility(View.GONE);
                binding.tvNoData.setVisibility(View.VISIBLE);
              }
            });
  }

  /**
   * Builds the comment request from commentType. Type 1 sends only the article id. Type 2 sends
   * the listed comment's id as both commentId and replyLevel. Type 3 sends the nested comment as
   * commentId and the listed one as replyLevel. For example, replying to nested B under A gives
   * commentId B, replyLevel A. Type 3 is sent with commentType 2.
   */
  private void addComment(String content, int type) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("articleId", articleId);

    if (type == 2) {
      map.put("commentId", commentItemBean.getCommentId());
      map.put("replyLevel", commentItemBean.getCommentId());
    }
    if (type == 3) {
      map.put("commentId", commentViewItemBean.getCommentId());
      map.put("replyLevel", commentItemBean.getCommentId());
    }
    if (type == 3) {
      map.put("commentType", 2);
    } else {
      map.put("commentType", type);
    }

    // The image URLs ride along only when an upload has just succeeded.
    if (imageUrlBean != null) {
      map.put("url", imageUrlBean.getProtoUrl());
      map.put("curtailUrl", imageUrlBean.getResizeUrl());
      // 上传的图片只用于本次评论
      imageUrlBean = null;
    }
    map.put("commentContent", content);
    HttpUtil.getDefault(UrlService.class)
        .addComment(map)
        .compose(Api.handlerResult())
        .subscribe(
            new RequestCallBack<Object>(mActivity) {
              @Override
              public void onSuccess(Object object) {
                ToastUtils.getInstance()
                    .showSuccessText(
                        mActivity, getResources().getString(R.string.toast_comment_success));
                // On success the soft keyboard is hidden, the dialog closed and the comments
                // loaded again. On failure the dialog stays open with its text.
                KeyboardUtils.hideSoftKeyboard(mActivity);
                if (keyboardDialog != null){
                  keyboardDialog.dismiss();
                }
                getCommentData();
              }

              // Returns false from isShowErrorMessage. The toast in onFailure below is the failure
              // message shown.
              @Override
              public boolean isShowErrorMessage() {
                return false;
              }

              @Override
              public void onFailure(String code, String errorMsg) {
                ToastUtils.getInstance()
                    .showFailText(mActivity, getResources().getString(R.string.toast_comment_fail));
              }
            });
  }

  /**
   * Unlikes one comment with functionType "2". On success it writes the server's flag and total
   * into the row's bean and refreshes just that position. With change animations off, the row does
   * not flash.
   */
  private void unLikeComment(final int position, final CommentItemBean bean) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("functionType", "2");
    map.put("articleId", articleId);
    map.put("commentId", bean.getCommentId());
    HttpUtil.getDefault(UrlService.class)
        .unLikeComment(map)
        .compose(Api.handlerResult())
        .subscribe(
            new RequestCallBack<ThumbBean>(mActivity) {
              @Override
              public void onSuccess(ThumbBean thumbBean) {
                if (thumbBean != null) {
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

  /**
   * Like counterpart of unLikeComment. It sets isThumb to 1 and takes the server total.
   */
  private void likeComment(final int position, final CommentItemBean bean) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("functionType", "2");
    map.put("articleId", articleId);
    map.put("commentId", bean.getCommentId());
    HttpUtil.getDefault(UrlService.class)
        .likeComment(map)
        .compose(Api.handlerResult())
        .subscribe(
            new RequestCallBack<ThumbBean>(mActivity) {
              @Override
              public void onSuccess(ThumbBean thumbBean) {
                if (thumbBean != null) {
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

  /**
   * Likes the article through the articleThumb endpoint. On success it shows "+1", marks the
   * button selected and red, and disables it so it cannot be pressed again.
   */
  private void addFavor() {
    HttpUtil.getDefault(UrlService.class)
        .articleThumb(articleId)
        .compose(Api.handlerResult())
        .subscribe(
            new RequestCallBack<Object>(mActivity) {
              @Override
              public void onSuccess(Object object) {
                LikeView likeView = new LikeView(mActivity);
                likeView.setTextInfoAndImage(
                    "好看+1", Color.parseColor("#CE3334"), 13, getResources().getDrawable(R.drawable.ic_zan_red));
                likeView.show(binding.tvZanNum);
                binding.tvZanNum.setTextColor(getResources().getColor(R.color.color_CE3334));
                binding.tvZanNum.setSelected(true);
                binding.tvZanNum.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.ic_zan_red), null, null, null);
                binding.tvZanNum.setText("好看" + mArticleEntity.getThumbNum() + "1");
                binding.tvZanNum.setEnabled(false);
              }

              @Override
              public void onFailure(String code, String errorMsg) {
              }
            });
  }

  @Override
  protected void initData() {}

  /**
   * Fetches the article entity and hands it to setData. It runs after the page loads and again
   * after a successful login, so the like flag reflects the signed-in user. On failure the like
   * button falls back to its grey, count-free state.
   */
  private void loadData() {
    HttpUtil.getDefault(UrlService.class)
        .findArticleInfo(articleId)
        .compose(Api.handlerResult())
        .subscribe(
            new RequestCallBack<ArticleEntity>(mActivity) {
              @Override
              public void onSuccess(ArticleEntity articleEntity) {
                mArticleEntity = articleEntity;
                setData();
              }

              @Override
              public void onFailure(String code, String errorMsg) {
                binding.tvZanNum.setTextColor(getResources().getColor(R.color.color_999999));
                binding.tvZanNum.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.ic_zan), null, null, null);
                binding.tvZanNum.setText("好看");
              }
            });
  }

  /**
   * Rebuilds the screen from mArticleEntity, which loadData has just stored. Each of the three
   * sections is hidden when its list is empty, or refilled and notified otherwise. The like button
   * is then styled from isThumb.
   */
  private void setData() {
    binding.rlForwardNum.setVisibility(View.VISIBLE);
    organizationListBeans.clear();
    if (StringUtil.isEmpty(mArticleEntity.getOrganizationList())) {
      binding.tvYishutuan.setVisibility(View.GONE);
      binding.rvYishutuan.setVisibility(View.GONE);
    } else {
      binding.tvYishutuan.setVisibility(View.VISIBLE);
      binding.rvYishutuan.setVisibility(View.VISIBLE);
      organizationListBeans.addAll(mArticleEntity.getOrganizationList());
      yiShuTuanAdapter.notifyDataSetChanged();
    }
    recipientChildEntities.clear();
    if (StringUtil.isEmpty(mArticleEntity.getRecipientList())) {
      binding.tvZhuxueertong.setVisibility(View.GONE);
      binding.rvZhuxueertong.setVisibility(View.GONE);
    } else {
      binding.tvZhuxueertong.setVisibility(View.VISIBLE);
      binding.rvZhuxueertong.setVisibility(View.VISIBLE);
      recipientChildEntities.addAll(mArticleEntity.getRecipientList());
      childAdapter.notifyDataSetChanged();
    }
    welfareOfficerListBeans.clear();
    if (StringUtil.isEmpty(mArticleEntity.getWelfareOfficerList())) {
      binding.rvRenwu.setVisibility(View.GONE);
      binding.tvRenwu.setVisibility(View.GONE);
    } else {
      binding.rvRenwu.setVisibility(View.VISIBLE);
      binding.tvRenwu.setVisibility(View.VISIBLE);
      welfareOfficerListBeans.addAll(mArticleEntity.getWelfareOfficerList());
      personAdapter.notifyDataSetChanged();
    }
    if (mArticleEntity != null) {
      // 是否点赞
      if (mArticleEntity.getIsThumb() == 1) {
        binding.tvZanNum.setTextColor(getResources().getColor(R.color.color_CE3334));
        binding.tvZanNum.setCompoundDrawablesRelativeWithIntrinsicBounds(
            getResources().getDrawable(R.drawable.ic_zan_red), null, null, null);
      } else {
        binding.tvZanNum.setTextColor(getResources().getColor(R.color.color_999999));
        binding.tvZanNum.setCompoundDrawablesRelativeWithIntrinsicBounds(
            getResources().getDrawable(R.drawable.ic_zan), null, null, null);
      }

      // The like count is a string. An empty value or "0" shows plain "好看", while "12" shows
      // "好看12".
      if (StringUtil.isEmpty(mArticleEntity.getThumbNum())
          || TextUtils.equals("0", mArticleEntity.getThumbNum())) {
        binding.tvZanNum.setText("好看");
      } else {
        binding.tvZanNum.setText("好看" + mArticleEntity.getThumbNum());
      }
    } else {
      binding.tvZanNum.setTextColor(getResources().getColor(R.color.color_999999));
      binding.tvZanNum.setCompoundDrawablesRelativeWithIntrinsicBounds(
          getResources().getDrawable(R.drawable.ic_zan), null, null, null);
      binding.tvZanNum.setText("好看");
    }
  }

  /**
   * Handles three result cases. A login return (request 1, RESULT_OK) reloads the article. Every
   * result is passed to UMShareAPI so share callbacks can complete. A picked image (request 100,
   * RESULT_OK) is read from the "path" extra and shown in the open dialog.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 1 && resultCode == RESULT_OK) {
      loadData();
    }
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    if (requestCode == 100 && resultCode == RESULT_OK) {
      ivCommentPath = data.getStringExtra("path");
      if (keyboardDialog != null) {
        keyboardDialog.showImage(ivCommentPath);
      }
    }
  }
  // 分享
  private void share() {
    if (mArticleEntity != null) {
      if (EasyPermissions.hasPermissions(this, ConstantUtil.mUMSharePermissionList)) {
        UMWeb web =
            new UMWeb(UrlService.ShareArticleDetailUrl + mArticleEntity.getActicleId());
        web.setTitle(mArticleEntity.getActicleTitle()); // 标题
        UMImage umImage;
        if (mArticleEntity.getPhoto() == null || mArticleEntity.getPhoto().size() == 0) {
          umImage = new UMImage(mActivity, R.drawable.ic_share_welfare);
        } else {
          umImage = new UMImage(mActivity, mArticleEntity.getPhoto().get(0));
        }
        // SCALE compression is set on the thumbnail before it is attached to the card.
        umImage.compressStyle = UMImage.CompressStyle.SCALE;
        web.setThumb(umImage);
        if (TextUtils.isEmpty(mArticleEntity.getSummary())) {
          web.setDescription("点击查看");
        } else {

          web.setDescription(mArticleEntity.getSummary()); // 描述
        }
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
        EasyPermissions.requestPermissions(
            this,
            "需要先同意相关权限，才可以分享成功哦！",
            10,
            ConstantUtil.mUMSharePermissionList);
      }
    }
  }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
    super.onPermissionsGranted(requestCode, perms);
    // The grant for code 10 retries share, which now passes its permission check.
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
  protected void onDestroy() {
    super.onDestroy();
    // Releases the UMShareAPI instance obtained with this activity when the screen is destroyed.
    UMShareAPI.get(this).release();
  }

  /**
   * Tracks page loading. While a page loads it shows the progress bar and hides the comment area
   * and the forward row. After the load it reveals them and starts the data requests.
   */
  class MyWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      // Defers to the default handling, so links load inside this WebView.
      return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      binding.progressBar.setVisibility(View.VISIBLE);
      binding.llCommentTotal.setVisibility(View.GONE);
      binding.llComment.setVisibility(View.GONE);
      binding.rlForwardNum.setVisibility(View.GONE);
      super.onPageStarted(view, url, favicon);
      // The flag is set after the super call; onPageFinished acts only when it is set.
      isLoading = true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      if (isLoading) {
        isLoading = false;
        binding.progressBar.setVisibility(View.GONE);
        // Waits 1.5 s, then returns to the main thread to show the comment area and start the
        // article and comment requests, which touch views.
        Observable.timer(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new Action1<Long>() {
                  @Override
                  public void call(Long aLong) {
                    binding.llCommentTotal.setVisibility(View.VISIBLE);
                    binding.llComment.setVisibility(View.VISIBLE);
                    loadData();
                    getCommentData();
                  }
                });
      }
    }
  }
}
