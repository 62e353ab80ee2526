// Stand-in for OSMBonusPack (org.osmdroid.bonuspack.kml): not a bonuspack class; text helpers for writing KML and GeoJSON.
package org.osmdroid.bonuspack.kml;

import com.google.gson.JsonArray;

import org.osmdroid.util.GeoPoint;

import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;
import java.util.List;

/**
 * Text helpers for the KML writers and GeoJSON builders: they escape the five XML special
 * characters and print numbers as plain decimals, with NaN and infinities as 0. They turn points
 * into space-separated lon,lat,alt tuples, or into GeoJSON positions that drop a zero altitude; a
 * null point list gives empty output.
 */
final class KmlWriting {
    private KmlWriting() {
    }

    static String escape(String text) {
        StringBuilder escaped = new StringBuilder(text.length());
        for (int index = 0; index < text.length(); index++) {
            char character = text.charAt(index);
            switch (character) {
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&apos;"); break;
                default: escaped.append(character);
            }
        }
        return escaped.toString();
    }

    /** A decimal without exponent notation, e.g. 0.0001 rather than 1.0E-4. */
    static String number(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0";
        }
        String plain = BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
        return plain.equals("-0") ? "0" : plain;
    }

    /** A float as its shortest decimal, e.g. 2.7 rather than 2.700000047683716. */
    static String number(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return "0";
        }
        return number(Double.parseDouble(Float.toString(value)));
    }

    /** "lon,lat,alt" tuples separated by spaces, KML's coordinates text. */
    static void writeCoordinates(Writer writer, List<GeoPoint> points) throws IOException {
        writer.write("<coordinates>");
        if (points != null) {
            boolean first = true;
            for (GeoPoint point : points) {
                if (!first) {
                    writer.write(' ');
                }
                first = false;
                writer.write(number(point.getLongitude()) + "," + number(point.getLatitude()) + ","
                        + number(point.getAltitude()));
            }
        }
        writer.write("</coordinates>\n");
    }

    /** A GeoJSON position: [lon, lat] plus the altitude when it is not 0. */
    static JsonArray position(GeoPoint point) {
        JsonArray position = new JsonArray();
        position.add(point.getLongitude());
        position.add(point.getLatitude());
        if (point.getAltitude() != 0.0) {
            position.add(point.getAltitude());
        }
        return position;
    }

    static JsonArray positions(List<GeoPoint> points) {
        JsonArray positions = new JsonArray();
        if (points != null) {
            for (GeoPoint point : points) {
                positions.add(position(point));
            }
        }
        return positions;
    }
}
