/*
 * Stand-in for AndroidPicker's AddressPicker: a province / city picker dialog over the activity
 * (the callers' mode; the listener gets a null county), with its data read from a JSON file in
 * the app's assets: [{"code","name","city":[{"code","name"}]}].
 */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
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

    private final Activity activity;
    private String assetName = "china_address.json";
    private CharSequence title;
    private Object defaultProvince, defaultCity;
    private OnAddressPickedListener listener;

    private List<ProvinceEntity> provinces;
    private NumberPicker provinceColumn, cityColumn;

    public AddressPicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * mode is ignored, unlike AndroidPicker, where it chooses province, province-city or
     * province-city-county columns; this stub always shows two columns.
     */
    public void setAddressMode(String assetName, int mode) {
        this.assetName = assetName;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    /** Selects the province and city whose names are these values' texts (no county column). */
    public void setDefaultValue(Object province, Object city, Object county) {
        this.defaultProvince = province;
        this.defaultCity = city;
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.listener = listener;
    }

    public void show() {
        provinces = load();

        LinearLayout row = Wheels.row(activity);
        provinceColumn = Wheels.column(activity, row);
        cityColumn = Wheels.column(activity, row);

        Wheels.fill(provinceColumn, provinces, Wheels.indexOf(provinces, defaultProvince, true));
        Wheels.fill(cityColumn, cities(), Wheels.indexOf(cities(), defaultCity, true));
        provinceColumn.setOnValueChangedListener((p, oldVal, newVal) -> Wheels.fill(cityColumn, cities(), 0));

        Wheels.dialog(activity, title, row, () -> {
            if (listener == null || provinces.isEmpty()) {
                return;
            }
            ProvinceEntity province = provinces.get(provinceColumn.getValue());
            List<CityEntity> cities = cities();
            CityEntity city = cities.isEmpty() ? null : cities.get(cityColumn.getValue());
            listener.onAddressPicked(province, city, null);
        }).show();
    }

    private List<CityEntity> cities() {
        if (provinces.isEmpty()) {
            return Collections.emptyList();
        }
        return provinces.get(provinceColumn.getValue()).getCityList();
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
                    cities.add(new CityEntity(c.optString("code"), c.getString("name")));
                }
                result.add(new ProvinceEntity(p.optString("code"), p.getString("name"), cities));
            }
            return result;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read address data " + assetName, e);
        }
    }
}
