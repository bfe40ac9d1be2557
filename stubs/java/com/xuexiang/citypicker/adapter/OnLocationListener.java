/*
 * Stand-in for xuexiang CityPicker's OnLocationListener: how the app hands a location result
 * back to the picker that asked for it through OnPickListener.onLocate.
 */
package com.xuexiang.citypicker.adapter;

import com.xuexiang.citypicker.model.LocatedCity;

public interface OnLocationListener {

    /** state: one of LocateState's values. */
    void onLocationChanged(LocatedCity location, int state);
}
