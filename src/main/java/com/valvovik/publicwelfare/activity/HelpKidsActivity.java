/*
 * Shows a paged list of sponsored children, narrowed by funding status, year and province, under a
 * header image and a headline count. Pull-to-refresh and load-more both go through getData.
 * getData builds the query from the current filter fields and appends each page to the list the
 * adapter shows. Each filter button opens showFilterDialog, which stores the chosen position and
 * filter value and then forces a fresh first-page load. Province names are fetched only when first
 * needed and cached in cityBeans, with an added "全部" entry at index 0.
 */
package com.valvovik.publicwelfare.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.AppUtil;
import com.example.skn.framework.util.SpUtil;
import com.example.skn.framework.util.StringUtil;
import com.example.skn.framework.util.ToolBarUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.adapter.HelpKidsAdapter;
import com.valvovik.publicwelfare.adapter.PopupListAdapter;
import com.valvovik.publicwelfare.bean.CityBean;
import com.valvovik.publicwelfare.bean.RecipientChildEntity;
import com.valvovik.publicwelfare.bean.RecipientResultBean;
import com.valvovik.publicwelfare.databinding.ActivityHelpKidsBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpKidsActivity extends BaseActivity {
    private ActivityHelpKidsBinding binding;
    /**
     * 1-based number of the last requested page. A refresh resets it to 1, load-more raises it
     * before the request, and a failed load-more lowers it again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * REFRESH and LOAD are the type codes passed to getData. The callbacks compare against them to
     * choose between finishRefresh and finishLoadMore.
     */
    private int REFRESH = 0;
    private int LOAD = 1;
    private HelpKidsAdapter adapter;
    /**
     * The adapter is built over this same list instance, and getData only clears it or appends to
     * it. Replacing the instance would leave the adapter showing a stale list.
     */
    private List<RecipientChildEntity> data = new ArrayList<>();
    /**
     * Stays null until the first successful province fetch. Index 0 is the added "全部" entry, which
     * has no province id.
     */
    private List<CityBean> cityBeans;
    //资助状态：0：全部；1：资助；2：停助
    private int statusFilter;
    //年份筛选：全部或某一年，如 2017年
    private String yearFilter;
    //是否筛选  默认：false
    private boolean isFliter;
    //状态list和位置
    private List<String> statusList;
    /**
     * Index into statusList, kept so the popup can mark the current choice. It always holds the
     * same value as statusFilter, because the list order matches the status codes 0/1/2.
     */
    private int selectStatusPos;
    //年列表和位置
    private List<String> yearList;
    /**
     * Index into yearList used to mark the current choice in the popup. Position 0 is "全部".
     */
    private int selectYearPos;
    //城市筛选位置
    private int selectAreaPos;

    /**
     * Plain launcher with no extras; the screen loads everything itself once it starts.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HelpKidsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_help_kids);
        ToolBarUtil.getInstance(mActivity).setTitle("助学儿童").build();
    }

    @Override
    protected void init() {
        adapter = new HelpKidsAdapter(mActivity, data);
        binding.rvHelpKids.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.rvHelpKids.setAdapter(adapter);
        binding.refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(LOAD, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(REFRESH, false);
            }
        });
        // Tapping the empty or error placeholder retries by running the same auto-refresh as first
        // entry.
        initEmptyOrNetErrorView(binding.getRoot(), R.id.viewStub, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.refreshView.autoRefresh();
            }
        });
        // Starts the first load through onRefresh, so page 1 is requested with no filters set.
        binding.refreshView.autoRefresh();
        adapter.setOnItemKidsClickListener(new HelpKidsAdapter.OnItemKidsClickListener() {
            @Override
            public void onItemKidsClick(int id) {
                HelpKidsInfoActivity.startActivity(mActivity, id);
            }
        });
        // The same drawable serves as both placeholder and error image, so a failed or missing
        // banner looks like a loading one.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transforms(new CenterCrop())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.ic_banner_love)
                .placeholder(R.drawable.ic_banner_love);
        // The banner URL is read from preferences under "recipient.top".
        Glide.with(binding.ivTop).load(SpUtil.getStringData("recipient.top"))
                .apply(options)
                .into(binding.ivTop);
        binding.rlStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //资助状态筛选按钮
                showFilterDialog(binding.rlStatus, statusList, 0);
            }
        });
        binding.rlYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //年份筛选
                showFilterDialog(binding.rlYear, yearList, 1);
            }
        });
        binding.rlArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //省的点击筛选
                showSelectCityDialog();
            }
        });
        // Built as "全部" followed by every year from the current one down to 2017 inclusive, newest
        // first. When the current year is N, the list holds N-2017+2 entries, and position 0
        // always means no year filter.
        yearList = new ArrayList<>();
        yearList.add("全部");
        Calendar calendar = Calendar.getInstance();
        int year_now = calendar.get(Calendar.YEAR);
        for (int i = year_now; i >= 2017; i--) {
            yearList.add(i + "年");
        }
        // Order matters: the position picked in the popup is sent directly as fundStatus, so index
        // 1 and 2 must stay the funded and stopped codes.
        statusList = new ArrayList<>();
        statusList.add("全部");
        statusList.add("资助");
        statusList.add("停助");
    }

    /**
     * Builds the query from statusFilter, yearFilter and selectAreaPos, adjusts pageNum for the
     * request type, and merges the response into data. It also updates the headline, the load-more
     * switch and the empty/error view.
     */
    private void getData(int type, boolean isShowTotal) {
        Map<String, Object> map = new HashMap<>();
        //状态不为全部的情况下
        boolean isStatusFliter = false;
        boolean isyearFliter = false;
        boolean isCityFliter = false;
        // 0 is "all", so fundStatus is only sent for status 1 or 2.
        if (statusFilter != 0) {
            map.put("fundStatus", statusFilter);
            isStatusFliter = true;
        }
        // A null year or "全部" sends no year. Otherwise the "年" suffix is stripped so only the
        // digits are sent.
        if (!TextUtils.isEmpty(yearFilter) && !TextUtils.equals("全部", yearFilter)) {
            map.put("year", yearFilter.replace("年", ""));
            isyearFliter = true;
        }
        // selectAreaPos 0 is the "全部" entry, so the province id is only sent for a real province.
        if ((cityBeans != null && cityBeans.size() > 0) && selectAreaPos > 0) {
            map.put("province", cityBeans.get(selectAreaPos).getProvinceId());
            isCityFliter = true;
        }
        // Records whether any filter is active. The success callback uses it to keep filtered
        // totals out of the headline.
        isFliter = isStatusFliter || isyearFliter || isCityFliter;
        // A refresh empties the list and notifies at once, so old rows vanish before the response
        // arrives.
        if (type == REFRESH) {
            data.clear();
            adapter.notifyDataSetChanged();
            pageNum = 1;
        } else {
            pageNum++;
        }
        map.put("pageNo", pageNum);
        map.put("pageSize", pageSize);
        HttpUtil.getDefault(UrlService.class)
                .recipientList(map)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<RecipientResultBean>(mActivity) {
                    @Override
                    public void onSuccess(RecipientResultBean recipientResultBean) {
                        binding.llHead.setVisibility(View.VISIBLE);
                        // A null response or an empty list adds nothing, but the count checks
                        // below still run.
                        if (recipientResultBean != null && !StringUtil.isEmpty(recipientResultBean.getRecipientOutInfoDtoList())) {
                            data.addAll(recipientResultBean.getRecipientOutInfoDtoList());
                        }
                        // The headline is only rewritten on an unfiltered refresh. Load-more pages
                        // and filtered results leave the overall total as it was, shown in red
                        // inside the sentence.
                        if (!isFliter && recipientResultBean != null && type == REFRESH) {
                            SpannableString spannableString = new SpannableString("" + recipientResultBean.getTotalNum());
                            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_CE3334)), 0, spannableString.length(), 0);
                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            builder.append("已帮助").append(spannableString).append("名儿童上学");
                            binding.tvHelpKids.setText(builder);
                        }
                        adapter.notifyDataSetChanged();
                        if (type == REFRESH) {
                            binding.refreshView.finishRefresh(true);
                        } else if (type == LOAD) {
                            binding.refreshView.finishLoadMore(true);
                        }
                        // Load-more stays enabled only while every page so far came back full. For
                        // example, at page 2 with pageSize 10, 20 items keep it on and 15 turn it
                        // off.
                        binding.refreshView.setEnableLoadMore(data.size() >= pageSize * pageNum);
                        updateEmptyOrNetErrorView(data.size() > 0, true, "", R.drawable.ic_empty);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        binding.llHead.setVisibility(View.VISIBLE);
                        // After a failed refresh the headline falls back to a count of zero.
                        if (type == REFRESH) {
                            binding.tvHelpKids.setText("已帮助0名儿童上学");
                        }
                        adapter.notifyDataSetChanged();
                        if (type == REFRESH) {
                            binding.refreshView.finishRefresh(false);
                        } else if (type == LOAD) {
                            // Undoes the increment made before the request, so the next load-more
                            // asks for the same page again.
                            pageNum--;
                            binding.refreshView.finishLoadMore(false);
                        }
                        // The second argument is false only when the error code is "-1", and true
                        // for any other code.
                        updateEmptyOrNetErrorView(data.size() > 0, !TextUtils.equals(code, "-1"), "", R.drawable.ic_empty);
                    }
                });
    }

    @Override
    protected void initData() {

    }

    /**
     * Fetches the province list once, prepends "全部", caches it in cityBeans, then opens the area
     * popup. Later clicks reuse the cache. A null response or a failure leaves the cache empty, so
     * the next click fetches again, and no popup is shown for that click.
     */
    private void showSelectCityDialog() {
        if (cityBeans == null || cityBeans.size() == 0) {
            HttpUtil.getDefault(UrlService.class)
                    .queryWalkProvinceCity()
                    .compose(Api.handlerResult())
                    .subscribe(new RequestCallBack<List<CityBean>>(mActivity, true) {

                        @Override
                        public void onSuccess(List<CityBean> cityBeans) {
                            if (cityBeans != null) {
                                HelpKidsActivity.this.cityBeans = cityBeans;
                                CityBean cityBean = new CityBean();
                                cityBean.setProvinceName("全部");
                                // Inserting the "全部" entry into the returned list itself keeps
                                // cityBeans indices aligned with popup positions, so getData can
                                // use selectAreaPos directly as an index.
                                HelpKidsActivity.this.cityBeans.add(0, cityBean);
                                List<String> provinceList = new ArrayList<>();
                                for (int i = 0; i < HelpKidsActivity.this.cityBeans.size(); i++) {
                                    provinceList.add(HelpKidsActivity.this.cityBeans.get(i).getProvinceName());
                                }
                                showFilterDialog(binding.rlArea, provinceList, 2);
                            }
                        }

                        @Override
                        public void onFailure(String code, String msg) {

                        }
                    });
        } else {
            List<String> provinceList = new ArrayList<>();
            for (int i = 0; i < cityBeans.size(); i++) {
                provinceList.add(cityBeans.get(i).getProvinceName());
            }
            showFilterDialog(binding.rlArea, provinceList, 2);
        }
    }

    /**
     * Opens a popup list anchored under the given filter button. Type 0 means status, 1 means
     * year, and any other value means area. The stored position for that type is passed to the
     * adapter to mark the current item. Picking an item saves the choice and reloads from page 1.
     */
    private void showFilterDialog(RelativeLayout rlFilter, final List<String> list, final int type) {
        // 筛选框
        final ListPopupWindow mListPopupWindow = new ListPopupWindow(mActivity);
        mListPopupWindow.setWidth(AppUtil.dip2px(150));
        mListPopupWindow.setModal(true);
        // setDropDownGravity is only called when the API level is above KITKAT.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            mListPopupWindow.setDropDownGravity(Gravity.LEFT);
        }
        int pos;
        if (type == 0) {
            pos = selectStatusPos;
        } else if (type == 1) {
            pos = selectYearPos;
        } else {
            pos = selectAreaPos;
        }
        mListPopupWindow.setAdapter(new PopupListAdapter(mActivity, list, pos));
        mListPopupWindow.setAnchorView(rlFilter);
        // On dismiss, the label of the matching filter is reset to grey. Nothing in this method
        // sets a different colour when the popup opens.
        mListPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 改变状态
                if (type == 0) {
                    binding.tvStatus.setTextColor(Color.parseColor("#999999"));
                } else if (type == 1) {
                    binding.tvYear.setTextColor(Color.parseColor("#999999"));
                } else {
                    binding.tvArea.setTextColor(Color.parseColor("#999999"));
                }

            }
        });
        // Saves the picked position for the popup type and updates its label. Position 0 restores
        // the default title ("资助状态", "年份" or "地区") instead of showing "全部". It then reloads from
        // page 1 with the new filters.
        mListPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 0) {
                    selectStatusPos = position;
                    statusFilter = position;
                    if (position == 0) {
                        binding.tvStatus.setText("资助状态");
                    } else {
                        binding.tvStatus.setText(list.get(position));
                    }
                } else if (type == 1) {
                    selectYearPos = position;
                    // Position 0 stores "全部", which getData treats the same as no year filter.
                    yearFilter = list.get(position);
                    if (position == 0) {
                        binding.tvYear.setText("年份");
                    } else {
                        binding.tvYear.setText(list.get(position));
                    }
                } else {
                    // Only the position is stored for area; getData looks up the province id from
                    // cityBeans at request time.
                    selectAreaPos = position;
                    if (position == 0) {
                        binding.tvArea.setText("地区");
                    } else {
                        binding.tvArea.setText(list.get(position));
                    }
                }
                getData(REFRESH, true);
                mListPopupWindow.dismiss();
            }
        });
        mListPopupWindow.show();
    }
}
