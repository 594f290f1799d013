/*
 * Lets a WebView page and the app call named handlers on each other, and each side can get an
 * answer back. initBridge must be called to expose this object to the page as DQCNative, and
 * onPageFinished injects the page-side script, which does nothing if it is already present. Each
 * call carries JSON text and a callback id, and each side keeps its pending callbacks in a map
 * until the answer arrives. Calls from the page are moved to the main thread through mainHandler,
 * and handlers and responders are used there.
 */
package com.zalnevo.c.ui.web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.HashMap;
import java.util.Map;

/**
 * WebViewClient with a two-way bridge between the page and the app. The page calls
 * window.DQCBridge.callHandler(name, data, callback) to reach a handler registered here, and
 * registers its own handlers with window.DQCBridge.registerHandler(name, fn) for callHandler.
 * The page side is injected each time a page finishes loading.
 */
public class JsBridgeClient extends WebViewClient {

    private static final String NATIVE_NAME = "DQCNative";
    /**
     * In the page-side script, callHandler stores a callback under an id such as js1 or js2 and
     * sends the name, JSON and id to DQCNative. _handle runs a page handler and sends its result
     * back through DQCNative.respond. _respond finds a stored callback by id, removes it and calls
     * it once. An undefined value is sent as null.
     */
    private static final String BRIDGE_JS = "(function(){if(window.DQCBridge)return;"
            + "var b={callbacks:{},handlers:{},seq:0};"
            + "b.callHandler=function(n,d,cb){var id='';if(cb){id='js'+(++b.seq);b.callbacks[id]=cb;}"
            + "DQCNative.callHandler(n,JSON.stringify(d===undefined?null:d),id);};"
            + "b.registerHandler=function(n,h){b.handlers[n]=h;};"
            + "b._respond=function(id,d){var cb=b.callbacks[id];if(cb){delete b.callbacks[id];cb(d);}};"
            + "b._handle=function(n,d,id){var h=b.handlers[n];if(h)h(d,function(r){"
            + "DQCNative.respond(id,JSON.stringify(r===undefined?null:r));});};"
            + "window.DQCBridge=b;})()";

    private final WebView webView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the handlers for page calls, keyed by name; registering the same name again replaces
     * the earlier handler.
     */
    private final Map<String, JsHandler> handlers = new HashMap<>();
    /**
     * Holds pending answers for app calls, keyed by callback id; an entry is removed when its
     * answer arrives.
     */
    private final Map<String, JsResponder> responders = new HashMap<>();
    /**
     * Counts app callback ids to give app1, app2 and so on, separate from the page's js ids.
     */
    private int callbackSeq;

    public JsBridgeClient(WebView webView) {
        this.webView = webView;
    }

    /**
     * Makes the app side reachable from the page.
     */
    public void initBridge() {
        webView.addJavascriptInterface(this, NATIVE_NAME);
    }

    public void registerHandler(String name, JsHandler handler) {
        handlers.put(name, handler);
    }

    /**
     * Calls a handler the page registered; its answer goes to responder.
     */
    public void callHandler(String name, Object data, JsResponder responder) {
        // With no responder the id stays empty, and a reply from the page for that id finds no
        // responder and is ignored.
        String callbackId = "";
        if (responder != null) {
            callbackId = "app" + (++callbackSeq);
            responders.put(callbackId, responder);
        }
        // The guard makes the call do nothing if the bridge script has not been injected into the
        // page yet.
        evaluate("window.DQCBridge&&window.DQCBridge._handle(" + JSONObject.quote(name) + ","
                + toJs(data) + "," + JSONObject.quote(callbackId) + ")");
    }

    /**
     * Called by the page (on the bridge thread): runs the named handler on the main thread.
     */
    @JavascriptInterface
    public void callHandler(final String name, final String data, final String callbackId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                JsHandler handler = handlers.get(name);
                // Unknown names are dropped, and the page's callback is never called.
                if (handler == null) return;
                handler.handle(parse(data), new JsResponder() {
                    @Override
                    public void respond(Object answer) {
                        // The page sends an empty id when it passed no callback, and then the
                        // answer is not sent.
                        if (callbackId == null || callbackId.isEmpty()) return;
                        evaluate("window.DQCBridge&&window.DQCBridge._respond(" + JSONObject.quote(callbackId)
                                + "," + toJs(answer) + ")");
                    }
                });
            }
        });
    }

    /**
     * Called by the page with the answer to a callHandler of the app.
     */
    @JavascriptInterface
    public void respond(final String callbackId, final String data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // remove lets each id be answered at most once; a repeated or unknown id is
                // ignored.
                JsResponder responder = responders.remove(callbackId);
                if (responder != null) responder.respond(parse(data));
            }
        });
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The script is injected after every load because a new page starts without
        // window.DQCBridge; its own check prevents it from being defined twice.
        view.evaluateJavascript(BRIDGE_JS, null);
    }

    private void evaluate(String script) {
        webView.evaluateJavascript(script, null);
    }

    private static Object parse(String json) {
        // A null from the page gives null, and JSON null also gives null: the text null returns
        // null rather than JSONObject.NULL.
        if (json == null) return null;
        try {
            // Returns a JSONObject, JSONArray, String, Boolean or Number; text that can't be
            // parsed is returned as the raw string.
            Object value = new JSONTokener(json).nextValue();
            return value == JSONObject.NULL ? null : value;
        } catch (JSONException e) {
            return json;
        }
    }

    private static String toJs(Object data) {
        if (data == null) return "null";
        // These types print as valid JavaScript literals, for example the number 3 as 3 and true
        // as true.
        if (data instanceof JSONObject || data instanceof JSONArray || data instanceof Number
                || data instanceof Boolean) {
            return data.toString();
        }
        // Anything else is sent as a quoted string, so a String hi reaches the page as the string
        // literal "hi".
        return JSONObject.quote(data.toString());
    }
}
