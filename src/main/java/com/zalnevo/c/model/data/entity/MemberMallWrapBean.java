/*
 * Bundles one store object with two lists, member goods and sections, as a single holder. Each
 * value is stored and returned by reference, with no copying or null checks.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

/**
 *  会员购首页
 */

public class MemberMallWrapBean {

    private VipMallStoreBean store;
    /**
     * Null unless set; no empty default is created here.
     */
    private List<MemberMallBean> memberGoodsList;
    private List<HomeSectionBean> sectionList;


    public VipMallStoreBean getStore() {
        return store;
    }

    public void setStore(VipMallStoreBean store) {
        this.store = store;
    }

    public List<MemberMallBean> getMemberGoodsList() {
        return memberGoodsList;
    }

    public void setMemberGoodsList(List<MemberMallBean> memberGoodsList) {
        this.memberGoodsList = memberGoodsList;
    }

    public List<HomeSectionBean> getSectionList() {
        return sectionList;
    }

    public void setSectionList(List<HomeSectionBean> sectionList) {
        this.sectionList = sectionList;
    }


}
