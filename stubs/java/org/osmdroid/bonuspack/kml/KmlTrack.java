// Stand-in for OSMBonusPack's KmlTrack (org.osmdroid.bonuspack.kml): a Google extension <gx:Track>, points with their times.
package org.osmdroid.bonuspack.kml;

import com.google.gson.JsonObject;

import org.osmdroid.util.GeoPoint;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

public class KmlTrack extends KmlGeometry {
    /** The <when> texts as read, one per point where the file gives them. */
    public ArrayList<String> mWhen = new ArrayList<>();

    public KmlTrack() {
        mCoordinates = new ArrayList<>();
    }

    @Override
    void writeAsKML(Writer writer) throws IOException {
        writer.write("<gx:Track>\n");
        for (String when : mWhen) {
            writer.write("<when>" + KmlWriting.escape(when) + "</when>\n");
        }
        if (mCoordinates != null) {
            for (GeoPoint point : mCoordinates) {
                writer.write("<gx:coord>" + KmlWriting.number(point.getLongitude()) + " "
                        + KmlWriting.number(point.getLatitude()) + " "
                        + KmlWriting.number(point.getAltitude()) + "</gx:coord>\n");
            }
        }
        writer.write("</gx:Track>\n");
    }

    /** GeoJSON has no track: the points become a LineString. */
    @Override
    JsonObject asGeoJSON() {
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "LineString");
        geometry.add("coordinates", KmlWriting.positions(mCoordinates));
        return geometry;
    }
}
