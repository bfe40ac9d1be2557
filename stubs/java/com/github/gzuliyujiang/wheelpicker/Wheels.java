/*
 * Part of the AndroidPicker stand-in: the shared pieces of OptionPicker and AddressPicker —
 * an AlertDialog over the activity holding one NumberPicker per column.
 */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

final class Wheels {

    private Wheels() {
    }

    static NumberPicker column(Activity activity, LinearLayout row) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    static LinearLayout row(Activity activity) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    /** Shows the items' texts in the column and selects the given index (0 when out of range). */
    static void fill(NumberPicker picker, List<?> items, int selected) {
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setWrapSelectorWheel(false);
        picker.setValue(selected >= 0 && selected < items.size() ? selected : 0);
    }

    /**
     * Index of the item whose text is the value's text; with loose, failing that, of the first item
     * whose text begins with the value's or that the value's begins with ("四川" / "四川省"); -1 if none.
     */
    static int indexOf(List<?> items, Object value, boolean loose) {
        if (value == null) {
            return -1;
        }
        String text = value.toString().trim();
        if (text.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            if (String.valueOf(items.get(i)).equals(text)) {
                return i;
            }
        }
        for (int i = 0; loose && i < items.size(); i++) {
            String item = String.valueOf(items.get(i));
            if (!item.isEmpty() && (item.startsWith(text) || text.startsWith(item))) {
                return i;
            }
        }
        return -1;
    }

    static AlertDialog.Builder dialog(Activity activity, CharSequence title, LinearLayout row, Runnable onConfirm) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(row)
                .setPositiveButton("确定", (d, which) -> onConfirm.run())
                .setNegativeButton("取消", null);
    }
}
