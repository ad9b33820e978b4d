// Stand-in for the AMap map SDK (com.amap.api.maps, not served): a marker placed on the map by
// AMap.addMarker; it keeps its position, icon and the caller's period tag, until remove takes it off.
package com.amap.api.maps.model;

import java.util.function.Consumer;

public final class Marker {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final Consumer<Marker> remover;
    private int period = 1;
    private boolean infoWindowShown;

    /** Made by AMap.addMarker. */
    public Marker(MarkerOptions options, Consumer<Marker> remover) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.remover = remover;
    }

    /** Takes the marker off its map. */
    public void remove() {
        remover.accept(this);
    }

    public LatLng getPosition() {
        return position;
    }

    /** Stand-in getter: the icon the marker was added with. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    /** A whole number kept with the marker (the app stores a pet id in it). */
    public void setPeriod(int period) {
        this.period = period;
    }

    public int getPeriod() {
        return period;
    }

    /** Markers here carry no title, so no info window is ever opened. */
    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }
}
