/*
 * Stand-in for AndroidPicker's AddressPicker: a province / city (/ county) picker dialog over the
 * activity, with its data read from a JSON file in the app's assets:
 * [{"code","name","city":[{"code","name","area":[{"code","name"}]}]}].
 * Mode PROVINCE_CITY_COUNTY (0) shows three columns, any other mode province and city, and
 * the listener then gets a null county.
 */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressPicker {

    private static final int PROVINCE_CITY_COUNTY = 0;

    private final Activity activity;
    private String assetName = "china_address.json";
    private int mode = PROVINCE_CITY_COUNTY;
    private CharSequence title;
    private Object defaultProvince, defaultCity, defaultCounty;
    private OnAddressPickedListener listener;

    private List<ProvinceEntity> provinces;
    private NumberPicker provinceColumn, cityColumn, countyColumn;

    public AddressPicker(Activity activity) {
        this.activity = activity;
    }

    public void setAddressMode(String assetName, int mode) {
        this.assetName = assetName;
        this.mode = mode;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    /** Selects the entries whose names are these values' texts. */
    public void setDefaultValue(Object province, Object city, Object county) {
        this.defaultProvince = province;
        this.defaultCity = city;
        this.defaultCounty = county;
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.listener = listener;
    }

    public void show() {
        provinces = load();
        boolean withCounty = mode == PROVINCE_CITY_COUNTY;

        LinearLayout row = Wheels.row(activity);
        provinceColumn = Wheels.column(activity, row);
        cityColumn = Wheels.column(activity, row);
        countyColumn = withCounty ? Wheels.column(activity, row) : null;

        Wheels.fill(provinceColumn, provinces, Wheels.indexOf(provinces, defaultProvince, true));
        fillCities(Wheels.indexOf(cities(), defaultCity, true), defaultCounty);
        provinceColumn.setOnValueChangedListener((p, oldVal, newVal) -> fillCities(0, null));
        cityColumn.setOnValueChangedListener((p, oldVal, newVal) -> fillCounties(0));

        Wheels.dialog(activity, title, row, () -> {
            if (listener == null || provinces.isEmpty()) {
                return;
            }
            ProvinceEntity province = provinces.get(provinceColumn.getValue());
            List<CityEntity> cities = cities();
            CityEntity city = cities.isEmpty() ? null : cities.get(cityColumn.getValue());
            CountyEntity county = null;
            if (countyColumn != null) {
                List<CountyEntity> counties = counties();
                county = counties.isEmpty() ? null : counties.get(countyColumn.getValue());
            }
            listener.onAddressPicked(province, city, county);
        }).show();
    }

    private void fillCities(int selected, Object countyValue) {
        Wheels.fill(cityColumn, cities(), selected);
        if (countyColumn != null) {
            fillCounties(Wheels.indexOf(counties(), countyValue, true));
        }
    }

    private void fillCounties(int selected) {
        if (countyColumn != null) {
            Wheels.fill(countyColumn, counties(), selected);
        }
    }

    private List<CityEntity> cities() {
        if (provinces.isEmpty()) {
            return Collections.emptyList();
        }
        return provinces.get(provinceColumn.getValue()).getCityList();
    }

    private List<CountyEntity> counties() {
        List<CityEntity> cities = cities();
        if (cities.isEmpty()) {
            return Collections.emptyList();
        }
        return cities.get(cityColumn.getValue()).getCountyList();
    }

    private List<ProvinceEntity> load() {
        try (InputStream in = activity.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            JSONArray provinceArray = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            List<ProvinceEntity> result = new ArrayList<>();
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject p = provinceArray.getJSONObject(i);
                List<CityEntity> cities = new ArrayList<>();
                JSONArray cityArray = p.optJSONArray("city");
                for (int j = 0; cityArray != null && j < cityArray.length(); j++) {
                    JSONObject c = cityArray.getJSONObject(j);
                    List<CountyEntity> counties = new ArrayList<>();
                    JSONArray areaArray = c.optJSONArray("area");
                    for (int k = 0; areaArray != null && k < areaArray.length(); k++) {
                        JSONObject a = areaArray.getJSONObject(k);
                        counties.add(new CountyEntity(a.optString("code"), a.getString("name")));
                    }
                    cities.add(new CityEntity(c.optString("code"), c.getString("name"), counties));
                }
                result.add(new ProvinceEntity(p.optString("code"), p.getString("name"), cities));
            }
            return result;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read address data " + assetName, e);
        }
    }
}
