/*
 * Drives a home feed RecyclerView in one of two modes chosen at construction. In headline mode it
 * shows a summary header at position 0, a run of article rows and one officer banner; in plain
 * mode every row is an article taken straight from the list. getItemCount and getItemViewType
 * decide where the header and the banner fall, and onBindViewHolder maps each article position
 * back to a data index by undoing those offsets, so the three must change together.
 * setHeadLineData and setNoticeBean replace header state and call notifyDataSetChanged so the rows
 * are rebound. Most taps start activities directly; only the travel entry is handed back through
 * HomeTravelClickListener.
 */
package com.valvovik.publicwelfare.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.skn.framework.util.StringUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.activity.ArticleDetailActivity;
import com.valvovik.publicwelfare.activity.HelpKidsActivity;
import com.valvovik.publicwelfare.activity.ShowWebActivity;
import com.valvovik.publicwelfare.activity.SupportEducationActivity;
import com.valvovik.publicwelfare.activity.SupportMaterialActivity;
import com.valvovik.publicwelfare.activity.WelfareOfficerActivity;
import com.valvovik.publicwelfare.bean.ArticleEntity;
import com.valvovik.publicwelfare.bean.HomeTopBean;
import com.valvovik.publicwelfare.bean.ThreeOfficerBean;
import com.valvovik.publicwelfare.bean.TravelNoticeBean;
import com.valvovik.publicwelfare.bean.WelfareOfficerEntity;
import com.valvovik.publicwelfare.databinding.ItemHomeDataTypeFiveBinding;
import com.valvovik.publicwelfare.databinding.ItemHomeDataTypeOneBinding;
import com.valvovik.publicwelfare.databinding.ItemHomeDataTypeTwoBinding;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;
import com.valvovik.publicwelfare.view.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页适配器
 */
public class HomeDataAdapter extends RecyclerView.Adapter<HomeDataAdapter.HomeDataViewHolder> {
    public static final String TAG = HomeDataAdapter.class.getName();
    /**
     * True gives the headline feed with header and officer banner; false gives a flat article list
     * with no position offsets.
     */
    private boolean isHeadLine;
    private List<ArticleEntity> data;
    /**
     * An Activity, used for inflating, Glide loading and starting the screens opened by taps.
     */
    private Activity context;
    /**
     * Officers for the banner; onBindViewHolder pads this same list with nulls, so the list passed
     * to setHeadLineData changes too.
     */
    private List<WelfareOfficerEntity> officerList;
    /**
     * Header statistics; when null, the header's summary block is hidden.
     */
    private HomeTopBean homeTopBean;
    /**
     * Travel notice shown in the header; its content and URL are read on bind, and the URL is read
     * again when tapped.
     */
    private TravelNoticeBean noticeBean;
    /**
     * Shared across binds and overwritten by each article row, so listeners must capture a local
     * copy.
     */
    private ArticleEntity article = null;
    /**
     * Optional; a tap on the travel entry does nothing until one is set.
     */
    private HomeTravelClickListener travelClickListener;

    public HomeDataAdapter(Activity mActivity, List<ArticleEntity> data, boolean isHeadLine) {
        this.context = mActivity;
        this.data = data;
        this.isHeadLine = isHeadLine;
    }

    /**
     * 设置首条数据
     */
    public void setHeadLineData(List<WelfareOfficerEntity> officerList, HomeTopBean homeTopBean) {
        this.officerList = officerList;
        this.homeTopBean = homeTopBean;
        // The header row and the banner row both depend on these values, and the officer list also
        // changes the item count, so the whole list is rebound.
        notifyDataSetChanged();
    }

    /**
     * 设置出行提示数据
     */
    public void setNoticeBean(TravelNoticeBean noticeBean) {
        this.noticeBean = noticeBean;
        notifyDataSetChanged();
    }

    /**
     * Does not rebind; the header's listener reads this field at tap time, so setting it later
     * still takes effect.
     */
    public void setTravelClickListener(HomeTravelClickListener travelClickListener) {
        this.travelClickListener = travelClickListener;
    }

    @Override
    public HomeDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only 1, 2 or 5, and each of these gets its own layout and
        // binding.
        HomeDataViewHolder holder = null;
        if (viewType == 1) {
            ItemHomeDataTypeOneBinding oneBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_home_data_type_one, parent, false);
            holder = new HomeDataViewHolder(oneBinding);
        } else if (viewType == 2) {
            ItemHomeDataTypeTwoBinding twoBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_home_data_type_two, parent, false);
            holder = new HomeDataViewHolder(twoBinding);
        } else if (viewType == 5) {
            ItemHomeDataTypeFiveBinding fiveBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_home_data_type_five, parent, false);
            holder = new HomeDataViewHolder(fiveBinding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeDataAdapter.HomeDataViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                // Worked mapping with officers and five articles: positions 1 and 2 read data[0]
                // and data[1], position 3 is the banner, and positions 4 to 6 read data[2] to
                // data[4] through position - 2. With fewer than three articles the banner is last,
                // so no article row reaches position 3. Without officers the header is the only
                // offset.
                if (isHeadLine) {
                    //头条
                    if (StringUtil.isEmpty(officerList)) {
                        //沒有官方人员
                        article = data.get(position - 1);
                    } else {
                        //有官方人员
                        if (position >= 3) {
                            article = data.get(position - 2);
                        } else {
                            article = data.get(position - 1);
                        }
                    }
                } else {
                    //头条下面的数据
                    article = data.get(position);
                }
                //置顶
                if (isHeadLine && TextUtils.equals(article.getIsTop(), "1")) {
                    // The two leading spaces give the icon span a character to cover; the span
                    // covers only the first, leaving one space before the title.
                    SpannableString spannableString = new SpannableString("  " + article.getActicleTitle());
                    Drawable bitmapDrawable = context.getResources().getDrawable(R.drawable.icon_zhiding);
                    // The drawable gets bounds at its minimum size, so the span has a size to
                    // draw.
                    bitmapDrawable.setBounds(0, 0, bitmapDrawable.getMinimumWidth(), bitmapDrawable.getMinimumHeight());
                    VerticalImageSpan verticalImageSpan = new VerticalImageSpan(bitmapDrawable);
                    spannableString.setSpan(verticalImageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.oneBinding.tvTitle.setText(spannableString);
                    holder.oneBinding.tvTitle.getPaint().setFakeBoldText(true);//加粗
                } else {
                    // Resets both the text and the bold style, since a recycled row may have shown
                    // a pinned title.
                    holder.oneBinding.tvTitle.setText(article.getActicleTitle());
                    holder.oneBinding.tvTitle.getPaint().setFakeBoldText(false);
                }
                holder.oneBinding.tvDesc.setText(article.getDeLabelContent());
                holder.oneBinding.tvTime.setText(article.getReleaseTime());
                // This is set on every bind. The video branch below switches the wording to a play
                // count, and this line restores the read-count wording when the row is reused for
                // a non-video article.
                holder.oneBinding.tvReadCount.setText("阅读量  " + article.getReadCount());
                // Copies the shared article field, which later binds overwrite, so the tap opens
                // the article this row showed.
                ArticleEntity finalArticle = article;
                holder.oneBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArticleDetailActivity.startActivity(context, finalArticle.getActicleId());
                    }
                });
                // A video takes the whole media area: the grid, single image and description are
                // hidden, and the player is set up from the video URL with the article in the data
                // source's objects.
                if (article.getVideo() != null) {
                    holder.oneBinding.gridview.setVisibility(View.GONE);
                    holder.oneBinding.ivImg.setVisibility(View.GONE);
                    holder.oneBinding.tvDesc.setVisibility(View.GONE);
                    holder.oneBinding.tvReadCount.setText("播放量  " + article.getReadCount());
                    holder.oneBinding.videoPlayer.setVisibility(View.VISIBLE);
                    JZDataSource jzDataSource = new JZDataSource(article.getVideo().getUrl(), "");
                    jzDataSource.objects = new Object[]{article};
                    holder.oneBinding.videoPlayer.setUp(jzDataSource, Jzvd.SCREEN_WINDOW_LIST);
                    Glide.with(context).load(article.getVideo().getFrameUrl())
                            .into(holder.oneBinding.videoPlayer.thumbImageView);
                    //防止播放列表其他条目上的video展示异常视频
                    holder.oneBinding.videoPlayer.positionInList = position;
                    holder.oneBinding.videoPlayer.titleTextView.setVisibility(View.GONE);
                    holder.oneBinding.videoPlayer.backButton.setVisibility(View.GONE);
                } else {
                    holder.oneBinding.videoPlayer.setVisibility(View.GONE);
                    // Without a video the layout depends on the photo count: no photos show only
                    // the description, exactly one shows a single image, and two or more show the
                    // grid.
                    if (StringUtil.isEmpty(article.getPhoto())) {
                        //只展示描述
                        holder.oneBinding.tvDesc.setVisibility(View.VISIBLE);
                        holder.oneBinding.ivImg.setVisibility(View.GONE);
                        holder.oneBinding.gridview.setVisibility(View.GONE);
                    } else {
                        if (article.getPhoto().size() == 1) {
                            //只展示图片
                            holder.oneBinding.ivImg.setVisibility(View.VISIBLE);
                            holder.oneBinding.tvDesc.setVisibility(View.GONE);
                            holder.oneBinding.gridview.setVisibility(View.GONE);
                            // Center-crops the photo and rounds its corners with a 5 pixel radius,
                            // showing the same default drawable while loading and on failure.
                            RequestOptions requestOptions = new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .transforms(new CenterCrop(), new RoundedCorners(5))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .error(R.drawable.icon_home_one_default)
                                    .placeholder(R.drawable.icon_home_one_default);
                            Glide.with(context).load(article.getPhoto().get(0)).apply(requestOptions).into(holder.oneBinding.ivImg);
                        } else {
                            //展示三张图片
                            holder.oneBinding.gridview.setVisibility(View.VISIBLE);
                            holder.oneBinding.ivImg.setVisibility(View.GONE);
                            holder.oneBinding.tvDesc.setVisibility(View.GONE);
                            // The grid shows at most three photos; with five, subList(0, 3) passes
                            // the first three.
                            if (article.getPhoto().size() > 3) {
                                holder.oneBinding.gridview.setAdapter(new GridViewAdapter(context, article.getPhoto().subList(0, 3)));
                            } else {
                                holder.oneBinding.gridview.setAdapter(new GridViewAdapter(context, article.getPhoto()));
                            }
                        }
                    }
                }
                break;
            case 2:
                // Without header statistics the summary block is hidden, but the notice section
                // below is still handled on its own.
                if (homeTopBean != null) {
                    holder.twoBinding.rl.setVisibility(View.VISIBLE);
                    holder.twoBinding.tvMoney.setText(homeTopBean.getMaterialMoney());
                    holder.twoBinding.tvArmyNum.setText(homeTopBean.getArmyMoney());
                    holder.twoBinding.tvChildNum.setText(homeTopBean.getRecipienNum() + "名");
                    // When the statistics carry no travel entry, the travel count and title keep
                    // whatever a previous bind set.
                    if (homeTopBean.getTbTravelShowDto() != null) {
                        holder.twoBinding.tvTravelNum.setText("第" + homeTopBean.getTbTravelShowDto().getTravelCount() + "次出行");
                        holder.twoBinding.tvTravelTitle.setText(homeTopBean.getTbTravelShowDto().getTitle());
                    }
                    // Only the titles of the teaching articles go to mvtDiary; with no such
                    // articles, the view is given no new data.
                    if (!StringUtil.isEmpty(homeTopBean.getTeachTbArticleList())) {
                        List<String> mvtList = new ArrayList<>();
                        for (int i = 0; i < homeTopBean.getTeachTbArticleList().size(); i++) {
                            mvtList.add(homeTopBean.getTeachTbArticleList().get(i).getActicleTitle());
                        }
                        holder.twoBinding.mvtDiary.setData(mvtList, null);
                    }
                    // The goods and army entries open the same activity, told apart by the
                    // boolean: false for goods, true for army.
                    holder.twoBinding.rlGoods.setOnClickListener(v -> SupportMaterialActivity.startActivity(context, false));
                    holder.twoBinding.llHelpChild.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HelpKidsActivity.startActivity(context);
                        }
                    });
                    holder.twoBinding.llArmy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SupportMaterialActivity.startActivity(context, true);
                        }
                    });
                    // The travel entry is the only tap handed to the host through the callback,
                    // and it is ignored while no callback is set.
                    holder.twoBinding.rlTravel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (travelClickListener != null) {
                                travelClickListener.travelClick();
                            }
                        }
                    });
                    holder.twoBinding.rlEducation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SupportEducationActivity.startActivity(context, "9", "强军拥军");
                        }
                    });
                } else {
                    holder.twoBinding.rl.setVisibility(View.GONE);
                }

                // The notice row needs non-empty content. Tapping opens a page only when a URL is
                // present; otherwise a listener left from an earlier notice is dropped.
                if (noticeBean == null || TextUtils.isEmpty(noticeBean.getContent())) {
                    holder.twoBinding.rlNextTravel.setVisibility(View.GONE);
                } else {
                    holder.twoBinding.rlNextTravel.setVisibility(View.VISIBLE);
                    holder.twoBinding.tvTravelNotice.setText(noticeBean.getContent());
                    if (!TextUtils.isEmpty(noticeBean.getUrl())) {
                        holder.twoBinding.tvTravelNotice.setOnClickListener(new OnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // The terminal type is added as a query parameter, joined with &
                                // when the URL already has a query: page?id=2 becomes
                                // page?id=2&terminalType=1, and page becomes page?terminalType=1.
                                String url = noticeBean.getUrl();
                                if (url.contains("?")) {
                                    url = url + "&terminalType=1";
                                } else {
                                    url = url + "?terminalType=1";
                                }
                                ShowWebActivity.show(context, url, "");
                            }
                        });
                    } else {
                        holder.twoBinding.tvTravelNotice.setOnClickListener(null);
                    }
                }

                break;
            case 5:
                // Tapping the banner title opens WelfareOfficerActivity.
                holder.fiveBinding.tvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WelfareOfficerActivity.startActivity(context, 0);
                    }
                });
                // Pads with nulls to a multiple of three so every group is full: four officers
                // gain two nulls and make two groups, and five gain one. Once padded, later binds
                // add nothing, and getItemCount only checks that the list is non-empty, so the row
                // count is unaffected.
                if (officerList.size() % 3 == 1) {
                    officerList.add(null);
                    officerList.add(null);
                } else if (officerList.size() % 3 == 2) {
                    officerList.add(null);
                }

                // Each run of three consecutive officers becomes one banner page, null slots
                // included.
                List<ThreeOfficerBean> offData = new ArrayList<>();
                for (int i = 0; i < officerList.size() / 3; i++) {
                    ThreeOfficerBean bean = new ThreeOfficerBean();
                    bean.setEntity1(officerList.get(i * 3));
                    bean.setEntity2(officerList.get(i * 3 + 1));
                    bean.setEntity3(officerList.get(i * 3 + 2));
                    offData.add(bean);
                }

                // A new banner adapter and page list are built on every bind of this row.
                holder.fiveBinding.tabLayoutOfficer.setAdapter(new OfficerBannerAdapter(context));
                holder.fiveBinding.tabLayoutOfficer.setData(R.layout.layout_three_officer, offData, null);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One header row, plus one banner row when officers exist, plus every article: four
        // officers and ten articles give twelve rows.
        if (isHeadLine) {
            //头条
            int count = 1;
            if (!StringUtil.isEmpty(officerList)) {
                ++count;
            }
            if (!StringUtil.isEmpty(data)) {
                count += data.size();
            }
            return count;
        } else {
            return data == null ? 0 : data.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header is always at position 0. The banner sits at position 3 when there are at
        // least three articles, so two articles come before it, and at the last position
        // otherwise; every other position is an article.
        if (isHeadLine) {
            if (position == 0) {
                return 2;
            } else if (StringUtil.isEmpty(data)) {
                // With no articles the count is 1 or 2, so the last position is the banner only
                // when officers exist.
                if (position == (getItemCount() - 1)) {
                    if (!StringUtil.isEmpty(officerList)) {
                        return 5;
                    } else {
                        return 1;
                    }
                } else {
                    return 1;
                }
            } else {
                if (data.size() >= 3) {
                    if (position == 3) {
                        if (!StringUtil.isEmpty(officerList)) {
                            return 5;
                        } else {
                            return 1;
                        }
                    } else {
                        return 1;
                    }
                } else {
                    // With one or two articles and officers, the banner is last; without officers
                    // this branch falls through to the final return 1.
                    if (position == (getItemCount() - 1)) {
                        if (!StringUtil.isEmpty(officerList)) {
                            return 5;
                        }
                    } else {
                        return 1;
                    }
                }
            }
        }
        return 1;
    }

    /**
     * Each holder is built from exactly one of the three bindings, so only the field matching its
     * view type is set, and onBindViewHolder reads only that one.
     */
    public class HomeDataViewHolder extends RecyclerView.ViewHolder {
        private ItemHomeDataTypeOneBinding oneBinding;
        private ItemHomeDataTypeTwoBinding twoBinding;
        private ItemHomeDataTypeFiveBinding fiveBinding;

        public HomeDataViewHolder(ItemHomeDataTypeOneBinding itemView) {
            super(itemView.getRoot());
            this.oneBinding = itemView;
        }

        public HomeDataViewHolder(ItemHomeDataTypeTwoBinding itemView) {
            super(itemView.getRoot());
            this.twoBinding = itemView;
        }

        public HomeDataViewHolder(ItemHomeDataTypeFiveBinding itemView) {
            super(itemView.getRoot());
            this.fiveBinding = itemView;
        }
    }

    /**
     * 出行点击事件回调
     */
    public interface HomeTravelClickListener {
        /**
         * Called from the header's travel entry; the host decides what happens next.
         */
        void travelClick();
    }


}
