/*
 * Holds one ad's JSON object, which AdManager builds from each entry of the server's result array.
 */
package com.beltetor.sdk.data.cache;

import org.json.JSONObject;

public class Ad {

    private final JSONObject _adJson;

    public Ad(JSONObject adJson) {
        _adJson = adJson;
    }

    public JSONObject getAdJson() {
        return _adJson;
    }
}
