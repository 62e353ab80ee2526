// Stand-in for OSMBonusPack's LineStyle (org.osmdroid.bonuspack.kml): colour and width of a KML line.
package org.osmdroid.bonuspack.kml;

import java.io.IOException;
import java.io.Writer;

public class LineStyle extends ColorStyle {
    /** Width in pixels; KML's default is 1. */
    public float mWidth = 1.0f;

    public LineStyle() {
    }

    public LineStyle(int color, float width) {
        super(color);
        mWidth = width;
    }

    void writeAsKML(Writer writer) throws IOException {
        writer.write("<LineStyle>\n");
        writeColor(writer);
        writer.write("<width>" + KmlWriting.number(mWidth) + "</width>\n");
        writer.write("</LineStyle>\n");
    }
}
