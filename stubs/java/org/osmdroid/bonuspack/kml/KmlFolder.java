// Stand-in for OSMBonusPack's KmlFolder (org.osmdroid.bonuspack.kml): a KML <Folder> or <Document> holding features.
package org.osmdroid.bonuspack.kml;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

/**
 * Writes a <Folder> with its shared elements, then each child feature in insertion order.
 */
public class KmlFolder extends KmlFeature {
    public ArrayList<KmlFeature> mItems = new ArrayList<>();

    public KmlFolder() {
    }

    public void add(KmlFeature item) {
        mItems.add(item);
    }

    @Override
    void writeAsKML(Writer writer) throws IOException {
        writer.write("<Folder" + idAttribute() + ">\n");
        writeCommonElements(writer);
        writeItems(writer);
        writer.write("</Folder>\n");
    }

    void writeItems(Writer writer) throws IOException {
        for (KmlFeature item : mItems) {
            item.writeAsKML(writer);
        }
    }
}
