/*
 * Maps data-binding layouts to their binding classes and maps view tags back to layouts, and also
 * turns numeric binding ids into property names. getLayoutId reads a root view's tag string such
 * as "layout/item_art_0" and returns an R.layout id. getDataBinder takes that id plus a View and
 * returns the matching ViewDataBinding by calling that binding class's static bind.
 * convertBrIdToString turns an index into one of the thirteen names held in InnerBrLookup. The
 * class keeps no instance state, so its methods can be called in any order. Unknown input gives a
 * neutral result: 0 for tags, and null for layout ids and out-of-range indices.
 */
package android.databinding;

import android.view.View;

import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.databinding.ActivityAboutUsBinding;
import com.valvovik.publicwelfare.databinding.ActivityAidEducationDetailBinding;
import com.valvovik.publicwelfare.databinding.ActivityArticleDetailBinding;
import com.valvovik.publicwelfare.databinding.ActivityArticleMyFavorBinding;
import com.valvovik.publicwelfare.databinding.ActivityArticleViewHistoryBinding;
import com.valvovik.publicwelfare.databinding.ActivityCommonRecyclerBinding;
import com.valvovik.publicwelfare.databinding.ActivityEditPersonInfoBinding;
import com.valvovik.publicwelfare.databinding.ActivityFeedbackBinding;
import com.valvovik.publicwelfare.databinding.ActivityForgetPwdBinding;
import com.valvovik.publicwelfare.databinding.ActivityFuturesEducationBinding;
import com.valvovik.publicwelfare.databinding.ActivityFuturesTravelBinding;
import com.valvovik.publicwelfare.databinding.ActivityHelpKidsBinding;
import com.valvovik.publicwelfare.databinding.ActivityHelpKidsInfoBinding;
import com.valvovik.publicwelfare.databinding.ActivityLoginBinding;
import com.valvovik.publicwelfare.databinding.ActivityLoveHeartImageBinding;
import com.valvovik.publicwelfare.databinding.ActivityMoreCommentBinding;
import com.valvovik.publicwelfare.databinding.ActivityMoreVideoBinding;
import com.valvovik.publicwelfare.databinding.ActivityOfficerInfoBinding;
import com.valvovik.publicwelfare.databinding.ActivityPrivacyAgreementBinding;
import com.valvovik.publicwelfare.databinding.ActivityPublicTravelDetailBinding;
import com.valvovik.publicwelfare.databinding.ActivityRecipientDynamicDetailBinding;
import com.valvovik.publicwelfare.databinding.ActivityRegistBinding;
import com.valvovik.publicwelfare.databinding.ActivitySearchBinding;
import com.valvovik.publicwelfare.databinding.ActivitySettingBinding;
import com.valvovik.publicwelfare.databinding.ActivityShowWebBinding;
import com.valvovik.publicwelfare.databinding.ActivitySupportEducationBinding;
import com.valvovik.publicwelfare.databinding.ActivitySupportMaterialBinding;
import com.valvovik.publicwelfare.databinding.ActivityTravelOrEducationDiaryBinding;
import com.valvovik.publicwelfare.databinding.ActivityTroupeBinding;
import com.valvovik.publicwelfare.databinding.ActivityVideoDetailBinding;
import com.valvovik.publicwelfare.databinding.ActivityVolunteerBinding;
import com.valvovik.publicwelfare.databinding.ActivityWelfareFootprintBinding;
import com.valvovik.publicwelfare.databinding.ActivityWelfareOfficerBinding;
import com.valvovik.publicwelfare.databinding.ActivityWelfareStepBinding;
import com.valvovik.publicwelfare.databinding.ActivityWelfareStepDetailBinding;
import com.valvovik.publicwelfare.databinding.ActivityWelfareStepRecordBinding;
import com.valvovik.publicwelfare.databinding.DonateStepResultDialogBinding;
import com.valvovik.publicwelfare.databinding.FragmentEducationActiveBinding;
import com.valvovik.publicwelfare.databinding.FragmentHomeBinding;
import com.valvovik.publicwelfare.databinding.FragmentHomeDataBinding;
import com.valvovik.publicwelfare.databinding.FragmentPersonCenterBinding;
import com.valvovik.publicwelfare.databinding.FragmentPublicWelfareBinding;
import com.valvovik.publicwelfare.databinding.FragmentTravelBinding;
import com.valvovik.publicwelfare.databinding.FragmentTroubeDataBinding;
import com.valvovik.publicwelfare.databinding.FragmentTroupeBinding;
import com.valvovik.publicwelfare.databinding.FragmentWelfareFootprintBinding;
import com.valvovik.publicwelfare.databinding.ItemArtBinding;
import com.valvovik.publicwelfare.databinding.ItemArtTextOrImageBinding;
import com.valvovik.publicwelfare.databinding.ItemArticleHelpKidsBinding;
import com.valvovik.publicwelfare.databinding.ItemArticleLayoutBinding;
import com.valvovik.publicwelfare.databinding.ItemArticlePersonBinding;
import com.valvovik.publicwelfare.databinding.ItemArticleYishutuanBinding;
import com.valvovik.publicwelfare.databinding.ItemColorBinding;
import com.valvovik.publicwelfare.databinding.ItemCommentBinding;
import com.valvovik.publicwelfare.databinding.ItemFootprintBinding;
import com.valvovik.publicwelfare.databinding.ItemFootprintTopBinding;
import com.valvovik.publicwelfare.databinding.ItemFuturesEducationLayoutBinding;
import com.valvovik.publicwelfare.databinding.ItemFuturesTravelLayoutBinding;
import com.valvovik.publicwelfare.databinding.ItemHelpChildLayoutBinding;
import com.valvovik.publicwelfare.databinding.ItemHelpKidsBinding;
import com.valvovik.publicwelfare.databinding.ItemHelpKidsInfoBinding;
import com.valvovik.publicwelfare.databinding.ItemHomeDataTypeFiveBinding;
import com.valvovik.publicwelfare.databinding.ItemHomeDataTypeOneBinding;
import com.valvovik.publicwelfare.databinding.ItemHomeDataTypeTwoBinding;
import com.valvovik.publicwelfare.databinding.ItemHomeFuturesEducationBinding;
import com.valvovik.publicwelfare.databinding.ItemHomeFuturesTravelBinding;
import com.valvovik.publicwelfare.databinding.ItemItemDataLayoutBinding;
import com.valvovik.publicwelfare.databinding.ItemLoveHeartBinding;
import com.valvovik.publicwelfare.databinding.ItemMoreCommentBinding;
import com.valvovik.publicwelfare.databinding.ItemMyCommentBinding;
import com.valvovik.publicwelfare.databinding.ItemMyMessageBinding;
import com.valvovik.publicwelfare.databinding.ItemPublicWelfarePersonLayoutBinding;
import com.valvovik.publicwelfare.databinding.ItemRecipientProvinceBinding;
import com.valvovik.publicwelfare.databinding.ItemRecommendListBinding;
import com.valvovik.publicwelfare.databinding.ItemSearchDataFiveBinding;
import com.valvovik.publicwelfare.databinding.ItemSearchDataFourBinding;
import com.valvovik.publicwelfare.databinding.ItemSearchDataOneBinding;
import com.valvovik.publicwelfare.databinding.ItemSearchDataThreeBinding;
import com.valvovik.publicwelfare.databinding.ItemSearchDataTwoBinding;
import com.valvovik.publicwelfare.databinding.ItemStepDayLayoutBinding;
import com.valvovik.publicwelfare.databinding.ItemStepRecordLayoutBinding;
import com.valvovik.publicwelfare.databinding.ItemSupporMaterialBinding;
import com.valvovik.publicwelfare.databinding.ItemTitleHomeBinding;
import com.valvovik.publicwelfare.databinding.ItemVideoLayoutBinding;
import com.valvovik.publicwelfare.databinding.ItemVolunteerBinding;
import com.valvovik.publicwelfare.databinding.ItemWelfareOfficerRvBinding;
import com.valvovik.publicwelfare.databinding.LayoutItemStepBinding;

/**
 * Package-private lookup table for the android.databinding package. Every method works only from
 * its arguments, the R.layout constants and the static name array in InnerBrLookup. One instance
 * therefore gives the same answers as any other, and nothing has to be set up before a method is
 * called.
 */
class DataBinderMapper {
    /**
     * Package-visible constant holding the value 19. No method in this class reads it, so changing
     * it does not change any lookup shown here.
     */
    final static int TARGET_MIN_SDK = 19;
    /**
     * The constructor does nothing because the class has no fields to fill. A new instance is
     * ready for lookups as soon as it exists.
     */
    public DataBinderMapper() {
    }
    /**
     * Picks the binding class by layoutId alone and hands it the view and bindingComponent
     * unchanged. The method never checks that the view really came from the named layout. The
     * caller must pair them correctly, for example by first getting the id from getLayoutId on the
     * view's tag. Any id without a case returns null, so a caller has to test for null before
     * using the result.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Java only allows a switch on R.layout fields because they are compile-time constant
        // ints. If they ever stopped being constants, this switch and the one in getLayoutId would
        // no longer compile.
        switch(layoutId) {
                // The cases are listed alphabetically by layout name, activity_ first, then
                // donate_, fragment_, item_ and layout_. The order does not affect the result,
                // because a switch jumps straight to the matching constant. Keeping the
                // alphabetical order makes a new entry easy to place.
                case  R.layout.activity_about_us:
                    // Each case returns at once, so no case falls through to the next one. The
                    // result is typed as ViewDataBinding, so a caller that needs the concrete type
                    // must cast it.
                    return ActivityAboutUsBinding.bind(view, bindingComponent);
                case  R.layout.activity_aid_education_detail:
                    return ActivityAidEducationDetailBinding.bind(view, bindingComponent);
                case  R.layout.activity_article_detail:
                    return ActivityArticleDetailBinding.bind(view, bindingComponent);
                case  R.layout.activity_article_my_favor:
                    return ActivityArticleMyFavorBinding.bind(view, bindingComponent);
                case  R.layout.activity_article_view_history:
                    return ActivityArticleViewHistoryBinding.bind(view, bindingComponent);
                case  R.layout.activity_common_recycler:
                    return ActivityCommonRecyclerBinding.bind(view, bindingComponent);
                case  R.layout.activity_edit_person_info:
                    return ActivityEditPersonInfoBinding.bind(view, bindingComponent);
                case  R.layout.activity_feedback:
                    return ActivityFeedbackBinding.bind(view, bindingComponent);
                case  R.layout.activity_forget_pwd:
                    return ActivityForgetPwdBinding.bind(view, bindingComponent);
                case  R.layout.activity_futures_education:
                    return ActivityFuturesEducationBinding.bind(view, bindingComponent);
                case  R.layout.activity_futures_travel:
                    return ActivityFuturesTravelBinding.bind(view, bindingComponent);
                case  R.layout.activity_help_kids:
                    return ActivityHelpKidsBinding.bind(view, bindingComponent);
                case  R.layout.activity_help_kids_info:
                    return ActivityHelpKidsInfoBinding.bind(view, bindingComponent);
                case  R.layout.activity_login:
                    return ActivityLoginBinding.bind(view, bindingComponent);
                case  R.layout.activity_love_heart_image:
                    return ActivityLoveHeartImageBinding.bind(view, bindingComponent);
                case  R.layout.activity_more_comment:
                    return ActivityMoreCommentBinding.bind(view, bindingComponent);
                case  R.layout.activity_more_video:
                    return ActivityMoreVideoBinding.bind(view, bindingComponent);
                case  R.layout.activity_officer_info:
                    return ActivityOfficerInfoBinding.bind(view, bindingComponent);
                case  R.layout.activity_privacy_agreement:
                    return ActivityPrivacyAgreementBinding.bind(view, bindingComponent);
                case  R.layout.activity_public_travel_detail:
                    return ActivityPublicTravelDetailBinding.bind(view, bindingComponent);
                // Each layout name maps to exactly one binding class whose name is the layout name
                // converted to CamelCase with Binding added. For example,
                // activity_recipient_dynamic_detail maps to ActivityRecipientDynamicDetailBinding.
                // A new layout needs a case that follows the same pattern.
                case  R.layout.activity_recipient_dynamic_detail:
                    return ActivityRecipientDynamicDetailBinding.bind(view, bindingComponent);
                case  R.layout.activity_regist:
                    return ActivityRegistBinding.bind(view, bindingComponent);
                case  R.layout.activity_search:
                    return ActivitySearchBinding.bind(view, bindingComponent);
                case  R.layout.activity_setting:
                    return ActivitySettingBinding.bind(view, bindingComponent);
                case  R.layout.activity_show_web:
                    return ActivityShowWebBinding.bind(view, bindingComponent);
                case  R.layout.activity_support_education:
                    return ActivitySupportEducationBinding.bind(view, bindingComponent);
                case  R.layout.activity_support_material:
                    return ActivitySupportMaterialBinding.bind(view, bindingComponent);
                case  R.layout.activity_travel_or_education_diary:
                    return ActivityTravelOrEducationDiaryBinding.bind(view, bindingComponent);
                case  R.layout.activity_troupe:
                    return ActivityTroupeBinding.bind(view, bindingComponent);
                case  R.layout.activity_video_detail:
                    return ActivityVideoDetailBinding.bind(view, bindingComponent);
                case  R.layout.activity_volunteer:
                    return ActivityVolunteerBinding.bind(view, bindingComponent);
                case  R.layout.activity_welfare_footprint:
                    return ActivityWelfareFootprintBinding.bind(view, bindingComponent);
                case  R.layout.activity_welfare_officer:
                    return ActivityWelfareOfficerBinding.bind(view, bindingComponent);
                case  R.layout.activity_welfare_step:
                    return ActivityWelfareStepBinding.bind(view, bindingComponent);
                case  R.layout.activity_welfare_step_detail:
                    return ActivityWelfareStepDetailBinding.bind(view, bindingComponent);
                case  R.layout.activity_welfare_step_record:
                    return ActivityWelfareStepRecordBinding.bind(view, bindingComponent);
                // This layout is the only one whose name does not start with activity_, fragment_,
                // item_ or layout_. It is still bound the same way as the others: the id selects
                // DonateStepResultDialogBinding.bind with the same two arguments.
                case  R.layout.donate_step_result_dialog:
                    return DonateStepResultDialogBinding.bind(view, bindingComponent);
                case  R.layout.fragment_education_active:
                    return FragmentEducationActiveBinding.bind(view, bindingComponent);
                // fragment_home and fragment_home_data below are separate constants with separate
                // binding classes. A view inflated from one must not be passed with the other's
                // id.
                case  R.layout.fragment_home:
                    return FragmentHomeBinding.bind(view, bindingComponent);
                case  R.layout.fragment_home_data:
                    return FragmentHomeDataBinding.bind(view, bindingComponent);
                case  R.layout.fragment_person_center:
                    return FragmentPersonCenterBinding.bind(view, bindingComponent);
                case  R.layout.fragment_public_welfare:
                    return FragmentPublicWelfareBinding.bind(view, bindingComponent);
                case  R.layout.fragment_travel:
                    return FragmentTravelBinding.bind(view, bindingComponent);
                case  R.layout.fragment_troube_data:
                    return FragmentTroubeDataBinding.bind(view, bindingComponent);
                case  R.layout.fragment_troupe:
                    return FragmentTroupeBinding.bind(view, bindingComponent);
                case  R.layout.fragment_welfare_footprint:
                    return FragmentWelfareFootprintBinding.bind(view, bindingComponent);
                // item_art and item_art_text_or_image are different layouts, even though one name
                // starts with the other. The switch compares whole int ids, so the shared prefix
                // cannot make one case catch the other.
                case  R.layout.item_art:
                    return ItemArtBinding.bind(view, bindingComponent);
                case  R.layout.item_art_text_or_image:
                    return ItemArtTextOrImageBinding.bind(view, bindingComponent);
                case  R.layout.item_article_help_kids:
                    return ItemArticleHelpKidsBinding.bind(view, bindingComponent);
                case  R.layout.item_article_layout:
                    return ItemArticleLayoutBinding.bind(view, bindingComponent);
                case  R.layout.item_article_person:
                    return ItemArticlePersonBinding.bind(view, bindingComponent);
                case  R.layout.item_article_yishutuan:
                    return ItemArticleYishutuanBinding.bind(view, bindingComponent);
                case  R.layout.item_color:
                    return ItemColorBinding.bind(view, bindingComponent);
                case  R.layout.item_comment:
                    return ItemCommentBinding.bind(view, bindingComponent);
                case  R.layout.item_footprint:
                    return ItemFootprintBinding.bind(view, bindingComponent);
                case  R.layout.item_footprint_top:
                    return ItemFootprintTopBinding.bind(view, bindingComponent);
                case  R.layout.item_futures_education_layout:
                    return ItemFuturesEducationLayoutBinding.bind(view, bindingComponent);
                case  R.layout.item_futures_travel_layout:
                    return ItemFuturesTravelLayoutBinding.bind(view, bindingComponent);
                case  R.layout.item_help_child_layout:
                    return ItemHelpChildLayoutBinding.bind(view, bindingComponent);
                case  R.layout.item_help_kids:
                    return ItemHelpKidsBinding.bind(view, bindingComponent);
                case  R.layout.item_help_kids_info:
                    return ItemHelpKidsInfoBinding.bind(view, bindingComponent);
                // Only the five, one and two variants of item_home_data_type have cases here. Any
                // other id falls out of the switch and returns null.
                case  R.layout.item_home_data_type_five:
                    return ItemHomeDataTypeFiveBinding.bind(view, bindingComponent);
                case  R.layout.item_home_data_type_one:
                    return ItemHomeDataTypeOneBinding.bind(view, bindingComponent);
                case  R.layout.item_home_data_type_two:
                    return ItemHomeDataTypeTwoBinding.bind(view, bindingComponent);
                case  R.layout.item_home_futures_education:
                    return ItemHomeFuturesEducationBinding.bind(view, bindingComponent);
                case  R.layout.item_home_futures_travel:
                    return ItemHomeFuturesTravelBinding.bind(view, bindingComponent);
                case  R.layout.item_item_data_layout:
                    return ItemItemDataLayoutBinding.bind(view, bindingComponent);
                case  R.layout.item_love_heart:
                    return ItemLoveHeartBinding.bind(view, bindingComponent);
                case  R.layout.item_more_comment:
                    return ItemMoreCommentBinding.bind(view, bindingComponent);
                case  R.layout.item_my_comment:
                    return ItemMyCommentBinding.bind(view, bindingComponent);
                case  R.layout.item_my_message:
                    return ItemMyMessageBinding.bind(view, bindingComponent);
                case  R.layout.item_public_welfare_person_layout:
                    return ItemPublicWelfarePersonLayoutBinding.bind(view, bindingComponent);
                case  R.layout.item_recipient_province:
                    return ItemRecipientProvinceBinding.bind(view, bindingComponent);
                case  R.layout.item_recommend_list:
                    return ItemRecommendListBinding.bind(view, bindingComponent);
                // The item_search_data variants are sorted alphabetically: five, four, one, three,
                // two. That is not numeric order, so look by name when checking whether a variant
                // is present.
                case  R.layout.item_search_data_five:
                    return ItemSearchDataFiveBinding.bind(view, bindingComponent);
                case  R.layout.item_search_data_four:
                    return ItemSearchDataFourBinding.bind(view, bindingComponent);
                case  R.layout.item_search_data_one:
                    return ItemSearchDataOneBinding.bind(view, bindingComponent);
                case  R.layout.item_search_data_three:
                    return ItemSearchDataThreeBinding.bind(view, bindingComponent);
                case  R.layout.item_search_data_two:
                    return ItemSearchDataTwoBinding.bind(view, bindingComponent);
                case  R.layout.item_step_day_layout:
                    return ItemStepDayLayoutBinding.bind(view, bindingComponent);
                case  R.layout.item_step_record_layout:
                    return ItemStepRecordLayoutBinding.bind(view, bindingComponent);
                case  R.layout.item_suppor_material:
                    return ItemSupporMaterialBinding.bind(view, bindingComponent);
                case  R.layout.item_title_home:
                    return ItemTitleHomeBinding.bind(view, bindingComponent);
                case  R.layout.item_video_layout:
                    return ItemVideoLayoutBinding.bind(view, bindingComponent);
                case  R.layout.item_volunteer:
                    return ItemVolunteerBinding.bind(view, bindingComponent);
                case  R.layout.item_welfare_officer_rv:
                    return ItemWelfareOfficerRvBinding.bind(view, bindingComponent);
                // layout_item_step is the last case. Any layoutId past this point, including 0
                // from a failed getLayoutId lookup, leaves the switch and returns null.
                case  R.layout.layout_item_step:
                    return LayoutItemStepBinding.bind(view, bindingComponent);
        }
        // null is the only result for an unmatched id; the method throws no exception. A caller
        // that ignores the null will fail later when it uses the binding.
        return null;
    }
    /**
     * Overload for a layout whose content is given as several root views instead of one. Its
     * switch has no cases, so it returns null for every layoutId, including the ids the
     * single-view overload does handle.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // With no case labels, control always goes straight past this switch to the return below.
        switch(layoutId) {
        }
        // Reached for every call, so callers of this overload always get null.
        return null;
    }
    /**
     * Turns a view tag into an R.layout id in two steps. The tag's String.hashCode picks a case,
     * and an exact equals on the full tag confirms it. A confirmed tag returns its layout
     * constant. Null, an unknown tag, or a tag whose hash matches but whose text differs returns
     * 0, which callers can treat as no layout. For example, "layout/item_art_0" returns
     * R.layout.item_art, and getDataBinder then maps that id to ItemArtBinding.
     */
    int getLayoutId(String tag) {
        // Checked before hashCode is called, because calling hashCode on a null tag would throw a
        // NullPointerException. A view with no tag therefore gets 0 instead of a crash.
        if (tag == null) {
            return 0;
        }
        // String.hashCode is fixed by the Java language for a given sequence of characters. That
        // is why the case labels below can be constant numbers, and why they must be recomputed if
        // a tag string is ever renamed.
        final int code = tag.hashCode();
        // The switch on the hash narrows the tag to at most one candidate in a single jump, with
        // no chain of string comparisons. The equals inside each case is still required, because
        // different strings can share a hash.
        switch(code) {
            // Case labels run in ascending numeric order from the most negative hash to the
            // largest positive one. This order has no effect on the result. Each label is the hash
            // of the exact string tested just below it.
            case -2068280089: {
                // This exact comparison is the real test. A tag such as
                // "layout/activity_forget_pwd_1" has a different hash and never reaches this case.
                // An unrelated string that happened to share the hash would reach it but fail
                // here.
                if(tag.equals("layout/activity_forget_pwd_0")) {
                    return R.layout.activity_forget_pwd;
                }
                // A failed equals breaks out of the switch and does not try any other case, so the
                // method returns 0. That is correct because the hash already ruled out every other
                // case's string.
                break;
            }
            case -2052637480: {
                if(tag.equals("layout/fragment_education_active_0")) {
                    return R.layout.fragment_education_active;
                }
                break;
            }
            case -2047727947: {
                if(tag.equals("layout/item_help_kids_0")) {
                    return R.layout.item_help_kids;
                }
                break;
            }
            case -1956306593: {
                if(tag.equals("layout/activity_edit_person_info_0")) {
                    return R.layout.activity_edit_person_info;
                }
                break;
            }
            case -1936169559: {
                if(tag.equals("layout/item_comment_0")) {
                    return R.layout.item_comment;
                }
                break;
            }
            case -1903570915: {
                if(tag.equals("layout/item_step_record_layout_0")) {
                    return R.layout.item_step_record_layout;
                }
                break;
            }
            case -1875917733: {
                if(tag.equals("layout/activity_travel_or_education_diary_0")) {
                    return R.layout.activity_travel_or_education_diary;
                }
                break;
            }
            case -1868507603: {
                if(tag.equals("layout/item_more_comment_0")) {
                    return R.layout.item_more_comment;
                }
                break;
            }
            case -1827730273: {
                if(tag.equals("layout/item_article_yishutuan_0")) {
                    return R.layout.item_article_yishutuan;
                }
                break;
            }
            case -1661995891: {
                if(tag.equals("layout/activity_more_video_0")) {
                    return R.layout.activity_more_video;
                }
                break;
            }
            case -1602513070: {
                if(tag.equals("layout/activity_welfare_footprint_0")) {
                    return R.layout.activity_welfare_footprint;
                }
                break;
            }
            case -1477233358: {
                if(tag.equals("layout/activity_regist_0")) {
                    return R.layout.activity_regist;
                }
                break;
            }
            case -1438943271: {
                if(tag.equals("layout/activity_common_recycler_0")) {
                    return R.layout.activity_common_recycler;
                }
                break;
            }
            case -1398886442: {
                if(tag.equals("layout/activity_setting_0")) {
                    return R.layout.activity_setting;
                }
                break;
            }
            case -1371181903: {
                if(tag.equals("layout/item_love_heart_0")) {
                    return R.layout.item_love_heart;
                }
                break;
            }
            case -1333006043: {
                if(tag.equals("layout/activity_futures_travel_0")) {
                    return R.layout.activity_futures_travel;
                }
                break;
            }
            case -1311684781: {
                if(tag.equals("layout/activity_support_material_0")) {
                    return R.layout.activity_support_material;
                }
                break;
            }
            case -1249518155: {
                if(tag.equals("layout/fragment_travel_0")) {
                    return R.layout.fragment_travel;
                }
                break;
            }
            // Matches only the full string "layout/item_art_text_or_image_0". A tag for plain
            // item_art hashes differently and lands in its own case further down.
            case -1163557761: {
                if(tag.equals("layout/item_art_text_or_image_0")) {
                    return R.layout.item_art_text_or_image;
                }
                break;
            }
            case -1120641082: {
                if(tag.equals("layout/fragment_person_center_0")) {
                    return R.layout.fragment_person_center;
                }
                break;
            }
            // The fragment_home tag and the fragment_home_data tag have separate hashes and
            // separate cases. A tag is never matched just because it shares a prefix with another
            // tag.
            case -1115993926: {
                if(tag.equals("layout/fragment_home_0")) {
                    return R.layout.fragment_home;
                }
                break;
            }
            case -1077942345: {
                if(tag.equals("layout/activity_welfare_step_detail_0")) {
                    return R.layout.activity_welfare_step_detail;
                }
                break;
            }
            case -900271442: {
                if(tag.equals("layout/item_home_data_type_one_0")) {
                    return R.layout.item_home_data_type_one;
                }
                break;
            }
            case -895376108: {
                if(tag.equals("layout/item_home_data_type_two_0")) {
                    return R.layout.item_home_data_type_two;
                }
                break;
            }
            case -849312588: {
                if(tag.equals("layout/fragment_troupe_0")) {
                    return R.layout.fragment_troupe;
                }
                break;
            }
            case -761686007: {
                if(tag.equals("layout/item_footprint_0")) {
                    return R.layout.item_footprint;
                }
                break;
            }
            case -725285914: {
                if(tag.equals("layout/item_video_layout_0")) {
                    return R.layout.item_video_layout;
                }
                break;
            }
            case -707452550: {
                if(tag.equals("layout/item_help_kids_info_0")) {
                    return R.layout.item_help_kids_info;
                }
                break;
            }
            case -689114762: {
                if(tag.equals("layout/item_article_person_0")) {
                    return R.layout.item_article_person;
                }
                break;
            }
            case -678673520: {
                if(tag.equals("layout/activity_article_my_favor_0")) {
                    return R.layout.activity_article_my_favor;
                }
                break;
            }
            case -640606553: {
                if(tag.equals("layout/activity_aid_education_detail_0")) {
                    return R.layout.activity_aid_education_detail;
                }
                break;
            }
            case -328805153: {
                if(tag.equals("layout/activity_article_view_history_0")) {
                    return R.layout.activity_article_view_history;
                }
                break;
            }
            case -287011890: {
                if(tag.equals("layout/item_recipient_province_0")) {
                    return R.layout.item_recipient_province;
                }
                break;
            }
            case -268421487: {
                if(tag.equals("layout/fragment_home_data_0")) {
                    return R.layout.fragment_home_data;
                }
                break;
            }
            case -237232145: {
                if(tag.equals("layout/activity_login_0")) {
                    return R.layout.activity_login;
                }
                break;
            }
            case -232522177: {
                if(tag.equals("layout/activity_futures_education_0")) {
                    return R.layout.activity_futures_education;
                }
                break;
            }
            // The hashes are signed 32-bit ints, so they switch from negative to positive partway
            // through the list. That has no meaning beyond where each string's hash happens to
            // fall.
            case 3362180: {
                if(tag.equals("layout/item_my_comment_0")) {
                    return R.layout.item_my_comment;
                }
                break;
            }
            case 24232427: {
                if(tag.equals("layout/item_item_data_layout_0")) {
                    return R.layout.item_item_data_layout;
                }
                break;
            }
            case 58365228: {
                if(tag.equals("layout/item_my_message_0")) {
                    return R.layout.item_my_message;
                }
                break;
            }
            case 101625572: {
                if(tag.equals("layout/activity_search_0")) {
                    return R.layout.activity_search;
                }
                break;
            }
            case 201302995: {
                if(tag.equals("layout/donate_step_result_dialog_0")) {
                    return R.layout.donate_step_result_dialog;
                }
                break;
            }
            case 207650987: {
                if(tag.equals("layout/item_suppor_material_0")) {
                    return R.layout.item_suppor_material;
                }
                break;
            }
            case 238844609: {
                if(tag.equals("layout/activity_feedback_0")) {
                    return R.layout.activity_feedback;
                }
                break;
            }
            case 280413659: {
                if(tag.equals("layout/activity_welfare_step_0")) {
                    return R.layout.activity_welfare_step;
                }
                break;
            }
            case 310258814: {
                if(tag.equals("layout/activity_support_education_0")) {
                    return R.layout.activity_support_education;
                }
                break;
            }
            case 312390353: {
                if(tag.equals("layout/item_home_futures_education_0")) {
                    return R.layout.item_home_futures_education;
                }
                break;
            }
            case 385067859: {
                if(tag.equals("layout/activity_officer_info_0")) {
                    return R.layout.activity_officer_info;
                }
                break;
            }
            case 433806355: {
                if(tag.equals("layout/fragment_welfare_footprint_0")) {
                    return R.layout.fragment_welfare_footprint;
                }
                break;
            }
            case 476003198: {
                if(tag.equals("layout/activity_help_kids_info_0")) {
                    return R.layout.activity_help_kids_info;
                }
                break;
            }
            case 493213139: {
                if(tag.equals("layout/item_home_futures_travel_0")) {
                    return R.layout.item_home_futures_travel;
                }
                break;
            }
            case 564139344: {
                if(tag.equals("layout/activity_volunteer_0")) {
                    return R.layout.activity_volunteer;
                }
                break;
            }
            case 717156110: {
                if(tag.equals("layout/activity_show_web_0")) {
                    return R.layout.activity_show_web;
                }
                break;
            }
            case 752016030: {
                if(tag.equals("layout/item_title_home_0")) {
                    return R.layout.item_title_home;
                }
                break;
            }
            case 766112451: {
                if(tag.equals("layout/item_public_welfare_person_layout_0")) {
                    return R.layout.item_public_welfare_person_layout;
                }
                break;
            }
            case 770292497: {
                if(tag.equals("layout/activity_love_heart_image_0")) {
                    return R.layout.activity_love_heart_image;
                }
                break;
            }
            case 794752073: {
                if(tag.equals("layout/activity_welfare_officer_0")) {
                    return R.layout.activity_welfare_officer;
                }
                break;
            }
            case 864645002: {
                if(tag.equals("layout/item_search_data_three_0")) {
                    return R.layout.item_search_data_three;
                }
                break;
            }
            case 901044949: {
                if(tag.equals("layout/activity_troupe_0")) {
                    return R.layout.activity_troupe;
                }
                break;
            }
            case 949821685: {
                if(tag.equals("layout/item_help_child_layout_0")) {
                    return R.layout.item_help_child_layout;
                }
                break;
            }
            case 988285496: {
                if(tag.equals("layout/item_welfare_officer_rv_0")) {
                    return R.layout.item_welfare_officer_rv;
                }
                break;
            }
            case 1013288010: {
                if(tag.equals("layout/item_futures_travel_layout_0")) {
                    return R.layout.item_futures_travel_layout;
                }
                break;
            }
            case 1013599432: {
                if(tag.equals("layout/item_search_data_five_0")) {
                    return R.layout.item_search_data_five;
                }
                break;
            }
            case 1018757388: {
                if(tag.equals("layout/activity_about_us_0")) {
                    return R.layout.activity_about_us;
                }
                break;
            }
            case 1019123260: {
                if(tag.equals("layout/item_search_data_four_0")) {
                    return R.layout.item_search_data_four;
                }
                break;
            }
            case 1082052383: {
                if(tag.equals("layout/item_footprint_top_0")) {
                    return R.layout.item_footprint_top;
                }
                break;
            }
            case 1095907702: {
                if(tag.equals("layout/activity_article_detail_0")) {
                    return R.layout.activity_article_detail;
                }
                break;
            }
            case 1111022129: {
                if(tag.equals("layout/activity_help_kids_0")) {
                    return R.layout.activity_help_kids;
                }
                break;
            }
            case 1113649596: {
                if(tag.equals("layout/activity_public_travel_detail_0")) {
                    return R.layout.activity_public_travel_detail;
                }
                break;
            }
            case 1136931737: {
                if(tag.equals("layout/layout_item_step_0")) {
                    return R.layout.layout_item_step;
                }
                break;
            }
            case 1139548217: {
                if(tag.equals("layout/item_recommend_list_0")) {
                    return R.layout.item_recommend_list;
                }
                break;
            }
            case 1141200073: {
                if(tag.equals("layout/fragment_troube_data_0")) {
                    return R.layout.fragment_troube_data;
                }
                break;
            }
            // "layout/item_art_0" ends here and returns R.layout.item_art, which getDataBinder
            // binds with ItemArtBinding.
            case 1188336941: {
                if(tag.equals("layout/item_art_0")) {
                    return R.layout.item_art;
                }
                break;
            }
            case 1200766545: {
                if(tag.equals("layout/activity_video_detail_0")) {
                    return R.layout.activity_video_detail;
                }
                break;
            }
            case 1212774381: {
                if(tag.equals("layout/item_color_0")) {
                    return R.layout.item_color;
                }
                break;
            }
            case 1373060023: {
                if(tag.equals("layout/activity_welfare_step_record_0")) {
                    return R.layout.activity_welfare_step_record;
                }
                break;
            }
            case 1456266393: {
                if(tag.equals("layout/activity_privacy_agreement_0")) {
                    return R.layout.activity_privacy_agreement;
                }
                break;
            }
            case 1661928017: {
                if(tag.equals("layout/fragment_public_welfare_0")) {
                    return R.layout.fragment_public_welfare;
                }
                break;
            }
            case 1700356564: {
                if(tag.equals("layout/item_volunteer_0")) {
                    return R.layout.item_volunteer;
                }
                break;
            }
            case 1759039114: {
                if(tag.equals("layout/item_step_day_layout_0")) {
                    return R.layout.item_step_day_layout;
                }
                break;
            }
            case 1776524275: {
                if(tag.equals("layout/activity_recipient_dynamic_detail_0")) {
                    return R.layout.activity_recipient_dynamic_detail;
                }
                break;
            }
            case 1842256146: {
                if(tag.equals("layout/item_search_data_one_0")) {
                    return R.layout.item_search_data_one;
                }
                break;
            }
            case 1847151480: {
                if(tag.equals("layout/item_search_data_two_0")) {
                    return R.layout.item_search_data_two;
                }
                break;
            }
            case 1871425547: {
                if(tag.equals("layout/item_article_layout_0")) {
                    return R.layout.item_article_layout;
                }
                break;
            }
            case 1894590124: {
                if(tag.equals("layout/item_home_data_type_five_0")) {
                    return R.layout.item_home_data_type_five;
                }
                break;
            }
            case 1947690988: {
                if(tag.equals("layout/item_article_help_kids_0")) {
                    return R.layout.item_article_help_kids;
                }
                break;
            }
            case 1954046568: {
                if(tag.equals("layout/item_futures_education_layout_0")) {
                    return R.layout.item_futures_education_layout;
                }
                break;
            }
            // Last and largest hash. Every tag checked above ends in "_0", so a different suffix,
            // or a different folder prefix than "layout/", matches none of the cases and returns
            // 0.
            case 2016518449: {
                if(tag.equals("layout/activity_more_comment_0")) {
                    return R.layout.activity_more_comment;
                }
                break;
            }
        }
        // Reached for a tag that hashed to no case, or for one that hashed to a case but failed
        // its equals. 0 is the shared "not found" value.
        return 0;
    }
    /**
     * Turns a small integer index into a property name by direct array lookup. Index 0 gives
     * "_all", 7 gives "onLoginClick" and 12 gives "title". Any index outside the array returns
     * null and does not throw an exception.
     */
    String convertBrIdToString(int localId) {
        // Both bounds are checked before indexing. With thirteen names, -1 fails the first test
        // and 13 fails the second, so neither causes an ArrayIndexOutOfBoundsException. Indices 0
        // through 12 pass.
        if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
            // The index is used directly as the array position, so each name's place in sKeys is
            // its id. Reordering or inserting names would change which string every later index
            // returns.
            return InnerBrLookup.sKeys[localId];
        }
        // Null marks an index with no known name. Callers must handle it before they use the
        // string.
        return null;
    }
    /**
     * Holds the name table in its own static nested class. The array is built only when this class
     * is first used, which happens on the first convertBrIdToString call.
     */
    private static class InnerBrLookup {
        /**
         * Thirteen names indexed from 0, with "_all" first and "title" last. The entries between
         * them are callback names starting with "on". The field is static and not final, so the
         * bounds check in convertBrIdToString reads whatever array it holds at call time.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"onAgreeClick"
            ,"onCloseClick"
            ,"onDisagreeClick"
            ,"onEyesClick"
            ,"onForgetPwdClick"
            ,"onGoRegisterClick"
            ,"onLoginClick"
            ,"onRegisterClick"
            ,"onRlExternalOfficerClick"
            ,"onRlWelfareOfficerClick"
            ,"onSubmitClick"
            ,"title"};
    }
}
