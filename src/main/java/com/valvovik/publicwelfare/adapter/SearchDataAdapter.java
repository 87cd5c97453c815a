/*
 * Shows one search result as a single flat list of up to five sections taken from a SearchDot:
 * officers, organizations, recipients, travel entries and teaching entries, in that order.
 * getItemCount recomputes each section's size into the count fields. getItemViewType and
 * getItemPosByPostion read those fields to map an adapter position to a section number from 1 to 5
 * and to an index inside that section's list. onCreateViewHolder inflates the layout for the
 * section number, and onBindViewHolder fills it, colouring the first case-insensitive match of the
 * search text in the name or title. Every row hides the soft keyboard before opening its target
 * screen.
 */
package com.valvovik.publicwelfare.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.skn.framework.util.StringUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.activity.AidEducationDetailActivity;
import com.valvovik.publicwelfare.activity.HelpKidsInfoActivity;
import com.valvovik.publicwelfare.activity.MainActivity;
import com.valvovik.publicwelfare.activity.OfficerInfoActivity;
import com.valvovik.publicwelfare.activity.PublicTravelDetailActivity;
import com.valvovik.publicwelfare.bean.EducationBean;
import com.valvovik.publicwelfare.bean.OrganizationEventEntity;
import com.valvovik.publicwelfare.bean.RecipientChildEntity;
import com.valvovik.publicwelfare.bean.SearchDot;
import com.valvovik.publicwelfare.bean.TravelBean;
import com.valvovik.publicwelfare.bean.WelfareOfficerEntity;
import com.valvovik.publicwelfare.databinding.ItemSearchDataFiveBinding;
import com.valvovik.publicwelfare.databinding.ItemSearchDataFourBinding;
import com.valvovik.publicwelfare.databinding.ItemSearchDataOneBinding;
import com.valvovik.publicwelfare.databinding.ItemSearchDataThreeBinding;
import com.valvovik.publicwelfare.databinding.ItemSearchDataTwoBinding;
import com.valvovik.publicwelfare.util.KeyboardUtils;
import com.valvovik.publicwelfare.view.MyImageSpan;

/**
 * 搜索页数据
 */
public class SearchDataAdapter extends RecyclerView.Adapter<SearchDataAdapter.SearchDataViewHolder> {

    /**
     * Holds the five result lists; when it is null the adapter reports zero rows.
     */
    private SearchDot searchDot;
    private Activity context;
    /**
     * Text to colour inside names and titles; when empty, they are shown unstyled.
     */
    private String searchText;

    /**
     * Section sizes, reset and refilled by every getItemCount call, and zero for a null or empty
     * list. The position mapping methods read these fields, so they only reflect the current
     * searchDot after getItemCount has run.
     */
    private int officeCount;
    private int organizeCount;
    private int recipientCount;
    private int travelCount;
    private int teachCount;

    public SearchDataAdapter(Activity context, SearchDot searchDot, String searchText) {
        this.context = context;
        this.searchDot = searchDot;
        this.searchText = searchText;
    }

    @NonNull
    @Override
    public SearchDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types 1 to 5 match the section order used by getItemViewType. Each type creates a
        // holder through the constructor overload for its binding, so only that binding field is
        // filled.
        SearchDataViewHolder searchDataViewHolder = null;
        if (viewType == 1) {
            ItemSearchDataOneBinding oneBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_search_data_one, parent, false);
            searchDataViewHolder = new SearchDataViewHolder(oneBinding);
        } else if (viewType == 2) {
            ItemSearchDataTwoBinding twoBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_search_data_two, parent, false);
            searchDataViewHolder = new SearchDataViewHolder(twoBinding);
        } else if (viewType == 3) {
            ItemSearchDataThreeBinding threeBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_search_data_three, parent, false);
            searchDataViewHolder = new SearchDataViewHolder(threeBinding);
        } else if (viewType == 4) {
            ItemSearchDataFourBinding fourBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_search_data_four, parent, false);
            searchDataViewHolder = new SearchDataViewHolder(fourBinding);
        } else if (viewType == 5) {
            ItemSearchDataFiveBinding fiveBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_search_data_five, parent, false);
            searchDataViewHolder = new SearchDataViewHolder(fiveBinding);
        }
        return searchDataViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchDataViewHolder holder, final int position) {

        // The holder's filled binding matches this type because the holder was created for the
        // same getItemViewType value.
        switch (getItemViewType(position)) {
            case 1:
                // getItemPosByPostion turns the flat position into an index in the officer list;
                // officers come first, so this index equals the position.
                final WelfareOfficerEntity officerEntity = searchDot.getOfficerList().get(getItemPosByPostion(position));
                holder.oneBinding.tvArea.setText(officerEntity.getDuty() + "   " + officerEntity.getWorkPlace());

                // The leading space is a placeholder character that the image span below covers,
                // so the icon appears in front of the content text.
                SpannableString spannableString = new SpannableString(" " + officerEntity.getContent());
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_describe_jiyu);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//用这个drawable对象代替字符串
                MyImageSpan imageSpan = new MyImageSpan(drawable, 3);
                spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）
                holder.oneBinding.tvDesc.setText(spannableString);

                if (!TextUtils.isEmpty(searchText)) {
                    SpannableString ssName = new SpannableString(officerEntity.getName());
                    // The search uses lowercased copies, and the colour span reuses the found
                    // index together with the search text's length. For example, the name "Li
                    // Ming" and the search "ming" give index 3 and a span over characters 3 to 7.
                    int index = officerEntity.getName().toLowerCase().indexOf(searchText.toLowerCase());
                    // When there is no match, the index is -1 and the SpannableString is still
                    // shown, just without colour.
                    if (index > -1) {
                        ForegroundColorSpan fccsRed = new ForegroundColorSpan(context.getResources().getColor(R.color.color_CE3334));
                        ssName.setSpan(fccsRed, index, index + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder.oneBinding.tvName.setText(ssName);
                } else {
                    holder.oneBinding.tvName.setText(officerEntity.getName());
                }

                // The listener is replaced on every bind, so a recycled row opens the officer it
                // now shows rather than the earlier one.
                holder.oneBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //隐藏键盘
                        KeyboardUtils.hideSoftKeyboard(context);
                        OfficerInfoActivity.startActivity(context, officerEntity);
                    }
                });

                break;
            case 2:
                // The organization index is the position minus officeCount, because all officers
                // come before it.
                final OrganizationEventEntity organizationEventEntity = searchDot.getOrganizationList().get(getItemPosByPostion(position));
                holder.twoBinding.tvDescribe.setText(organizationEventEntity.getFullName());

                if (!TextUtils.isEmpty(searchText)) {
                    SpannableString ssName = new SpannableString(organizationEventEntity.getName());
                    int index = organizationEventEntity.getName().toLowerCase().indexOf(searchText.toLowerCase());
                    if (index > -1) {
                        ForegroundColorSpan fccsRed = new ForegroundColorSpan(context.getResources().getColor(R.color.color_CE3334));
                        ssName.setSpan(fccsRed, index, index + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder.twoBinding.tvTitle.setText(ssName);
                } else {
                    holder.twoBinding.tvTitle.setText(organizationEventEntity.getName());
                }

                holder.twoBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //隐藏键盘
                        KeyboardUtils.hideSoftKeyboard(context);
                        // Organization rows do not open a screen for the tapped entry; they start
                        // the main screen with the argument 2.
                        MainActivity.startActivity(context, 2);
                    }
                });
                break;
            case 3:
                final RecipientChildEntity childEntity = searchDot.getRecipientList().get(getItemPosByPostion(position));
                // Builds the profile line. A sex value of 1 shows 男 and any other value shows 女,
                // followed by age, nation, province and city. An empty nation, province or city
                // becomes an empty string, so the separators stay in place.
                String profile = (childEntity.getSex() == 1 ? "男  " : "女  ") +
                        childEntity.getCorrectAge() + "  " + (StringUtil.isEmpty(childEntity.getNation()) ? "" : childEntity.getNation())
                        + "  " + (StringUtil.isEmpty(childEntity.getProvinceName()) ? "" : childEntity.getProvinceName()) + " " + (StringUtil.isEmpty(childEntity.getCityName()) ? "" : childEntity.getCityName());
                holder.threeBinding.tvZiliao.setText(profile);


                if (!TextUtils.isEmpty(searchText)) {
                    SpannableString ssName = new SpannableString(childEntity.getName());
                    int index = childEntity.getName().toLowerCase().indexOf(searchText.toLowerCase());
                    if (index > -1) {
                        ForegroundColorSpan fccsRed = new ForegroundColorSpan(context.getResources().getColor(R.color.color_CE3334));
                        ssName.setSpan(fccsRed, index, index + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder.threeBinding.tvName.setText(ssName);
                } else {
                    holder.threeBinding.tvName.setText(childEntity.getName());
                }


                // The article area is shown only when StringUtil reports the article list as
                // non-empty, using the first article's title and creation time. Otherwise it is
                // hidden, so a recycled row does not keep old text.
                if (!StringUtil.isEmpty(childEntity.getArticleList())) {
                    holder.threeBinding.llJiashu.setVisibility(View.VISIBLE);
                    holder.threeBinding.tvJiashu.setText(childEntity.getArticleList().get(0).getActicleTitle());
                    holder.threeBinding.tvDate.setText(childEntity.getArticleList().get(0).getActicleCreateTime());
                } else {
                    holder.threeBinding.llJiashu.setVisibility(View.GONE);
                }

                holder.threeBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //隐藏键盘
                        KeyboardUtils.hideSoftKeyboard(context);
                        HelpKidsInfoActivity.startActivity(context, childEntity.getRecipinetId());
                    }
                });


                break;
            case 4:
                final TravelBean travelBean = searchDot.getTravelList().get(getItemPosByPostion(position));
                // The travel count is placed inside the 第…次出行 pattern; for example, a count of 3
                // gives 第3次出行.
                holder.fourBinding.tvDescribe.setText("第" + travelBean.getTravelCount() + "次出行");

                if (!TextUtils.isEmpty(searchText)) {
                    SpannableString ssTitle = new SpannableString(travelBean.getTitle());
                    int index = travelBean.getTitle().toLowerCase().indexOf(searchText.toLowerCase());
                    if (index > -1) {
                        ForegroundColorSpan fccsRed = new ForegroundColorSpan(context.getResources().getColor(R.color.color_CE3334));
                        ssTitle.setSpan(fccsRed, index, index + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder.fourBinding.tvTitle.setText(ssTitle);
                } else {
                    holder.fourBinding.tvTitle.setText(travelBean.getTitle());
                }

                holder.fourBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //隐藏键盘
                        KeyboardUtils.hideSoftKeyboard(context);
                        PublicTravelDetailActivity.startActivity(context, travelBean.getId());
                    }
                });

                break;
            case 5:
                // Teaching rows bind only the title, coloured the same way as in the other
                // sections.
                final EducationBean educationBean = searchDot.getTeachList().get(getItemPosByPostion(position));
                if (!TextUtils.isEmpty(searchText)) {
                    SpannableString ssTitle = new SpannableString(educationBean.getTitle());
                    int index = educationBean.getTitle().toLowerCase().indexOf(searchText.toLowerCase());
                    if (index > -1) {
                        ForegroundColorSpan fccsRed = new ForegroundColorSpan(context.getResources().getColor(R.color.color_CE3334));
                        ssTitle.setSpan(fccsRed, index, index + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder.fiveBinding.tvTitle.setText(ssTitle);
                } else {
                    holder.fiveBinding.tvTitle.setText(educationBean.getTitle());
                }

                holder.fiveBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //隐藏键盘
                        KeyboardUtils.hideSoftKeyboard(context);
                        AidEducationDetailActivity.startActivity(context, educationBean.getId());
                    }
                });

                break;
        }
    }

    /**
     * Subtracts the sizes of all earlier sections from the flat position, checking sections in
     * display order, to get the index inside the section that holds the position. Example with 2
     * officers, 0 organizations and 3 recipients: position 4 fails the officer test and skips the
     * empty organization section. It then passes 4 < 5 for recipients and yields 4 - 2 - 0 = 2,
     * the third recipient. A position beyond the total falls through to 0.
     */
    public int getItemPosByPostion(int pos) {
        int newPos = pos;
        if (pos < officeCount) {
            newPos = pos;
        } else if (organizeCount > 0 && pos < officeCount + organizeCount) {
            newPos = pos - officeCount;
        } else if (recipientCount > 0 && pos < officeCount + organizeCount
                + recipientCount) {
            newPos = pos - officeCount - organizeCount;
        } else if (travelCount > 0 && pos < officeCount + organizeCount
                + recipientCount + travelCount) {
            newPos = pos - officeCount - organizeCount
                    - recipientCount;
        } else if (teachCount > 0 && pos < officeCount
                + organizeCount + recipientCount + travelCount + teachCount) {

            newPos = pos - officeCount - organizeCount
                    - recipientCount - travelCount;
        } else {
            newPos = 0;
        }
        return newPos;
    }


    @Override
    public int getItemViewType(int position) {
        // Starts from the base adapter's default of 0, which stays only for a position outside
        // every section. The tests repeat those of getItemPosByPostion, so the type and the index
        // are worked out from the same ranges.
        int viewType = super.getItemViewType(position);
        if (position < officeCount) {
            viewType = 1;
        } else if (organizeCount > 0
                && position < officeCount + organizeCount) {
            viewType = 2;
        } else if (recipientCount > 0
                && position < officeCount + organizeCount
                + recipientCount) {
            viewType = 3;
        } else if (travelCount > 0
                && position < officeCount + organizeCount
                + recipientCount + travelCount) {
            viewType = 4;

        } else if (teachCount > 0 && position < officeCount
                + organizeCount + recipientCount + travelCount + teachCount) {
            viewType = 5;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // The counts are reset first, so a section that is now null or empty drops to zero instead
        // of keeping its previous size.
        officeCount = 0;
        organizeCount = 0;
        recipientCount = 0;
        travelCount = 0;
        teachCount = 0;
        if (searchDot != null) {
            if (searchDot.getOfficerList() != null && searchDot.getOfficerList().size() > 0) {
                officeCount = searchDot.getOfficerList().size();
            }
            if (searchDot.getOrganizationList() != null && searchDot.getOrganizationList().size() > 0) {
                organizeCount = searchDot.getOrganizationList().size();
            }
            if (searchDot.getRecipientList() != null && searchDot.getRecipientList().size() > 0) {
                recipientCount = searchDot.getRecipientList().size();
            }
            if (searchDot.getTravelList() != null && searchDot.getTravelList().size() > 0) {
                travelCount = searchDot.getTravelList().size();
            }
            if (searchDot.getTeachList() != null && searchDot.getTeachList().size() > 0) {
                teachCount = searchDot.getTeachList().size();
            }
        }

        // The total is the sum of the five sections; for example, 2 officers, 0 organizations and
        // 3 recipients with no travel or teaching entries give 5 rows.
        return officeCount + organizeCount + recipientCount + travelCount + teachCount;
    }

    /**
     * One holder class serves all five layouts; each constructor overload sets exactly one of the
     * five binding fields and leaves the other four null.
     */
    class SearchDataViewHolder extends RecyclerView.ViewHolder {
        private ItemSearchDataOneBinding oneBinding;
        private ItemSearchDataTwoBinding twoBinding;
        private ItemSearchDataThreeBinding threeBinding;
        private ItemSearchDataFourBinding fourBinding;
        private ItemSearchDataFiveBinding fiveBinding;

        public SearchDataViewHolder(ItemSearchDataOneBinding binding) {
            super(binding.getRoot());
            this.oneBinding = binding;
        }

        public SearchDataViewHolder(ItemSearchDataTwoBinding binding) {
            super(binding.getRoot());
            this.twoBinding = binding;
        }

        public SearchDataViewHolder(ItemSearchDataThreeBinding threeBinding) {
            super(threeBinding.getRoot());
            this.threeBinding = threeBinding;
        }

        public SearchDataViewHolder(ItemSearchDataFourBinding fourBinding) {
            super(fourBinding.getRoot());
            this.fourBinding = fourBinding;
        }

        public SearchDataViewHolder(ItemSearchDataFiveBinding fiveBinding) {
            super(fiveBinding.getRoot());
            this.fiveBinding = fiveBinding;
        }
    }

}
