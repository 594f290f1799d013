/*
 * Stand-in for the legacy Tencent IM SDK (package com.tencent; not on Maven Central, the IM service
 * cannot be had here): an IM message and its content. No message arrives through the stand-in.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TIMMessage {

    private final String msgId = UUID.randomUUID().toString();
    /**
     * Never filled here, so getElement always gives null.
     */
    private final List<TIMElem> elements = new ArrayList<>();

    public TIMElem getElement(int index) {
        return index >= 0 && index < elements.size() ? elements.get(index) : null;
    }

    public String getMsgId() {
        return msgId;
    }
}
