// Stand-in for OSMBonusPack's ColorStyle (org.osmdroid.bonuspack.kml): a KML colour, kept as an Android ARGB int.
package org.osmdroid.bonuspack.kml;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

public class ColorStyle {
    /** Android ARGB colour; KML's default is opaque white. */
    public int mColor = 0xFFFFFFFF;

    public ColorStyle() {
    }

    public ColorStyle(int color) {
        mColor = color;
    }

    /** Reads KML's "aabbggrr" hexadecimal text (an optional leading '#' is ignored) into an ARGB int. */
    public static int parseKMLColor(String kmlColor) {
        String text = kmlColor.trim();
        if (text.startsWith("#")) {
            text = text.substring(1);
        }
        long abgr = Long.parseLong(text, 16);
        if (text.length() <= 6) {
            abgr |= 0xFF000000L;
        }
        int alpha = (int) ((abgr >> 24) & 0xFF);
        int blue = (int) ((abgr >> 16) & 0xFF);
        int green = (int) ((abgr >> 8) & 0xFF);
        int red = (int) (abgr & 0xFF);
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    /** The colour as "#AARRGGBB". */
    public String colorAsAndroidString() {
        return String.format(Locale.US, "#%08X", mColor);
    }

    /** The colour as KML's "aabbggrr". */
    public String colorAsKMLString() {
        int alpha = (mColor >>> 24) & 0xFF;
        int red = (mColor >> 16) & 0xFF;
        int green = (mColor >> 8) & 0xFF;
        int blue = mColor & 0xFF;
        return String.format(Locale.US, "%02x%02x%02x%02x", alpha, blue, green, red);
    }

    void writeColor(Writer writer) throws IOException {
        writer.write("<color>" + colorAsKMLString() + "</color>\n");
    }
}
