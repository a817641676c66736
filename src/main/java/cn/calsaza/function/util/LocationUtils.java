/*
 * Works out where the device is from the newest cached fix among the enabled location providers,
 * without requesting a fresh fix. Coordinates come straight from that Location. Address fields
 * reverse-geocode it to one Address and pick a field through the function passed to addressPart.
 * Every getter returns an empty string when there is no fix, no permission, no geocoder or no
 * field, and each call repeats the provider scan.
 */
package cn.calsaza.function.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

/**
 * 当前位置：系统最近一次定位和它的地址，不知道时为空字符串
 */
public final class LocationUtils {

    private LocationUtils() {
    }

    public static String getCurrentLongitude(Context context) {
        Location location = lastLocation(context);
        // Formats the double with String.valueOf, e.g. "116.397".
        return location == null ? "" : String.valueOf(location.getLongitude());
    }

    public static String getCurrentLatitude(Context context) {
        Location location = lastLocation(context);
        return location == null ? "" : String.valueOf(location.getLatitude());
    }

    public static String getCurrentAddress(Context context) {
        return addressPart(context, address -> address.getAddressLine(0));
    }

    public static String getCurrentLocationName(Context context) {
        return addressPart(context, Address::getFeatureName);
    }

    public static String getCurrentProvince(Context context) {
        return addressPart(context, Address::getAdminArea);
    }

    public static String getCurrentCity(Context context) {
        return addressPart(context, Address::getLocality);
    }

    public static String getCurrentDistrict(Context context) {
        return addressPart(context, Address::getSubLocality);
    }

    /** 各定位来源中最新的一次定位 */
    private static Location lastLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // getProviders(true) lists only enabled providers; the fix with the latest time wins,
            // e.g. a GPS fix at t=100 beats a network fix at t=90.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            Logger.i("LocationUtils, no location permission");
        }
        return best;
    }

    /** 当前位置的地址中的一项 */
    private static String addressPart(Context context, Function<Address, String> part) {
        Location location = lastLocation(context);
        // Geocoder.isPresent is false when the platform has no geocoding backend, and then no
        // lookup is attempted.
        if (location == null || !Geocoder.isPresent()) {
            return "";
        }
        try {
            // Asks for at most one result; this call can block on network I/O.
            List<Address> list = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // A null list, an empty list and a null field all end up as "".
            String value = list == null || list.isEmpty() ? null : part.apply(list.get(0));
            return value == null ? "" : value;
        } catch (IOException e) {
            Logger.i("LocationUtils, geocoder failed: " + e.getMessage());
            return "";
        }
    }
}
