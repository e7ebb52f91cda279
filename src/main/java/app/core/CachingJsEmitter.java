/*
 * Wraps a JS handler registry. Handler additions and removals go to the delegate and are mirrored
 * in a local set of name and handler pairs, and scripts run on the delegate. Each event send
 * passes this emitter to JsDispatch, with the payload given as a map, a JSON object or text.
 */
package app.core;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CachingJsEmitter implements JsEventSender, JsHandlerRegistry {
    public final JsHandlerRegistry delegate;
    /**
     * Pairs compare by both name and handler, so adding the same pair twice keeps one entry, and
     * removal takes out only the entry equal to that pair.
     */
    public final HashSet<AbstractMap.SimpleEntry<String, JsHandler<? super JsHandlerRegistry>>> listeners;

    public CachingJsEmitter(JsHandlerRegistry registry) {
        this.delegate = registry;
        this.listeners = new HashSet<>();
    }

    @Override
    public final void removeHandler(String str, JsHandler<? super JsHandlerRegistry> v) {
        this.delegate.removeHandler(str, v);
        listeners.remove(new AbstractMap.SimpleEntry<>(str, v));
    }

    @Override
    public final void addHandler(String str, JsHandler<? super JsHandlerRegistry> v) {
        this.delegate.addHandler(str, v);
        listeners.add(new AbstractMap.SimpleEntry<>(str, v));
    }

    @Override
    public final void logEvent(String str, Map map) {
        JSONObject jSONObject = null;
        // A map that cannot be converted to JSON is dropped after a warning, and nothing is sent
        // for that event.
        try {
            jSONObject = adsinternal.AdServices.instance.util.toJson(map);
        } catch (JSONException e) {
            adslog.AdLog.warn("Could not convert parameters to JSON.");
            return;
        }
        support.JsDispatch.sendJson(this, str, jSONObject);
    }

    @Override
    public final void dispatchJson(String str, JSONObject jSONObject) {
        support.JsDispatch.sendJson(this, str, jSONObject);
    }

    @Override
    public final void dispatchJsonText(String str, JSONObject jSONObject) {
        // The JSON object is turned into text and sent through the same path as dispatchText.
        support.JsDispatch.sendText(this, str, jSONObject.toString());
    }

    @Override
    public final void runScript(String str) {
        this.delegate.runScript(str);
    }

    @Override
    public final void dispatchText(String str, String str2) {
        support.JsDispatch.sendText(this, str, str2);
    }

}
