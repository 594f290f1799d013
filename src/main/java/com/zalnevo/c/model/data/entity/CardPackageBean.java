/*
 * Holds a member's card package: a count, a member id, a valueCard string, and a list of ListBean
 * entries, each describing one value card. Nothing here links the fields, so listNum is stored as
 * given and is never computed from or checked against the list's size. Unlike the Parcelable
 * beans, neither class can be written to a Parcel directly.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class CardPackageBean {

    private int listNum;
    private int memberId;
    private String valueCard;
    /**
     * Null until setList is called. The getter returns this same reference, so callers that change
     * the returned list change this bean's list.
     */
    private List<ListBean> list;

    public int getListNum() {
        return listNum;
    }

    public void setListNum(int listNum) {
        this.listNum = listNum;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getValueCard() {
        return valueCard;
    }

    public void setValueCard(String valueCard) {
        this.valueCard = valueCard;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One value card entry. Every value except the selection flag is a string, so the balance and
     * end time are only stored, never converted or compared here.
     */
    public static class ListBean {

        private String valueCardCode;
        private String valueCardBalance;
        private String valueCardEndTime;
        private String valueCardName;
        private String valueCardImage;
        /**
         * A mutable flag that callers can toggle. It starts false and nothing in this class sets
         * it, so it stays false until setSelected is called.
         */
        private boolean isSelected;

        public String getValueCardCode() {
            return valueCardCode;
        }

        public void setValueCardCode(String valueCardCode) {
            this.valueCardCode = valueCardCode;
        }

        public String getValueCardBalance() {
            return valueCardBalance;
        }

        public void setValueCardBalance(String valueCardBalance) {
            this.valueCardBalance = valueCardBalance;
        }

        public String getValueCardEndTime() {
            return valueCardEndTime;
        }

        public void setValueCardEndTime(String valueCardEndTime) {
            this.valueCardEndTime = valueCardEndTime;
        }

        public String getValueCardName() {
            return valueCardName;
        }

        public void setValueCardName(String valueCardName) {
            this.valueCardName = valueCardName;
        }

        public String getValueCardImage() {
            return valueCardImage;
        }

        public void setValueCardImage(String valueCardImage) {
            this.valueCardImage = valueCardImage;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
