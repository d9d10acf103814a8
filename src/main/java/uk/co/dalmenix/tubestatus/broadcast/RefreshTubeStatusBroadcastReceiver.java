package uk.co.dalmenix.tubestatus.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import uk.co.dalmenix.tubestatus.helpers.DataManager;

/**
 * Woken by the alarm that MainActivity1.registerAlarm schedules; refreshes the cached line status.
 */
public class RefreshTubeStatusBroadcastReceiver extends BroadcastReceiver {

    /**
     * Refreshes on every alarm, with no check of how recent the cached status is.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        new DataManager(context).getLinesStatus();
    }
}
