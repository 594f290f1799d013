/*
 * A single shared instance checks the two values and reports at once, inside login, to the one
 * listener set beforehand. It remembers the identifier only after a success.
 */
package com.zalnevo.c.live.im;

import android.text.TextUtils;

/**
 * The member's login to the live chat with the identifier and signature the server gave
 * (LiveMemberModel.loginIm); a login without both fails.
 */
public class ImManager {

    public interface Listener {
        /**
         * Logged in: the room's chat group can be joined.
         */
        void onImLoginSuccess();

        void onImLoginFailed(int errCode, String errMsg);
    }

    private static final ImManager INSTANCE = new ImManager();

    private Listener listener;
    private String identifier;

    private ImManager() {
    }

    public static ImManager getInstance() {
        return INSTANCE;
    }

    /**
     * Set the listener before login, or the result is never seen.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void login(String identifier, String userSig) {
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            // A failed login forgets any identifier kept from an earlier success.
            this.identifier = null;
            if (listener != null) {
                listener.onImLoginFailed(-1, "identifier or signature missing");
            }
            return;
        }
        this.identifier = identifier;
        if (listener != null) {
            listener.onImLoginSuccess();
        }
    }

    public void release() {
        // Drops the listener too, so setListener must be called again before the next login.
        listener = null;
        identifier = null;
    }
}
