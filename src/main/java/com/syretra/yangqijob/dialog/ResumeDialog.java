/*
 * Collects a short resume (name, sex, birth year, student status, province and city) and posts it
 * to "resume/add". init builds the year list, restores any saved province and city from MMKV, then
 * wires the listeners. Paired buttons write the sex and student choices into sexStr and workerStr
 * and swap the two backgrounds to mark the choice. editResume checks the fields in a fixed order
 * before sending. On status 1 it either calls the caller's OnCallBack or shows the server message
 * and closes itself.
 */
package com.syretra.yangqijob.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.syretra.yangqijob.R;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseDialog;
import com.syretra.yangqijob.databinding.DialogResumeBinding;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.MMKVUtils;
import com.syretra.yangqijob.utils.ResUtils;
import com.syretra.yangqijob.utils.TimeUtils;
import com.syretra.yangqijob.utils.ToastUtils;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.display.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ResumeDialog extends BaseDialog<DialogResumeBinding> {
    /**
     * dateArray feeds the birth-year picker; the other lists are filled in init.
     */
    private List<String> sexList = new ArrayList<>(), workList = new ArrayList<>(), eduList = new ArrayList<>(), dateArray = new ArrayList<>();
    /**
     * An empty string means nothing is chosen yet, which editResume tests with TextUtils.isEmpty.
     */
    private String sexStr = "", workerStr = "";
    private OnCallBack onCallBack;

    public ResumeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void init() {
        int year = TimeUtils.getYear();
        // i runs from 0 to year-1950 inclusive, giving entries 1950 through the current year, that
        // is year-1950+1 items.
        for (int i = 0; i <= year - 1950; i++) {
            dateArray.add(String.valueOf(i + 1950));
        }

        // The preset year is also the picker's default, and it means the birthday check passes
        // unless the text is cleared.
        binding.txtBirthday.setText("2000");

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

        // The key is checked first so a province or city that was never saved does not overwrite
        // the layout's text with "".
        if (MMKVUtils.containsKey("resume_province")) {
            ViewUtils.setText(binding.txtProvince, MMKVUtils.getString("resume_province", ""));
        }
        if (MMKVUtils.containsKey("resume_city")) {
            ViewUtils.setText(binding.txtCity, MMKVUtils.getString("resume_city", ""));
        }

        initListeners();
    }

    protected void initListeners() {
        binding.imgClose.setOnClickListener(v -> dismiss());

        //男
        binding.btnSexMan.setOnClickListener(v -> {
            sexStr = "男";
            // btn_sex2 marks the selected button and btn_sex the other; the worker buttons use the
            // same pair.
            binding.btnSexMan.setBackground(ResUtils.getDrawable(R.drawable.btn_sex2));
            binding.btnSexWoman.setBackground(ResUtils.getDrawable(R.drawable.btn_sex));
        });
        //女
        binding.btnSexWoman.setOnClickListener(v -> {
            sexStr = "女";
            binding.btnSexMan.setBackground(ResUtils.getDrawable(R.drawable.btn_sex));
            binding.btnSexWoman.setBackground(ResUtils.getDrawable(R.drawable.btn_sex2));
        });

        binding.txtBirthday.setOnClickListener(v -> {
            OptionPicker picker = new OptionPicker(scanForActivity(mContext));
            picker.setTitle("选择年份");
            picker.setData(dateArray);
            // The picker opens at the year currently shown.
            picker.setDefaultValue(binding.txtBirthday.getText());
            picker.setOnOptionPickedListener(new OnOptionPickedListener() {
                @Override
                public void onOptionPicked(int position, Object item) {
                    binding.txtBirthday.setText(item.toString());
                }
            });
            picker.show();
        });
        binding.btnWorker1.setOnClickListener(v -> {
            workerStr = "学生";
            binding.btnWorker1.setBackground(ResUtils.getDrawable(R.drawable.btn_sex2));
            binding.btnWorker2.setBackground(ResUtils.getDrawable(R.drawable.btn_sex));
        });
        binding.btnWorker2.setOnClickListener(v -> {
            workerStr = "非学生";
            binding.btnWorker1.setBackground(ResUtils.getDrawable(R.drawable.btn_sex));
            binding.btnWorker2.setBackground(ResUtils.getDrawable(R.drawable.btn_sex2));
        });

        binding.lineAddress.setOnClickListener(v -> {
            AddressPicker picker = new AddressPicker((Activity) mContext);
            // Address data is loaded from the china_address.json asset, and the picker preselects
            // the province, city and county currently shown.
            picker.setAddressMode("china_address.json", 1);
            picker.setTitle("地址选择");
            picker.setDefaultValue(
                    binding.txtProvince.getText(), binding.txtCity.getText(), binding.txtCounty.getText());
            picker.setOnAddressPickedListener(new OnAddressPickedListener() {
                @Override
                public void onAddressPicked(@Nullable ProvinceEntity province, @Nullable CityEntity city, @Nullable CountyEntity county) {

                    // Only province and city are written back from the pick.
                    binding.txtProvince.setText(province.provideText());
                    binding.txtCity.setText(city.provideText());
                }
            });
            picker.show();
        });

        //下一步
        binding.btnNext.setOnClickListener(v -> {
            // The fast double-click guard stops rapid taps from sending the same resume twice.
            if (!ClickUtils.isFastDoubleClick(v)) {
                editResume();
            }
        });
    }


    /**
     * Returns this so the setter can be chained after the constructor.
     */
    public ResumeDialog setOnCallBack(OnCallBack callBack) {
        this.onCallBack = callBack;
        return this;
    }

    private void editResume() {
        // The checks run as name, sex, birthday, then student status; the first failure shows a
        // toast for 2000 ms and returns, so only one message appears at a time. Province and city
        // are not checked and are sent as they are.
        if (TextUtils.isEmpty(binding.txtName.getText())) {
            ToastUtils.showMiddle("请输入您的真实姓名", 2000);
            return;
        }
        if (TextUtils.isEmpty(sexStr)) {
            ToastUtils.showMiddle("请选择您的性别", 2000);
            return;
        }
        if (TextUtils.isEmpty(binding.txtBirthday.getText())) {
            ToastUtils.showMiddle("请选择您的生日", 2000);
            return;
        }
        if (TextUtils.isEmpty(workerStr)) {
            ToastUtils.showMiddle("请选择您的身份", 2000);
            return;
        }

        // The Record keys are the field names posted to the server.
        final Record param = new Record();
        param.set("name", binding.txtName.getText());
        param.set("sex", sexStr);
        param.set("birthday", binding.txtBirthday.getText());
        param.set("worker", workerStr);
        param.set("province", binding.txtProvince.getText());
        param.set("city", binding.txtCity.getText());

        HttpUtils.obtain().post("resume/add", param, new HttpUtils.OnCallBack() {
            @Override
            public void onError(String errorMsg) {
            }

            @Override
            public void onSuccess(Record data) {
                // A status of 1 means success; any other value only shows the server's msg and
                // keeps the dialog open.
                if (data.getInt("status") == 1) {
                    // When a callback is set, this code does not dismiss the dialog.
                    if (onCallBack != null) {
                        onCallBack.onSuccess();
                    } else {
                        ToastUtils.showMiddle(data.getStr("msg"), 2000);
                        // The 2000 ms delay equals the toast duration, so the message is visible
                        // before the dialog closes.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                            }
                        }, 2000);
                    }
                } else {
                    ToastUtils.showMiddle(data.getStr("msg"), 2000);
                }
            }
        });
    }

    public interface OnCallBack {
        void onSuccess();
    }
}
