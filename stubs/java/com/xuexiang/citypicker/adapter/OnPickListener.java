/*
 * Stand-in for xuexiang CityPicker's OnPickListener: the picker's answers to the app.
 */
package com.xuexiang.citypicker.adapter;

import com.xuexiang.citypicker.model.City;

public interface OnPickListener {

    void onPick(int position, City data);

    /** The picker needs the current location: answer through the given listener. */
    void onLocate(OnLocationListener locationListener);

    void onCancel();
}
