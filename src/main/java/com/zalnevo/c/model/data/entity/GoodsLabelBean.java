/*
 * Holds one goods label: its name, intro text, int id and an intro URL kept as a string.
 * GoodsDetailsBean keeps a list of these, so Gson fills them field by field when that bean is
 * parsed, and missing keys leave null or 0.
 */
package com.zalnevo.c.model.data.entity;

public class GoodsLabelBean {

    private String labelName;
    private String labelIntro;
    private int labelId;
    private String introUrl;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelIntro() {
        return labelIntro;
    }

    public void setLabelIntro(String labelIntro) {
        this.labelIntro = labelIntro;
    }

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getIntroUrl() {
        return introUrl;
    }

    public void setIntroUrl(String introUrl) {
        this.introUrl = introUrl;
    }
}
