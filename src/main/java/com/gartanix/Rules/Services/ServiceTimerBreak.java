/*
 * Counts down a break toward an end time that the TIMEBREAK setting holds in epoch milliseconds,
 * and broadcasts one update per second so screens can show it. initTime starts the service when
 * that setting is not -1 and no instance is running. onStartCommand then builds a Handler runnable
 * that reposts itself every 1000 ms on the main thread. Each tick broadcasts ACTION with the mm:ss
 * text, the seconds left and a running flag, and it beeps through IAlarm near the end. After the
 * end time has passed, the runnable broadcasts a stopped state, writes -1 to TIMEBREAK and stops
 * the service; onDestroy cancels any pending tick.
 */
package com.gartanix.Rules.Services;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.appcompat.app.AppCompatActivity;

import com.gartanix.Models.Settings;
import com.gartanix.Utils.IAlarm;

import java.util.Date;

public class ServiceTimerBreak extends Service  {

    private static String TAG = ServiceTimerBreak.class.getSimpleName();
    private Handler handler;
    private Runnable runnable;

    /**
     * Action and extra keys of the tick broadcast. Receivers must filter and read with these same
     * strings.
     */
    public static String ACTION = "com.gartanix.ServiceTimerBreak";
    public static String DATA_TIMER_SECONDS = "com.gartanix.DataSeconds";
    public static String DATA_TIMER_SECONDS_TOTAL = "com.gartanix.DataSecondsTotal";
    public static String DATA_TIMER_STATE = "com.gartanix.DataState";

    @Override
    public void onCreate (){

    }

    private static boolean isMyServiceRunning(Class<?> serviceClass, AppCompatActivity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }

        return false;
    }

    public static boolean initTime(AppCompatActivity activity){
        // -1 is the value this service writes when a countdown finishes, so any greater value
        // means a break has been scheduled.
        long val = Settings.getLong(Settings.TIMEBREAK).getValueLong();
        if( val > -1 ) {
            if( !isMyServiceRunning(ServiceTimerBreak.class, activity) ) {
                activity.startService(new Intent(activity, ServiceTimerBreak.class));
                return true;
            }else{
                if( val == -1 ){
                    Intent intent = new Intent(activity, ServiceTimerBreak.class);
                    activity.stopService(intent);
                    activity.startService(intent);
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Ticking starts only when the end time is above 0; otherwise the service stops right
        // away.
        final Settings timeBreak = Settings.getLong(Settings.TIMEBREAK );
        if( timeBreak.getValueLong() > 0 ) {
            handler = new Handler();
            runnable = new Runnable() {
                public void run() {
                    // Seconds left until the stored end time
                    int secondsTotal = (int) (((new Date()).getTime() - timeBreak.getValueLong()) / 1000) * -1;
                    // Division truncates toward zero. With the end time 12,500 ms ahead the value
                    // is 12, and it stays 0 until a full second past the end; only then does it
                    // turn negative and select the finished branch.
                    if( secondsTotal >= 0 ) {
                        try {
                            // A 200 ms alarm sounds on each tick from 10 down to 2 seconds, and a
                            // 1000 ms alarm at 0; exactly 1 sounds nothing. Alarm errors are
                            // swallowed so that the countdown continues.
                            if (secondsTotal <= 10 && secondsTotal > 1) {
                                IAlarm.alarm(ServiceTimerBreak.this, 200);
                            } else {
                                if (secondsTotal < 1) IAlarm.alarm(ServiceTimerBreak.this, 1000);
                            }
                        } catch (Exception e) {

                        }

                        // hours holds secondsTotal modulo 3600, split into minutes with /60 and
                        // seconds with %60. So 125 shows as 02:05, and 3725 also shows as 02:05
                        // because whole hours are dropped.
                        int hours = secondsTotal % 3600;
                        String mDisplayTime = "";
                        mDisplayTime = String.format("%02d", (hours / 60)) + ":" + String.format ("%02d", hours % 60);

                        Intent mIntent = new Intent();
                        mIntent.setAction(ServiceTimerBreak.ACTION);
                        mIntent.putExtra(ServiceTimerBreak.DATA_TIMER_SECONDS, mDisplayTime);
                        mIntent.putExtra(ServiceTimerBreak.DATA_TIMER_SECONDS_TOTAL, secondsTotal);
                        mIntent.putExtra(ServiceTimerBreak.DATA_TIMER_STATE, true);
                        sendBroadcast(mIntent);

                        // Reposting on the same handler keeps one tick per second until the
                        // finished branch removes it.
                        handler.postDelayed(this, 1000);
                    }else{
                        handler.removeCallbacks(this);
                        Intent mIntent = new Intent();
                        mIntent.setAction(ServiceTimerBreak.ACTION);
                        mIntent.putExtra(ServiceTimerBreak.DATA_TIMER_SECONDS_TOTAL, 0);
                        mIntent.putExtra(ServiceTimerBreak.DATA_TIMER_SECONDS, "00:00:00");
                        mIntent.putExtra(ServiceTimerBreak.DATA_TIMER_STATE, false);
                        sendBroadcast(mIntent);

                        // Writing -1 marks that no break is pending, so initTime will not start
                        // the service again until a new end time is stored.
                        timeBreak.setValueLong(-1);
                        stopSelf();
                    }
                }
            };
            // The first tick runs right away, so receivers get a value without waiting a second.
            runnable.run();
        } else {
            stopSelf();
        }
        // START_STICKY lets the system recreate the service after its process is killed. The
        // restart reads TIMEBREAK again, so the countdown resumes toward the stored end time.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending callback ends the self-reposting loop when the service is stopped
        // from outside.
        if( this.handler != null )this.handler.removeCallbacks(this.runnable);
        if( this.runnable != null )this.runnable = null;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

}
