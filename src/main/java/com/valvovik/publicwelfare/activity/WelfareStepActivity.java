package com.valvovik.publicwelfare.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.StringUtil;
import com.example.skn.framework.util.ToolBarUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.adapter.StepActiveAdapter;
import com.valvovik.publicwelfare.adapter.StepDayDonateAdapter;
import com.valvovik.publicwelfare.bean.RunProjectDto;
import com.valvovik.publicwelfare.bean.StepDayStatusBean;
import com.valvovik.publicwelfare.bean.StepHomeBean;
import com.valvovik.publicwelfare.databinding.ActivityWelfareStepBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * "益"齐跑 home: the steps that may be donated, the running total, the 7-day donation streak, the
 * top project and the other projects. A project (or the donate button, for the top project) opens
 * WelfareStepDetailActivity; today's donation line opens the donation record. A donation made there
 * reloads this screen.
 */
public class WelfareStepActivity extends BaseActivity {

    private ActivityWelfareStepBinding binding;
    private StepHomeBean stepHomeBean;
    /**
     * Null when the response has no top project. In that case the top item and the donate button
     * are hidden and their clicks are ignored.
     */
    private RunProjectDto topProject;
    private StepDayDonateAdapter dayAdapter;
    private StepActiveAdapter projectAdapter;
    private List<StepDayStatusBean> dayList = new ArrayList<>();
    private List<RunProjectDto> projectList = new ArrayList<>();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, WelfareStepActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {

    }

    @Override
    protected void init() {
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_welfare_step);
        ToolBarUtil.getInstance(mActivity).setTitle("\"益\"齐跑").build();
        // Seven columns lay the continuity list out one day per cell, a week per row.
        binding.rvDay.setLayoutManager(new GridLayoutManager(mActivity, 7));
        dayAdapter = new StepDayDonateAdapter(mActivity, dayList);
        binding.rvDay.setAdapter(dayAdapter);
        binding.rvItemData.setLayoutManager(new LinearLayoutManager(mActivity));
        projectAdapter = new StepActiveAdapter(mActivity, projectList, new StepActiveAdapter.ItemCliekListener() {
            @Override
            public void itemClick(RunProjectDto dto) {
                toDonate(dto);
            }
        });
        binding.rvItemData.setAdapter(projectAdapter);
        binding.llTopItem.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                toDonate(topProject);
            }
        });
        binding.btnDonate.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                toDonate(topProject);
            }
        });
        binding.llDonateInfo.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                WelfareStepRecordActivity.startActivity(mActivity);
            }
        });
    }

    @Override
    protected void initData() {
        HttpUtil.getDefault(UrlService.class).setpHomeInfo()
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<StepHomeBean>(mActivity) {
                    @Override
                    public void onSuccess(StepHomeBean result) {
                        // A null result is ignored, so the previous screen content and
                        // stepHomeBean stay as they were.
                        if (result != null) {
                            stepHomeBean = result;
                            showStepHome(result);
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {

                    }
                });
    }

    private void showStepHome(StepHomeBean bean) {
        binding.tvStepSurplus.setText(String.valueOf(bean.getSurplusRunNum()));
        binding.tvAllStep.setText("累计捐赠" + bean.getTotalRunNum() + "步");
        binding.tvSevenTip.setText("已连续捐赠" + bean.getAlreadyDays() + "天");
        binding.tvDayTip.setText("连续捐赠7天，助学金可翻倍");
        binding.tvDonateStep.setText("今日捐赠" + bean.getTodayRunNum() + "步");
        binding.tvDonateAmount.setText("兑换公益金" + bean.getTodayConvertAmount() + "元");
        // Clearing first keeps a reload from appending a second copy of the streak days.
        dayList.clear();
        if (!StringUtil.isEmpty(bean.getContinuityList())) {
            dayList.addAll(bean.getContinuityList());
        }
        dayAdapter.notifyDataSetChanged();

        // Both the info object and its top project may be missing, and either case yields null
        // here.
        topProject = bean.getRunProjectInfoDto() == null ? null : bean.getRunProjectInfoDto().getTopRunProjectDto();
        if (topProject == null) {
            binding.llTopItem.setVisibility(View.GONE);
            binding.btnDonate.setVisibility(View.GONE);
            binding.tvEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.llTopItem.setVisibility(View.VISIBLE);
            binding.btnDonate.setVisibility(View.VISIBLE);
            binding.tvEmpty.setVisibility(View.GONE);
            binding.tvItemName.setText(topProject.getName());
            // The bar takes getProjectProcess while the label shows getProjectProcessPoint with a
            // percent sign; these are two separate server values.
            binding.pbView.setProgress(topProject.getProjectProcess());
            binding.tvProgress.setText(topProject.getProjectProcessPoint() + "%");
            // RESOURCE keeps the decoded, transformed image in the disk cache, and the default
            // banner shows while loading and on error.
            Glide.with(mActivity)
                    .load(topProject.getImgUrl())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.ic_default_banner)
                            .error(R.drawable.ic_default_banner))
                    .into(binding.ivTopStep);
        }

        projectList.clear();
        // Other projects are shown only when the info object exists and its list is non-empty;
        // otherwise the cleared list stays empty.
        if (bean.getRunProjectInfoDto() != null && !StringUtil.isEmpty(bean.getRunProjectInfoDto().getOtherRunProjectDtoList())) {
            projectList.addAll(bean.getRunProjectInfoDto().getOtherRunProjectDtoList());
        }
        projectAdapter.notifyDataSetChanged();
        // The heading for other projects hides together with an empty list.
        binding.tvOther.setVisibility(projectList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void toDonate(RunProjectDto dto) {
        // Ignores clicks that arrive before the data has loaded or when there is no top project.
        if (dto == null || stepHomeBean == null) {
            return;
        }
        // The project id is passed as a String, along with the remaining steps from the home data
        // and the project's own minimum step count.
        WelfareStepDetailActivity.startActivity(mActivity, String.valueOf(dto.getId()), stepHomeBean.getSurplusRunNum(), dto.getMinRunNum());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // WelfareStepDetailActivity answers request code 1 with RESULT_OK after a donation.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Rerunning initData fetches the home data again, and showStepHome replaces every list
            // rather than appending.
            initData();
        }
    }
}
