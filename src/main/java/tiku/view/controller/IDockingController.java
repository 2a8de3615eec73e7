/*
 * Declares a docking-state query from scroll position and section count, plus three state codes.
 */
package tiku.view.controller;

public interface IDockingController {
    int getDockingState(int scrollY, int itemSectionCount);

    //在头部, 顶部不可见
    int DOCKING_HEADER_HIDDEN = 1;
    //正在...
    int DOCKING_HEADER_DOCKING = 2;
    //完全处于顶部
    int DOCKING_HEADER_DOCKED   = 3;

}
