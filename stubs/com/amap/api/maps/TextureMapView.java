// Stand-in for the AMap map SDK (com.amap.api.maps, not served): the map view. A FrameLayout that
// fills the space it is given (like the real map surface), draws every marker of its AMap as an
// ImageView of the marker's icon, anchored bottom-centre at the marker's projected point, passes a
// tap on a marker view to the marker click listener, a tap elsewhere to the map click listener
// (with the tapped point), and pans the camera on drag. It keeps the camera over
// onSaveInstanceState / onCreate.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.LinkedHashMap;
import java.util.Map;

public class TextureMapView extends FrameLayout {
    private static final String KEY_LAT = "com.amap.api.maps.camera.lat";
    private static final String KEY_LNG = "com.amap.api.maps.camera.lng";
    private static final String KEY_ZOOM = "com.amap.api.maps.camera.zoom";

    private final AMap map;
    private final Map<Marker, ImageView> markerViews = new LinkedHashMap<>();
    private boolean resumed;
    private boolean destroyed;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BitmapDescriptorFactory.setContext(context);
        // A flat colour is all the background there is; the SDK's view draws map imagery here.
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ZOOM)) {
            map.restoreCamera(new LatLng(savedInstanceState.getDouble(KEY_LAT), savedInstanceState.getDouble(KEY_LNG)),
                    savedInstanceState.getFloat(KEY_ZOOM));
        }
    }

    /**
     * Only sets the flag read by isResumed(); the SDK's view resumes map rendering here, and
     * onPause pauses it.
     */
    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        destroyed = true;
        resumed = false;
        map.destroy();
        for (ImageView v : markerViews.values()) {
            removeView(v);
        }
        markerViews.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            return;
        }
        CameraPosition camera = map.getCameraPosition();
        outState.putDouble(KEY_LAT, camera.target.latitude);
        outState.putDouble(KEY_LNG, camera.target.longitude);
        outState.putFloat(KEY_ZOOM, camera.zoom);
    }

    /** Stand-in getter: between onResume and onPause. */
    public boolean isResumed() {
        return resumed;
    }

    /** Stand-in getter: onDestroy was called. */
    public boolean isDestroyed() {
        return destroyed;
    }

    /** Stand-in: the view that draws the marker (tap it with performClick), or null. */
    public View findMarkerView(Marker marker) {
        return markerViews.get(marker);
    }

    void addMarkerView(final Marker marker) {
        ImageView iv = new ImageView(getContext());
        BitmapDescriptor icon = marker.getIcon();
        Bitmap bitmap = icon == null ? null : icon.getBitmap();
        int w, h;
        if (bitmap != null) {
            iv.setImageBitmap(bitmap);
            w = bitmap.getWidth();
            h = bitmap.getHeight();
        } else {
            // The SDK's default pin: a small blue dot here.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            iv.setImageDrawable(dot);
            w = h = Math.round(16 * getResources().getDisplayMetrics().density);
        }
        iv.setLayoutParams(new LayoutParams(w, h, Gravity.TOP | Gravity.LEFT));
        iv.setTag(marker);
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.onMarkerTapped(marker);
            }
        });
        markerViews.put(marker, iv);
        addView(iv);
        placeMarker(marker, iv);
    }

    void removeMarkerView(Marker marker) {
        ImageView iv = markerViews.remove(marker);
        if (iv != null) {
            removeView(iv);
        }
    }

    void layoutMarkers() {
        for (Map.Entry<Marker, ImageView> e : markerViews.entrySet()) {
            placeMarker(e.getKey(), e.getValue());
        }
    }

    private void placeMarker(Marker marker, ImageView iv) {
        if (marker.getPosition() == null) {
            iv.setVisibility(GONE);
            return;
        }
        float[] p = map.toScreen(marker.getPosition());
        LayoutParams lp = (LayoutParams) iv.getLayoutParams();
        iv.setTranslationX(p[0] - lp.width / 2f);
        iv.setTranslationY(p[1] - lp.height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Like a map surface, take all the room offered, even under wrap_content.
        super.onMeasure(fill(widthMeasureSpec), fill(heightMeasureSpec));
    }

    private static int fill(int spec) {
        if (MeasureSpec.getMode(spec) == MeasureSpec.AT_MOST) {
            return MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(spec), MeasureSpec.EXACTLY);
        }
        return spec;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.onSizeChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one-finger drags and taps are handled; pinch zoom, double-tap zoom and two-finger
        // rotation, which the SDK's view supports by default, do nothing here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!dragging && (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop)) {
                    dragging = true;
                }
                if (dragging) {
                    map.panBy(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                    map.onMapTapped(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
