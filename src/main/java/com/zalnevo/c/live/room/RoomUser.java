/*
 * Immutable member record: its three public fields are final and set only by the constructor.
 */
package com.zalnevo.c.live.room;

/**
 * A member in a live room's chat group.
 */
public class RoomUser {

    public final String identifier;
    public final String nick;
    public final String faceUrl;

    public RoomUser(String identifier, String nick, String faceUrl) {
        this.identifier = identifier;
        this.nick = nick;
        this.faceUrl = faceUrl;
    }
}
