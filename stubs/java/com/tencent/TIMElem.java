/*
 * Stand-in for the legacy Tencent IM SDK (package com.tencent; not on Maven Central, the IM service
 * cannot be had here): one piece of a message's content.
 */
package com.tencent;

public class TIMElem {

    private final TIMElemType type;

    public TIMElem(TIMElemType type) {
        this.type = type;
    }

    public TIMElemType getType() {
        return type;
    }
}
