/*
 * Holds day and run counts, a float amount, a list of StepDayStatusBean entries and a nested
 * RunProjectInfoDto that splits projects into one top entry and a list of others. The counts are
 * independent fields, so nothing here makes todayRunNum, surplusRunNum and totalRunNum agree.
 */
package com.valvovik.publicwelfare.bean;

import java.util.List;

public class StepHomeBean {

    private int alreadyDays;
    private RunProjectInfoDto runProjectInfoDto;
    private int surplusRunNum;
    private float todayConvertAmount;
    private int todayRunNum;
    private int totalRunNum;
    /**
     * continuityList is null until set, and this class does not tie its length to alreadyDays.
     */
    private List<StepDayStatusBean> continuityList;


    public int getAlreadyDays() {
        return alreadyDays;
    }

    public void setAlreadyDays(int alreadyDays) {
        this.alreadyDays = alreadyDays;
    }

    public List<StepDayStatusBean> getContinuityList() {
        return continuityList;
    }

    public void setContinuityList(List<StepDayStatusBean> continuityList) {
        this.continuityList = continuityList;
    }

    public RunProjectInfoDto getRunProjectInfoDto() {
        return runProjectInfoDto;
    }

    public void setRunProjectInfoDto(RunProjectInfoDto runProjectInfoDto) {
        this.runProjectInfoDto = runProjectInfoDto;
    }

    public int getSurplusRunNum() {
        return surplusRunNum;
    }

    public void setSurplusRunNum(int surplusRunNum) {
        this.surplusRunNum = surplusRunNum;
    }

    public float getTodayConvertAmount() {
        return todayConvertAmount;
    }

    public void setTodayConvertAmount(float todayConvertAmount) {
        this.todayConvertAmount = todayConvertAmount;
    }

    public int getTodayRunNum() {
        return todayRunNum;
    }

    public void setTodayRunNum(int todayRunNum) {
        this.todayRunNum = todayRunNum;
    }

    public int getTotalRunNum() {
        return totalRunNum;
    }

    public void setTotalRunNum(int totalRunNum) {
        this.totalRunNum = totalRunNum;
    }



    /**
     * RunProjectInfoDto is a non-static inner class, so each instance holds a hidden reference to
     * a StepHomeBean. It must be created through an existing StepHomeBean, as in bean.new
     * RunProjectInfoDto().
     */
    public class RunProjectInfoDto {
        private List<RunProjectDto> otherRunProjectDtoList;
        /**
         * topRunProjectDto is a separate field and is not checked against otherRunProjectDtoList,
         * so the same project can sit in both.
         */
        private RunProjectDto topRunProjectDto;

        public List<RunProjectDto> getOtherRunProjectDtoList() {
            return otherRunProjectDtoList;
        }

        public void setOtherRunProjectDtoList(List<RunProjectDto> otherRunProjectDtoList) {
            this.otherRunProjectDtoList = otherRunProjectDtoList;
        }

        public RunProjectDto getTopRunProjectDto() {
            return topRunProjectDto;
        }

        public void setTopRunProjectDto(RunProjectDto topRunProjectDto) {
            this.topRunProjectDto = topRunProjectDto;
        }
    }
}
