// Stand-in for OSMBonusPack's Style (org.osmdroid.bonuspack.kml): a KML <Style> with icon, line and polygon parts.
package org.osmdroid.bonuspack.kml;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.zip.ZipFile;

public class Style {
    public IconStyle mIconStyle;
    public LineStyle mLineStyle;
    /** PolyStyle: the fill colour of polygons. */
    public ColorStyle mPolyStyle;

    public Style() {
    }

    /**
     * Sets the icon link. The containing file and KMZ (both may be null) only matter for
     * loading the picture, which callers never draw from here, so only the link is kept.
     */
    public void setIcon(String iconHref, File containerFile, ZipFile kmzContainer) {
        if (mIconStyle == null) {
            mIconStyle = new IconStyle();
        }
        mIconStyle.mHref = iconHref;
    }

    void writeAsKML(Writer writer, String styleId) throws IOException {
        writer.write("<Style id=\"" + KmlWriting.escape(styleId) + "\">\n");
        if (mIconStyle != null) {
            mIconStyle.writeAsKML(writer);
        }
        if (mLineStyle != null) {
            mLineStyle.writeAsKML(writer);
        }
        if (mPolyStyle != null) {
            writer.write("<PolyStyle>\n");
            mPolyStyle.writeColor(writer);
            writer.write("</PolyStyle>\n");
        }
        writer.write("</Style>\n");
    }
}
