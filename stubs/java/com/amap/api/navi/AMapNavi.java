// Stand-in for AMap navigation (com.amap.api.navi.AMapNavi), a device-bound SDK with native code. It computes a
// route between the points given as straight segments (start, waypoints, end; a step per segment with points
// every 100 m), its length by the haversine formula and its time from a fixed speed per mode (driving 40 km/h,
// riding 15 km/h, walking 5 km/h), and reports it to the listeners on the main thread. Emulated navigation
// (startNavi(2)) moves along the route at the emulator speed once a second, reporting position and guidance,
// and ends with onArriveDestination and onEndEmulatorNavi; GPS navigation (startNavi(1), after startGPS) follows
// the device's GPS fixes (turned into GCJ-02) along the route until within 30 m of its end. Voice is not played.
package com.amap.api.navi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.enums.TravelStrategy;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {

    /** Navigation following the device's position. */
    public static final int GPS_NAVI = 1;
    /** Emulated navigation along the route. */
    public static final int EMULATOR_NAVI = 2;
    /** Id under which the calculated route is kept. */
    public static final int ROUTE_ID = 12;

    private static final double EARTH_RADIUS_METRES = 6371000;
    private static final double DRIVE_SPEED = 40 / 3.6;
    private static final double RIDE_SPEED = 15 / 3.6;
    private static final double WALK_SPEED = 5 / 3.6;
    private static final double POINT_SPACING_METRES = 100;
    private static final String UNNAMED_ROAD = "无名道路";
    private static final double ARRIVAL_METRES = 30;

    private static AMapNavi instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private final HashMap<Integer, AMapNaviPath> naviPaths = new HashMap<>();
    private int selectedRouteId = -1;
    private double routeSpeed = DRIVE_SPEED;
    private int emulatorSpeed = 60;
    private Emulation emulation;
    private RouteProgress following;
    private GpsFollower gpsFollower;
    private final Context context;

    private AMapNavi(Context context) {
        this.context = context;
    }

    /** The navigator of the application; a new application (process) gets a new one. */
    public static synchronized AMapNavi getInstance(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != application) {
            if (instance != null) {
                instance.stopNavi();
                instance.stopGPS();
            }
            instance = new AMapNavi(application);
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** Voice is not played by this stand-in. */
    public void setUseInnerVoice(boolean useInnerVoice, boolean callBackText) {
    }

    /**
     * Only the first start point, the waypoints and the last end point are used, and strategy is
     * ignored, so this stub gives one straight-line route whatever the strategy, unlike AMap,
     * which plans along roads according to the chosen strategy.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        List<NaviLatLng> points = new ArrayList<>();
        if (from != null && !from.isEmpty()) {
            points.add(from.get(0));
        }
        if (wayPoints != null) {
            points.addAll(wayPoints);
        }
        if (to != null && !to.isEmpty()) {
            points.add(to.get(to.size() - 1));
        }
        return calculate(points, from != null && !from.isEmpty() && to != null && !to.isEmpty(), DRIVE_SPEED);
    }

    /**
     * The TravelStrategy is ignored in this stub and the route runs straight from start to end,
     * unlike AMap, which plans a riding route along roads.
     */
    public boolean calculateRideRoute(NaviPoi from, NaviPoi to, TravelStrategy strategy) {
        return calculate(poiPoints(from, to), isValid(from) && isValid(to), RIDE_SPEED);
    }

    /**
     * The TravelStrategy is ignored here too and the route is straight, unlike AMap, which plans a
     * walking route along roads.
     */
    public boolean calculateWalkRoute(NaviPoi from, NaviPoi to, TravelStrategy strategy) {
        return calculate(poiPoints(from, to), isValid(from) && isValid(to), WALK_SPEED);
    }

    private static boolean isValid(NaviPoi poi) {
        return poi != null && poi.getCoordinate() != null;
    }

    private static List<NaviLatLng> poiPoints(NaviPoi from, NaviPoi to) {
        List<NaviLatLng> points = new ArrayList<>();
        for (NaviPoi poi : new NaviPoi[]{from, to}) {
            if (isValid(poi)) {
                LatLng coordinate = poi.getCoordinate();
                points.add(new NaviLatLng(coordinate.latitude, coordinate.longitude));
            }
        }
        return points;
    }

    private boolean calculate(List<NaviLatLng> points, boolean complete, double speed) {
        stopNavi();
        naviPaths.clear();
        selectedRouteId = -1;
        if (!complete || points.size() < 2) {
            AMapCalcRouteResult failure = new AMapCalcRouteResult(3, "起点或终点错误", new int[0]);
            post(() -> {
                for (AMapNaviListener listener : listeners) {
                    listener.onCalculateRouteFailure(failure);
                }
            });
            return false;
        }
        routeSpeed = speed;
        naviPaths.put(ROUTE_ID, buildPath(points, speed));
        selectedRouteId = ROUTE_ID;
        AMapCalcRouteResult success = new AMapCalcRouteResult(0, "", new int[]{ROUTE_ID});
        post(() -> {
            for (AMapNaviListener listener : listeners) {
                listener.onCalculateRouteSuccess(success);
            }
        });
        return true;
    }

    private static AMapNaviPath buildPath(List<NaviLatLng> points, double speed) {
        List<NaviLatLng> coordList = new ArrayList<>();
        List<AMapNaviStep> steps = new ArrayList<>();
        double total = 0;
        for (int i = 0; i + 1 < points.size(); i++) {
            NaviLatLng a = points.get(i);
            NaviLatLng b = points.get(i + 1);
            double length = distance(a, b);
            int parts = Math.max(1, (int) Math.ceil(length / POINT_SPACING_METRES));
            List<NaviLatLng> coords = new ArrayList<>();
            for (int p = 0; p <= parts; p++) {
                coords.add(new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * p / parts,
                    a.getLongitude() + (b.getLongitude() - a.getLongitude()) * p / parts));
            }
            steps.add(new AMapNaviStep(coords, (int) Math.round(length), (int) Math.round(length / speed)));
            for (int p = coordList.isEmpty() ? 0 : 1; p < coords.size(); p++) {
                coordList.add(new NaviLatLng(coords.get(p).getLatitude(), coords.get(p).getLongitude()));
            }
            total += length;
        }
        return new AMapNaviPath(coordList, steps, (int) Math.round(total), (int) Math.round(total / speed), 0, "推荐");
    }

    /** Great-circle distance in metres (haversine). */
    static double distance(NaviLatLng a, NaviLatLng b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2)
            + Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return naviPaths;
    }

    /** The selected route, or null before a route was calculated. */
    public AMapNaviPath getNaviPath() {
        return naviPaths.get(selectedRouteId);
    }

    public boolean selectRouteId(int routeId) {
        if (!naviPaths.containsKey(routeId)) {
            return false;
        }
        selectedRouteId = routeId;
        return true;
    }

    /** Starts navigation on the selected route: 1 by GPS, 2 emulated; false without a route. */
    public boolean startNavi(int naviType) {
        AMapNaviPath path = getNaviPath();
        if (path == null || path.getCoordList().size() < 2) {
            return false;
        }
        stopNavi();
        for (AMapNaviListener listener : listeners) {
            listener.onStartNavi(naviType);
        }
        if (naviType == EMULATOR_NAVI) {
            emulation = new Emulation(path);
            mainHandler.postDelayed(emulation, 1000);
        } else {
            following = new RouteProgress(path);
        }
        return true;
    }

    /** Emulator speed in km/h. */
    public void setEmulatorNaviSpeed(int speed) {
        if (speed > 0) {
            emulatorSpeed = speed;
        }
    }

    public void stopNavi() {
        if (emulation != null) {
            mainHandler.removeCallbacks(emulation);
            emulation = null;
        }
        following = null;
    }

    /** Starts GPS fixes for GPS navigation; false without the location permission or a GPS provider. */
    @SuppressLint("MissingPermission")
    public boolean startGPS() {
        if (gpsFollower != null) {
            return true;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || !manager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            return false;
        }
        GpsFollower follower = new GpsFollower();
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, follower, Looper.getMainLooper());
        } catch (SecurityException e) {
            return false;
        }
        gpsFollower = follower;
        return true;
    }

    public boolean stopGPS() {
        if (gpsFollower != null) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                manager.removeUpdates(gpsFollower);
            }
            gpsFollower = null;
        }
        return true;
    }

    /**
     * startSpeak and stopSpeak do nothing in this stub, unlike AMap, where they turn the
     * navigation voice broadcast on and off.
     */
    public void startSpeak() {
    }

    public void stopSpeak() {
    }

    /** Voice is not played by this stand-in. */
    public boolean playTTS(String text, boolean forcePlay) {
        return false;
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** A route laid out for following: its points (from the steps) and the distance along it of each point. */
    private final class RouteProgress {

        private final AMapNaviPath path;
        private final List<NaviLatLng> coords = new ArrayList<>();
        private final double[] along;

        RouteProgress(AMapNaviPath path) {
            this.path = path;
            // The steps' points are used: callers may convert the points of the route's coordList in place.
            for (AMapNaviStep step : path.getSteps()) {
                for (int p = coords.isEmpty() ? 0 : 1; p < step.getCoords().size(); p++) {
                    coords.add(step.getCoords().get(p));
                }
            }
            along = new double[coords.size()];
            for (int i = 1; i < coords.size(); i++) {
                along[i] = along[i - 1] + distance(coords.get(i - 1), coords.get(i));
            }
        }

        double total() {
            return along[along.length - 1];
        }

        /** Index of the route segment that the distance along the route falls in. */
        int segmentAt(double travelled) {
            int point = 0;
            while (point + 2 < along.length && along[point + 1] <= travelled) {
                point++;
            }
            return point;
        }

        NaviLatLng pointAt(double travelled) {
            int point = segmentAt(travelled);
            NaviLatLng a = coords.get(point);
            NaviLatLng b = coords.get(point + 1);
            double segment = along[point + 1] - along[point];
            double share = segment == 0 ? 1 : Math.max(0, Math.min(1, (travelled - along[point]) / segment));
            return new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * share,
                a.getLongitude() + (b.getLongitude() - a.getLongitude()) * share);
        }

        /** Distance along the route of the route point nearest to the position (projected onto each segment). */
        double travelledTo(NaviLatLng position) {
            double best = Double.MAX_VALUE;
            double bestAlong = 0;
            double scale = Math.cos(Math.toRadians(position.getLatitude()));
            for (int i = 0; i + 1 < coords.size(); i++) {
                NaviLatLng a = coords.get(i);
                NaviLatLng b = coords.get(i + 1);
                double bx = (b.getLongitude() - a.getLongitude()) * scale;
                double by = b.getLatitude() - a.getLatitude();
                double px = (position.getLongitude() - a.getLongitude()) * scale;
                double py = position.getLatitude() - a.getLatitude();
                double length2 = bx * bx + by * by;
                double share = length2 == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / length2));
                NaviLatLng foot = new NaviLatLng(a.getLatitude() + by * share, a.getLongitude() + (b.getLongitude() - a.getLongitude()) * share);
                double off = distance(position, foot);
                if (off < best) {
                    best = off;
                    bestAlong = along[i] + (along[i + 1] - along[i]) * share;
                }
            }
            return bestAlong;
        }

        /** Tells the listeners where on the route the position is and what is left; true once at the destination. */
        boolean report(NaviLatLng position, double travelled, float bearing, float speedKmh) {
            int point = segmentAt(travelled);
            int[] stepAndPoint = stepOf(point);
            double stepEnd = 0;
            for (int s = 0; s <= stepAndPoint[0]; s++) {
                stepEnd += path.getSteps().get(s).getLength();
            }
            int pathLeft = (int) Math.max(0, Math.round(total() - travelled));
            int stepLeft = (int) Math.max(0, Math.round(Math.min(stepEnd, total()) - travelled));
            AMapNaviLocation location = new AMapNaviLocation(position, bearing, speedKmh, stepAndPoint[0], stepAndPoint[1]);
            NaviInfo info = new NaviInfo(UNNAMED_ROAD, stepAndPoint[0] + 1 < path.getSteps().size() ? UNNAMED_ROAD : "终点",
                stepLeft, pathLeft, (int) Math.round(pathLeft / routeSpeed), 0);
            for (AMapNaviListener listener : listeners) {
                listener.onLocationChange(location);
                listener.onNaviInfoUpdate(info);
            }
            return pathLeft <= ARRIVAL_METRES;
        }

        /** The step and the index of the point within it that the route point belongs to. */
        private int[] stepOf(int routePoint) {
            int first = 0;
            List<AMapNaviStep> steps = path.getSteps();
            for (int s = 0; s < steps.size(); s++) {
                int segments = steps.get(s).getCoords().size() - 1;
                if (routePoint < first + segments || s == steps.size() - 1) {
                    return new int[]{s, routePoint - first};
                }
                first += segments;
            }
            return new int[]{0, 0};
        }
    }

    private void arrive(boolean emulated) {
        stopNavi();
        for (AMapNaviListener listener : listeners) {
            listener.onArriveDestination();
        }
        if (emulated) {
            for (AMapNaviListener listener : listeners) {
                listener.onEndEmulatorNavi();
            }
        }
    }

    /** Moves along the route once a second at the emulator speed. */
    private final class Emulation implements Runnable {

        private final RouteProgress route;
        private double travelled;

        Emulation(AMapNaviPath path) {
            this.route = new RouteProgress(path);
        }

        @Override
        public void run() {
            if (emulation != this) {
                return;
            }
            travelled = Math.min(route.total(), travelled + emulatorSpeed / 3.6);
            int point = route.segmentAt(travelled);
            float bearing = bearing(route.coords.get(point), route.coords.get(point + 1));
            route.report(route.pointAt(travelled), travelled, bearing, emulatorSpeed);
            if (emulation != this) {
                return;
            }
            if (travelled >= route.total()) {
                arrive(true);
                return;
            }
            mainHandler.postDelayed(this, 1000);
        }
    }

    /** GPS fixes (WGS-84) turned into AMap's GCJ-02 and followed along the route during GPS navigation. */
    private final class GpsFollower implements LocationListener {

        @Override
        public void onLocationChanged(Location fix) {
            if (following == null) {
                return;
            }
            NaviLatLng position = toGcj02(fix.getLatitude(), fix.getLongitude());
            double travelled = following.travelledTo(position);
            if (following.report(position, travelled, fix.getBearing(), fix.getSpeed() * 3.6f)) {
                arrive(false);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    /** WGS-84 to GCJ-02, the offset coordinates AMap works in (inside China; unchanged outside). */
    static NaviLatLng toGcj02(double lat, double lng) {
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new NaviLatLng(lat, lng);
        }
        double a = 6378245.0;
        double ee = 0.00669342162296594323;
        double x = lng - 105.0;
        double y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
            + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
            + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
            + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
            + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
            + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
            + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new NaviLatLng(lat + dLat, lng + dLng);
    }

    private static float bearing(NaviLatLng a, NaviLatLng b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }
}
