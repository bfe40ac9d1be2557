/*
 * Stand-in for AndroidPicker's OptionPicker: a one-column picker dialog over the activity; the
 * chosen position and item go to OnOptionPickedListener on confirm.
 */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

import java.util.ArrayList;
import java.util.List;

public class OptionPicker {

    private final Activity activity;
    private CharSequence title;
    private List<?> data = new ArrayList<>();
    private Object defaultValue;
    private OnOptionPickedListener listener;

    public OptionPicker(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    /** Selects the item equal to the value, or whose text is the value's text. */
    public void setDefaultValue(Object value) {
        this.defaultValue = value;
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout row = Wheels.row(activity);
        NumberPicker column = Wheels.column(activity, row);
        int selected = data.indexOf(defaultValue);
        Wheels.fill(column, data, selected >= 0 ? selected : Wheels.indexOf(data, defaultValue, false));
        Wheels.dialog(activity, title, row, () -> {
            int position = column.getValue();
            if (listener != null && position < data.size()) {
                listener.onOptionPicked(position, data.get(position));
            }
        }).show();
    }
}
