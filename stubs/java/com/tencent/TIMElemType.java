/*
 * Stand-in for the legacy Tencent IM SDK (package com.tencent; not on Maven Central, the IM service
 * cannot be had here): the kinds of message content.
 */
package com.tencent;

public enum TIMElemType {
    Text, Custom
}
