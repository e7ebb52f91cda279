/*
 * Callback interface receiving either a parsed JSON result or a failure string.
 */
package app.core;

import org.json.JSONObject;

public interface AdCallback {
void onResult(JSONObject json);

void onFailure(String json);
}
