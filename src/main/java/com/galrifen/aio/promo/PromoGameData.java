/*
 * Describes one promoted game by its name, icon path and URL. It implements libGDX
 * Json.Serializable, so these three fields are written and read under fixed keys rather than by
 * reflection over the whole object.
 */
package com.galrifen.aio.promo;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class PromoGameData implements Json.Serializable {
    public static final String PROMO = "promo";
    public static final String ATLAS_PATH = "atlasPath";
    public static final String COLUMNS = "columns";

    private static final String URL = "url";
    private static final String NAME = "name";
    private static final String ICON_PATH = "iconPath";

    public String name;
    public String iconPath;
    public String url;

    @Override
    public String toString() {
        return "PromoGameData(" +
                "name=" + name +
                ", iconPath=" + iconPath +
                ", url=" + url +
                ")";
    }

    @Override
    public void write(Json json) {
        json.writeValue(NAME, name);
        json.writeValue(ICON_PATH, iconPath);
        json.writeValue(URL, url);
    }

    @Override
    public void read(Json json, JsonValue jsonValue) {
        // Each key must be present, because JsonValue.getString without a default throws when the
        // child is missing.
        name = jsonValue.getString(NAME);
        iconPath = jsonValue.getString(ICON_PATH);
        url = jsonValue.getString(URL);
    }
}
