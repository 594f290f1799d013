/*
 * Stand-in for the Umeng push SDK (the served AAR fails bytecode verification under Robolectric and
 * needs native code; the push service cannot be had here): told whether the device got a push token.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
