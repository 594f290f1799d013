/*
 * Answer channel handed to JsHandler.handle; respond sends data back to the page that called.
 */
package com.zalnevo.c.ui.web;

/**
 * Carries an answer back over the JS bridge.
 */
public interface JsResponder {
    void respond(Object data);
}
