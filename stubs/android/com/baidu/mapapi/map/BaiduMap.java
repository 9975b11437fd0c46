/* Stand-in for the Baidu map SDK (com.baidu.mapapi), a map renderer that can't be had: holds the markers of a MapView. */
package com.baidu.mapapi.map;

public class BaiduMap {
    private final MapView mView;

    BaiduMap(MapView view) {
        mView = view;
    }

    /**
     * Keeps only the latest marker, unlike the Baidu SDK, which adds each overlay.
     */
    public void addOverlay(MarkerOptions options) {
        mView.mMarker = options;
        mView.invalidate();
    }
}
