/*
 * Holds any named values in one map and reads them back with type conversion. Every set overload
 * stores the value boxed under its key and returns the same Record for chaining. The typed getters
 * convert whatever was stored through its string form and fall back to zero, empty or false when
 * the key is absent. The static helpers build lists of blank Records.
 */
package com.syretra.yangqijob.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Record 封装属性数据对象，便于任意字段数据的存取
 */
public class Record {
    //数据对象
    private Map<String, Object> data = new HashMap<>();

    /**
     * Returns the live map, so changes made through it show up in every getter.
     */
    public Map<String, Object> getData() {
        return data;
    }

    public Record setData(Map<String, Object> data) {
        // The given map is kept by reference, not copied, so later set calls write into the
        // caller's map.
        this.data = data;
        return this;
    }

    /**
     * 设置字段数据
     */
    public Record set(String key, Object v) {
        data.put(key, v);
        return this;
    }

    /**
     * 设置字段数据
     */
    public Record set(String key, String v) {
        data.put(key, v);
        return this;
    }

    /**
     * 设置字段数据
     */
    public Record set(String key, int v) {
        data.put(key, v);
        return this;
    }

    /**
     * 设置字段数据
     */
    public Record set(String key, long v) {
        data.put(key, v);
        return this;
    }

    /**
     * 设置字段数据
     */
    public Record set(String key, float v) {
        data.put(key, v);
        return this;
    }

    /**
     * 设置字段数据
     */
    public Record set(String key, double v) {
        data.put(key, v);
        return this;
    }

    /**
     * 设置字段数据
     */
    public Record set(String key, boolean v) {
        data.put(key, v);
        return this;
    }

    /**
     * 获取指定数据
     */
    public Object get(String key) {
        return data.get(key);
    }

    /**
     * 获取String类型数据
     */
    public String getStr(String key) {
        Object obj = data.get(key);
        // Gives an empty string both for a missing key and for a value whose text is "null", so a
        // stored "null" string also yields "".
        return obj == null || obj.toString().equals("null") ? "" : String.valueOf(obj);
    }

    /**
     * 获取Int类型数据
     */
    public Integer getInt(String key) {
        Object obj = data.get(key);
        // Parsing through Double lets decimal text work and truncates it, e.g. "3.7" gives 3; text
        // that is not a number throws NumberFormatException.
        return obj == null ? 0 : Double.valueOf(obj.toString().trim()).intValue();
    }

    /**
     * 获取Long类型数据
     */
    public Long getLong(String key) {
        Object obj = data.get(key);
        return obj == null ? 0L : Double.valueOf(obj.toString()).longValue();
    }

    /**
     * 获取Float类型数据
     */
    public Float getFloat(String key) {
        Object obj = data.get(key);
        return obj == null ? 0.0f : Double.valueOf(obj.toString()).floatValue();
    }

    /**
     * 获取Double类型数据
     */
    public Double getDouble(String key) {
        Object obj = data.get(key);
        return obj == null ? 0.0d : Double.valueOf(obj.toString());
    }

    /**
     * 获取boolean类型数据（0：false  1：true）
     */
    public boolean getBoolean(String key) {
        Object obj = data.get(key);
        // True only for a value whose text is exactly "1" or for Boolean.TRUE; an Integer 1
        // passes, but a Double 1.0 (text "1.0") or the string "true" gives false.
        return obj == null ? false : obj.toString().equals("1") || Boolean.TRUE.equals(obj) ? true : false;
    }


    /**
     * 判断是否包含key
     */
    public boolean containsKey(String key) {
        return data.containsKey(key);
    }

    /**
     * 初始化空的数组
     */
    public static List<Record> getEmptyInfo(){
        List<Record> records=new ArrayList<>();
        // Always builds six blank Records, each with its own empty map.
        for (int i = 0; i <6 ; i++) {
            records.add(new Record());
        }
        return records;
    }

    /**
     * 初始化空的数组
     */
    public static List<Record> getEmptyInfo(int size){
        List<Record> records=new ArrayList<>();
        // A size of zero or less returns an empty list.
        for (int i = 0; i <size ; i++) {
            records.add(new Record());
        }
        return records;
    }
}
