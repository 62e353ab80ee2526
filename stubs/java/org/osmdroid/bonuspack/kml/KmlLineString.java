// Stand-in for OSMBonusPack's KmlLineString (org.osmdroid.bonuspack.kml): a KML <LineString>.
package org.osmdroid.bonuspack.kml;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Writer;

/**
 * Emits its points as KML <coordinates> or as a GeoJSON LineString.
 */
public class KmlLineString extends KmlGeometry {
    public KmlLineString() {
    }

    @Override
    void writeAsKML(Writer writer) throws IOException {
        writer.write("<LineString>\n");
        KmlWriting.writeCoordinates(writer, mCoordinates);
        writer.write("</LineString>\n");
    }

    @Override
    JsonObject asGeoJSON() {
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "LineString");
        geometry.add("coordinates", KmlWriting.positions(mCoordinates));
        return geometry;
    }
}
