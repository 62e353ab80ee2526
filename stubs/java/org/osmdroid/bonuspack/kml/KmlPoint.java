// Stand-in for OSMBonusPack's KmlPoint (org.osmdroid.bonuspack.kml): a KML <Point>.
package org.osmdroid.bonuspack.kml;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.osmdroid.util.GeoPoint;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

/**
 * Stores its position as the only entry of mCoordinates; when none is set, getPosition gives null
 * and the GeoJSON coordinates are an empty array.
 */
public class KmlPoint extends KmlGeometry {
    public KmlPoint() {
    }

    public KmlPoint(GeoPoint position) {
        setPosition(position);
    }

    public void setPosition(GeoPoint position) {
        if (mCoordinates == null) {
            mCoordinates = new ArrayList<>(1);
        } else {
            mCoordinates.clear();
        }
        mCoordinates.add(position);
    }

    public GeoPoint getPosition() {
        return mCoordinates == null || mCoordinates.isEmpty() ? null : mCoordinates.get(0);
    }

    @Override
    void writeAsKML(Writer writer) throws IOException {
        writer.write("<Point>\n");
        KmlWriting.writeCoordinates(writer, mCoordinates);
        writer.write("</Point>\n");
    }

    @Override
    JsonObject asGeoJSON() {
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "Point");
        GeoPoint position = getPosition();
        geometry.add("coordinates", position == null ? new JsonArray() : KmlWriting.position(position));
        return geometry;
    }
}
