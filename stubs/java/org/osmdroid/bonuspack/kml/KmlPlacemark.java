// Stand-in for OSMBonusPack's KmlPlacemark (org.osmdroid.bonuspack.kml): a KML <Placemark> with one geometry.
package org.osmdroid.bonuspack.kml;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Writer;

public class KmlPlacemark extends KmlFeature {
    /** The geometry, or null for a placemark without one. */
    public KmlGeometry mGeometry;

    public KmlPlacemark() {
    }

    @Override
    void writeAsKML(Writer writer) throws IOException {
        writer.write("<Placemark" + idAttribute() + ">\n");
        writeCommonElements(writer);
        if (mGeometry != null) {
            mGeometry.writeAsKML(writer);
        }
        writer.write("</Placemark>\n");
    }

    /** A GeoJSON Feature: the geometry, and name and description as properties. */
    JsonObject asGeoJSON() {
        JsonObject feature = new JsonObject();
        feature.addProperty("type", "Feature");
        if (mId != null) {
            feature.addProperty("id", mId);
        }
        feature.add("geometry", mGeometry == null ? JsonNull.INSTANCE : mGeometry.asGeoJSON());
        JsonObject properties = new JsonObject();
        if (mName != null) {
            properties.addProperty("name", mName);
        }
        if (mDescription != null) {
            properties.addProperty("description", mDescription);
        }
        feature.add("properties", properties);
        return feature;
    }
}
