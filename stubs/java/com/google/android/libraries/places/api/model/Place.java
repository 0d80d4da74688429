/* Stand-in for the Places SDK's Place: one entry of the stand-in's place list. */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class Place {
    /**
     * The SDK's Place.Field has many more values; this stub offers four and has no getName for
     * NAME.
     */
    public enum Field { ID, NAME, LAT_LNG, ADDRESS }

    public enum Type { STREET_ADDRESS, STREET_NUMBER, ROUTE, LOCALITY, POLITICAL }

    private final String id;
    private final String address;
    private final LatLng latLng;
    private final List<Type> types;

    public Place(String id, String address, LatLng latLng, List<Type> types) {
        this.id = id;
        this.address = address;
        this.latLng = latLng;
        this.types = types;
    }

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public List<Type> getTypes() {
        return types;
    }
}
