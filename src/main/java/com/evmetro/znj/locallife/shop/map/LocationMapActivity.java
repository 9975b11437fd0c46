/*
 * Shows one shop on a map, with its name, address and phone beside it. start copies the shop's
 * fields into intent extras. parserIntent reads them into fields, and initView writes them to the
 * views and drops a marker at the position. The MapView is told about each resume, pause and
 * destroy. The navigate action builds a geo URI from the same coordinates and address.
 */
package com.evmetro.znj.locallife.shop.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.model.ShopInfo;
import com.evmetro.znj.util.ToastUtil;

/** The shop's place on a map, with its name, address and phone; the navigate icon opens a maps app. */
public class LocationMapActivity extends BaseActivity {
    MapView mMapView;
    TextView shopName;
    TextView shopAddr;
    TextView shopTell;
    ToolbarActionbar toolBar;

    private String mName;
    private String mAddress;
    private double mLat;
    private double mLng;

    /**
     * Only plain values cross to the new screen, as extras under the keys "name", "address",
     * "phone", "lat" and "lng". The ShopInfo object itself is not passed.
     */
    public static void start(Context context, ShopInfo shop) {
        Intent intent = new Intent(context, LocationMapActivity.class);
        intent.putExtra("name", shop.name);
        intent.putExtra("address", shop.address);
        intent.putExtra("phone", shop.phone);
        intent.putExtra("lat", shop.lat);
        intent.putExtra("lng", shop.lng);
        context.startActivity(intent);
    }

    @Override
    protected void parserIntent() {
        mName = getIntent().getStringExtra("name");
        mAddress = getIntent().getStringExtra("address");
        // A missing coordinate defaults to 0, which puts the marker at latitude 0, longitude 0.
        mLat = getIntent().getDoubleExtra("lat", 0);
        mLng = getIntent().getDoubleExtra("lng", 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_location_map);
    }

    @Override
    protected void initView() {
        toolBar.setTitle(getString(R.string.ll_shop_address));
        shopName.setText(mName);
        shopAddr.setText(mAddress);
        // The phone is read straight from the intent here. It is the one extra that parserIntent
        // does not keep in a field.
        shopTell.setText(getIntent().getStringExtra("phone"));
        mMapView.getMap().addOverlay(new MarkerOptions().position(new LatLng(mLat, mLng)).title(mName));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity's own onPause runs, and destroyed before
        // super.onDestroy, so the map view never outlives its host.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    void daohangClick() {
        // For example, lat 22.5, lng 114.1 and address "A B" give "geo:22.5,114.1?q=A%20B".
        // Uri.encode escapes the address so that its spaces and symbols do not break the URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + mLat + "," + mLng + "?q=" + Uri.encode(mAddress)));
        // resolveActivity returns null when no installed app handles geo URIs. Checking first
        // avoids the ActivityNotFoundException that startActivity would throw, and the user gets a
        // toast instead.
        if (intent.resolveActivity(getPackageManager()) != null) startActivity(intent);
        else ToastUtil.showShortToast(R.string.ll_no_map_app);
    }
}
