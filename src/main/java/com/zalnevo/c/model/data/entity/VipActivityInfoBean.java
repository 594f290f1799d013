/*
 * Read-only VIP benefit info: an icon, the benefit's name, summary, content and introduction, and
 * a list of member level entries.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class VipActivityInfoBean {

    private String icon;
    private String equityName;
    private String equitySummary;
    private String equityContent;
    private String introduce;
    /**
     * Level entries reuse MemberCenterLevelBean, and the getter returns the held list itself.
     */
    private List<MemberCenterLevelBean> equityLevelList;

    public String getIcon() {
        return icon;
    }

    public String getEquityName() {
        return equityName;
    }

    public String getEquitySummary() {
        return equitySummary;
    }

    public String getEquityContent() {
        return equityContent;
    }

    public String getIntroduce() {
        return introduce;
    }

    public List<MemberCenterLevelBean> getEquityLevelList() {
        return equityLevelList;
    }
}
