/*
 * Declares the app's server API for Retrofit, together with a set of absolute web page addresses.
 * The string constants join a host prefix from Api to a fixed path, and several end in an open
 * query parameter such as id= that callers complete by appending a value. Each abstract method
 * describes one HTTP request, and Retrofit builds the implementation at runtime. Most calls return
 * RxJava 1 Observables of BaseEntity, while the captcha image and file download hand back the raw
 * ResponseBody or a Call. Relative paths in the annotations are resolved against the base URL that
 * the Retrofit instance was built with.
 */
package com.valvovik.publicwelfare.util;

import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.BaseEntity;
import com.valvovik.publicwelfare.adapter.RevertMessageEntity;
import com.valvovik.publicwelfare.bean.ArticleCommentEntity;
import com.valvovik.publicwelfare.bean.ArticleEntity;
import com.valvovik.publicwelfare.bean.ArticleHistoryBean;
import com.valvovik.publicwelfare.bean.ArticleListEntity;
import com.valvovik.publicwelfare.bean.ArticleTypeEntity;
import com.valvovik.publicwelfare.bean.BannerEntity;
import com.valvovik.publicwelfare.bean.CityBean;
import com.valvovik.publicwelfare.bean.CommentItemBean;
import com.valvovik.publicwelfare.bean.DonateResultBean;
import com.valvovik.publicwelfare.bean.EducationActiveBean;
import com.valvovik.publicwelfare.bean.EducationBean;
import com.valvovik.publicwelfare.bean.HomeTopBean;
import com.valvovik.publicwelfare.bean.ImageUrlBean;
import com.valvovik.publicwelfare.bean.LoginBean;
import com.valvovik.publicwelfare.bean.LovePhotoBean;
import com.valvovik.publicwelfare.bean.MaterialEntity;
import com.valvovik.publicwelfare.bean.OrganizationEventEntity;
import com.valvovik.publicwelfare.bean.OrganizationHonorBean;
import com.valvovik.publicwelfare.bean.RecipientChildEntity;
import com.valvovik.publicwelfare.bean.RecipientMapBean;
import com.valvovik.publicwelfare.bean.RecipientResultBean;
import com.valvovik.publicwelfare.bean.RecommendBean;
import com.valvovik.publicwelfare.bean.RunProjectDto;
import com.valvovik.publicwelfare.bean.SearchDot;
import com.valvovik.publicwelfare.bean.StepHomeBean;
import com.valvovik.publicwelfare.bean.StepRecordBean;
import com.valvovik.publicwelfare.bean.SupportMaterialBean;
import com.valvovik.publicwelfare.bean.SysImageConfigBean;
import com.valvovik.publicwelfare.bean.ThumbBean;
import com.valvovik.publicwelfare.bean.TravelBean;
import com.valvovik.publicwelfare.bean.TravelCenterBean;
import com.valvovik.publicwelfare.bean.TravelNoticeBean;
import com.valvovik.publicwelfare.bean.VideoBean;
import com.valvovik.publicwelfare.bean.WelfareArtBean;
import com.valvovik.publicwelfare.bean.WelfareOfficerBean;
import com.valvovik.publicwelfare.bean.WelfareOfficerEntity;
import com.valvovik.publicwelfare.bean.WelfareOfficerInfoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface UrlService {

    /**
     * This is a prefix, and the caller appends the volunteer id: appending 42 yields
     * .../workerDetail?isShare=1&id=42. Everything after # is a fragment, which browsers do not
     * send to the server. The query string here is therefore read by the page's own route, not by
     * the web server.
     */
    String ShareOfficerInfoUrl = Api.getShareUrl() + "/WEPublicbenefit/#/benefit/workerDetail?isShare=1&id=";//志愿者
    /**
     * Complete as written, with nothing appended. isShare=1 is the only parameter, and like every
     * share link it sits inside the fragment route.
     */
    String ShareSupportMaterial = Api.getShareUrl() + "/WEPublicbenefit/#/benefit/donation?isShare=1";//支持物资
    /**
     * Complete as written and used without an id. It follows the same isShare=1 pattern as the
     * support-material link above it.
     */
    String ShareSupportEducation = Api.getShareUrl() + "/WEPublicbenefit/#/benefit/aid?isShare=1";//教育助学
    /**
     * Points at the same articleDetail route as ArticleDetailUrl further down but carries
     * isShare=1 instead of terminalType=1. Both end in id=, so appending an article id such as 105
     * gives .../articleDetail?isShare=1&id=105.
     */
    String ShareArticleDetailUrl = Api.getShareUrl() + "/WEPublicbenefit/#/detail/articleDetail?isShare=1&id=";//首页文章详情
    /**
     * The caller appends a child id. If it has an int such as 7, Java string concatenation yields
     * .../benefitChild?isShare=1&id=7.
     */
    String ShareHelpKidInfoUrl = Api.getShareUrl() + "/WEPublicbenefit/#/benefit/benefitChild?isShare=1&id=";//受助孩子详情
    /**
     * Unlike the share links above, this one has no isShare=1, and id is the first and only
     * parameter after the question mark. Appending 15 gives .../aidDetail?id=15.
     */
    String ShareAidEducationDetailUrl = Api.getShareUrl() + "/WEPublicbenefit/#/detail/aidDetail?id=";//教育详情
    /**
     * Same shape as the education link: only an id parameter, which the caller appends, e.g.
     * .../travelDetail?id=3.
     */
    String SharePublicTravelDetailUrl = Api.getShareUrl() + "/WEPublicbenefit/#/detail/travelDetail?id=";//公益旅行详情
    /**
     * Same pattern again: the video id is appended directly after id=, with no other query
     * parameters.
     */
    String ShareVideoDetailUrl = Api.getShareUrl() + "/WEPublicbenefit/#/detail/videoDetail?id=";//视频详情
    /**
     * Complete as written. It carries isShare=1 and no id, so it is used as is.
     */
    String ShareWelfareFootprintUrl = Api.getShareUrl() + "/WEPublicbenefit/#/benefit/footprint?isShare=1";//公益足迹

    /**
     * Shares the articleDetail route with ShareArticleDetailUrl but passes terminalType=1 instead
     * of isShare=1. The caller still appends the id, e.g. .../articleDetail?terminalType=1&id=105.
     */
    String ArticleDetailUrl = Api.getShareUrl() + "/WEPublicbenefit/#/detail/articleDetail?terminalType=1&id=";//首页文章详情(文章、艺术团，组织活动)
    /**
     * Ends in type= rather than id=, so whatever the caller appends fills the type parameter. For
     * example, appending 2 gives .../artDetail?terminalType=1&type=2.
     */
    String OrganizationDetailUrl = Api.getShareUrl() + "/WEPublicbenefit/#/detail/artDetail?terminalType=1&type=";//组织荣誉详情
    /**
     * A plain HTML page outside the #-based routes, with no query parameters. It is opened exactly
     * as built.
     */
    String PrivacyPolicyUrl = Api.getShareUrl() + "/WEPublicbenefit/sxgy_ysxy.html";//隐私权政策
    /**
     * A fixed route with terminalType=1 already set and nothing left open for the caller to
     * append.
     */
    String AboutUsUrl = Api.getShareUrl() + "/WEPublicbenefit/#/mine/aboutUs?terminalType=1";//关于我们
    /**
     * Like the about page, this is a fixed route carrying only terminalType=1.
     */
    String CreatorInfoUrl = Api.getShareUrl() + "/WEPublicbenefit/#/mine/originator?terminalType=1";//创始人简介
    /**
     * A standalone HTML page under /agment/, outside the fragment routes, used without parameters.
     */
    String RecipientKidsMapUrl = Api.getShareUrl() + "/WEPublicbenefit/agment/statistics.html";//受助孩子统计
    /**
     * A standalone HTML page under /agment/ with no parameters, opened exactly as built.
     */
    String PrivacyUserUrl = Api.getShareUrl() + "/WEPublicbenefit/agment/publicbenefit.html";//用户服务协议
    /**
     * A fixed route with terminalType=1 set, and no id appended.
     */
    String HelpApplicationUrl = Api.getShareUrl() + "/WEPublicbenefit/#/benefit/application?terminalType=1";//求助申请
    String VERSION_URL = Api.getBaseUrl() + "/welfareapp/v1/welfareapp/user/1/appVersionQuery.do";//APP版本更新


    /**
     * 获取步数
     */
    @POST("/welfareapp/v1/run/user/a4/runUserInfo.do")
    Observable<BaseEntity<StepHomeBean>> setpHomeInfo();

    /**
     * 步数记录列表
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/run/user/a3/runUserRecordList.do")
    Observable<BaseEntity<StepRecordBean>> setpRecordList(@FieldMap Map<String, Object> param);


    /**
     * 兑换步数
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/run/user/a2/saveRunUser.do")
    Observable<BaseEntity<DonateResultBean>> saveRunStep(@Field("runNum") String runNum, @Field("projectId") String projectId);


    /**
     * 同步步数
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/run/user/a1/saveSyncRun.do")
    Observable<BaseEntity<String>> saveSyncRun(@Field("runNum") String runNum);


    /**
     * 获取爱心照片列表
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/photo/p1/getHeartPhotoDtoList.do")
    Observable<BaseEntity<List<LovePhotoBean>>> getHeartPhotoDtoList(@FieldMap Map<String, Object> param);


    /////////////////开始首页数据获取
    //获取文章置顶等数据
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/article/a5/findArticleHeadline.do")
    Observable<BaseEntity<HomeTopBean>> findArticleHeadline(@FieldMap Map<String, Object> param);

    //获取文章列表数据
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/article/a2/findArticleList.do")
    Observable<BaseEntity<ArticleListEntity>> findArticleList(@FieldMap Map<String, Object> param);

    //获取文章列表类别
    @POST("/welfareapp/v1/app/article/a1/findArticleType.do")
    Observable<BaseEntity<List<ArticleTypeEntity>>> findArticleType();

    //增加视频阅读量
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/article/b1/increaseVideoTimes.do")
    Observable<BaseEntity<Object>> increaseVideoTimes(@Field("videoId") String videoId);


    //获取文章详情
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/articleSearch/a3/findArticleInfoForIos.do")
    Observable<BaseEntity<ArticleEntity>> findArticleInfo(@Field("articleId") String articleId);

    //获取文章推荐信息
    @POST("/welfareapp/v1/app/article/c1/findDefaultRecommendInfo.do")
    Observable<BaseEntity<RecommendBean>> findDefaultRecommendInfo();

    //获取搜索热词
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/article/c2/findKeywordSearchList.do")
    Observable<BaseEntity<SearchDot>> findKeywordSearchList(@Field("KeyWord") String keyWord);
    //////////////////结束的首页的数据

    /**
     * 获取轮播图
     *
     * @param type 轮播图类型
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/banner/a2/querybannerList.do")
    Observable<BaseEntity<List<BannerEntity>>> queryAllbanner(@Field("type") String type);


    //获取俩个banner，公告和轮播
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/banner/a3/queryDifferentBannerList.do")
    Observable<BaseEntity<List<BannerEntity>>> queryDifferentBannerList(@Field("bannerType") String type, @Field("typeId") String typeId );

    /**
     * 志愿者
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/manage/welfareOfficer/b2/queryOfficerDetail.do")
    Observable<BaseEntity<WelfareOfficerInfoBean>> getOfficerInfo(@Field("id") String id);

    /**
     * app获取关爱基地
     */
    @POST("/welfareapp/v1/app/organization/o2/getWelfareInfo.do")
    Observable<BaseEntity<WelfareArtBean>> getWelfareArtData();

    /**
     * app获取地图关爱行走信息
     */
    @POST("/welfareapp/v1/app/recipient/a3/recipientMap.do")
    Observable<BaseEntity<RecipientMapBean>> getRecipientMapData();

    /**
     * 删除记录
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/articleSearch/a2/appCheckLogin/delArticleSearch.do")
    Observable<BaseEntity<Object>> delArticleSearch(@Field("id") int id);

    /**
     * 用户搜索历史
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/articleSearch/a1/appCheckLogin/getArticleSearchList.do")
    Observable<BaseEntity<List<ArticleHistoryBean>>> getArticleSearchList(@FieldMap Map<String, Object> param);

    /**
     * 获取教育中心的活动
     */
    @POST("/welfareapp/v1/app/Teach/a4/teachCenter.do")
    Observable<BaseEntity<EducationActiveBean>> teachCenter();

    /**
     * 获取公益旅行首页数据
     */
    @POST("/welfareapp/v1/app/travel/a4/travelCenter.do")
    Observable<BaseEntity<TravelCenterBean>> travelCenter();

    /**
     * 支持的物资列表
     */
    @POST("/welfareapp/v2/app/material/a1/queryAllDonatedMaterials.do")
    Observable<BaseEntity<SupportMaterialBean>> findMaterialList();

    /**
     * 按物资类型获取支持的物资列表
     */
    @FormUrlEncoded
    @POST("/welfareapp/v2/app/material/a1/queryAllDonatedMaterials.do")
    Observable<BaseEntity<SupportMaterialBean>> findMaterialList(@Field("materialType") String materialType);

    /**
     * 获取公益孩子信息
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/recipient/a5/recipientDetailInfo.do")
    Observable<BaseEntity<RecipientChildEntity>> recipientDetail(@Field("recipientId") int recipientId);

    /**
     * 获取公益孩子列表
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/recipient/a1/recipientList.do")
    Observable<BaseEntity<RecipientResultBean>> recipientList(@FieldMap Map<String, Object> param);

    /**
     * 公益活动信息
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/travel/a3/travelDetail.do")
    Observable<BaseEntity<TravelBean>> travelDetail(@Field("travelId") String travelId);

    /**
     * 教育和助学
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/Teach/a3/teachDetail.do")
    Observable<BaseEntity<EducationBean>> teachDetail(@Field("teachId") String teachId);

    /**
     * 获取视频教程
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/video/a2/videoList.do")
    Observable<BaseEntity<List<VideoBean>>> educationVideoList(@FieldMap Map<String, Object> param);

    /**
     * 获取视频详情
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/video/a3/videoDetail.do")
    Observable<BaseEntity<VideoBean>> videoDetail(@Field("videoId") String videoId);

    /**
     * 用户点赞文章
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/articleThumb/v1/appCheckLogin/articleThumb.do")
    Observable<BaseEntity<Object>> articleThumb(@Field("articleId") String articleId);


    /**
     * 公益旅行列表
     **/
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/travel/a1/travelList.do")
    Observable<BaseEntity<List<TravelBean>>> futuresTravelList(@FieldMap Map<String, Object> param);

    /**
     * 教育助学列表
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/Teach/a1/teachList.do")
    Observable<BaseEntity<List<EducationBean>>> futuresEducationList(@FieldMap Map<String, Object> param);


    /**
     * 艺术团动态列表
     **/
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/organization/o4/getArtTroupDynamic.do")
    Observable<BaseEntity<List<ArticleEntity>>> getArtTroupDynamic(@FieldMap Map<String, Object> param);

    /**
     * 举报评论
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/articleThumb/r1/appCheckLogin/reportComment.do")
    Observable<BaseEntity<Object>> reportComment(@FieldMap Map<String, Object> param);

    /**
     * 获取固定图片集合
     */
    @POST("/welfareapp/v1/app/config/a2/getSysConfigList.do")
    Observable<BaseEntity<List<SysImageConfigBean>>> getSysConfigList();

    /**
     * 获取未读评论
     */
    @POST("/welfareapp/v1/app/articleThumb/r3/appCheckLogin/getUnreadCount.do")
    Observable<BaseEntity<Integer>> getUnreadCount();

    /**
     * 我的评论列表
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/articleThumb/v7/appCheckLogin/mineComment.do")
    Observable<BaseEntity<List<ArticleCommentEntity>>> mineComment(@FieldMap Map<String, Object> param);

    /**
     * 回复我的列表
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/articleThumb/v8/appCheckLogin/revertMine.do")
    Observable<BaseEntity<List<RevertMessageEntity>>> revertMine(@FieldMap Map<String, Object> param);

    /**
     * 获取我点赞的文章列表
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/articleThumb/v2/appCheckLogin/MyArticleThumbList.do")
    Observable<BaseEntity<List<ArticleEntity>>> MyArticleThumbList(@FieldMap Map<String, Object> param);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/articleThumb/v5/appCheckLogin/thumb.do")
    Observable<BaseEntity<ThumbBean>> likeComment(@FieldMap Map<String, Object> param);

    /**
     * 取消点赞
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/articleThumb/v6/appCheckLogin/cancelThumb.do")
    Observable<BaseEntity<ThumbBean>> unLikeComment(@FieldMap Map<String, Object> param);


    /**
     * 获取评论详情+评论列表
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/articleThumb/v4/commentListOrDetail.do")
    Observable<BaseEntity<List<CommentItemBean>>> getCommentData(@FieldMap Map<String, Object> param);

    /**
     * 添加评论、回复
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/articleThumb/v3/appCheckLogin/addComment.do")
    Observable<BaseEntity<Object>> addComment(@FieldMap Map<String, Object> param);

    /**************************登录模块************************************/

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/welfareapp/user/4/login.do")
    Observable<BaseEntity<LoginBean>> login(@FieldMap Map<String, Object> param);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/welfareapp/user/3/regist.do")
    Observable<BaseEntity<LoginBean>> regist(@FieldMap Map<String, Object> param);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/welfareapp/user/7/resetPassword.do")
    Observable<BaseEntity<LoginBean>> resetPwd(@FieldMap Map<String, Object> param);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("/welfareapp/v1/welfareapp/user/6/sendMessageVerifyCodeImage.do")
    Observable<BaseEntity<String>> sendSmsByImg(@FieldMap Map<String, Object> param);


    /**
     * 图片上传
     **/
    @Streaming
    @POST("/welfareapp/v1/app/articleThumb/r2/appCheckLogin/uploadPic.do")
    Observable<BaseEntity<ImageUrlBean>> uploadImg(@Body RequestBody file);


    /**
     * 完善信息
     **/
    @FormUrlEncoded
    @POST("/welfareapp/v1/welfareapp/user/9/appCheckLogin/updateUserInfo.do")
    Observable<BaseEntity<Object>> updateUserInfo(@FieldMap HashMap<String, Object> params);


    //意见反馈-上传图片
    @Multipart
    @POST("/welfareapp/v1/app/feedback/b2/feedbackuploadImg.do")
    Observable<BaseEntity<String>> feedbackuploadImg(@Part MultipartBody.Part... part);

    /**
     * 意见反馈
     **/
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/feedback/b3/saveOrUpdateFeedback.do")
    Observable<BaseEntity<Object>> saveOrUpdateFeedback(@FieldMap HashMap<String, Object> params);

    /**
     * 头像上传
     **/
    @Multipart
    @POST("/welfareapp/v1/welfareapp/user/9/appCheckLogin/headPortraitUploadImg.do")
    Observable<BaseEntity<String>> headPortraitUploadImg(@Part MultipartBody.Part part);


    /**
     * 图片验证码
     **/
    @POST("/welfareapp/v1/welfareapp/user/5/getVerifyCode.do")
    @Streaming
    Observable<ResponseBody> getVerifyCode();

    /**
     * 退出
     **/
    @POST("/welfareapp/v1/welfareapp/user/8/appCheckLogin/loginOut.do")
    Observable<BaseEntity<Object>> loginOut();

    /**
     * 物资统计
     **/
    @POST("/welfareapp/v2/app/material/a1/totalMaterials.do")
    Observable<BaseEntity<MaterialEntity>> toMaterials();

    /**
     * 获取最新公告
     **/
    @POST("/welfareapp//v1/app/travel/a5/travelNotice.do")
    Observable<BaseEntity<TravelNoticeBean>> travelNotice();

    /**
     * 省份城市列表
     **/
    @POST("/welfareapp/v1/welfareapp/user/a1/provinceCityQuery.do")
    Observable<BaseEntity<List<CityBean>>> provinceCityQuery();

    /**
     * 公益足迹--    省份列表
     **/
    @POST("/welfareapp/v1/welfareapp/user/a2/queryWalkProvinceCity.do")
    Observable<BaseEntity<List<CityBean>>> queryWalkProvinceCity();


    /**
     * 志愿者列表
     **/
    @FormUrlEncoded
    @POST("/welfareapp/v1/manage/welfareOfficer/b1/queryOfficerList.do")
    Observable<BaseEntity<WelfareOfficerBean>> findOfficerList(@FieldMap Map<String, Object> param);

    /**
     * 快速开展 志愿者列表
     **/
    @FormUrlEncoded
    @POST("/welfareapp/v1/manage/welfareOfficer/b3/queryVolunteerList.do")
    Observable<BaseEntity<List<WelfareOfficerEntity>>> queryVolunteerList(@FieldMap Map<String, Object> param);


    /**
     * 快速开展 外部推荐列表
     **/
    @FormUrlEncoded
    @POST("/welfareapp/v1/manage/welfareOfficer/b5/queryExternalOfficerList.do")
    Observable<BaseEntity<WelfareOfficerBean>> findExternalOfficerList(@FieldMap Map<String, Object> param);

    /**
     * 获取组织详情
     **/
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/organization/o1/getOrganizationDetail.do")
    Observable<BaseEntity<OrganizationEventEntity>> getOrganizationDetail(@FieldMap Map<String, Object> param);

    /**
     * 组织荣誉,大事件列表
     **/
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/organization/o5/getOrganizationEventList.do")
    Observable<BaseEntity<List<OrganizationHonorBean>>> getOrganizationEventList(@FieldMap Map<String, Object> param);

    /**
     * 组织介绍
     **/
    @FormUrlEncoded
    @POST("/welfareapp/v1/app/organization/o6/getOrganizationDetail.do")
    Observable<BaseEntity<List<OrganizationHonorBean.RowContentDtoListBean>>> getOrganizationIntroduce(@Field("organizationId") String organizationId);


    /**
     * 获取公益项目信息
     **/
    @FormUrlEncoded
    @POST("/welfareapp/v1/run/project/p1/getRunProjectInfo.do")
    Observable<BaseEntity<RunProjectDto>> getRunProjectInfo(@Field("id") String id);


    /**
     * 下载图片文件
     **/
    @GET
    @Streaming
    Call<ResponseBody> downImagefile(@Url String url);

}
