/*
 * Stand-in for xuexiang CityPicker's LocatedCity: the city shown in the picker's location slot.
 */
package com.xuexiang.citypicker.model;

public class LocatedCity extends City {

    public LocatedCity(String name, String province, String code) {
        // This stub drops province and code, keeping only the name; the library's LocatedCity
        // passes both on to City.
        super(name, "定位城市");
    }
}
