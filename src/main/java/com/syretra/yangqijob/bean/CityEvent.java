/*
 * Immutable pair of an action code and a city name, both set in the constructor and exposed only
 * through getters.
 */
package com.syretra.yangqijob.bean;

/**
 * 城市事件：type 1 重新定位，其他为切换到 city
 */
public class CityEvent {
    private int type;
    private String city;

    public CityEvent(int type, String city) {
        this.type = type;
        this.city = city;
    }

    public int getType() {
        return type;
    }

    public String getCity() {
        return city;
    }
}
