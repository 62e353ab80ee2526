// Stand-in for OSMBonusPack's KmlPolygon (org.osmdroid.bonuspack.kml): a KML <Polygon>, outer ring in mCoordinates.
package org.osmdroid.bonuspack.kml;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.osmdroid.util.GeoPoint;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

public class KmlPolygon extends KmlGeometry {
    /**
     * The inner rings, or null when there are none. Callers serialise this object with Gson and
     * read the holes back from the text, so the field keeps this name and stays null when empty.
     */
    public ArrayList<ArrayList<GeoPoint>> mHoles;

    public KmlPolygon() {
    }

    @Override
    void writeAsKML(Writer writer) throws IOException {
        writer.write("<Polygon>\n<outerBoundaryIs>\n<LinearRing>\n");
        KmlWriting.writeCoordinates(writer, mCoordinates);
        writer.write("</LinearRing>\n</outerBoundaryIs>\n");
        if (mHoles != null) {
            for (ArrayList<GeoPoint> hole : mHoles) {
                writer.write("<innerBoundaryIs>\n<LinearRing>\n");
                KmlWriting.writeCoordinates(writer, hole);
                writer.write("</LinearRing>\n</innerBoundaryIs>\n");
            }
        }
        writer.write("</Polygon>\n");
    }

    @Override
    JsonObject asGeoJSON() {
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "Polygon");
        JsonArray rings = new JsonArray();
        rings.add(KmlWriting.positions(mCoordinates));
        if (mHoles != null) {
            for (ArrayList<GeoPoint> hole : mHoles) {
                rings.add(KmlWriting.positions(hole));
            }
        }
        geometry.add("coordinates", rings);
        return geometry;
    }
}
