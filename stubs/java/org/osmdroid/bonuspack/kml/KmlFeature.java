// Stand-in for OSMBonusPack's KmlFeature (org.osmdroid.bonuspack.kml): base of KML folders and placemarks.
package org.osmdroid.bonuspack.kml;

import java.io.IOException;
import java.io.Writer;

public abstract class KmlFeature {
    /** KML id attribute, or null. */
    public String mId;
    public String mName;
    public String mDescription;
    public boolean mVisibility = true;
    public boolean mOpen = true;
    /** Id of the feature's style in the document's styles (without the leading '#'), or null. */
    public String mStyle;

    public KmlFeature() {
    }

    /** True when this is a placemark whose geometry is an instance of the given class. */
    public boolean hasGeometry(Class<? extends KmlGeometry> geometryClass) {
        if (!(this instanceof KmlPlacemark)) {
            return false;
        }
        KmlGeometry geometry = ((KmlPlacemark) this).mGeometry;
        return geometry != null && geometryClass.isInstance(geometry);
    }

    /** Writes name, visibility, open, description and style link, the elements every feature shares. */
    void writeCommonElements(Writer writer) throws IOException {
        if (mName != null) {
            writer.write("<name>" + KmlWriting.escape(mName) + "</name>\n");
        }
        writer.write("<visibility>" + (mVisibility ? "1" : "0") + "</visibility>\n");
        writer.write("<open>" + (mOpen ? "1" : "0") + "</open>\n");
        if (mDescription != null) {
            writer.write("<description>" + KmlWriting.escape(mDescription) + "</description>\n");
        }
        if (mStyle != null) {
            writer.write("<styleUrl>#" + KmlWriting.escape(mStyle) + "</styleUrl>\n");
        }
    }

    abstract void writeAsKML(Writer writer) throws IOException;

    String idAttribute() {
        return mId == null ? "" : " id=\"" + KmlWriting.escape(mId) + "\"";
    }
}
