/*
 * Stand-in for AndroidPicker's AddressEntity: the code and name shared by provinces, cities
 * and counties; provideText() is what the picker shows and the app reads.
 */
package com.github.gzuliyujiang.wheelpicker.entity;

public abstract class AddressEntity {

    private final String code;
    private final String name;

    protected AddressEntity(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String provideText() {
        return name;
    }

    @Override
    public String toString() {
        return provideText();
    }
}
