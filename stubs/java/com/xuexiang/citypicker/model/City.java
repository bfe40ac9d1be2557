/*
 * Stand-in for xuexiang CityPicker's City model: a city with its pinyin.
 */
package com.xuexiang.citypicker.model;

public class City {

    private final String name;
    private final String pinyin;

    public City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
