/*
 * Stand-in for xuexiang CityPicker's HotCity: a city shown in the picker's hot-city grid.
 */
package com.xuexiang.citypicker.model;

public class HotCity extends City {

    public HotCity(String name, String province, String code) {
        super(name, "热门城市");
    }
}
