/*
 * Builds the home welfare tab: a five-column grid of ten shortcut items, a banner, officer
 * carousels, a funding summary, and a web recipient map with a color legend and a per-province
 * list. onCreateView inflates the binding and fills the grid, then initView wires the clicks,
 * configures the WebView and calls autoRefresh. The refresh listener fires three independent
 * requests: banners, welfare data and map data. Each success callback writes straight into views
 * reached through binding, and the welfare callback also rewrites two grid descriptions and
 * regroups officers into pages of three. Only the welfare request stops the pull-to-refresh
 * indicator.
 */
package com.valvovik.publicwelfare.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import cn.jzvd.JzvdStd;

import com.example.skn.framework.base.BaseFragment;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.SpUtil;
import com.example.skn.framework.util.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.activity.HelpKidsActivity;
import com.valvovik.publicwelfare.activity.LoginActivity;
import com.valvovik.publicwelfare.activity.ShowWebActivity;
import com.valvovik.publicwelfare.activity.SupportEducationActivity;
import com.valvovik.publicwelfare.activity.TravelOrEducationDiaryActivity;
import com.valvovik.publicwelfare.activity.WelfareFootprintActivity;
import com.valvovik.publicwelfare.activity.WelfareOfficerActivity;
import com.valvovik.publicwelfare.activity.WelfareStepActivity;
import com.valvovik.publicwelfare.adapter.ArtAdapter;
import com.valvovik.publicwelfare.adapter.BannerAdapter;
import com.valvovik.publicwelfare.adapter.ItemDataAdapter;
import com.valvovik.publicwelfare.adapter.OfficerBannerAdapter;
import com.valvovik.publicwelfare.adapter.RecipientAdapter;
import com.valvovik.publicwelfare.bean.BannerEntity;
import com.valvovik.publicwelfare.bean.ItemBean;
import com.valvovik.publicwelfare.bean.RecipientMapBean;
import com.valvovik.publicwelfare.bean.ThreeOfficerBean;
import com.valvovik.publicwelfare.bean.WelfareArtBean;
import com.valvovik.publicwelfare.bean.WelfareOfficerEntity;
import com.valvovik.publicwelfare.databinding.FragmentPublicWelfareBinding;
import com.valvovik.publicwelfare.databinding.ItemColorBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.util.UserInfo;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 主页公益板块
 */
public class PublicWelfareFragment extends BaseFragment {

  /**
   * Set in onCreateView; every network callback writes to views through it, so it must exist
   * before the first refresh starts.
   */
  private FragmentPublicWelfareBinding binding;
  //艺术公益
  private List<WelfareArtBean.TbOrganizationDtoListBean> artList = new ArrayList<>();
  private ArtAdapter artAdapter;

  /**
   * Officers from the latest welfare response. It is cleared on each response and then padded with
   * nulls by initOfficer, so it can hold null entries after paging.
   */
  private List<WelfareOfficerEntity> list = new ArrayList<>();
  private List<BannerEntity> bannerlist = new ArrayList<>();

  /**
   * Ten grid entries built by initItemData; getWelfareData later changes the descriptions of the
   * entries with ids 3 and 4 in place.
   */
  private List<ItemBean> itemList = new ArrayList<>();
  private ItemDataAdapter itemDataAdapter;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_public_welfare, container, false);
    // initItemData must run before initView, because initView ends with autoRefresh and the
    // welfare callback calls notifyDataSetChanged on itemDataAdapter, which only exists after
    // initItemData.
    initItemData();
    initView();
    return binding.getRoot();
  }

  private void initItemData() {
    // The list outlives the view, so a recreated view starts it afresh.
    itemList.clear();
    // Each ItemBean carries a label, a numeric id used later to find it, an initially empty
    // description, and the click action it runs.
    ItemBean bean1 = new ItemBean("关于我们", 1, "", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ShowWebActivity.show(mActivity, UrlService.AboutUsUrl, "关于我们", true);
      }
    });
    itemList.add(bean1);

    ItemBean bean2 = new ItemBean("公益创始人", 2, "", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ShowWebActivity.show(mActivity, UrlService.CreatorInfoUrl, "公益创始人", true);
      }
    });
    itemList.add(bean2);

    ItemBean bean3 = new ItemBean("助学儿童", 3, "", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        HelpKidsActivity.startActivity(mActivity);
      }
    });
    itemList.add(bean3);

    ItemBean bean4 = new ItemBean("捐资建校", 4, "", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The string arguments here and below go unchanged to the target activity;
        // SupportEducationActivity serves two grid items that differ only in this argument and
        // title.
        SupportEducationActivity.startActivity(mActivity, "2", "捐资建校");
      }
    });
    itemList.add(bean4);


    ItemBean bean5 = new ItemBean("温暖水象", 5, "", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        TravelOrEducationDiaryActivity.startActivity(mActivity, "5", "温暖水象");
      }
    });
    itemList.add(bean5);

    ItemBean bean6 = new ItemBean("强军拥军", 6, "", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        SupportEducationActivity.startActivity(mActivity, "9", "强军拥军");
      }
    });
    itemList.add(bean6);

    ItemBean bean7 = new ItemBean("公益足迹", 7, "", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        WelfareFootprintActivity.startActivity(getContext());
      }
    });
    itemList.add(bean7);

    ItemBean bean8 = new ItemBean("项目活动", 8, "", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        TravelOrEducationDiaryActivity.startActivity(mActivity, "8", "项目活动");
      }
    });
    itemList.add(bean8);

    ItemBean bean9 = new ItemBean("助学申请", 9, "", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // This item and the next require a login. With one, the page opens with the token appended
        // as a query parameter; without one, LoginActivity is started for a result with request
        // code 1.
        if (UserInfo.isLogin()) {
          ShowWebActivity.show(mActivity, UrlService.HelpApplicationUrl + "&token=" + UserInfo.loginToken, "助学申请", false);
        } else {
          LoginActivity.startActivityForResult(mActivity, 1, true);
        }
      }
    });
    itemList.add(bean9);

    ItemBean bean10 = new ItemBean("\"益\"齐跑", 10, "", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (UserInfo.isLogin()) {
          WelfareStepActivity.startActivity(mActivity);
        } else {
          LoginActivity.startActivityForResult(mActivity, 1, true);
        }
      }
    });
    itemList.add(bean10);

    // Five columns, so the ten items lay out as two rows of five.
    binding.rvItem.setLayoutManager(new GridLayoutManager(mActivity, 5));
    itemDataAdapter = new ItemDataAdapter(mActivity, itemList);
    binding.rvItem.setAdapter(itemDataAdapter);
  }

  private void initView() {
    // The banner starts with a local drawable until getBannerData supplies server entries.
    binding.banner.setAdapter(new BannerAdapter(mActivity, R.drawable.ic_banner_welfare, true));
    //@property 公益官档案
    binding.setOnRlWelfareOfficerClick(new OnNoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        WelfareOfficerActivity.startActivity(mActivity, 0);
      }
    });
    //@property 外聘专家
    binding.setOnRlExternalOfficerClick(new OnNoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        WelfareOfficerActivity.startActivity(mActivity, 1);
      }
    });

    // A pull fires all three requests in parallel, and their callbacks can arrive in any order;
    // only getWelfareData's callbacks stop the refresh indicator.
    binding.refreshView.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        getBannerData();
        getWelfareData();
        getRecipientMapData();
      }
    });
    // JavaScript and DOM storage are enabled for the map page; wide viewport plus overview mode
    // fit it to the screen width, and network images are blocked.
    WebSettings settings = binding.webView.getSettings();
    //支持 JavaScript
    settings.setJavaScriptEnabled(true);
    //设置WebViewClient
    binding.webView.setWebViewClient(new WebViewClient());
    binding.webView.setWebChromeClient(new WebChromeClient());
    binding.webView.getSettings().setSupportZoom(false);
    //开启DOM存储
    settings.setDomStorageEnabled(true);
    //支持viewport
    settings.setUseWideViewPort(true);
    //缩放至屏幕大小
    settings.setLoadWithOverviewMode(true);
    //告诉webview不要加载网络图片
    settings.setBlockNetworkImage(true);
    //开启和关闭缓存
    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    // setMixedContentMode exists only from API 21, hence the version check; this mode lets an
    // HTTPS page load HTTP resources.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
    // First load of the map; getWelfareData reloads the same URL after each successful response.
    binding.webView.loadUrl(UrlService.RecipientKidsMapUrl);

    // autoRefresh triggers the listener above, so the first data load takes the same path as a
    // manual pull.
    binding.refreshView.autoRefresh();
  }

  //获取受助儿童地图数据
  private void getRecipientMapData() {
    HttpUtil.getDefault(UrlService.class).getRecipientMapData()
        .compose(Api.<RecipientMapBean>handlerResult())
        .subscribe(new RequestCallBack<RecipientMapBean>(mActivity) {

          @Override
          public void onSuccess(RecipientMapBean recipientMapBean) {
            // Nothing is redrawn unless both the bean and its recipient list are present, so an
            // empty response leaves the previous legend and list in place.
            if (recipientMapBean != null && recipientMapBean.getRecipientTotalList() != null) {
              // Cleared first so that each refresh rebuilds the six legend rows instead of
              // appending six more.
              binding.llColor.removeAllViews();
              // Each pass i picks one of six color drawables and its range label. The labels split
              // values into 0, 1-29, 30-59, 60-99, 100-199 and 200 up, so a value of 45 falls
              // under the third row.
              for (int i = 0; i < 6; i++) {
                ItemColorBinding colorBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.item_color, null, false);
                if (i == 0) {
                  colorBinding.ivColor.setImageResource(R.drawable.shape_map_color1);
                  colorBinding.tvRange.setText("0");
                }
                if (i == 1) {
                  colorBinding.ivColor.setImageResource(R.drawable.shape_map_color2);
                  colorBinding.tvRange.setText("1-29");
                }
                if (i == 2) {
                  colorBinding.ivColor.setImageResource(R.drawable.shape_map_color3);
                  colorBinding.tvRange.setText("30-59");
                }
                if (i == 3) {
                  colorBinding.ivColor.setImageResource(R.drawable.shape_map_color4);
                  colorBinding.tvRange.setText("60-99");
                }
                if (i == 4) {
                  colorBinding.ivColor.setImageResource(R.drawable.shape_map_color5);
                  colorBinding.tvRange.setText("100-199");
                }
                if (i == 5) {
                  colorBinding.ivColor.setImageResource(R.drawable.shape_map_color6);
                  colorBinding.tvRange.setText("200以上");
                }
                binding.llColor.addView(colorBinding.getRoot());
              }

              // The three counts are wrapped in font tags so that Html.fromHtml colors only the
              // numbers and their units; with travelNum 12, the first part renders "12次" in the
              // highlight color.
              String text = "水象公益出行<font color='#CB3235'>" + recipientMapBean.getTravelNum() + "次</font>，走访<font color='#CB3235'>" +
                  recipientMapBean.getProvinceNum() + "个省</font>，捐助贫困学生累计<font color='#CB3235'>" +
                  recipientMapBean.getStudentNum() + "名</font>";
              binding.tvTravelStatics.setText(Html.fromHtml(text));

              binding.rvProvinceData.setLayoutManager(new LinearLayoutManager(mActivity));
              // A new adapter is built on every refresh, directly from the response's list.
              binding.rvProvinceData.setAdapter(new RecipientAdapter(mActivity, recipientMapBean.getRecipientTotalList()));
            }
          }

          // Errors leave the legend, summary and province list as they were.
          @Override
          public void onFailure(String code, String errorMsg) {
          }
        });
  }

  //获取公益数据
  private void getWelfareData() {
    HttpUtil.getDefault(UrlService.class).getWelfareArtData()
        .compose(Api.<WelfareArtBean>handlerResult())
        .subscribe(new RequestCallBack<WelfareArtBean>(mActivity) {

          @Override
          public void onSuccess(WelfareArtBean welfareArtBean) {
            // A null bean skips every view update but still reaches finishRefresh and the map
            // reload below.
            if (welfareArtBean != null) {
              //获取聚合基金内容
              String title = SpUtil.getStringData("foundations_title");
              if (TextUtils.isEmpty(title)) {
                if (welfareArtBean.getFundDetail() != null) {
                  binding.tvAggregateFund.setText(welfareArtBean.getFundDetail());
                }
              } else {
                // The pattern matches an integer with an optional decimal part. For "Fund 2.5 of
                // 10" it finds "2.5" at 5 and "10" at 12, coloring spans 5 to 8 and 12 to 14.
                Pattern pattern = Pattern.compile("\\d+\\.?\\d*");
                Matcher matcher = pattern.matcher(title);
                SpannableStringBuilder ssb = new SpannableStringBuilder(title);
                while (matcher.find()) {
                  String item = matcher.group(); // 数字内容
                  int index = matcher.start();
                  //数字变色
                  ForegroundColorSpan foregroundColorSpan = new
                      ForegroundColorSpan(Color.parseColor("#CE3334")); //数字颜色
                  ssb.setSpan(foregroundColorSpan, index,
                      index + item.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                binding.tvAggregateFund.setText(ssb);
                binding.tvAggregateFund.setMovementMethod(LinkMovementMethod.getInstance());
              }

              //重新设置助学儿童和捐资建校数据
              for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i).getId() == 3) {
                  if (!TextUtils.isEmpty(welfareArtBean.getRecipienNum())) {
                    itemList.get(i).setDesc(welfareArtBean.getRecipienNum() + "名");
                  } else
                    itemList.get(i).setDesc("");
                }
                if (itemList.get(i).getId() == 4) {
                  if (!TextUtils.isEmpty(welfareArtBean.getMaterialMoney())) {
                    itemList.get(i).setDesc(welfareArtBean.getMaterialMoney());
                  } else
                    itemList.get(i).setDesc("");
                }
              }
              itemDataAdapter.notifyDataSetChanged();
              //公益官档案
              list.clear();
              // Officers are copied into the field list, so the null padding done by initOfficer
              // touches only that copy, not the response's own list.
              if (!StringUtil.isEmpty(welfareArtBean.getOfficerList()) && welfareArtBean.getOfficerList().size() > 0) {
                list.addAll(welfareArtBean.getOfficerList());
              }
              initOfficer(list);

              // The external section is shown only when the flag equals 1; any other value hides
              // both its header and its carousel.
              if (welfareArtBean.getIsShowExternalOfficer() == 1) {
                binding.rlExternalOfficer.setVisibility(View.VISIBLE);
                binding.flExternalOfficer.setVisibility(View.VISIBLE);
                initExternalOfficer(welfareArtBean.getExternalOfficerList());
              } else {
                binding.rlExternalOfficer.setVisibility(View.GONE);
                binding.flExternalOfficer.setVisibility(View.GONE);
              }
            }
            // Runs on every success, null bean included, so the indicator stops as soon as this
            // request returns.
            binding.refreshView.finishRefresh();
            binding.webView.loadUrl(UrlService.RecipientKidsMapUrl);
          }

          @Override
          public void onFailure(String code, String errorMsg) {
            binding.refreshView.finishRefresh();
          }
        });

  }

  /**
   * Pads the list with nulls to a multiple of three, then groups it into ThreeOfficerBean pages.
   * For 4 officers, two nulls are added, giving 6 entries and two pages, the second holding the
   * fourth officer and two null slots. A null or empty list shows the no-officer placeholder
   * instead.
   */
  private void initOfficer(List<WelfareOfficerEntity> list) {
    if (list != null && list.size() > 0) {
      binding.llNoOfficer.setVisibility(View.GONE);
      binding.tabLayoutOfficer.setVisibility(View.VISIBLE);
      if (list.size() % 3 == 1) {
        list.add(null);
        list.add(null);
      } else if (list.size() % 3 == 2) {
        list.add(null);
      }

      List<ThreeOfficerBean> offData = new ArrayList<ThreeOfficerBean>();
      // After padding, the integer division is exact, so no officer is dropped and every index
      // i*3+2 is in range.
      for (int i = 0; i < list.size() / 3; i++) {
        ThreeOfficerBean bean = new ThreeOfficerBean();
        bean.setEntity1(list.get(i * 3));
        bean.setEntity2(list.get(i * 3 + 1));
        bean.setEntity3(list.get(i * 3 + 2));
        offData.add(bean);
      }

      binding.tabLayoutOfficer.setAdapter(new OfficerBannerAdapter(mActivity));
      binding.tabLayoutOfficer.setData(R.layout.layout_three_officer, offData, null);
    } else {
      binding.llNoOfficer.setVisibility(View.VISIBLE);
      binding.tabLayoutOfficer.setVisibility(View.GONE);
    }
  }

  /**
   * Applies the same paging as initOfficer to the external officers, but here the padding nulls
   * are added directly to the list passed in, which is the response's own list.
   */
  private void initExternalOfficer(List<WelfareOfficerEntity> list) {
    if (list != null && list.size() > 0) {
      binding.llNoExternalOfficer.setVisibility(View.GONE);
      binding.tabLayoutExternalOfficer.setVisibility(View.VISIBLE);
      if (list.size() % 3 == 1) {
        list.add(null);
        list.add(null);
      } else if (list.size() % 3 == 2) {
        list.add(null);
      }

      List<ThreeOfficerBean> offData = new ArrayList<ThreeOfficerBean>();
      for (int i = 0; i < list.size() / 3; i++) {
        ThreeOfficerBean bean = new ThreeOfficerBean();
        bean.setEntity1(list.get(i * 3));
        bean.setEntity2(list.get(i * 3 + 1));
        bean.setEntity3(list.get(i * 3 + 2));
        offData.add(bean);
      }

      binding.tabLayoutExternalOfficer.setAdapter(new OfficerBannerAdapter(mActivity));
      binding.tabLayoutExternalOfficer.setData(R.layout.layout_three_officer, offData, null);
    } else {
      binding.llNoExternalOfficer.setVisibility(View.VISIBLE);
      binding.tabLayoutExternalOfficer.setVisibility(View.GONE);
    }
  }

  /**
   * 获取轮播图 数据
   */
  private void getBannerData() {
    // The two string arguments are sent unchanged to the banner query.
    HttpUtil.getDefault(UrlService.class).queryDifferentBannerList("1", "2")
        .compose(Api.<List<BannerEntity>>handlerResult())
        .subscribe(new RequestCallBack<List<BannerEntity>>(mActivity) {

          @Override
          public void onSuccess(List<BannerEntity> bannerlists) {
            bannerlist.clear();
            if (!StringUtil.isEmpty(bannerlists)) {
              bannerlist.addAll(bannerlists);
              // A single banner does not auto-play; two or more do.
              if (bannerlists.size() == 1) {
                binding.banner.setAutoPlayAble(false);
              } else {
                binding.banner.setAutoPlayAble(true);
              }
            }
            // The banner receives the response list itself, while bannerlist keeps its own copy of
            // the same entries.
            binding.banner.setData(R.layout.banner_item_view, bannerlists, null);
          }

          @Override
          public void onFailure(String code, String errorMsg) {

          }
        });
  }

  @Override
  public void onPause() {
    super.onPause();
    // This static call releases any JzvdStd video still playing when the fragment is paused.
    JzvdStd.releaseAllVideos();
  }
}
