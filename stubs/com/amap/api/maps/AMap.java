// Stand-in for the AMap map SDK (com.amap.api.maps, not served): the map controller of a
// TextureMapView. No map engine runs here: it keeps the markers, the camera (Web Mercator,
// 256-pixel world at zoom 0) and the settings it is told; the view draws each marker as an icon
// view at its projected place, and taps on a marker or on the map reach the listeners. With
// my-location enabled it takes one fix from the location stand-in (settings boji.lat / boji.lng,
// see AMapLocationClient), moves the camera there (LOCATION_TYPE_LOCATE) and reports it to the
// OnMyLocationChangeListener on the main thread.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 19f;
    private static final double TILE = 256d;

    public interface OnMarkerClickListener {
        /** @return true when the click is handled; false lets the map centre on the marker */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final TextureMapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();

    // The SDK opens on Beijing at zoom 10.
    private LatLng target = new LatLng(39.90923, 116.397428);
    private float zoom = 10f;
    private CameraUpdate pendingBounds;

    private boolean trafficEnabled;
    private int mapType = MAP_TYPE_NORMAL;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private boolean fixPending;
    private Location myLocation;
    private boolean destroyed;

    AMap(TextureMapView view) {
        this.view = view;
    }

    /**
     * Only stored here: no traffic layer is drawn, whereas the SDK overlays live traffic on the
     * map when this is true.
     */
    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /**
     * Only stored here; the map looks the same for every type, whereas the SDK switches between
     * styles such as satellite and night.
     */
    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, m -> {
            markers.remove(m);
            view.removeMarkerView(m);
        });
        markers.add(marker);
        view.addMarkerView(marker);
        return marker;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        // Every added marker is listed, off-screen ones too, whereas the SDK returns only the
        // markers inside the current screen.
        return new ArrayList<>(markers);
    }

    public void moveCamera(CameraUpdate update) {
        if (update == null) {
            return;
        }
        if (update.bounds != null) {
            if (update.bounds.southwest == null) {
                return;
            }
            if (!fitBounds(update)) {
                // Not laid out yet: applied once the view has its size.
                pendingBounds = update;
                return;
            }
        } else if (update.target != null) {
            target = update.target;
            zoom = clampZoom(update.zoom);
        }
        pendingBounds = null;
        view.layoutMarkers();
    }

    public CameraPosition getCameraPosition() {
        // Tilt and bearing are always 0 here because nothing tilts or rotates the camera; the SDK
        // reports the actual values after gestures.
        return new CameraPosition(target, zoom, 0f, 0f);
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style == null ? new MyLocationStyle() : style;
        if (myLocationEnabled) {
            requestFix();
        }
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            requestFix();
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The last fix taken for my-location, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    private void requestFix() {
        if (fixPending || destroyed) {
            return;
        }
        fixPending = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                fixPending = false;
                if (!myLocationEnabled || destroyed) {
                    return;
                }
                AMapLocation fix = AMapLocationClient.takeFix(view.getContext());
                // The fix is only stored, reported and possibly centred on; no my-location dot is
                // drawn, unlike the SDK.
                myLocation = fix;
                if (fix.getErrorCode() == 0
                        && myLocationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_LOCATE) {
                    moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(fix.getLatitude(), fix.getLongitude()), zoom));
                }
                if (myLocationChangeListener != null) {
                    myLocationChangeListener.onMyLocationChange(fix);
                }
            }
        });
    }

    // ---- called by TextureMapView ----

    void onMarkerTapped(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return;
        }
        moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), zoom));
    }

    void onMapTapped(float x, float y) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    void panBy(float dx, float dy) {
        double size = worldSize(zoom);
        double cx = worldX(target.longitude, size) - dx;
        double cy = worldY(target.latitude, size) - dy;
        target = new LatLng(latitudeOf(cy, size), longitudeOf(cx, size));
        view.layoutMarkers();
    }

    void onSizeChanged() {
        if (pendingBounds != null) {
            moveCamera(pendingBounds);
        } else {
            view.layoutMarkers();
        }
    }

    void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        fixPending = false;
        markers.clear();
    }

    void restoreCamera(LatLng savedTarget, float savedZoom) {
        target = savedTarget;
        zoom = clampZoom(savedZoom);
        view.layoutMarkers();
    }

    /** Screen position (pixels from the view's top left) of a point under the current camera. */
    float[] toScreen(LatLng point) {
        double size = worldSize(zoom);
        float x = (float) (worldX(point.longitude, size) - worldX(target.longitude, size)) + view.getWidth() / 2f;
        float y = (float) (worldY(point.latitude, size) - worldY(target.latitude, size)) + view.getHeight() / 2f;
        return new float[]{x, y};
    }

    LatLng fromScreen(float x, float y) {
        double size = worldSize(zoom);
        double wx = worldX(target.longitude, size) + (x - view.getWidth() / 2f);
        double wy = worldY(target.latitude, size) + (y - view.getHeight() / 2f);
        return new LatLng(latitudeOf(wy, size), longitudeOf(wx, size));
    }

    private boolean fitBounds(CameraUpdate update) {
        double availW = view.getWidth() - 2d * update.padding;
        double availH = view.getHeight() - 2d * update.padding;
        if (availW <= 0 || availH <= 0) {
            return false;
        }
        LatLngBounds b = update.bounds;
        double dx = worldX(b.northeast.longitude, TILE) - worldX(b.southwest.longitude, TILE);
        double dy = worldY(b.southwest.latitude, TILE) - worldY(b.northeast.latitude, TILE);
        double zx = dx > 0 ? log2(availW / dx) : MAX_ZOOM;
        double zy = dy > 0 ? log2(availH / dy) : MAX_ZOOM;
        zoom = clampZoom((float) Math.min(zx, zy));
        double cx = (worldX(b.northeast.longitude, TILE) + worldX(b.southwest.longitude, TILE)) / 2d;
        double cy = (worldY(b.southwest.latitude, TILE) + worldY(b.northeast.latitude, TILE)) / 2d;
        target = new LatLng(latitudeOf(cy, TILE), longitudeOf(cx, TILE));
        return true;
    }

    private static float clampZoom(float z) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, z));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    private static double worldSize(float zoom) {
        return TILE * Math.pow(2, zoom);
    }

    private static double worldX(double longitude, double size) {
        return (longitude + 180d) / 360d * size;
    }

    private static double worldY(double latitude, double size) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5d - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }

    private static double longitudeOf(double x, double size) {
        return x / size * 360d - 180d;
    }

    private static double latitudeOf(double y, double size) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
    }
}
