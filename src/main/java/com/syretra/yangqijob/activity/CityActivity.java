/*
 * Lets the user choose a city in a city picker, saves the choice in MMKV under LOCAL_CITY and
 * broadcasts it as a CityEvent of type 2. The picker is rebuilt on every onResume. A denied
 * location permission is recorded under an MMKV key containing the date, after which that day's
 * visits skip the request. With permission, the picker's locate callback reads the device
 * location, stores the coordinates, reverse-geocodes them and asks the server for the matching
 * city, whose answer fills the located slot. Without permission, that slot becomes an entry that
 * opens the app's settings page, and every pick or cancel finishes the activity.
 */
package com.syretra.yangqijob.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.syretra.yangqijob.bean.CityEvent;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseActivity;
import com.syretra.yangqijob.databinding.ActivityCityBinding;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.LocationUtils;
import com.syretra.yangqijob.utils.MMKVUtils;
import com.syretra.yangqijob.utils.PermissionUtils;
import com.syretra.yangqijob.utils.RxBusUtils;
import com.syretra.yangqijob.utils.TimeUtils;
import com.xuexiang.citypicker.CityPicker;
import com.xuexiang.citypicker.adapter.OnLocationListener;
import com.xuexiang.citypicker.adapter.OnPickListener;
import com.xuexiang.citypicker.model.City;
import com.xuexiang.citypicker.model.HotCity;
import com.xuexiang.citypicker.model.LocateState;
import com.xuexiang.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends BaseActivity<ActivityCityBinding> {

    private boolean PERMISSION_ACCESS_FINE_LOCATION = false;

    @Override
    protected void init() {
        setFullScreen();
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because initCity runs on every resume, returning from the settings page rebuilds the
        // picker with the current permission state.
        initCity();
    }

    private void initListeners() {
        binding.navBack.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * The date key is written only when the check fails, so a day with the permission granted
     * keeps checking. Once the key is written, the && skips the request and later calls that day
     * go straight to the picker, even without permission.
     */
    private void initCity() {
        // 当天未记录时请求定位权限，未获授权则记录当天并返回
        if (!MMKVUtils.containsKey("ACCESS_LOCATION_" + TimeUtils.getCurrentTime("yyyyMMdd"))
                && !PermissionUtils.checkPermissionOrRequest((Activity) mContext, Manifest.permission.ACCESS_FINE_LOCATION, "为了更好地给您展示城市周边的岗位，需获取您的定位权限。在点击同意后，将切换到定位城市。", true)) {
            MMKVUtils.put("ACCESS_LOCATION_" + TimeUtils.getCurrentTime("yyyyMMdd"), true);
            return;
        }
        // Five fixed hot cities, each given a name, a province and a code string.
        List<HotCity> hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));

        CityPicker picker = CityPicker.from((FragmentActivity) mContext).enableAnimation(false).setHotCities(hotCities).setOnPickListener(new OnPickListener() {
            @Override
            public void onPick(int position, City data) {
                // The placeholder entry, set below when permission is missing, opens this app's
                // details page in system settings instead of being saved as a city.
                if (data.getName().equals("打开定位权限")) {
                    Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    mContext.startActivity(intent);
                } else {
                    // A real pick is saved under LOCAL_CITY and posted with type 2; either way the
                    // activity then closes.
                    MMKVUtils.put("LOCAL_CITY", data.getName());
                    RxBusUtils.get().post(new CityEvent(2, data.getName()));
                }

                ((FragmentActivity) mContext).finish();
            }

            @Override
            public void onCancel() {
                ((FragmentActivity) mContext).finish();
            }

            @Override
            public void onLocate(final OnLocationListener locationListener) {
                getCity(locationListener);
            }

        });
        // Without permission, the located slot shows the "打开定位权限" placeholder handled in onPick.
        // With permission the slot is left null, and onLocate fills it through getCity.
        if (!PermissionUtils.checkPermission((Activity) mContext, Manifest.permission.ACCESS_FINE_LOCATION, "为了更好地给您展示城市周边的岗位，需获取您的定位权限。在点击同意后，将切换到定位城市。", false)) {
            picker.setLocatedCity(new LocatedCity("打开定位权限", "", ""));
        } else {
            picker.setLocatedCity(null);
        }
        picker.show();
    }

    /**
     * Coordinates are stored before geocoding, so LOCATION_LNG and LOCATION_LAT update even when
     * no city is found. LocationUtils.getAddress takes latitude first. When it returns null
     * nothing else happens: the listener gets no result and updates stay registered.
     */
    private void getAddress(Context mContext, double lng, double lat, final OnLocationListener locationListener) {
        MMKVUtils.put("LOCATION_LNG", lng);
        MMKVUtils.put("LOCATION_LAT", lat);

        Address address = LocationUtils.getAddress(mContext, lat, lng);
        if (address != null) {
            String city = address.getLocality();
            Record param = new Record();
            param.set("city", city);

            // The server maps the geocoded locality to its own city data.
            HttpUtils.obtain().post("area/getinfo", param, new HttpUtils.OnCallBack() {
                @Override
                public void onSuccess(Record result) {
                    if (result.getInt("status") == 1) {
                        try {
                            Record cityInfo = FuncUtils.getRecord(result.getStr("data"));
                            // Also stores resume_province and resume_city. Any exception while
                            // reading data, such as a null record, reports FAILURE instead.
                            MMKVUtils.put("LOCAL_CITY", cityInfo.getStr("city"));
                            MMKVUtils.put("resume_province", cityInfo.getStr("resume_province"));
                            MMKVUtils.put("resume_city", cityInfo.getStr("resume_city"));
                            locationListener.onLocationChanged(new LocatedCity(cityInfo.getStr("city"), cityInfo.getStr("province"), ""), LocateState.SUCCESS);
                        } catch (Exception ignored) {
                            locationListener.onLocationChanged(null, LocateState.FAILURE);
                        }
                    } else {
                        // A status other than 1 reports 成都, 四川 as a successful location, without
                        // writing LOCAL_CITY.
                        locationListener.onLocationChanged(new LocatedCity("成都", "四川", ""), LocateState.SUCCESS);

                    }

                    // Location updates are unregistered after either server outcome; onError also
                    // unregisters before reporting FAILURE.
                    LocationUtils.unregister(mContext);
                }

                @Override
                public void onError(String errorMsg) {
                    LocationUtils.unregister(mContext);
                    locationListener.onLocationChanged(null, LocateState.FAILURE);
                }
            });
        }
    }

    private void getCity(final OnLocationListener locationListener) {
        // Location is registered only when permission is held; otherwise the picker's listener is
        // never called.
        if (PermissionUtils.checkPermission((Activity) mContext, Manifest.permission.ACCESS_FINE_LOCATION, "为了更好地给您展示城市周边的岗位，需获取您的定位权限。在点击同意后，将切换到定位城市。", false)) {
            // 60 * 60 * 1000 is 3,600,000, one hour in milliseconds. Both the last known location
            // and later updates go through getAddress.
            LocationUtils.register(mContext, 60 * 60 * 1000, 5000, new LocationUtils.OnLocationChangeListener() {
                @Override
                public void getLastKnownLocation(Location location) {
                    getAddress(mContext, location.getLongitude(), location.getLatitude(), locationListener);
                }

                @Override
                public void onLocationChanged(Location location) {
                    getAddress(mContext, location.getLongitude(), location.getLatitude(), locationListener);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // For request code 10081, initCity runs once for each granted entry, so a result holding
        // one granted permission rebuilds the picker once.
        if (requestCode == 10081) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    initCity();
                }
            }
        }
    }
}
