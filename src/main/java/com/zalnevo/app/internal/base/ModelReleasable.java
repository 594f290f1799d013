/*
 * Holds the model given when constructed, and each call to release is passed on to the model's
 * cancelAll.
 */
package com.zalnevo.app.internal.base;

import com.zalnevo.c.model.base.CallCanceller;

/**
 * The Releasable of a screen that calls its model itself, without a presenter: release cancels
 * the model's calls.
 */
public class ModelReleasable implements Releasable {

    private final CallCanceller model;

    public ModelReleasable(CallCanceller model) {
        this.model = model;
    }

    @Override
    public void release() {
        model.cancelAll();
    }
}
