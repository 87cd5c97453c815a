/*
 * Shows one welfare project's details and lets the user donate steps to it through a dialog. The
 * static startActivity opens it for a result and passes the project id, the steps available and
 * the minimum donation; initVar reads these, init wires the donate button and pull-to-refresh, and
 * initData loads the project into the views. The donate dialog moves the amount in steps of the
 * minimum, staying within the available steps. Confirming calls donateStep, which on success
 * lowers surplusNum, sets hasDonate and shows a result dialog whose button reloads the project.
 * onBackPressed returns RESULT_OK once any donation has succeeded.
 */
package com.valvovik.publicwelfare.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.ToastUtil;
import com.example.skn.framework.util.ToolBarUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.bean.DonateResultBean;
import com.valvovik.publicwelfare.bean.RunProjectDto;
import com.valvovik.publicwelfare.databinding.ActivityWelfareStepDetailBinding;
import com.valvovik.publicwelfare.databinding.DonateStepResultDialogBinding;
import com.valvovik.publicwelfare.util.HtmlFromUtils;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

public class WelfareStepDetailActivity extends BaseActivity {

  private ActivityWelfareStepDetailBinding binding;
  private String projectId;
  /**
   * Smallest allowed donation, and also the amount the dialog's plus and minus buttons add or
   * remove; 0 when the extra is missing.
   */
  private int minRunNum;
  /**
   * Steps the user can still donate. It is lowered locally after each successful donation, so a
   * reopened dialog shows the new figure without a reload.
   */
  private int surplusNum;
  private boolean hasDonate = false;//是否捐步,用于返回时,传递RESULT_OK给上一界面
  /**
   * The most recently built donate dialog, kept in a field so the rl_content listener and
   * donateStep's success callback can dismiss it.
   */
  private AlertDialog donateStepDialog;

  /**
   * Uses request code 1. The caller only receives RESULT_OK when back is pressed after at least
   * one successful donation.
   */
  public static void startActivity(Activity from, String projectId, int surplusNum, int minRunNum) {
    Intent intent = new Intent(from, WelfareStepDetailActivity.class);
    intent.putExtra("projectId", projectId);
    intent.putExtra("surplusNum", surplusNum);
    intent.putExtra("minRunNum", minRunNum);
    from.startActivityForResult(intent, 1);
  }

  @Override
  protected void initVar() {
    binding = DataBindingUtil
        .setContentView(this, R.layout.activity_welfare_step_detail);
    ToolBarUtil.getInstance(mActivity).setTitle("爱心捐赠").build();
    projectId = getIntent().getStringExtra("projectId");
    // Missing extras default to 0. With both counts at 0 the surplus check passes, and the dialog
    // opens showing 0.
    surplusNum = getIntent().getIntExtra("surplusNum", 0);
    minRunNum = getIntent().getIntExtra("minRunNum", 0);
  }

  @Override
  protected void init() {
    binding.btnDonate.setOnClickListener(new OnNoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        // Passes the current surplusNum field, so amounts already donated in this screen are no
        // longer offered.
        showDonateStepDialog(projectId, surplusNum, minRunNum);
      }
    });
    binding.refreshView.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // A pull reloads the project through initData, whose callbacks end the refresh animation
        // on success and on failure.
        initData();
      }
    });
  }

  @Override
  protected void initData() {
    HttpUtil.getDefault(UrlService.class)
        .getRunProjectInfo(projectId)
        .compose(Api.handlerResult())
        .subscribe(new RequestCallBack<RunProjectDto>(mActivity, false) {
          @Override
          public void onSuccess(RunProjectDto dto) {
            // The refresh is finished before the null check, so the spinner stops even when the
            // body is empty.
            binding.refreshView.finishRefresh(true);
            if (dto != null) {
              Glide.with(binding.ivPic.getContext())
                  .load(dto.getImgUrl())
                  .apply(new RequestOptions()
                      .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                      .placeholder(R.drawable.ic_default_banner)
                      .error(R.drawable.ic_default_banner))
                  .into(binding.ivPic);
              // The bar takes getProjectProcess, while the percent label takes the separate
              // getProjectProcessPoint value.
              binding.pbView.setProgress(dto.getProjectProcess());
              binding.tvProgress.setText(dto.getProjectProcessPoint() + "%");
              binding.tvItemName.setText(dto.getName());
              // An empty or null subtitle hides the view instead of leaving a blank line.
              if (!TextUtils.isEmpty(dto.getProjectTitle())) {
                binding.tvItemDesc.setText(dto.getProjectTitle());
                binding.tvItemDesc.setVisibility(View.VISIBLE);
              } else {
                binding.tvItemDesc.setVisibility(View.GONE);
              }
              HtmlFromUtils
                  .setTextFromHtml(mActivity, binding.tvItemDetail, dto.getProjectDetail());
              binding.tvMoney.setText(dto.getCurrentAmount() + "元");
              binding.tvTargetAmount.setText("目标" + dto.getProjectTarget() + "元");
            }
          }

          @Override
          public void onFailure(String code, String errorMsg) {
            binding.refreshView.finishRefresh(false);
          }
        });
  }

  @Override
  public void onBackPressed() {
    // Without a donation no result is set, so the caller gets the default RESULT_CANCELED.
    if (hasDonate) {
      setResult(RESULT_OK);
    }
    super.onBackPressed();
  }

  private void showDonateStepDialog(final String projectId, final int surplus,
      final int minStep) {
    // Example: with surplus 800 and minimum 1000, only the toast appears. With surplus equal to
    // the minimum, the dialog opens.
    if (surplus < minStep) {
      ToastUtil.show(minStep + "步起捐哦～");
    } else {
      // Every call inflates a new view and builds a new dialog, which replaces the one held in
      // donateStepDialog.
      final View view = LayoutInflater.from(mActivity).inflate(R.layout.donate_step_dialog, null);
      donateStepDialog = new AlertDialog.Builder(mActivity)
          .setView(view)
          .setCancelable(true)
          .create();
      final TextView tvSurplus = view.findViewById(R.id.tv_surplus);
      final TextView tvDonateStep = view.findViewById(R.id.tv_donate_step);
      final TextView btn_donate = view.findViewById(R.id.btn_donate);
      final ImageView ivAdd = view.findViewById(R.id.iv_add);
      final ImageView ivLess = view.findViewById(R.id.iv_less);
      tvSurplus.setText("您现在可用" + surplus + "步");
      // The amount always starts at the minimum donation.
      tvDonateStep.setText(minStep + "");
      View rlContent = view.findViewById(R.id.rl_content);
      // Tapping the rl_content view closes the dialog without donating.
      rlContent.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          donateStepDialog.dismiss();
        }
      });

      ivLess.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          // Lowers the amount by minStep but never below minStep: with minStep 1000, 3000 becomes
          // 2000, and 1000 stays 1000.
          String step = tvDonateStep.getText().toString();
          int stepNum = Integer.parseInt(step);
          if (stepNum > minStep) {
            if ((stepNum - minStep) > 0) {
              tvDonateStep.setText((stepNum - minStep) + "");
            } else {
              tvDonateStep.setText(stepNum + "");
            }
          } else {
            tvDonateStep.setText(stepNum + "");
          }
        }
      });
      // Only steps up while the new value stays within surplus. With surplus 3000 and minStep
      // 1000, 2000 goes to 3000, and 3000 stays at 3000.
      ivAdd.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          String step = tvDonateStep.getText().toString();
          int stepNum = Integer.parseInt(step);
          if (stepNum < surplus) {
            if ((stepNum + minStep) <= surplus) {
              tvDonateStep.setText((stepNum + minStep) + "");
            } else {
              tvDonateStep.setText(stepNum + "");
            }
          } else {
            tvDonateStep.setText(stepNum + "");
          }
        }
      });
      btn_donate.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          // Sends the displayed text as the step count. The dialog stays open until the request
          // succeeds.
          donateStep(projectId, tvDonateStep.getText().toString());
        }
      });
      donateStepDialog.show();
      // The transparent background leaves only the inflated layout visible. The
      // MATCH_PARENT layout makes the dialog window fill the screen.
      donateStepDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      donateStepDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
    }
  }


  /**
   * step is the amount text from the dialog. On success the same string is parsed again to
   * subtract it from surplusNum.
   */
  private void donateStep(final String projectId, final String step) {
    HttpUtil
        .getDefault(UrlService.class)
        .saveRunStep(step, projectId)
        .compose(Api.handlerResult())
        .subscribe(new RequestCallBack<DonateResultBean>(mActivity, true) {
          @Override
          public void onSuccess(DonateResultBean bean) {
            // A null body changes nothing, and the donate dialog stays open.
            if (bean != null) {
              if (donateStepDialog != null && donateStepDialog.isShowing()) {
                donateStepDialog.dismiss();
              }
              hasDonate = true;
              // Example: surplus 5000 and step "2000" leave 3000 for the next dialog. The project
              // views are refreshed only from the result dialog's button.
              surplusNum = surplusNum - Integer.parseInt(step);
              showDonateReusltDialog(bean);
            }
          }

          // On failure the donate dialog keeps its amount, so the user can tap donate again.
          @Override
          public void onFailure(String code, String errorMsg) {

          }
        });
  }

  private void showDonateReusltDialog(DonateResultBean bean) {
    // This local binding shadows the activity's binding field, so only the result dialog's views
    // are set here.
    DonateStepResultDialogBinding binding = DataBindingUtil
        .inflate(LayoutInflater.from(mActivity), R.layout.donate_step_result_dialog, null, false);
    final AlertDialog alertDialog = new AlertDialog.Builder(this
    ).setView(binding.getRoot())
        .setCancelable(true)
        .create();
    binding.btnKnow.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        alertDialog.dismiss();
        // Reloads the project so its progress and amount include this donation. Closing the dialog
        // another way skips the reload.
        initData();
      }
    });
    binding.tvAlreadyDay.setText("已连续捐赠" + bean.getAlreadyDays() + "天");
    // A needDay of 0 shows the doubled message. Otherwise it shows how many days are still needed,
    // for example 3.
    if (bean.getNeedDay() == 0) {
      binding.tvSurplusDay.setText("助学金已翻倍");
    } else {
      binding.tvSurplusDay.setText("还差" + bean.getNeedDay() + "天，助学金可翻倍");
    }
    binding.tvDonateAllStep.setText(bean.getAlreadyRunNum() + "");
    // The int cast drops the fraction, so 12.9 is shown as 12.
    binding.tvDonateAllAmount.setText((int) bean.getAlreadyConvertAmount() + "");
    binding.tvItemName.setText(bean.getProjectName());
    // The font tags colour the two numbers for this donation. Html.fromHtml turns them into styled
    // spans.
    Spanned charSequence = Html
        .fromHtml("本次捐赠<font color='#CD3335'>" + bean.getNowAlreadyRunNum() + "</font>"
            + "步，兑换公益金"
            + "<font color='#CD3335'>" + (int) bean.getNowAlreadyConvertAmount()
            + "</font>" + "元");
    binding.tvItemDonate.setText(charSequence);
    Glide.with(binding.ivImg.getContext())
        .load(bean.getImgUrl())
        .apply(new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .placeholder(R.drawable.ic_default_banner)
            .error(R.drawable.ic_default_banner))
        .into(binding.ivImg);
    alertDialog.show();
    // The window is set up the same way as the donate dialog, with a transparent background and
    // full-screen size.
    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
  }
}
