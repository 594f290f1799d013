/*
 * Holds the texts shown above and below one node and its connecting line, plus the node's status,
 * as plain fields with getters and setters.
 */
package com.zalnevo.c.model.data.entity;

public class OrderStateDiagramsBean {
    /**
     * 节点线下部显示文字
     */
    private String lineDownMsg;
    /**
     * 节点线上部显示文字
     */
    private String lineUpMsg;
    /**
     * 节点显示下的文字
     */
    private String nodeDownMsg;
    /**
     * 节点状态
     */
    private int nodeStatus;
    /**
     * 节点显示上的文字
     */
    private String nodeUpMsg;

    /**
     * The text fields stay null until set, so a view must handle null.
     */
    public String getLineDownMsg() {
        return lineDownMsg;
    }

    public void setLineDownMsg(String lineDownMsg) {
        this.lineDownMsg = lineDownMsg;
    }

    public String getLineUpMsg() {
        return lineUpMsg;
    }

    public void setLineUpMsg(String lineUpMsg) {
        this.lineUpMsg = lineUpMsg;
    }

    public String getNodeDownMsg() {
        return nodeDownMsg;
    }

    public void setNodeDownMsg(String nodeDownMsg) {
        this.nodeDownMsg = nodeDownMsg;
    }

    /**
     * The status is an int that stays 0 until set. No range is checked here, so any value is
     * stored as given.
     */
    public int getNodeStatus() {
        return nodeStatus;
    }

    public void setNodeStatus(int nodeStatus) {
        this.nodeStatus = nodeStatus;
    }

    public String getNodeUpMsg() {
        return nodeUpMsg;
    }

    public void setNodeUpMsg(String nodeUpMsg) {
        this.nodeUpMsg = nodeUpMsg;
    }
}
