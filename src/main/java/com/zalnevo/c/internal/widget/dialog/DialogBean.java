/*
 * Mutable carrier of dialog texts that can travel in a Bundle because it is Parcelable. Many
 * setters are aliases of one field: content and message, four names for the left text, five for
 * the right, and two for the list. Whichever alias a caller uses, the dialogs read the result
 * through getContent, getLeftText, getRightText and getTexts. writeToParcel and the Parcel
 * constructor must keep the same field order, so a new field has to be added to both in step.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Texts of the common dialogs, passed to them in the arguments bundle under "dialogParam".
 * Content and message are one text; the left button is also the cancel/negative one and the
 * right button the confirm/positive (or only) one.
 */
public class DialogBean implements Parcelable {
    private String title;
    private String content;
    private String subContent;
    private String leftText;
    private String rightText;
    private List<String> textList;

    public DialogBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: title, content, subContent, left, right,
     * then the list. Null strings come back as null.
     */
    protected DialogBean(Parcel in) {
        title = in.readString();
        content = in.readString();
        subContent = in.readString();
        leftText = in.readString();
        rightText = in.readString();
        // A list written as null comes back as null, not as an empty list.
        textList = in.createStringArrayList();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessage(String message) {
        this.content = message;
    }

    public String getSubContent() {
        return subContent;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setCancelText(String cancelText) {
        this.leftText = cancelText;
    }

    public void setLeftButtonText(String leftButtonText) {
        this.leftText = leftButtonText;
    }

    public void setNegativeText(String negativeText) {
        this.leftText = negativeText;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setConfirmText(String confirmText) {
        this.rightText = confirmText;
    }

    public void setRightButtonText(String rightButtonText) {
        this.rightText = rightButtonText;
    }

    public void setPositiveText(String positiveText) {
        this.rightText = positiveText;
    }

    /**
     * This is the text OneButtonDialogFragment shows on its single button.
     */
    public void setButtonText(String buttonText) {
        this.rightText = buttonText;
    }

    public List<String> getTexts() {
        return textList;
    }

    public void setTextList(List<String> textList) {
        this.textList = textList;
    }

    public void setContentList(List<String> contentList) {
        this.textList = contentList;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(subContent);
        dest.writeString(leftText);
        dest.writeString(rightText);
        dest.writeStringList(textList);
    }

    /**
     * getParcelable finds this creator to rebuild the bean from the arguments bundle.
     */
    public static final Creator<DialogBean> CREATOR = new Creator<DialogBean>() {
        @Override
        public DialogBean createFromParcel(Parcel source) {
            return new DialogBean(source);
        }

        @Override
        public DialogBean[] newArray(int size) {
            return new DialogBean[size];
        }
    };
}
