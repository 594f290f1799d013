/*
 * Describes one member task: its id, its type as an int and a name, button text, gift description
 * and a sign flag. Callers can only read all of it, so a task's sign state changes only when the
 * bean is replaced.
 */
package com.zalnevo.c.model.data.entity;

public class MemberTaskBean {

    private int taskId;
    private int taskType;
    private String taskTypeName;
    private String taskTypeButtonName;
    private String giftDescription;
    private boolean sign;

    public int getTaskId() {
        return taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public String getTaskTypeButtonName() {
        return taskTypeButtonName;
    }

    public String getGiftDescription() {
        return giftDescription;
    }

    public boolean isSign() {
        return sign;
    }
}
