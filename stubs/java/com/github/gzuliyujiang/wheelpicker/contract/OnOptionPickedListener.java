/*
 * Stand-in for AndroidPicker's OnOptionPickedListener (com.github.gzu-liyujiang.AndroidPicker):
 * the item chosen in an OptionPicker.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {

    void onOptionPicked(int position, Object item);
}
