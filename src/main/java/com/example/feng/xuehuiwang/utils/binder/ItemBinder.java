/*
 * Callback for a row click, given the clicked view and the row's adapter position.
 */
package com.example.feng.xuehuiwang.utils.binder;

import android.view.View;

/**
 * Receives the clicks of rows whose holder was given this binder (see the holder's initialize()).
 */
public interface ItemBinder {
    void onItemClick(View v, int adapterPosition);
}
