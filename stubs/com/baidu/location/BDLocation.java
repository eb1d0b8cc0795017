// Stand-in for the Baidu location SDK's BDLocation (location service not rebuilt): a fix made from
// Android's own Location, with the address parts that Android's Geocoder gives for it.
package com.baidu.location;

import android.location.Address;
import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Coordinates are Android's own, never converted to the type set with setCoorType as the SDK does,
 * and isCellChangeFlag is always false here.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private final Location location;
    private final Address address;

    BDLocation(Location location, Address address) {
        this.location = location;
        this.address = address;
    }

    public int getLocType() {
        if (location == null) {
            return TypeCriteriaException;
        }
        return "gps".equals(location.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
    }

    public double getLatitude() {
        return location == null ? 4.9E-324 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 4.9E-324 : location.getLongitude();
    }

    public float getRadius() {
        return location == null ? 0 : location.getAccuracy();
    }

    public float getSpeed() {
        return location == null ? 0 : location.getSpeed() * 3.6f;
    }

    public String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(location == null ? System.currentTimeMillis() : location.getTime()));
    }

    public int getSatelliteNumber() {
        return location != null && location.getExtras() != null ? location.getExtras().getInt("satellites") : 0;
    }

    public boolean isCellChangeFlag() {
        return false;
    }

    public String getCity() {
        return address == null ? null : address.getLocality();
    }

    public String getProvince() {
        return address == null ? null : address.getAdminArea();
    }

    public String getDistrict() {
        return address == null ? null : address.getSubLocality();
    }

    public String getAddrStr() {
        return address == null ? null : address.getAddressLine(0);
    }
}
