/*
 * Lets the user view and edit a resume. init fills the picker option lists (years from 1950 to the
 * current year, sex, education, occupation), loads any existing resume from "resume/info" into the
 * form, then attaches listeners. Each picker writes its choice straight into the form's text view,
 * and those text views are what editResume reads, checks and posts to "resume/edit". When the
 * server reports no resume, province and city fall back to values stored in MMKV. A successful
 * save shows the server's message and closes the screen two seconds later.
 */
package com.syretra.yangqijob.activity;

import android.text.TextUtils;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseActivity;
import com.syretra.yangqijob.databinding.ActivityResumeBinding;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.MMKVUtils;
import com.syretra.yangqijob.utils.TimeUtils;
import com.syretra.yangqijob.utils.ToastUtils;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.display.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ResumeActivity extends BaseActivity<ActivityResumeBinding> {

    /**
     * Set only when "resume/info" returns status 1; otherwise stays null.
     */
    private Record resumeInfo;

    private List<String> sexList = new ArrayList<>();
    private List<String> workList = new ArrayList<>();
    private List<String> eduList = new ArrayList<>();
    private List<String> dateArray = new ArrayList<>();

    @Override
    protected void init() {

        setFullScreen();

        int year = TimeUtils.getYear();

        // The bound is inclusive, so the list holds year − 1949 entries, from "1950" up to the
        // current year in ascending order.
        for (int i = 0; i <= year-1950; i++){
            dateArray.add(String.valueOf(i+1950));
        }

        sexList.add("男");
        sexList.add("女");

        eduList.add("博士");
        eduList.add("硕士");
        eduList.add("本科");
        eduList.add("专科");
        eduList.add("高中/职高/技校");
        eduList.add("其他");

        workList.add("学生");
        workList.add("非学生");

        initData();
        initListeners();

    }


    private void initListeners(){

        binding.navBack.setOnClickListener(view -> {
            finish();
        });

        binding.lineSex.setOnClickListener(view -> {
            OptionPicker picker = new OptionPicker(this);
            picker.setTitle("选择性别");
            picker.setData(sexList);
            // The text currently shown is used as the default, so reopening a picker preselects
            // the earlier choice or the loaded value.
            picker.setDefaultValue(binding.txtSex.getText());
            picker.setOnOptionPickedListener(new OnOptionPickedListener() {
                @Override
                public void onOptionPicked(int position, Object item) {
                    binding.txtSex.setText(item.toString());
                }
            });
            picker.show();
        });

        binding.lineBirthday.setOnClickListener(view -> {
            OptionPicker picker = new OptionPicker(this);
            picker.setTitle("选择年份");
            picker.setData(dateArray);
            picker.setDefaultValue(binding.txtBirthday.getText());
            picker.setOnOptionPickedListener(new OnOptionPickedListener() {
                @Override
                public void onOptionPicked(int position, Object item) {
                    binding.txtBirthday.setText(item.toString());
                }
            });
            picker.show();
        });

        binding.lineEdu.setOnClickListener(view -> {
            OptionPicker picker = new OptionPicker(this);
            picker.setTitle("选择学历");
            picker.setData(eduList);
            picker.setDefaultValue(binding.txtEdu.getText());
            picker.setOnOptionPickedListener(new OnOptionPickedListener() {
                @Override
                public void onOptionPicked(int position, Object item) {
                    binding.txtEdu.setText(item.toString());
                }
            });
            picker.show();
        });

        binding.lineWork.setOnClickListener(view -> {
            OptionPicker picker = new OptionPicker(this);
            picker.setTitle("选择职业");
            picker.setData(workList);
            picker.setDefaultValue(binding.txtWork.getText());
            picker.setOnOptionPickedListener(new OnOptionPickedListener() {
                @Override
                public void onOptionPicked(int position, Object item) {
                    binding.txtWork.setText(item.toString());
                }
            });
            picker.show();
        });

        binding.lineAddress.setOnClickListener(view -> {
            AddressPicker picker = new AddressPicker(this);
            // The province, city and county data come from the asset file china_address.json.
            picker.setAddressMode("china_address.json", 1);
            picker.setTitle("地址选择");
            picker.setDefaultValue(binding.txtProvince.getText(), binding.txtCity.getText(), binding.txtCounty.getText());
            picker.setOnAddressPickedListener(new OnAddressPickedListener() {
                @Override
                public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                    // Only province and city are written back; the county text keeps whatever
                    // value was loaded.
                    binding.txtProvince.setText(province.provideText());
                    binding.txtCity.setText(city.provideText());
                }
            });
            picker.show();
        });

        binding.btnNext.setOnClickListener(view -> {
            // Ignores a rapid second tap so one click cannot send two edit requests.
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            editResume();
        });
    }


    private void initData(){

        // Sent without parameters.
        HttpUtils.obtain().post("resume/info", new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // Any status other than 1 is treated as having no saved resume and takes the MMKV
                // fallback branch.
                if (result.getInt("status") == 1) {
                    resumeInfo = FuncUtils.getRecord(result.getStr("data"));

                    ViewUtils.setText(binding.txtName, resumeInfo.getStr("name"));
                    ViewUtils.setText(binding.txtSex, resumeInfo.getStr("sex"));
                    ViewUtils.setText(binding.txtBirthday, resumeInfo.getStr("birthday"));
                    ViewUtils.setText(binding.txtWork, resumeInfo.getStr("worker"));
                    // The regex masks the middle four digits of an 11-digit run, e.g.
                    // "12345678901" becomes "123****8901".
                    ViewUtils.setText(binding.txtTel, resumeInfo.getStr("tel").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                    ViewUtils.setText(binding.txtEdu, resumeInfo.getStr("edu"));
                    ViewUtils.setText(binding.txtSchool, resumeInfo.getStr("school_name"));
                    ViewUtils.setText(binding.txtProvince, resumeInfo.getStr("province"));
                    ViewUtils.setText(binding.txtCity, resumeInfo.getStr("city"));
                    ViewUtils.setText(binding.txtCounty, resumeInfo.getStr("county"));

                } else {
                    // Each stored value is applied only if its key exists, so a missing key leaves
                    // the field empty.
                    if (MMKVUtils.containsKey("resume_province")){
                        ViewUtils.setText(binding.txtProvince, MMKVUtils.getString("resume_province",""));
                    }
                    if (MMKVUtils.containsKey("resume_city")){
                        ViewUtils.setText(binding.txtCity, MMKVUtils.getString("resume_city",""));
                    }
                }

            }

            // Failures are ignored here and the form simply stays empty.
            @Override
            public void onError(String errorMsg) {
            }
        });
    }


    /**
     * 编辑简历
     */
    private void editResume(){

        // Only name, sex and birthday are required; the other fields may be sent as empty strings.
        if (TextUtils.isEmpty(binding.txtName.getText().toString().trim())){
            ToastUtils.showMiddle("请输入您的真实姓名", 2000);
            return;
        }
        if (TextUtils.isEmpty(binding.txtSex.getText().toString().trim())){
            ToastUtils.showMiddle("请选择您的性别", 2000);
            return;
        }
        if (TextUtils.isEmpty(binding.txtBirthday.getText().toString().trim())){
            ToastUtils.showMiddle("请选择您的生日", 2000);
            return;
        }


        // Every value is trimmed before sending, matching the trimmed checks above.
        Record params = new Record();
        params.set("name", binding.txtName.getText().toString().trim());
        params.set("sex", binding.txtSex.getText().toString().trim());
        params.set("birthday", binding.txtBirthday.getText().toString().trim());
        params.set("worker", binding.txtWork.getText().toString().trim());
        params.set("edu", binding.txtEdu.getText().toString().trim());
        params.set("school_name", binding.txtSchool.getText().toString().trim());
        params.set("province", binding.txtProvince.getText().toString().trim());
        params.set("city", binding.txtCity.getText().toString().trim());
        params.set("county", binding.txtCounty.getText().toString().trim());

        HttpUtils.obtain().post("resume/edit", params, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                if (result.getInt("status") == 1) {
                    ToastUtils.showMiddle(result.getStr("msg"), 2000);
                    // The delay matches the 2000 ms toast so the message is seen before the screen
                    // closes.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 2000);
                } else {
                    // A failed save keeps the screen open and shows the server's message.
                    ToastUtils.showMiddle(result.getStr("msg"), 2000);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // A transport failure shows a fixed message instead of errorMsg.
                ToastUtils.showMiddle("网络错误", 2000);
            }
        });

    }

}
