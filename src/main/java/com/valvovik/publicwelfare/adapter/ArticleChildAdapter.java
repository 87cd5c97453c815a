/*
 * Lists aided children as rows with nation, age, address, name, a sex icon and an economy-status
 * line led by an inline icon. Tapping a row opens HelpKidsInfoActivity with that child's recipient
 * id through the onNoDoubleClick callback. A null entry is skipped and keeps whatever the holder
 * showed before.
 */
package com.valvovik.publicwelfare.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.skn.framework.util.StringUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.activity.HelpKidsInfoActivity;
import com.valvovik.publicwelfare.bean.RecipientChildEntity;
import com.valvovik.publicwelfare.databinding.ItemArticleHelpKidsBinding;
import com.valvovik.publicwelfare.view.MyImageSpan;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

import java.util.List;

public class ArticleChildAdapter extends RecyclerView.Adapter<ArticleChildAdapter.ArticleChildViewHolder> {

    private Context context;
    private List<RecipientChildEntity> data;

    public ArticleChildAdapter(Context context, List<RecipientChildEntity> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ArticleChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemArticleHelpKidsBinding kidsBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_article_help_kids, parent, false);
        return new ArticleChildViewHolder(kidsBinding);
    }

    @Override
    public void onBindViewHolder(ArticleChildViewHolder holder, int position) {
        RecipientChildEntity recipientChildEntity = data.get(position);
        if (recipientChildEntity != null) {
            holder.binding.tvNation.setText(recipientChildEntity.getNation());
            holder.binding.tvAge.setText(recipientChildEntity.getCorrectAge());
            // With no province the address is empty even if a city exists; otherwise it is the
            // province, a space, then the city or nothing. Example: province "P" with no city
            // gives "P " with a trailing space.
            holder.binding.tvAddress.setText(StringUtil.isEmpty(recipientChildEntity.getProvinceName()) ? "" : recipientChildEntity.getProvinceName() + " " + (StringUtil.isEmpty(recipientChildEntity.getCityName()) ? "" : recipientChildEntity.getCityName()));
            holder.binding.tvName.setText(recipientChildEntity.getName());
            // Sex 1 selects the boy icon, and every other value, including 0, selects the girl
            // icon.
            holder.binding.ivSex.setImageDrawable(recipientChildEntity.getSex() == 1 ? context.getResources().getDrawable(R.drawable.ic_sex_boy)
                    : context.getResources().getDrawable(R.drawable.ic_sex_girl));

            //设置家属
            SpannableString spannableString = new SpannableString(" " + recipientChildEntity.getEconomyStatus());
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_describe_tashuo);
            // The drawable needs bounds before it can draw at a size inside a span, and here its
            // minimum width and height are used.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The span covers index 0 to 1, the leading space added above, so the icon takes that
            // slot and sits before the status text.
            spannableString.setSpan(new MyImageSpan(drawable, 3), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.binding.tvJiashu.setText(spannableString);

            holder.binding.getRoot().setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HelpKidsInfoActivity.startActivity(context, recipientChildEntity.getRecipinetId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Null data gives zero rows.
        return data == null ? 0 : data.size();
    }

    public class ArticleChildViewHolder extends RecyclerView.ViewHolder {

        private ItemArticleHelpKidsBinding binding;

        public ArticleChildViewHolder(ItemArticleHelpKidsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
