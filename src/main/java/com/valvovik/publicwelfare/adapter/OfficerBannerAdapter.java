/*
 * Fills one BGABanner page with up to three officer cards taken from a ThreeOfficerBean. The cards
 * officer1 to officer3 are found by id in the page view, and each card's image and texts by id
 * inside that card, so the page layout must provide those ids. The first card is filled from
 * getEntity1; the second and third are filled only when their entities are non-null, and otherwise
 * made INVISIBLE. All cards share one set of Glide options, and tapping a card opens
 * OfficerInfoActivity with that card's entity.
 */
package com.valvovik.publicwelfare.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.activity.OfficerInfoActivity;
import com.valvovik.publicwelfare.bean.ThreeOfficerBean;
import com.valvovik.publicwelfare.bean.WelfareOfficerEntity;

/**
 * 帮扶员轮播adapter
 */

public class OfficerBannerAdapter implements BGABanner.Adapter<View, ThreeOfficerBean> {
    /**
     * Used for Glide requests and as the context that officer profile screens are launched from.
     */
    private Context context;

    public OfficerBannerAdapter(Context context) {
        this.context = context;
    }


    @Override
    public void fillBannerItem(BGABanner banner, View itemView, @Nullable ThreeOfficerBean model, int position) {
        // A null model leaves the page's views as they were.
        if (model != null) {
            View officerView1 = itemView.findViewById(R.id.officer1);
            View officerView2 = itemView.findViewById(R.id.officer2);
            View officerView3 = itemView.findViewById(R.id.officer3);
            WelfareOfficerEntity officerEntity1 = model.getEntity1();
            WelfareOfficerEntity officerEntity2 = model.getEntity2();
            WelfareOfficerEntity officerEntity3 = model.getEntity3();
            // One option set for all three cards: crop to fill, round corners by 10 pixels, cache
            // both source and transformed images on disk, and show the square default while
            // loading or on failure.
            RequestOptions options = new RequestOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(10))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.ic_gygs_default_square)
                    .placeholder(R.drawable.ic_gygs_default_square);
            Glide.with(context).load(officerEntity1.getUrl())
                    .apply(options)
                    .into((ImageView) officerView1.findViewById(R.id.iv_officer_head));
            ((TextView) officerView1.findViewById(R.id.tv_officer_name)).setText(officerEntity1.getName());
            ((TextView) officerView1.findViewById(R.id.tv_officer_place)).setText(officerEntity1.getDuty());
            officerView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entity is captured from this fill, so a tap opens the officer shown on
                    // this page.
                    OfficerInfoActivity.startActivity(context, officerEntity1);
                }
            });
            if (officerEntity2 != null) {
                officerView2.setVisibility(View.VISIBLE);
                Glide.with(context).load(officerEntity2.getUrl())
                        .apply(options)
                        .into((ImageView) officerView2.findViewById(R.id.iv_officer_head));
                ((TextView) officerView2.findViewById(R.id.tv_officer_name)).setText(officerEntity2.getName());
                ((TextView) officerView2.findViewById(R.id.tv_officer_place)).setText(officerEntity2.getDuty());
                officerView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OfficerInfoActivity.startActivity(context, officerEntity2);
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the slot's space, so the remaining cards stay
                // in their columns; clearing the listener stops a reused page from opening a
                // previous officer.
                officerView2.setVisibility(View.INVISIBLE);
                officerView2.setOnClickListener(null);
            }

            if (officerEntity3 != null) {
                officerView3.setVisibility(View.VISIBLE);
                Glide.with(context).load(officerEntity3.getUrl())
                        .apply(options)
                        .into((ImageView) officerView3.findViewById(R.id.iv_officer_head));
                ((TextView) officerView3.findViewById(R.id.tv_officer_name)).setText(officerEntity3.getName());
                ((TextView) officerView3.findViewById(R.id.tv_officer_place)).setText(officerEntity3.getDuty());
                officerView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OfficerInfoActivity.startActivity(context, officerEntity3);
                    }
                });
            } else {
                // Same rule as the second card: the slot keeps its space and loses its click
                // target.
                officerView3.setVisibility(View.INVISIBLE);
                officerView3.setOnClickListener(null);
            }
        }
    }
}
