/*
 * Shows the user's step-donation history as a paged list with pull-to-refresh and load-more. The
 * data list is shared with StepRecordAdapter. currentType tells initData and its callbacks whether
 * to restart from page 1 or append the next page. init starts the first load through autoRefresh.
 * Each response then updates the total-donation header, the list, whether load-more is enabled and
 * the empty/error view.
 */
package com.valvovik.publicwelfare.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.StringUtil;
import com.example.skn.framework.util.ToolBarUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.adapter.StepRecordAdapter;
import com.valvovik.publicwelfare.bean.StepRecordBean;
import com.valvovik.publicwelfare.databinding.ActivityWelfareStepRecordBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WelfareStepRecordActivity extends BaseActivity {

  private ActivityWelfareStepRecordBinding binding;
  /*
    页码
     */
  private int pageNum = 1;
  /*
  每页显示条数
   */
  private int pageSize = 10;
  private StepRecordAdapter adapter;
  /**
   * REFRESH and LOAD are instance fields used as constant markers for currentType.
   */
  private int REFRESH = 0;
  private int LOAD = 1;
  private int currentType = REFRESH;
  /**
   * The same list instance is given to the adapter. It is always changed in place and the adapter
   * is notified, never replaced.
   */
  private List<StepRecordBean.RecordListBean> data = new ArrayList<>();

  public static void startActivity(Context mActivity) {
    Intent intent = new Intent(mActivity, WelfareStepRecordActivity.class);
    mActivity.startActivity(intent);
  }

  @Override
  protected void initVar() {
    binding = DataBindingUtil
        .setContentView(this, R.layout.activity_welfare_step_record);
    ToolBarUtil.getInstance(mActivity).setTitle("捐步记录").build();
  }

  @Override
  protected void init() {
    adapter = new StepRecordAdapter(mActivity, data);
    binding.rvList.setLayoutManager(new LinearLayoutManager(mActivity));
    binding.rvList.setAdapter(adapter);
    binding.refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        currentType = LOAD;
        initData();
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        currentType = REFRESH;
        initData();
      }
    });
    // autoRefresh runs onRefresh, so the first load goes through the REFRESH path. The empty/error
    // view's retry uses the same call.
    binding.refreshView.autoRefresh();
    initEmptyOrNetErrorView(binding.getRoot(), R.id.viewStub, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        binding.refreshView.autoRefresh();
      }
    });
  }

  @Override
  protected void initData() {
    // A refresh clears the list at once and resets to page 1. A load-more increments first, so
    // pageNum always holds the page being requested.
    if (currentType == REFRESH) {
      data.clear();
      adapter.notifyDataSetChanged();
      pageNum = 1;
    } else {
      pageNum ++;
    }
    HashMap<String, Object> map = new HashMap<>();
    map.put("pageNo", pageNum);
    map.put("pageSize", pageSize);
    HttpUtil.getDefault(UrlService.class)
        .setpRecordList(map)
        .compose(Api.handlerResult())
        .subscribe(new RequestCallBack<StepRecordBean>(mActivity) {
          @Override
          public void onSuccess(StepRecordBean stepRecordBean) {
            if (stepRecordBean != null) {
              binding.tvAllDonate.setVisibility(View.VISIBLE);
              // When runNum is empty the header shows zero steps and zero amount. Otherwise the
              // amount is cut to an int.
              if (!TextUtils.isEmpty(stepRecordBean.getRunNum())) {
                binding.tvAllDonate.setText(
                    "累计捐赠" + stepRecordBean.getRunNum() + "步，兑换公益金" + (int) stepRecordBean
                        .getConvertAmount() + "元");
              } else {
                binding.tvAllDonate.setText("累计捐赠" + 0 + "步，兑换公益金" + 0 + "元");
              }
              // Clearing again on success means a refresh result holds only the records of this
              // page-1 response.
              if (currentType == REFRESH) {
                data.clear();
              }
              if (!StringUtil.isEmpty(stepRecordBean.getRunUserList())) {
                data.addAll(stepRecordBean.getRunUserList());
              }
              adapter.notifyDataSetChanged();
            }
            if (currentType == REFRESH) {
              binding.refreshView.finishRefresh();
            } else if (currentType == LOAD) {
              binding.refreshView.finishLoadMore();
            }
            // Load-more stays enabled only while every page so far came back full. With pageSize
            // 10 and pageNum 2, 20 records keep it on and 15 turn it off.
            binding.refreshView.setEnableLoadMore(data.size() >= pageSize * pageNum);
            // On success the second argument is always true.
            updateEmptyOrNetErrorView(data.size() > 0, true);
          }

          @Override
          public void onFailure(String code, String errorMsg) {
            // The header is hidden on any failure, including a failed load-more that keeps the
            // loaded records.
            binding.tvAllDonate.setVisibility(View.GONE);
            // A failed refresh empties the list; a failed load-more keeps the loaded records and
            // the next load-more asks for the failed page again. The empty/error view shows only
            // when no record is left.
            if (currentType == REFRESH) {
              data.clear();
              adapter.notifyDataSetChanged();
              binding.refreshView.finishRefresh();
            } else if (currentType == LOAD) {
              pageNum--;
              binding.refreshView.finishLoadMore();
            }
            // The second argument is false only when the failure code is "-1".
            updateEmptyOrNetErrorView(data.size() > 0, !TextUtils.equals(code, "-1"));
          }
        });
  }
}
