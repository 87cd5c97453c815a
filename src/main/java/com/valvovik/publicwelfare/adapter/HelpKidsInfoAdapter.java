/*
 * Renders a RecyclerView feed in which each entry is either an article (type 1) or a recipient
 * update (type 2), both using one item layout. onCreateViewHolder inflates the data-bound row, and
 * onBindViewHolder fills the same title, time, content, image-grid and video views from whichever
 * bean the entry carries. It then sets a tap listener that opens the matching detail screen.
 * Because rows are recycled, each bind resets the divider, the tap listener and the visibility of
 * the grid and player instead of relying on their earlier state.
 */
package com.valvovik.publicwelfare.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.example.skn.framework.util.StringUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.activity.ArticleDetailActivity;
import com.valvovik.publicwelfare.activity.RecipientDynamicDetailActivity;
import com.valvovik.publicwelfare.bean.ArticleEntity;
import com.valvovik.publicwelfare.bean.OrganizationHonorBean;
import com.valvovik.publicwelfare.bean.RecipientArticleOrDynamicBean;
import com.valvovik.publicwelfare.bean.RecipientDynamicBean;
import com.valvovik.publicwelfare.databinding.ItemHelpKidsInfoBinding;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助孩子---关于孩子
 */
public class HelpKidsInfoAdapter extends RecyclerView.Adapter<HelpKidsInfoAdapter.HelpKidsInfoViewHolder> {
    /**
     * Used to inflate rows, load thumbnails with Glide and start the detail activities.
     */
    private Context context;
    /**
     * The adapter keeps the caller's list reference, and getItemCount and onBindViewHolder read it
     * directly, so the caller must notify the adapter after changing it.
     */
    private List<RecipientArticleOrDynamicBean> list;

    public HelpKidsInfoAdapter(Context context, List<RecipientArticleOrDynamicBean> data) {
        this.context = context;
        list = data;
    }

    @Override
    public HelpKidsInfoAdapter.HelpKidsInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        ItemHelpKidsInfoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_help_kids_info, parent, false);
        return new HelpKidsInfoViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(HelpKidsInfoAdapter.HelpKidsInfoViewHolder holder, int position) {
        // The top connector line is hidden only on the first row, so the list starts with no line
        // above it.
        if (position == 0) {
            holder.binding.lineTop.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.lineTop.setVisibility(View.VISIBLE);
        }
        // Clears any listener a recycled row still holds; a new one is set only when the entry has
        // a usable bean.
        holder.binding.getRoot().setOnClickListener(null);
        RecipientArticleOrDynamicBean dynamicBean = list.get(position);
        // Type 1 reads the nested article and type 2 reads the nested update; any other type value
        // binds nothing beyond the divider and the cleared listener.
        if (dynamicBean.getType() == 1) {
            ArticleEntity articleEntity = dynamicBean.getTbArticleOutDto();
            if (articleEntity != null) {
                holder.binding.tvActicleTitle.setText(articleEntity.getActicleTitle());
                // This summary stays only when the article has no row content; otherwise the
                // joined text rows below overwrite it.
                holder.binding.tvActicleContent.setText(articleEntity.getDeLabelContent());
                holder.binding.tvActicleTime.setText(articleEntity.getActicleCreateTime());
                List<String> images = new ArrayList<>();
                String str = "";
                // Walks the rows in order: text rows (content type 1) are appended to one string
                // and image rows (content type 2) contribute all their URLs, so two text rows "a"
                // and "b" give "ab".
                if (!StringUtil.isEmpty(articleEntity.getRowContentDtoList())) {
                    for (int i = 0; i < articleEntity.getRowContentDtoList().size(); i++) {
                        OrganizationHonorBean.RowContentDtoListBean rowContentDtoListBean = articleEntity.getRowContentDtoList().get(i);
                        if (rowContentDtoListBean.getContentType() == 1) {
                            //文本
                            str = str + rowContentDtoListBean.getContent();
                        }
                        if (rowContentDtoListBean.getContentType() == 2) {
                            //图片
                            images.addAll(rowContentDtoListBean.getUrlList());
                        }
                    }
                    if (images.size() == 0) {
                        holder.binding.nineGrid.setVisibility(View.GONE);
                    } else {
                        holder.binding.nineGrid.setVisibility(View.VISIBLE);
                        holder.binding.nineGrid.setAdapter(new GridImgAdapter());
                        // The grid shows at most six images; with eight URLs, subList(0, 6) passes
                        // only the first six.
                        if (images.size() > 6) {
                            holder.binding.nineGrid.setImagesData(images.subList(0, 6));
                        } else {
                            holder.binding.nineGrid.setImagesData(images);
                        }
                    }
                    // The Java literal matches a backslash followed by the letter n, so joined
                    // text holding those two characters between two words is shown on two lines.
                    if (str.contains("\\n")) {
                        holder.binding.tvActicleContent.setText(str.replace("\\n", "\n"));
                    } else {
                        holder.binding.tvActicleContent.setText(str);
                    }
                } else {
                    // Without row content there are no images, so a grid a recycled row showed is
                    // hidden.
                    holder.binding.nineGrid.setVisibility(View.GONE);
                }
                // The listener captures this row's articleEntity, so each row opens its own
                // article id.
                holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArticleDetailActivity.startActivity(context, articleEntity.getActicleId());
                    }
                });
                if (articleEntity.getVideo() != null) {
                    holder.binding.videoView.setVisibility(View.VISIBLE);
                    holder.binding.videoView.setVisibility(View.VISIBLE);
                    // The article rides along in the data source's objects array, next to the
                    // video URL.
                    JZDataSource jzDataSource = new JZDataSource(articleEntity.getVideo().getUrl(), "");
                    jzDataSource.objects = new Object[]{articleEntity};
                    holder.binding.videoView.setUp(jzDataSource, Jzvd.SCREEN_WINDOW_LIST);
                    // The video's frame image is loaded as the player's thumbnail.
                    Glide.with(context).load(articleEntity.getVideo().getFrameUrl())
                            .into(holder.binding.videoView.thumbImageView);
                    //防止播放列表其他条目上的video展示异常视频
                    holder.binding.videoView.positionInList = position;
                    // The player's title and back controls are hidden inside the list row.
                    holder.binding.videoView.titleTextView.setVisibility(View.GONE);
                    holder.binding.videoView.backButton.setVisibility(View.GONE);
                } else {
                    // Entries without a video hide the player, so a recycled row does not keep
                    // showing an earlier video.
                    holder.binding.videoView.setVisibility(View.GONE);
                }

            }
        } else if (dynamicBean.getType() == 2) {
            // Updates supply their title, release time and content directly, with none of the row
            // parsing used for articles.
            RecipientDynamicBean recipientDynamicBean = dynamicBean.getTbRecipientDynamicDto();
            if (recipientDynamicBean != null) {
                holder.binding.tvActicleTitle.setText(recipientDynamicBean.getTitle());
                holder.binding.tvActicleTime.setText(recipientDynamicBean.getReleaseTime());
                holder.binding.tvActicleContent.setText(recipientDynamicBean.getContent());
                // An update row's tap passes the whole bean to the detail screen, while article
                // rows pass only the id.
                holder.binding.getRoot().setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        RecipientDynamicDetailActivity.startActivity(context, recipientDynamicBean);
                    }
                });
                // A null or empty image list hides the grid; otherwise the first six images at
                // most are shown, as for articles.
                if (recipientDynamicBean.getImgList() == null || recipientDynamicBean.getImgList().size() == 0) {
                    holder.binding.nineGrid.setVisibility(View.GONE);
                } else {
                    holder.binding.nineGrid.setVisibility(View.VISIBLE);
                    holder.binding.nineGrid.setAdapter(new GridImgAdapter());
                    if (recipientDynamicBean.getImgList().size() > 6) {
                        holder.binding.nineGrid.setImagesData(recipientDynamicBean.getImgList().subList(0, 6));
                    } else {
                        holder.binding.nineGrid.setImagesData(recipientDynamicBean.getImgList());
                    }
                }
                if (recipientDynamicBean.getVideo() != null) {
                    holder.binding.videoView.setVisibility(View.VISIBLE);
                    holder.binding.videoView.setVisibility(View.VISIBLE);
                    JZDataSource jzDataSource = new JZDataSource(recipientDynamicBean.getVideo().getUrl(), "");
                    // The update's video is wrapped in a new ArticleEntity, so the data source's
                    // objects hold an ArticleEntity in both branches.
                    ArticleEntity articleEntity = new ArticleEntity();
                    articleEntity.setVideo(recipientDynamicBean.getVideo());
                    jzDataSource.objects = new Object[]{articleEntity};
                    holder.binding.videoView.setUp(jzDataSource, Jzvd.SCREEN_WINDOW_LIST);
                    Glide.with(context).load(recipientDynamicBean.getVideo().getFrameUrl())
                            .into(holder.binding.videoView.thumbImageView);
                    //防止播放列表其他条目上的video展示异常视频
                    holder.binding.videoView.positionInList = position;
                    holder.binding.videoView.titleTextView.setVisibility(View.GONE);
                    holder.binding.videoView.backButton.setVisibility(View.GONE);
                } else {
                    holder.binding.videoView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the row's binding, so onBindViewHolder reaches its views without lookups.
     */
    public class HelpKidsInfoViewHolder extends RecyclerView.ViewHolder {
        private ItemHelpKidsInfoBinding binding;

        public HelpKidsInfoViewHolder(ItemHelpKidsInfoBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
