package com.example.skn.framework.util;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.skn.framework.R;

/**
 * 标题栏工具: ToolBarUtil.getInstance(activity).setTitle("标题").build()
 * <p>
 * Call after setContentView. build() uses the layout's own Toolbar with id toolbar if it has one;
 * otherwise it puts a Toolbar above the content (once: a later build() on the same screen reuses
 * it). The Toolbar shows the title and a back arrow that acts as the back key.
 */
public class ToolBarUtil {

    private final AppCompatActivity activity;
    private String title;

    private ToolBarUtil(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static ToolBarUtil getInstance(AppCompatActivity activity) {
        return new ToolBarUtil(activity);
    }

    public ToolBarUtil setTitle(String title) {
        this.title = title;
        return this;
    }

    public Toolbar build() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        if (toolbar == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            View root = content.getChildAt(0);
            content.removeView(root);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            toolbar = (Toolbar) LayoutInflater.from(activity).inflate(R.layout.framework_toolbar, layout, false);
            layout.addView(toolbar);
            layout.addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            content.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        toolbar.setTitle(title);
        if (toolbar.getNavigationIcon() == null) {
            toolbar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        return toolbar;
    }
}
