/*
 * Copies one promoted app's JSON object into fixed fields. optString gives an empty string for a
 * missing key, and optDouble gives 0 for a missing or non-numeric rating.
 */
package app.ads;

import org.json.JSONObject;

/**
 * One promoted app from the remote "data_apps" list.
 */
public final class AppItem {
    public final String packageName;
    public final String name;
    public final String iconPath;
    public final double rating;
    public final String downloads;
    public final String type;

    public AppItem(JSONObject app) {
        // AppsActivity compares this value with its own package name to leave itself out of the
        // list.
        packageName = app.optString("package");
        name = app.optString("name");
        iconPath = app.optString("icon");
        rating = app.optDouble("rating", 0);
        downloads = app.optString("downloads");
        type = app.optString("type");
    }
}
