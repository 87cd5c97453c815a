/*
 * Holds a set of figures and nested blocks: three money or weight Strings, a recipient count, one
 * EducationBean, one TravelBean, an ArticleListEntity and a list of articles. All members are read
 * and written directly, with no derived values.
 */
package com.valvovik.publicwelfare.bean;

import java.util.List;

public class HomeTopBean {

    /**
     * armyMoney, materialMoney and materialWeight are Strings. Their format comes from whoever
     * sets them, and they need parsing before any sum.
     */
    private String armyMoney;
    private String materialMoney;
    private String materialWeight;
    /**
     * recipienNum starts at 0, and a reader cannot tell that apart from a count that was never
     * set.
     */
    private int recipienNum;

    private EducationBean tbTeachShowDto;
    private TravelBean tbTravelShowDto;
    /**
     * ArticleListEntity holds a HomeTopBean in turn, so an object graph built from these two types
     * can be cyclic. Walking it field by field without tracking visited objects would not end.
     */
    private ArticleListEntity tbArticleListOutDto;

    private List<ArticleEntity> teachTbArticleList;

    public List<ArticleEntity> getTeachTbArticleList() {
        return teachTbArticleList;
    }

    public void setTeachTbArticleList(List<ArticleEntity> teachTbArticleList) {
        this.teachTbArticleList = teachTbArticleList;
    }

    public String getArmyMoney() {
        return armyMoney;
    }

    public void setArmyMoney(String armyMoney) {
        this.armyMoney = armyMoney;
    }

    public String getMaterialMoney() {
        return materialMoney;
    }

    public void setMaterialMoney(String materialMoney) {
        this.materialMoney = materialMoney;
    }

    public int getRecipienNum() {
        return recipienNum;
    }

    public void setRecipienNum(int recipienNum) {
        this.recipienNum = recipienNum;
    }

    public EducationBean getTbTeachShowDto() {
        return tbTeachShowDto;
    }

    public void setTbTeachShowDto(EducationBean tbTeachShowDto) {
        this.tbTeachShowDto = tbTeachShowDto;
    }

    public TravelBean getTbTravelShowDto() {
        return tbTravelShowDto;
    }

    public void setTbTravelShowDto(TravelBean tbTravelShowDto) {
        this.tbTravelShowDto = tbTravelShowDto;
    }

    public ArticleListEntity getTbArticleListOutDto() {
        return tbArticleListOutDto;
    }

    public void setTbArticleListOutDto(ArticleListEntity tbArticleListOutDto) {
        this.tbArticleListOutDto = tbArticleListOutDto;
    }

    public String getMaterialWeight() {
        return materialWeight;
    }

    public void setMaterialWeight(String materialWeight) {
        this.materialWeight = materialWeight;
    }
}
