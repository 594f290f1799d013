/*
 * Pairs with JsResponder: a handler reads the page's argument and replies, when it replies,
 * through the responder.
 */
package com.zalnevo.c.ui.web;

/**
 * Handles one named call of a web page. data is the page's argument (a JSONObject, String,
 * Integer... or null); the answer, if any, goes back through responder.
 */
public interface JsHandler {
    void handle(Object data, JsResponder responder);
}
