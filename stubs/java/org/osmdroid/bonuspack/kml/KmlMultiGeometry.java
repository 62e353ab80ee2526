// Stand-in for OSMBonusPack's KmlMultiGeometry (org.osmdroid.bonuspack.kml): a KML <MultiGeometry> of several geometries.
package org.osmdroid.bonuspack.kml;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

/**
 * Nests its items' own output in insertion order: in KML inside <MultiGeometry>, in GeoJSON as the
 * geometries array of a GeometryCollection.
 */
public class KmlMultiGeometry extends KmlGeometry {
    public ArrayList<KmlGeometry> mItems = new ArrayList<>();

    public KmlMultiGeometry() {
    }

    public void addItem(KmlGeometry item) {
        mItems.add(item);
    }

    @Override
    void writeAsKML(Writer writer) throws IOException {
        writer.write("<MultiGeometry>\n");
        for (KmlGeometry item : mItems) {
            item.writeAsKML(writer);
        }
        writer.write("</MultiGeometry>\n");
    }

    @Override
    JsonObject asGeoJSON() {
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "GeometryCollection");
        JsonArray geometries = new JsonArray();
        for (KmlGeometry item : mItems) {
            geometries.add(item.asGeoJSON());
        }
        geometry.add("geometries", geometries);
        return geometry;
    }
}
