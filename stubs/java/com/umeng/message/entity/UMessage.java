/*
 * Stand-in for the Umeng push SDK (the served AAR fails bytecode verification under Robolectric and
 * needs native code; the push service cannot be had here): a pushed message.
 */
package com.umeng.message.entity;

public class UMessage {

    public String title;
    public String text;
    public String ticker;
    /** The custom payload (JSON) of the message. */
    public String custom;
}
