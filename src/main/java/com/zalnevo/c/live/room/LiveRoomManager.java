/*
 * A single shared instance remembers one joined groupId. joinGroup reports its outcome at once to
 * the listener set beforehand, while quitGroup reports nothing.
 */
package com.zalnevo.c.live.room;

import android.text.TextUtils;

import com.tencent.TIMMessage;
import com.zalnevo.c.live.model.data.ResImSigBean;
import com.zalnevo.c.live.model.data.ResLiveGiftBean;

/**
 * The live room's chat group as this client sees it: joining and leaving the room's group and
 * sending text, danmaku and gift messages to it. No chat service is reachable from here, so the
 * messages stop at this client: the sender's own screen shows them (LiveControllerFragment adds
 * them itself) and nothing comes back from the group.
 */
public class LiveRoomManager {

    /**
     * onImMessage types: 1 text, 2 join, 3 quit, 4 member, 5 danmaku, 6 gift.
     */
    public interface Listener {
        void onJoinGroupResult(int code, String desc);

        void onSendMessageResult(int code, TIMMessage timMessage);

        void onImMessage(int type, RoomUser user, String data);

        void onNoPeople();
    }

    private static final LiveRoomManager INSTANCE = new LiveRoomManager();

    /**
     * Replaced on every setListener call, so there is only one listener at a time.
     */
    private Listener listener;
    private String groupId;

    private LiveRoomManager() {
    }

    public static LiveRoomManager getInstance() {
        return INSTANCE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void joinGroup(String groupId, ResImSigBean sig) {
        if (TextUtils.isEmpty(groupId) || sig == null) {
            this.groupId = null;
            if (listener != null) {
                listener.onJoinGroupResult(-1, "no group to join");
            }
            return;
        }
        this.groupId = groupId;
        // Success passes code 0 with the groupId itself as desc; a missing groupId or sig passes
        // -1 and clears any group joined before.
        if (listener != null) {
            listener.onJoinGroupResult(0, groupId);
        }
    }

    public void quitGroup(String groupId, ResImSigBean sig) {
        // Leaves only the group joined last: quitting another group, or null, changes nothing, and
        // no listener is told.
        if (groupId != null && groupId.equals(this.groupId)) {
            this.groupId = null;
        }
    }

    public void sendTextMessage(ResImSigBean sig, String text) {
    }

    public void sendDanmuMessage(ResImSigBean sig, String text) {
    }

    public void sendGiftMessage(ResImSigBean sig, ResLiveGiftBean gift) {
    }

    public void release() {
        // After release a listener must be set again before joinGroup reports anything.
        listener = null;
        groupId = null;
    }
}
