// Stand-in for the Baidu map SDK's MapView (a map renderer is not rebuilt): a plain layout whose first
// child draws the map's markers and lines around the map's centre on a blank ground, and turns a tap
// on a marker into a marker click. Its other children stand where the SDK puts its logo, scale and
// zoom controls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ZoomControls;

/**
 * Unlike the SDK's map, nothing draws tiles, roads or the location dot, there is no panning or
 * pinching, the zoom controls do nothing, and onResume, onPause and onDestroy are empty.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map;
    private final ZoomControls zoomControls;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        addView(new Ground(context));
        addView(new ImageView(context));
        addView(new View(context));
        zoomControls = new ZoomControls(context);
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** Screen position of a point: metres from the centre, scaled by the zoom level. */
    float[] toScreen(com.baidu.mapapi.model.LatLng point) {
        com.baidu.mapapi.model.LatLng centre = map.getCentre();
        double metresPerPixel = 156543.03 * Math.cos(Math.toRadians(centre.latitude)) / Math.pow(2, map.getZoom());
        double dx = Math.toRadians(point.longitude - centre.longitude) * 6378137.0 * Math.cos(Math.toRadians(centre.latitude));
        double dy = Math.toRadians(point.latitude - centre.latitude) * 6378137.0;
        return new float[]{(float) (getWidth() / 2 + dx / metresPerPixel), (float) (getHeight() / 2 - dy / metresPerPixel)};
    }

    private class Ground extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Ground(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (Polyline line : map.polylines()) {
                paint.setColor(line.color);
                paint.setStrokeWidth(line.width);
                float[] last = null;
                for (com.baidu.mapapi.model.LatLng p : line.points) {
                    float[] xy = toScreen(p);
                    if (last != null) {
                        canvas.drawLine(last[0], last[1], xy[0], xy[1], paint);
                    }
                    last = xy;
                }
            }
            for (Marker marker : map.markers()) {
                float[] xy = toScreen(marker.getPosition());
                if (marker.icon != null && marker.icon.bitmap != null) {
                    canvas.drawBitmap(marker.icon.bitmap, xy[0] - marker.icon.bitmap.getWidth() / 2f, xy[1] - marker.icon.bitmap.getHeight(), null);
                } else {
                    paint.setColor(Color.RED);
                    canvas.drawCircle(xy[0], xy[1], 12, paint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Marker hit = null;
                for (Marker marker : map.markers()) {
                    float[] xy = toScreen(marker.getPosition());
                    if (Math.abs(xy[0] - event.getX()) < 48 && event.getY() <= xy[1] + 8 && xy[1] - event.getY() < 96) {
                        hit = marker;
                    }
                }
                if (hit != null) {
                    map.clickMarker(hit);
                }
            }
            return true;
        }
    }
}
