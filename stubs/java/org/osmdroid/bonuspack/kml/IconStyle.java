// Stand-in for OSMBonusPack's IconStyle (org.osmdroid.bonuspack.kml): the icon link, scale, heading and colour of a KML point.
package org.osmdroid.bonuspack.kml;

import java.io.IOException;
import java.io.Writer;

public class IconStyle extends ColorStyle {
    public float mScale = 1.0f;
    public float mHeading = 0.0f;
    /** The icon's link as written in the file (absolute URL or path relative to the KML/KMZ). */
    public String mHref;

    public IconStyle() {
    }

    void writeAsKML(Writer writer) throws IOException {
        writer.write("<IconStyle>\n");
        writeColor(writer);
        writer.write("<scale>" + KmlWriting.number(mScale) + "</scale>\n");
        if (mHeading != 0.0f) {
            writer.write("<heading>" + KmlWriting.number(mHeading) + "</heading>\n");
        }
        if (mHref != null) {
            writer.write("<Icon><href>" + KmlWriting.escape(mHref) + "</href></Icon>\n");
        }
        writer.write("</IconStyle>\n");
    }
}
