package com.valvovik.publicwelfare.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.skn.framework.base.BaseActivity;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

/**
 * 引导页: shown after the privacy agreement; its button leads into MainActivity.
 */
public class GuideActivity extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {

    }

    @Override
    protected void init() {
        setContentView(R.layout.activity_guide);
        findViewById(R.id.btn_know).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Finishing keeps Back in MainActivity from returning to the guide.
                MainActivity.startActivity(mActivity);
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
