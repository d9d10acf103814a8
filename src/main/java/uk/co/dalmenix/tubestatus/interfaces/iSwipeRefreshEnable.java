package uk.co.dalmenix.tubestatus.interfaces;

/**
 * Interface used to enable disable swipe to refresh.
 */
public interface iSwipeRefreshEnable {
    /**
     * enable or disable swipe to refresh.
     * @param enable true to enable, false to disable swipe to refresh.
     */
    void enableSwipeRefresh(boolean enable);
}
