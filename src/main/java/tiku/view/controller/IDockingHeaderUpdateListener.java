package tiku.view.controller;

import android.view.View;

/**
 * Called when the docking header moves into one of the IDockingController states.
 */
public interface IDockingHeaderUpdateListener {
    /**
     * 头部状态改变
     *
     * @param header
     * @param dockingState
     * @param isPinHeader
     */
    void onUpdate(View header, int dockingState, boolean isPinHeader);
}
