/*
 * Stand-in for xuexiang CityPicker's LocateState: the states of the picker's location slot
 * (CityActivity passes 132 for a success).
 */
package com.xuexiang.citypicker.model;

public final class LocateState {

    public static final int LOCATING = 123;
    public static final int SUCCESS = 132;
    public static final int FAILURE = 321;

    private LocateState() {
    }
}
