/*
 * Callback that receives a replaced data list as a raw List.
 */
package com.selleza.view.adapter;

import java.util.List;

public interface OnDataChangedListener {
    void onDataChanged(List supportList);
}
