/*
 * Shows a dialog with donated material totals fetched from the server. onCreate sets the layout
 * and binds five text views, then starts the request. The success callback formats each total into
 * its string resource and sets it on the matching view, while a failure only shows a toast. The
 * close icon dismisses the dialog.
 */
package com.valvovik.publicwelfare.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.StringUtil;
import com.example.skn.framework.util.ToastUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.bean.MaterialEntity;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;

/**
 * Description: 普通弹框
 */
public class CommonDialog extends Dialog {
    TextView mTvTotalDonations;
    TextView mTvSchoolUniform;
    TextView mTvSupplies;
    TextView mLoveCloth;
    TextView mTvLoveOil;
    /**
     * Kept for string formatting and for constructing the request callback.
     */
    private Context context;


    public CommonDialog(Context context) {
        // The MyDialog style is applied here because a Dialog's theme is fixed when it is
        // constructed.
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        mTvTotalDonations = findViewById(R.id.tv_total_donations);
        mTvSchoolUniform = findViewById(R.id.tv_school_uniform);
        mTvSupplies = findViewById(R.id.tv_student_supplies);
        mLoveCloth = findViewById(R.id.tv_love_cloth);
        mTvLoveOil = findViewById(R.id.tv_love_oil);
        // Called after the views are bound so the callback writes into assigned fields.
        getData();
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    private void getData() {
        HttpUtil.getDefault(UrlService.class)
                .toMaterials()
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<MaterialEntity>(context) {


                    @Override
                    public void onSuccess(MaterialEntity bean) {
                        // Each value passes through StringUtil.stringToZeroEmpty before being
                        // placed into its format string.
                        mTvTotalDonations.setText(context.getString(R.string.dialog_total_material, StringUtil.stringToZeroEmpty(bean.getTotalMaterial())));
                        mTvSchoolUniform.setText(context.getString(R.string.dialog_school_uniform, StringUtil.stringToZeroEmpty(bean.getSchoolUniform())));
                        mTvSupplies.setText(context.getString(R.string.dialog_school_supplies, StringUtil.stringToZeroEmpty(bean.getSchoolSupplies())));
                        mLoveCloth.setText(context.getString(R.string.dialog_clothing, StringUtil.stringToZeroEmpty(bean.getClothing())));
                        mTvLoveOil.setText(context.getString(R.string.dialog_oil_grain, StringUtil.stringToZeroEmpty(bean.getOilGrain())));
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        // Shows the server's message prefixed with the literal text "errorMsg".
                        ToastUtil.show("errorMsg" + errorMsg);
                    }
                });
    }
}
