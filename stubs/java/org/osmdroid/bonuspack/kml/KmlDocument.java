// Stand-in for OSMBonusPack's KmlDocument (org.osmdroid.bonuspack.kml): reads KML, KMZ and GeoJSON into a
// folder/placemark/geometry/style model and writes it back as KML 2.2 or as a GeoJSON FeatureCollection.
package org.osmdroid.bonuspack.kml;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.osmdroid.util.GeoPoint;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public class KmlDocument {
    /** The top folder: a file's <Document>, or a folder holding what the file lists. */
    public KmlFolder mKmlRoot;
    /** Shared styles by id (without '#'). */
    public LinkedHashMap<String, Style> mStyles = new LinkedHashMap<>();
    /** StyleMap ids and the id of their "normal" style. */
    private final LinkedHashMap<String, String> mStyleMaps = new LinkedHashMap<>();
    private int mMaxStyleId;

    public KmlDocument() {
        mKmlRoot = new KmlFolder();
    }

    // ---------------------------------------------------------------- styles

    /** The style a placemark's mStyle names ("id" or "#id"); a StyleMap gives its normal style; null when unknown. */
    public Style getStyle(String styleUrl) {
        if (styleUrl == null) {
            return null;
        }
        String id = styleId(styleUrl);
        Style style = mStyles.get(id);
        if (style == null && mStyleMaps.containsKey(id)) {
            style = mStyles.get(mStyleMaps.get(id));
        }
        return style;
    }

    /** Stores the style under a new id and returns that id. */
    public String addStyle(Style style) {
        String id;
        do {
            mMaxStyleId++;
            id = Integer.toString(mMaxStyleId);
        } while (mStyles.containsKey(id) || mStyleMaps.containsKey(id));
        mStyles.put(id, style);
        return id;
    }

    private static String styleId(String styleUrl) {
        String id = styleUrl.trim();
        int hash = id.lastIndexOf('#');
        return hash >= 0 ? id.substring(hash + 1) : id;
    }

    // ---------------------------------------------------------------- KML and KMZ

    public boolean parseKMLFile(File file) {
        try (InputStream stream = new FileInputStream(file)) {
            return parseKMLStream(stream, null);
        } catch (IOException e) {
            return false;
        }
    }

    /** Reads a KML document; the KMZ it came from (may be null) is not needed to read it. */
    public boolean parseKMLStream(InputStream stream, ZipFile kmzContainer) {
        // The KMZ container is not read in this stub, so an icon's href stays the text written in
        // the file. OSMBonusPack hands the container to its parser so that images named by paths
        // inside the KMZ can be loaded from it.
        try {
            Document dom = newDocumentBuilder().parse(stream);
            KmlFolder root = new KmlFolder();
            mKmlRoot = root;
            Element top = dom.getDocumentElement();
            if ("kml".equals(localName(top))) {
                for (Element child : childElements(top)) {
                    if ("Document".equals(localName(child))) {
                        readFolder(child, root);
                    } else {
                        readContainerChild(child, root);
                    }
                }
            } else if ("Document".equals(localName(top))) {
                readFolder(top, root);
            } else {
                readContainerChild(top, root);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Reads a KMZ: the zip's doc.kml, or else its first .kml entry. */
    public boolean parseKMZFile(File file) {
        try (ZipFile kmz = new ZipFile(file)) {
            ZipEntry kmlEntry = kmz.getEntry("doc.kml");
            if (kmlEntry == null) {
                Enumeration<? extends ZipEntry> entries = kmz.entries();
                while (entries.hasMoreElements() && kmlEntry == null) {
                    ZipEntry entry = entries.nextElement();
                    if (!entry.isDirectory() && entry.getName().toLowerCase().endsWith(".kml")) {
                        kmlEntry = entry;
                    }
                }
            }
            if (kmlEntry == null) {
                return false;
            }
            try (InputStream stream = kmz.getInputStream(kmlEntry)) {
                return parseKMLStream(stream, kmz);
            }
        } catch (IOException e) {
            return false;
        }
    }

    private static DocumentBuilder newDocumentBuilder() throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setExpandEntityReferences(false);
        String[][] features = {
                {"http://xml.org/sax/features/external-general-entities", "false"},
                {"http://xml.org/sax/features/external-parameter-entities", "false"},
                {"http://apache.org/xml/features/nonvalidating/load-external-dtd", "false"},
        };
        for (String[] feature : features) {
            try {
                factory.setFeature(feature[0], Boolean.parseBoolean(feature[1]));
            } catch (Exception unsupported) {
                // Android's parser knows fewer features; it never loads external entities anyway.
            }
        }
        DocumentBuilder builder = factory.newDocumentBuilder();
        // Errors end the parse through the exception alone, without a report on standard error.
        builder.setErrorHandler(new DefaultHandler() {
            @Override
            public void fatalError(SAXParseException exception) throws SAXException {
                throw exception;
            }
        });
        return builder;
    }

    private static String localName(Node node) {
        String name = node.getLocalName();
        if (name == null) {
            name = node.getNodeName();
            int colon = name.indexOf(':');
            if (colon >= 0) {
                name = name.substring(colon + 1);
            }
        }
        return name;
    }

    private static List<Element> childElements(Element parent) {
        List<Element> children = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                children.add((Element) node);
            }
        }
        return children;
    }

    private static Element firstChild(Element parent, String name) {
        for (Element child : childElements(parent)) {
            if (name.equals(localName(child))) {
                return child;
            }
        }
        return null;
    }

    private static String text(Element element) {
        String content = element.getTextContent();
        return content == null ? "" : content.trim();
    }

    private static String idOf(Element element) {
        String id = element.getAttribute("id");
        return id == null || id.isEmpty() ? null : id;
    }

    private static boolean parseBoolean(String text) {
        return !("0".equals(text) || "false".equalsIgnoreCase(text));
    }

    private void readFolder(Element element, KmlFolder folder) {
        folder.mId = idOf(element);
        for (Element child : childElements(element)) {
            readContainerChild(child, folder);
        }
    }

    /** One child of a Document or Folder: a sub-folder, a placemark, a shared style or a field of the folder. */
    private void readContainerChild(Element child, KmlFolder folder) {
        switch (localName(child)) {
            case "Document":
            case "Folder":
                KmlFolder subFolder = new KmlFolder();
                readFolder(child, subFolder);
                folder.add(subFolder);
                break;
            case "Placemark":
                folder.add(readPlacemark(child));
                break;
            case "Style":
                readStyle(child);
                break;
            case "StyleMap":
                readStyleMap(child);
                break;
            default:
                readCommonElement(child, folder);
        }
    }

    private static void readCommonElement(Element child, KmlFeature feature) {
        switch (localName(child)) {
            case "name":
                feature.mName = text(child);
                break;
            case "description":
                feature.mDescription = text(child);
                break;
            case "visibility":
                feature.mVisibility = parseBoolean(text(child));
                break;
            case "open":
                feature.mOpen = parseBoolean(text(child));
                break;
            case "styleUrl":
                feature.mStyle = styleId(text(child));
                break;
            // Every other child is dropped in this stub, ExtendedData and GroundOverlay included.
            // OSMBonusPack keeps ExtendedData on the feature and reads a GroundOverlay as a
            // KmlGroundOverlay.
            default:
                break;
        }
    }

    private KmlPlacemark readPlacemark(Element element) {
        KmlPlacemark placemark = new KmlPlacemark();
        placemark.mId = idOf(element);
        String inlineStyleId = null;
        for (Element child : childElements(element)) {
            if ("Style".equals(localName(child))) {
                inlineStyleId = readStyle(child);
                continue;
            }
            KmlGeometry geometry = readGeometry(child);
            if (geometry != null) {
                placemark.mGeometry = geometry;
            } else {
                readCommonElement(child, placemark);
            }
        }
        // A style written inside the placemark takes precedence over a shared one.
        if (inlineStyleId != null) {
            placemark.mStyle = inlineStyleId;
        }
        return placemark;
    }

    /** The geometry an element describes, or null when it is no geometry. */
    private KmlGeometry readGeometry(Element element) {
        switch (localName(element)) {
            case "Point": {
                KmlPoint point = new KmlPoint();
                point.mId = idOf(element);
                point.mCoordinates = readCoordinates(element);
                return point;
            }
            case "LineString":
            case "LinearRing": {
                KmlLineString line = new KmlLineString();
                line.mId = idOf(element);
                line.mCoordinates = readCoordinates(element);
                return line;
            }
            case "Polygon": {
                KmlPolygon polygon = new KmlPolygon();
                polygon.mId = idOf(element);
                polygon.mCoordinates = new ArrayList<>();
                for (Element boundary : childElements(element)) {
                    String name = localName(boundary);
                    if (!"outerBoundaryIs".equals(name) && !"innerBoundaryIs".equals(name)) {
                        continue;
                    }
                    for (Element ring : childElements(boundary)) {
                        if (!"LinearRing".equals(localName(ring))) {
                            continue;
                        }
                        if ("outerBoundaryIs".equals(name)) {
                            polygon.mCoordinates = readCoordinates(ring);
                        } else {
                            if (polygon.mHoles == null) {
                                polygon.mHoles = new ArrayList<>();
                            }
                            polygon.mHoles.add(readCoordinates(ring));
                        }
                    }
                }
                return polygon;
            }
            case "MultiGeometry":
            case "MultiTrack": {
                KmlMultiGeometry multiGeometry = new KmlMultiGeometry();
                multiGeometry.mId = idOf(element);
                for (Element child : childElements(element)) {
                    KmlGeometry item = readGeometry(child);
                    if (item != null) {
                        multiGeometry.addItem(item);
                    }
                }
                return multiGeometry;
            }
            case "Track": {
                KmlTrack track = new KmlTrack();
                track.mId = idOf(element);
                for (Element child : childElements(element)) {
                    String name = localName(child);
                    if ("when".equals(name)) {
                        track.mWhen.add(text(child));
                    } else if ("coord".equals(name)) {
                        String[] parts = text(child).split("\\s+");
                        try {
                            if (parts.length >= 2) {
                                double altitude = parts.length > 2 ? Double.parseDouble(parts[2]) : 0.0;
                                track.mCoordinates.add(new GeoPoint(Double.parseDouble(parts[1]),
                                        Double.parseDouble(parts[0]), altitude));
                            }
                        } catch (NumberFormatException badNumber) {
                            // a malformed point is left out
                        }
                    }
                }
                return track;
            }
            default:
                return null;
        }
    }

    /** The points of the <coordinates> child: "lon,lat[,alt]" tuples separated by white space. */
    private static ArrayList<GeoPoint> readCoordinates(Element geometry) {
        Element coordinates = firstChild(geometry, "coordinates");
        return coordinates == null ? new ArrayList<>() : parseCoordinates(text(coordinates));
    }

    static ArrayList<GeoPoint> parseCoordinates(String text) {
        ArrayList<GeoPoint> points = new ArrayList<>();
        String normalized = text.trim().replaceAll("\\s*,\\s*", ",");
        if (normalized.isEmpty()) {
            return points;
        }
        for (String tuple : normalized.split("\\s+")) {
            String[] parts = tuple.split(",");
            if (parts.length < 2) {
                continue;
            }
            try {
                double longitude = Double.parseDouble(parts[0]);
                double latitude = Double.parseDouble(parts[1]);
                double altitude = parts.length > 2 && !parts[2].isEmpty() ? Double.parseDouble(parts[2]) : 0.0;
                points.add(new GeoPoint(latitude, longitude, altitude));
            } catch (NumberFormatException badNumber) {
                // a malformed tuple is left out
            }
        }
        return points;
    }

    /** Reads a <Style>, stores it under its id (or a new one) and returns that id. */
    private String readStyle(Element element) {
        Style style = new Style();
        for (Element part : childElements(element)) {
            switch (localName(part)) {
                case "IconStyle": {
                    IconStyle iconStyle = new IconStyle();
                    for (Element field : childElements(part)) {
                        String name = localName(field);
                        try {
                            if ("color".equals(name)) {
                                iconStyle.mColor = ColorStyle.parseKMLColor(text(field));
                            } else if ("scale".equals(name)) {
                                iconStyle.mScale = Float.parseFloat(text(field));
                            } else if ("heading".equals(name)) {
                                iconStyle.mHeading = Float.parseFloat(text(field));
                            } else if ("Icon".equals(name)) {
                                Element href = firstChild(field, "href");
                                if (href != null) {
                                    iconStyle.mHref = text(href);
                                }
                            }
                        } catch (NumberFormatException badNumber) {
                            // the field keeps its default
                        }
                    }
                    style.mIconStyle = iconStyle;
                    break;
                }
                case "LineStyle": {
                    LineStyle lineStyle = new LineStyle();
                    for (Element field : childElements(part)) {
                        String name = localName(field);
                        try {
                            if ("color".equals(name)) {
                                lineStyle.mColor = ColorStyle.parseKMLColor(text(field));
                            } else if ("width".equals(name)) {
                                lineStyle.mWidth = Float.parseFloat(text(field));
                            }
                        } catch (NumberFormatException badNumber) {
                            // the field keeps its default
                        }
                    }
                    style.mLineStyle = lineStyle;
                    break;
                }
                case "PolyStyle": {
                    ColorStyle polyStyle = new ColorStyle();
                    Element color = firstChild(part, "color");
                    if (color != null) {
                        try {
                            polyStyle.mColor = ColorStyle.parseKMLColor(text(color));
                        } catch (NumberFormatException badNumber) {
                            // the colour keeps its default
                        }
                    }
                    style.mPolyStyle = polyStyle;
                    break;
                }
                default:
                    break;
            }
        }
        String id = idOf(element);
        if (id == null) {
            return addStyle(style);
        }
        mStyles.put(id, style);
        return id;
    }

    /** Reads a <StyleMap> and keeps the id of its "normal" style. */
    private void readStyleMap(Element element) {
        String id = idOf(element);
        if (id == null) {
            return;
        }
        // Only the pair keyed normal is kept, so a StyleMap's highlight style is lost here, and
        // saveAsKML writes back just the normal pair. OSMBonusPack's StyleMap keeps both pairs.
        for (Element pair : childElements(element)) {
            if (!"Pair".equals(localName(pair))) {
                continue;
            }
            Element key = firstChild(pair, "key");
            if (key == null || !"normal".equals(text(key))) {
                continue;
            }
            Element styleUrl = firstChild(pair, "styleUrl");
            Element inlineStyle = firstChild(pair, "Style");
            if (styleUrl != null) {
                mStyleMaps.put(id, styleId(text(styleUrl)));
            } else if (inlineStyle != null) {
                mStyleMaps.put(id, readStyle(inlineStyle));
            }
        }
    }

    public boolean saveAsKML(File file) {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))) {
            return saveAsKML(writer);
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes the document as KML 2.2: the root folder as <Document>, shared styles first. */
    private boolean saveAsKML(Writer writer) {
        try {
            writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
            writer.write("<kml xmlns=\"http://www.opengis.net/kml/2.2\" xmlns:gx=\"http://www.google.com/kml/ext/2.2\">\n");
            writer.write("<Document" + mKmlRoot.idAttribute() + ">\n");
            mKmlRoot.writeCommonElements(writer);
            for (Map.Entry<String, Style> style : mStyles.entrySet()) {
                style.getValue().writeAsKML(writer, style.getKey());
            }
            for (Map.Entry<String, String> styleMap : mStyleMaps.entrySet()) {
                writer.write("<StyleMap id=\"" + KmlWriting.escape(styleMap.getKey()) + "\">\n<Pair><key>normal</key><styleUrl>#"
                        + KmlWriting.escape(styleMap.getValue()) + "</styleUrl></Pair>\n</StyleMap>\n");
            }
            mKmlRoot.writeItems(writer);
            writer.write("</Document>\n</kml>\n");
            writer.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- GeoJSON

    public boolean parseGeoJSON(File file) {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return parseGeoJSON(JsonParser.parseReader(reader));
        } catch (Exception e) {
            return false;
        }
    }

    /** A FeatureCollection becomes the root folder; a single Feature or geometry becomes its one placemark. */
    private boolean parseGeoJSON(JsonElement json) {
        if (json == null || !json.isJsonObject()) {
            return false;
        }
        JsonObject object = json.getAsJsonObject();
        KmlFolder root = new KmlFolder();
        String type = stringMember(object, "type");
        if ("FeatureCollection".equals(type)) {
            root.mName = stringMember(object, "name");
            JsonElement features = object.get("features");
            if (features != null && features.isJsonArray()) {
                for (JsonElement feature : features.getAsJsonArray()) {
                    if (feature.isJsonObject()) {
                        root.add(readGeoJSONFeature(feature.getAsJsonObject()));
                    }
                }
            }
        } else if ("Feature".equals(type)) {
            root.add(readGeoJSONFeature(object));
        } else {
            KmlGeometry geometry = readGeoJSONGeometry(object);
            if (geometry == null) {
                return false;
            }
            KmlPlacemark placemark = new KmlPlacemark();
            placemark.mGeometry = geometry;
            root.add(placemark);
        }
        mKmlRoot = root;
        return true;
    }

    private static String stringMember(JsonObject object, String name) {
        JsonElement member = object.get(name);
        return member != null && member.isJsonPrimitive() ? member.getAsString() : null;
    }

    private static KmlPlacemark readGeoJSONFeature(JsonObject feature) {
        KmlPlacemark placemark = new KmlPlacemark();
        JsonElement id = feature.get("id");
        if (id != null && id.isJsonPrimitive()) {
            placemark.mId = id.getAsString();
        }
        JsonElement geometry = feature.get("geometry");
        if (geometry != null && geometry.isJsonObject()) {
            placemark.mGeometry = readGeoJSONGeometry(geometry.getAsJsonObject());
        }
        // Only the name and description properties are read, and other properties are dropped in
        // this stub. OSMBonusPack keeps them as the placemark's extended data.
        JsonElement properties = feature.get("properties");
        if (properties != null && properties.isJsonObject()) {
            JsonObject values = properties.getAsJsonObject();
            placemark.mName = stringMember(values, "name");
            placemark.mDescription = stringMember(values, "description");
        }
        return placemark;
    }

    private static KmlGeometry readGeoJSONGeometry(JsonObject geometry) {
        String type = stringMember(geometry, "type");
        if (type == null) {
            return null;
        }
        if ("GeometryCollection".equals(type)) {
            KmlMultiGeometry collection = new KmlMultiGeometry();
            JsonElement geometries = geometry.get("geometries");
            if (geometries != null && geometries.isJsonArray()) {
                for (JsonElement item : geometries.getAsJsonArray()) {
                    if (item.isJsonObject()) {
                        KmlGeometry part = readGeoJSONGeometry(item.getAsJsonObject());
                        if (part != null) {
                            collection.addItem(part);
                        }
                    }
                }
            }
            return collection;
        }
        JsonElement coordinatesElement = geometry.get("coordinates");
        if (coordinatesElement == null || !coordinatesElement.isJsonArray()) {
            return null;
        }
        JsonArray coordinates = coordinatesElement.getAsJsonArray();
        switch (type) {
            case "Point": {
                KmlPoint point = new KmlPoint();
                point.mCoordinates = new ArrayList<>();
                GeoPoint position = readPosition(coordinates);
                if (position != null) {
                    point.mCoordinates.add(position);
                }
                return point;
            }
            case "LineString": {
                KmlLineString line = new KmlLineString();
                line.mCoordinates = readPositions(coordinates);
                return line;
            }
            case "Polygon":
                return readGeoJSONPolygon(coordinates);
            case "MultiPoint":
            case "MultiLineString":
            case "MultiPolygon": {
                KmlMultiGeometry collection = new KmlMultiGeometry();
                for (JsonElement part : coordinates) {
                    if (!part.isJsonArray()) {
                        continue;
                    }
                    JsonArray partCoordinates = part.getAsJsonArray();
                    if ("MultiPoint".equals(type)) {
                        GeoPoint position = readPosition(partCoordinates);
                        if (position != null) {
                            collection.addItem(new KmlPoint(position));
                        }
                    } else if ("MultiLineString".equals(type)) {
                        KmlLineString line = new KmlLineString();
                        line.mCoordinates = readPositions(partCoordinates);
                        collection.addItem(line);
                    } else {
                        collection.addItem(readGeoJSONPolygon(partCoordinates));
                    }
                }
                return collection;
            }
            default:
                return null;
        }
    }

    private static KmlPolygon readGeoJSONPolygon(JsonArray rings) {
        KmlPolygon polygon = new KmlPolygon();
        polygon.mCoordinates = new ArrayList<>();
        for (int index = 0; index < rings.size(); index++) {
            if (!rings.get(index).isJsonArray()) {
                continue;
            }
            ArrayList<GeoPoint> ring = readPositions(rings.get(index).getAsJsonArray());
            if (index == 0) {
                polygon.mCoordinates = ring;
            } else {
                if (polygon.mHoles == null) {
                    polygon.mHoles = new ArrayList<>();
                }
                polygon.mHoles.add(ring);
            }
        }
        return polygon;
    }

    private static GeoPoint readPosition(JsonArray position) {
        if (position.size() < 2 || !position.get(0).isJsonPrimitive() || !position.get(1).isJsonPrimitive()) {
            return null;
        }
        double altitude = position.size() > 2 && position.get(2).isJsonPrimitive() ? position.get(2).getAsDouble() : 0.0;
        return new GeoPoint(position.get(1).getAsDouble(), position.get(0).getAsDouble(), altitude);
    }

    private static ArrayList<GeoPoint> readPositions(JsonArray positions) {
        ArrayList<GeoPoint> points = new ArrayList<>();
        for (JsonElement position : positions) {
            if (position.isJsonArray()) {
                GeoPoint point = readPosition(position.getAsJsonArray());
                if (point != null) {
                    points.add(point);
                }
            }
        }
        return points;
    }

    public boolean saveAsGeoJSON(File file) {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))) {
            return saveAsGeoJSON(writer);
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes every placemark, from all folders, as one GeoJSON FeatureCollection. */
    private boolean saveAsGeoJSON(Writer writer) {
        JsonObject collection = new JsonObject();
        collection.addProperty("type", "FeatureCollection");
        if (mKmlRoot.mName != null) {
            collection.addProperty("name", mKmlRoot.mName);
        }
        JsonArray features = new JsonArray();
        addGeoJSONFeatures(mKmlRoot, features);
        collection.add("features", features);
        try {
            writer.write(collection.toString());
            writer.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void addGeoJSONFeatures(KmlFolder folder, JsonArray features) {
        for (KmlFeature item : folder.mItems) {
            if (item instanceof KmlFolder) {
                addGeoJSONFeatures((KmlFolder) item, features);
            } else if (item instanceof KmlPlacemark) {
                features.add(((KmlPlacemark) item).asGeoJSON());
            }
        }
    }
}
