/*
 * A video player view built on JzvdStd that adds a share panel, a replay overlay, a network-tip
 * overlay and a paused-time label to the base player layout. It turns the player's state callbacks
 * into a play/stop status, 1 while playing and 0 on pause, error and completion, and passes it to
 * a listener. It sends one view-count request each time playback starts from preparing. The first
 * object of the data source is read as an ArticleEntity to supply the duration, the file size, the
 * fullscreen orientation and the share content. A share click goes to a registered listener after
 * setIsShowVideo, and to the built-in share flow otherwise.
 */
package com.valvovik.publicwelfare.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUserAction;
import cn.jzvd.JZUserActionStd;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.example.skn.framework.util.NetworkUtil;
import com.example.skn.framework.util.StringUtil;
import com.umeng.social.tool.UMImageMark;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.bean.ArticleEntity;
import com.valvovik.publicwelfare.util.ConstantUtil;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;

import pub.devrel.easypermissions.EasyPermissions;

public class CustomJzvd extends JzvdStd {

	/**
	 * Extra controls from layout_custom_jzvd, bound in init; they stay null until init has run.
	 */
	public TextView shareBtn;
	public ImageView shareImageBtn;
	public View shareLayout;
	public ImageView backView;
	public TextView stopTimeView;

	/** 无WIFI网络布局 */
	private View netLayout;

	/**
	 * Tip text and button of the network overlay; showWifiDialog rewrites the text and replaces
	 * the click listener on every call.
	 */
	private TextView netTextTip;
	private TextView netBtn;

	/** 重播控件 */
	private View replayLayout;

	/** 视频状态 */
	private int videoStatus = 0;

	/** 判断是否分享视频，true：视频 */
	private boolean shareVideo = false;

	/** 视频播放完成返回正常状态 */
	private boolean completeToNormal = false;
	/**
	 * Receives share clicks only after setIsShowVideo has been called; while it is null those
	 * clicks do nothing.
	 */
	private OnShareClickListener onShareClickListener;
	private OnVideoStatusChangedListener onVideoStatusChangedListener;

	public CustomJzvd(Context context) {
		super(context);
	}

	public CustomJzvd(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OnShareClickListener getOnShareClickListener() {
		return onShareClickListener;
	}

	public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
		this.onShareClickListener = onShareClickListener;
	}

	public void setOnVideoStatusChangedListener(OnVideoStatusChangedListener onVideoStatusChangedListener) {
		this.onVideoStatusChangedListener = onVideoStatusChangedListener;
	}

	/**
	 * One-way switch with no reset, so share clicks go to onShareClickListener for the rest of
	 * this view's life.
	 */
	public void setIsShowVideo() {
		this.shareVideo = true;
	}

	/**
	 * When true, completion returns to the normal UI and hides the replay overlay instead of
	 * showing it.
	 */
	public void setCompleteToNormal(boolean completeToNormal) {
		this.completeToNormal = completeToNormal;
	}

	@Override
	public int getLayoutId() {
		// The layout must contain every id looked up in init, or the lookups return null and later
		// calls on those views fail.
		return R.layout.layout_custom_jzvd;
	}

	@Override
	public void init(Context context) {
		// The base init runs first so inherited views such as replayTextView exist before click
		// listeners are attached here.
		super.init(context);
		netLayout = findViewById(R.id.net_layout);
		netTextTip = findViewById(R.id.net_text_tip);
		replayLayout = findViewById(R.id.replay_layout);
		netBtn = findViewById(R.id.net_btn);
		shareImageBtn = findViewById(R.id.share);
		shareBtn = findViewById(R.id.share_text);
		shareLayout = findViewById(R.id.share_layout);
		stopTimeView = findViewById(R.id.tv_current_pos);
		backView = findViewById(R.id.back);
		// Routes replay and share clicks through the onClick override below.
		replayTextView.setOnClickListener(this);
		shareImageBtn.setOnClickListener(this);
		shareBtn.setOnClickListener(this);
	}

	/**
	 * 暂停状态
	 */
	@Override
	public void onStatePause() {
		super.onStatePause();
		// A pause counts as not playing, so listeners receive 0.
		videoStatus = 0;
		if (onVideoStatusChangedListener != null) {
			onVideoStatusChangedListener.onVideoStatusChanged(videoStatus);
		}
	}

	/**
	 * 异常状态视频状态
	 */
	@Override
	public void onStateError() {
		super.onStateError();
		videoStatus = 0;
		if (onVideoStatusChangedListener != null) {
			onVideoStatusChangedListener.onVideoStatusChanged(videoStatus);
		}
	}

	/**
	 * 播放状体
	 */
	@Override
	public void onStatePlaying() {
		// Only a start from preparing is a new play; a resume from pause is not counted again.
		boolean started = currentState == CURRENT_STATE_PREPARING;
		// currentState is read above, before this call, because the base handler moves the player
		// into the playing state.
		super.onStatePlaying();
		videoStatus = 1;
		if (onVideoStatusChangedListener != null) {
			onVideoStatusChangedListener.onVideoStatusChanged(videoStatus);
		}
		// Only the first data-source object is read, and a null or empty array skips the count.
		// Each start from preparing sends one increment request.
		if (!started || jzDataSource.objects == null) {
			return;
		}
		if (jzDataSource.objects.length == 0) {
			return;
		}
		ArticleEntity articleEntity = (ArticleEntity) jzDataSource.objects[0];
		if (articleEntity != null) {
			// 播放增加播放次数
			HttpUtil.increaseVideoTimes(articleEntity.getVideo().getVideoId());
		}
	}

	@Override
	public void onClick(View v) {
		// The retry layout is hidden before the base class handles the retry click.
		if (v.getId() == R.id.retry_btn) {
			mRetryLayout.setVisibility(GONE);
		}
		super.onClick(v);
		// 重播按钮
		if (v.getId() == R.id.replay_text) {
			// Replay rebuilds the texture surface and sets the data source again, then enters
			// preparing. The next onStatePlaying sees preparing, so a replay sends another
			// view-count request.
			replayLayout.setVisibility(GONE);
			//重建TextureView
			initTextureView();
			addTextureView();
			JZMediaManager.setDataSource(jzDataSource);
			onStatePreparing();
		} else if (v.getId() == R.id.share || v.getId() == R.id.share_text) {
			// The article share dialog is used unless video sharing was switched on; with video
			// sharing on and no listener set, the click is ignored.
			if (shareVideo) {
				if (onShareClickListener != null) {
					onShareClickListener.OnShareClick();
				}
			} else {
				showShareDialog(JZUtils.scanForActivity(getContext()));
			}
		}
	}

	@Override
	public void setUp(JZDataSource jzDataSource, int screen) {
		super.setUp(jzDataSource, screen);
		// Only fullscreen, normal and list screens get an icon; other screen modes keep the icon
		// the base class set.
		if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
			fullscreenButton.setImageResource(R.drawable.alivc_icon_tuichuquanping);
		} else if (currentScreen == SCREEN_WINDOW_NORMAL || currentScreen == SCREEN_WINDOW_LIST) {
			fullscreenButton.setImageResource(R.drawable.alivc_icon_quanping);
		}
		// The battery and time bar is hidden on every setUp.
		batteryTimeLayout.setVisibility(GONE);
	}

	@Override
	public void changeUrl(int urlMapIndex, long seekToInAdvance) {
		super.changeUrl(urlMapIndex, seekToInAdvance);
		// After a source switch the replay button is shown again and the replay overlay is hidden,
		// so a finished clip's overlay does not cover the new source.
		replayTextView.setVisibility(VISIBLE);
		replayLayout.setVisibility(GONE);
	}
	@Override
	public void changeUrl(JZDataSource jzDataSource, long seekToInAdvance) {
		super.changeUrl(jzDataSource, seekToInAdvance);
		replayTextView.setVisibility(VISIBLE);
		replayLayout.setVisibility(GONE);
	}

	@Override
	public void updateStartImage() {
		// The paused-time label is cleared first and refilled only in the last branch, so it is
		// blank in every named state.
		stopTimeView.setText("");
		if (currentState == CURRENT_STATE_PLAYING) {
			videoStatus = 1;
			startButton.setVisibility(VISIBLE);
			startButton.setImageResource(R.drawable.jz_click_pause_selector);
			replayLayout.setVisibility(GONE);
		} else if (currentState == CURRENT_STATE_ERROR) {
			videoStatus = 0;
			startButton.setVisibility(INVISIBLE);
			replayLayout.setVisibility(GONE);

		} else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
			videoStatus = 0;
			startButton.setVisibility(GONE);
			startButton.setImageResource(R.drawable.jz_click_replay_selector);
			if (completeToNormal) {
				replayLayout.setVisibility(GONE);
			} else {
				replayLayout.setVisibility(VISIBLE);
			}
		} else if (currentState == CURRENT_STATE_PREPARING) {
			stopTimeView.setText("");
			replayLayout.setVisibility(GONE);
			startButton.setImageResource(R.drawable.jz_click_play_selector);

		} else {
			// In any other state the label shows the full length only before playback has moved.
			// Example: current "00:00" and total "03:15" show "03:15". With both at "00:00", the
			// entity duration is shown, or "00:00" when there is no entity. With current "01:02"
			// the label is blank.
			startButton.setImageResource(R.drawable.jz_click_play_selector);
			if (TextUtils.equals(currentTimeTextView.getText(), "00:00")) {
				if (TextUtils.equals(totalTimeTextView.getText(), "00:00")) {
					if (jzDataSource.objects != null && jzDataSource.objects.length > 0
							&& jzDataSource.objects[0] instanceof ArticleEntity) {
						String duration = ((ArticleEntity) jzDataSource.objects[0]).getVideo().getDuration();
						stopTimeView.setText(duration);
					} else {
						stopTimeView.setText("00:00");
					}
				} else {
					stopTimeView.setText(totalTimeTextView.getText());
				}
			} else {
				stopTimeView.setText("");
			}
			replayLayout.setVisibility(GONE);
		}
		// Listeners are notified on every call, even when the value has not changed.
		if (onVideoStatusChangedListener != null) {
			onVideoStatusChangedListener.onVideoStatusChanged(videoStatus);
		}
	}

	@Override
	public void changeUiToComplete() {
		// A tiny-window screen matches no case, so its UI is left as it was at completion.
		switch (currentScreen) {
			case SCREEN_WINDOW_NORMAL:
			case SCREEN_WINDOW_LIST:
			case SCREEN_WINDOW_FULLSCREEN:
				// Top bar, start button and thumbnail are shown; the bottom bar, loading bar,
				// bottom progress and retry layout are hidden. updateStartImage then applies the
				// auto-complete state, which shows the replay image and, depending on
				// completeToNormal, the replay overlay.
				setAllControlsVisiblity(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
				updateStartImage();
				break;
		}
	}

	@Override
	public void startWindowFullscreen() {
		// After entering fullscreen, a portrait source switches to portrait orientation. For
		// example, 720 wide by 1280 high gives height greater than width. A square or landscape
		// source keeps the orientation the base class chose.
		super.startWindowFullscreen();
		if (jzDataSource.objects == null) {
			return;
		}
		if (jzDataSource.objects.length <= 0) {
			return;
		}
		if (jzDataSource.objects[0] instanceof ArticleEntity) {
			int height = ((ArticleEntity) jzDataSource.objects[0]).getVideo().getHeight();
			int width = ((ArticleEntity) jzDataSource.objects[0]).getVideo().getWidth();
			if (height > width) {
				//设置为竖屏全屏
				JZUtils.setRequestedOrientation(getContext(), NORMAL_ORIENTATION);
			}
		}
	}

	@Override
	public void onAutoCompletion() {
		// Replaces the base completion handling without calling super, so every step the player
		// needs is repeated here. The order is: report 0, close the open dialogs, pick the normal
		// or auto-complete UI, leave the tiny window, release the player, and let the screen sleep
		// again.
		videoStatus = 0;
		if (onVideoStatusChangedListener != null) {
			onVideoStatusChangedListener.onVideoStatusChanged(videoStatus);
		}
		Runtime.getRuntime().gc();
		Log.i(TAG, "onAutoCompletion  [" + this.hashCode() + "] ");
		onEvent(JZUserAction.ON_AUTO_COMPLETE);
		dismissVolumeDialog();
		dismissProgressDialog();
		dismissBrightnessDialog();
		if (completeToNormal) {
			changeUiToNormal();
		} else {
			onStateAutoComplete();
		}
		if (currentScreen == SCREEN_WINDOW_TINY) {
			backPress();
		}
		JZMediaManager.instance().releaseMediaPlayer();
		JZUtils.scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Saving progress 0 makes the next play of this URL start from the beginning instead of
		// resuming near the end.
		JZUtils.saveProgress(getContext(), jzDataSource.getCurrentUrl(), 0L);
	}

	@Override
	public void showWifiDialog() {
		// Replaces the base class's network prompt with an inline overlay, and builds new button
		// text and a new listener on every call.
		netLayout.setVisibility(VISIBLE);
		//无网络显示布局
		if (!NetworkUtil.isNetworkAvailable()) {
			netTextTip.setText("世界上最遥远的距离就是断网");
			netBtn.setText("刷新");
			netBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					//1、判断网络是否是WIFI
					if (!NetworkUtil.isWifiNet()) {
						// While the connection is still not Wi-Fi, the check runs again. If the
						// network has since come back on mobile data, this call moves the overlay
						// to the mobile-data branch.
						showWifiDialog();
					} else {//恢复显示的布局
						netLayout.setVisibility(GONE);
						onEvent(JZUserActionStd.ON_CLICK_START_WIFIDIALOG);
						startVideo();
						// The flag is reset after the start so that the prompt can appear again.
						Jzvd.WIFI_TIP_DIALOG_SHOWED = false;
					}
				}
			});
		} else {//数据流量下显示布局，文本显示视频大小，以便判断是否流量播放
			netTextTip.setText("当前正在使用数据流量");
			String size = "";
			if (jzDataSource.objects != null && jzDataSource.objects.length > 0
					&& jzDataSource.objects[0] instanceof ArticleEntity) {
				// The button label gets the size with "MB" appended, for example 12.5 becomes
				// "12.5MB". Without an ArticleEntity the suffix is empty.
				size = ((ArticleEntity) jzDataSource.objects[0]).getVideo().getSize() + "MB";
			}
			netBtn.setText("流量播放 " + size);
			netBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					netLayout.setVisibility(GONE);
					onEvent(JZUserActionStd.ON_CLICK_START_WIFIDIALOG);
					startVideo();
					Jzvd.WIFI_TIP_DIALOG_SHOWED = false;
				}
			});
		}

	}

	@Override
	public void dissmissControlView() {
		super.dissmissControlView();
		// The inline share panel is hidden together with the controls.
		shareLayout.setVisibility(GONE);
	}

	@Override
	public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg,
			int bottomPro, int retryLayout) {
		super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
		// Every visibility change closes the share panel and clears the paused-time label;
		// updateStartImage can fill the label again afterwards.
		shareLayout.setVisibility(GONE);
		stopTimeView.setText("");
	}

	/**
	 * 展示分享对话框
	 */
	public void showShareDialog(final Activity mActivity) {
		// Nothing happens unless the first data-source object is an article with a non-empty id.
		// The link is the share URL plus that id. The thumbnail is the first photo or a default
		// image, and the description falls back to a fixed text when the summary is empty.
		if (jzDataSource.objects == null) {
			return;
		}
		if (jzDataSource.objects.length == 0) {
			return;
		}
		final ArticleEntity articleEntity = (ArticleEntity) jzDataSource.objects[0];
		if (articleEntity == null || TextUtils.isEmpty(articleEntity.getActicleId())) {
			return;
		}
		if (EasyPermissions.hasPermissions(mActivity, ConstantUtil.mUMSharePermissionList)) {
			// 缩略图
			UMImage image;
			// 有图片时使用第一张，否则使用默认图片
			if (StringUtil.isEmpty(articleEntity.getPhoto()) || articleEntity.getPhoto().size() == 0) {
				image = new UMImage(mActivity, R.drawable.ic_help_kid_info_default);
			} else {
				image = new UMImage(mActivity, articleEntity.getPhoto().get(0));
			}
			// 设置文章跳转链接
			final UMWeb web = new UMWeb(UrlService.ShareArticleDetailUrl + articleEntity.getActicleId());
			image.compressStyle = UMImage.CompressStyle.SCALE;
			web.setThumb(image);
			web.setTitle(articleEntity.getActicleTitle());
			if (TextUtils.isEmpty(articleEntity.getSummary())) {
				web.setDescription("点击查看");
			} else {
				web.setDescription(articleEntity.getSummary());
			}
			// In fullscreen the share panel inside the player is used and each of its five targets
			// is wired up on every call. A tap on a target shares and closes the panel. A tap on
			// the panel background matches no case and only closes it. Outside fullscreen the
			// library's own share board opens with the same five targets.
			if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
				shareLayout.setVisibility(VISIBLE);
				OnClickListener listener = new OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
							case R.id.share_qqzone:
								new ShareAction(mActivity).withMedia(web)
									.setPlatform(SHARE_MEDIA.QZONE).setCallback(new UmengShareListener(mActivity))
									.share();
								break;
							// 微信朋友圈
							case R.id.view_share_weixinfriend:
								new ShareAction(mActivity).withMedia(web)
									.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
									.setCallback(new UmengShareListener(mActivity)).share();
								break;
							// QQ 好友
							case R.id.view_share_qq:
								new ShareAction(mActivity).withMedia(web).setPlatform(SHARE_MEDIA.QQ)
									.setCallback(new UmengShareListener(mActivity)).share();
								break;
							// 微信好友
							case R.id.view_share_weixin:
								new ShareAction(mActivity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN)
									.setCallback(new UmengShareListener(mActivity)).share();
								break;
							// 新浪微博
							case R.id.view_share_weibo:
								new ShareAction(mActivity).withMedia(web).setPlatform(SHARE_MEDIA.SINA)
									.setCallback(new UmengShareListener(mActivity)).share();
								break;
						}
						shareLayout.setVisibility(GONE);
					}
				};
				View mViewWeiBo = shareLayout.findViewById(R.id.view_share_weibo);
				View mViewWeixin = shareLayout.findViewById(R.id.view_share_weixin);
				View mViewPengyou = shareLayout.findViewById(R.id.view_share_weixinfriend);
				View mViewqq = shareLayout.findViewById(R.id.view_share_qq);
				View mViewqqzone = shareLayout.findViewById(R.id.share_qqzone);
				mViewWeiBo.setOnClickListener(listener);
				mViewWeixin.setOnClickListener(listener);
				mViewPengyou.setOnClickListener(listener);
				mViewqq.setOnClickListener(listener);
				mViewqqzone.setOnClickListener(listener);
				shareLayout.setOnClickListener(listener);
			} else {
				new ShareAction(mActivity).withMedia(web)
					.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
						SHARE_MEDIA.SINA).setCallback(new UmengShareListener(mActivity))
					.open();
			}
		} else {
			// Without the share permissions a request is made with request code 10. The share is
			// not retried here after the permissions are granted.
			EasyPermissions.requestPermissions(mActivity, "需要先通过相关权限，才可以分享成功奥！", 10,
				ConstantUtil.mUMSharePermissionList);
		}
	}

	/**
	 * Video version of the share flow: it needs a video, links to the video share URL plus the
	 * video id, uses the video's name and description, and adds a centred label bitmap at alpha 50
	 * as the thumbnail mark. The fullscreen panel and the share board work as in showShareDialog.
	 */
	private void showShareVideoDialog(final Activity mActivity) {
		if (jzDataSource.objects == null) {
			return;
		}
		if (jzDataSource.objects.length == 0) {
			return;
		}
		final ArticleEntity articleEntity = (ArticleEntity) jzDataSource.objects[0];
		if (articleEntity == null || articleEntity.getVideo() == null) {
			return;
		}
		if (EasyPermissions.hasPermissions(mActivity, ConstantUtil.mUMSharePermissionList)) {
			final UMVideo umVideo = new UMVideo(UrlService.ShareVideoDetailUrl + articleEntity.getVideo().getVideoId());
			Bitmap image = null;
			UMImageMark imageMark = new UMImageMark();
			imageMark.setGravity(Gravity.CENTER);
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_video_label);
			imageMark.setMarkBitmap(bitmap);
			imageMark.setAlpha(50.0f);
			UMImage thumb = new UMImage(mActivity, image, imageMark);
			thumb.compressStyle = UMImage.CompressStyle.SCALE;
			umVideo.setThumb(thumb);
			umVideo.setTitle(articleEntity.getVideo().getAttachName());
			umVideo.setDescription(articleEntity.getVideo().getDescribe());
			if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
				shareLayout.setVisibility(VISIBLE);
				OnClickListener listener = new OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
							case R.id.share_qqzone:
								new ShareAction(mActivity).withMedia(umVideo)
									.setPlatform(SHARE_MEDIA.QZONE).setCallback(new UmengShareListener(mActivity))
									.share();
								break;
							// 微信朋友圈
							case R.id.view_share_weixinfriend:
								new ShareAction(mActivity).withMedia(umVideo)
									.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
									.setCallback(new UmengShareListener(mActivity)).share();
								break;
							// QQ 好友
							case R.id.view_share_qq:
								new ShareAction(mActivity).withMedia(umVideo).setPlatform(SHARE_MEDIA.QQ)
									.setCallback(new UmengShareListener(mActivity)).share();
								break;
							// 微信好友
							case R.id.view_share_weixin:
								new ShareAction(mActivity).withMedia(umVideo).setPlatform(SHARE_MEDIA.WEIXIN)
									.setCallback(new UmengShareListener(mActivity)).share();
								break;
							// 新浪微博
							case R.id.view_share_weibo:
								new ShareAction(mActivity).withMedia(umVideo).setPlatform(SHARE_MEDIA.SINA)
									.setCallback(new UmengShareListener(mActivity)).share();
								break;
						}
						shareLayout.setVisibility(GONE);
					}
				};
				View mViewWeiBo = shareLayout.findViewById(R.id.view_share_weibo);
				View mViewWeixin = shareLayout.findViewById(R.id.view_share_weixin);
				View mViewPengyou = shareLayout.findViewById(R.id.view_share_weixinfriend);
				View mViewqq = shareLayout.findViewById(R.id.view_share_qq);
				View mViewqqzone = shareLayout.findViewById(R.id.share_qqzone);
				mViewWeiBo.setOnClickListener(listener);
				mViewWeixin.setOnClickListener(listener);
				mViewPengyou.setOnClickListener(listener);
				mViewqq.setOnClickListener(listener);
				mViewqqzone.setOnClickListener(listener);
				shareLayout.setOnClickListener(listener);
			} else {
				new ShareAction(mActivity).withMedia(umVideo)
					.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
						SHARE_MEDIA.SINA).setCallback(new UmengShareListener(mActivity))
					.open();
			}
		} else {
			EasyPermissions.requestPermissions(mActivity, "需要先通过相关权限，才可以分享成功奥！", 10,
				ConstantUtil.mUMSharePermissionList);
		}
	}

	/**
	 * Called for share clicks once setIsShowVideo has been called.
	 */
	public interface OnShareClickListener {
		void OnShareClick();
	}

	/**
	 * Receives 1 while playing and 0 otherwise; it can be called several times in a row with the
	 * same value.
	 */
	public interface OnVideoStatusChangedListener {
		void onVideoStatusChanged(int status);
	}
}
