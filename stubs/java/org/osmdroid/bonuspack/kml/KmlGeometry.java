// Stand-in for OSMBonusPack's KmlGeometry (org.osmdroid.bonuspack.kml): base of KML geometries, holding their coordinates.
package org.osmdroid.bonuspack.kml;

import com.google.gson.JsonObject;

import org.osmdroid.util.GeoPoint;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

public abstract class KmlGeometry {
    /** KML id attribute, or null. */
    public String mId;
    /** The points: one for a point, the path of a line or track, the outer ring of a polygon. */
    public ArrayList<GeoPoint> mCoordinates;

    public KmlGeometry() {
    }

    abstract void writeAsKML(Writer writer) throws IOException;

    /** The GeoJSON geometry object. */
    abstract JsonObject asGeoJSON();
}
