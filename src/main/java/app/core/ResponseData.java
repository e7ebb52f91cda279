/*
 * Pairs a ServerSettings object with a JSONObject; both references are fixed at construction.
 */
package app.core;

import org.json.JSONObject;

public final class ResponseData {
    public final JSONObject json;
    public final ServerSettings settings;

    public ResponseData(ServerSettings settings, JSONObject json) {
        this.settings = settings;
        this.json = json;
    }
}
