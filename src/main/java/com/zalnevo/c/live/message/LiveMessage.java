/*
 * Holds a chat line's nick, content and type.
 */
package com.zalnevo.c.live.message;

/**
 * One line of a live room's chat: who said it (the sender's nick) and what.
 */
public class LiveMessage {

    private String nick;
    private String content;
    private int type;

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * getSender returns the nick that setNick stored; there is no separate sender field.
     */
    public String getSender() {
        return nick;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }
}
