/*
 * Holds exactly three WelfareOfficerEntity slots, entity1 to entity3, each set and read on its
 * own. Any slot may stay null, so readers must check each one before use. No ordering among the
 * slots is enforced here.
 */
package com.valvovik.publicwelfare.bean;

public class ThreeOfficerBean {
    private WelfareOfficerEntity entity1;
    private WelfareOfficerEntity entity2;
    private WelfareOfficerEntity entity3;

    public WelfareOfficerEntity getEntity1() {
        return entity1;
    }

    public void setEntity1(WelfareOfficerEntity entity1) {
        this.entity1 = entity1;
    }

    public WelfareOfficerEntity getEntity2() {
        return entity2;
    }

    public void setEntity2(WelfareOfficerEntity entity2) {
        this.entity2 = entity2;
    }

    public WelfareOfficerEntity getEntity3() {
        return entity3;
    }

    public void setEntity3(WelfareOfficerEntity entity3) {
        this.entity3 = entity3;
    }
}
