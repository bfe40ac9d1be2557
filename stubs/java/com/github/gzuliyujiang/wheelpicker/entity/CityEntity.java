/*
 * Stand-in for AndroidPicker's CityEntity: a city.
 */
package com.github.gzuliyujiang.wheelpicker.entity;

public class CityEntity extends AddressEntity {

    public CityEntity(String code, String name) {
        super(code, name);
    }
}
