/*
 * Runs an exercise countdown in two phases, get-ready and then training, ticking once a second and
 * broadcasting each state so screens can show it. TIMEBREAKEXE holds the end time in epoch
 * milliseconds, and TIMEBREAKEXEBAND holds the training length in milliseconds. While more than
 * that length remains, the ticks report the get-ready seconds, and after that the training
 * seconds. initTime starts the service when TIMEBREAKEXE is not -1 and no instance is running, and
 * endService stops it. onDestroy cancels the pending tick and releases the ToneGenerator shared by
 * all beeps. At the end, the runnable broadcasts a finished state, writes -1 to TIMEBREAKEXE and
 * stops the service.
 */
package com.gartanix.Rules.Services;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.gartanix.Models.Settings;
import com.gartanix.R;

import java.util.Date;

public class ServiceTimerExercise extends Service  {

    private static String TAG = ServiceTimerExercise.class.getSimpleName();
    private Handler handler;
    private Runnable runnable;
    /**
     * Created on the first beep and reused by every later tick; it is freed only in onDestroy.
     */
    private ToneGenerator toneGenerator;

    /**
     * DATA_TIMER_OPTION carries the phase as 1 for get-ready, 2 for training and 3 for finished.
     * DATA_TIMER_SECONDS_NUMBER is added only during training.
     */
    public static String ACTION = "com.gartanix.ServiceTimerExercise";
    public static String DATA_TIMER_SECONDS = "com.gartanix.DataSecondsEx";
    public static String DATA_TIMER_SECONDS_NUMBER = "com.gartanix.DataSecondsExNum";
    public static String DATA_TIMER_STATE = "com.gartanix.DataStateEx";
    public static String DATA_TIMER_LABEL = "com.gartanix.DataLabelEx";
    public static String DATA_TIMER_OPTION = "com.gartanix.DataLabelExOp";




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

    /**
     * Stopping triggers onDestroy, which cancels the tick loop. TIMEBREAKEXE keeps its value here,
     * so a later initTime will start the service again.
     */
    public static void endService(AppCompatActivity activity){
        Intent intent = new Intent(activity, ServiceTimerExercise.class);
        activity.stopService(intent);
    }

    public static boolean initTime(AppCompatActivity activity){
        // -1 marks that no exercise is scheduled; onStartCommand also requires a value above 0
        // before it ticks.
        long val = Settings.getLong(Settings.TIMEBREAKEXE).getValueLong();
        if( val > -1 ) {
            if( !isMyServiceRunning(ServiceTimerExercise.class, activity) ) {
                activity.startService(new Intent(activity, ServiceTimerExercise.class));
                return true;
            }else{
                if( val == -1 ){
                    Intent intent = new Intent(activity, ServiceTimerExercise.class);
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
        final Settings timeBreak = Settings.getLong(Settings.TIMEBREAKEXE );
        final Settings timeBreakBand = Settings.getLong(Settings.TIMEBREAKEXEBAND );
        if( timeBreak.getValueLong() > 0 ) {
            // Handler() attaches to the looper of the calling thread, which for onStartCommand is
            // the main thread, so ticks and broadcasts run there.
            handler = new Handler();
            runnable = new Runnable() {
                public void run() {
                    // Seconds left until the stored end time
                    int secondsTotal = (int) (((new Date()).getTime() - timeBreak.getValueLong()) / 1000) * -1;
                    if( secondsTotal >= 0 ) {
                        int hours = 0;
                        String mDisplayTime = "";
                        Intent mIntent = new Intent();
                        mIntent.setAction(ServiceTimerExercise.ACTION);
                        // These beeps follow the whole countdown: 200 ms on each tick from 10 down
                        // to 2 seconds, and 1000 ms at 0, with none at exactly 1. Errors while
                        // creating or playing the tone are only logged.
                        if( secondsTotal <= 10 && secondsTotal > 1) {
                            try {
                                // The generator plays on the alarm stream at volume 100 and is
                                // built lazily, so a failure to create it is caught like a
                                // playback error.
                                if (toneGenerator == null) toneGenerator = new ToneGenerator(AudioManager.STREAM_ALARM, 100);
                                toneGenerator.startTone(93, 200);
                            } catch (Exception e) {
                                Log.d(TAG, "Exception while playing sound:" + e);
                            }
                        } else {
                            if (secondsTotal < 1) {
                                try {
                                    if (toneGenerator == null) toneGenerator = new ToneGenerator(AudioManager.STREAM_ALARM, 100);
                                    toneGenerator.startTone(93, 1000);
                                } catch (Exception e) {
                                    Log.d(TAG, "Exception while playing sound:" + e);
                                }
                            }
                        }

                        // Still inside the preparation band before the exercise
                        if( timeBreakBand.getValueLong() <= (secondsTotal * 1000) ){
                            // Rewrites secondsTotal to the get-ready seconds left, which is the
                            // remaining seconds minus the band in seconds. With 70 s left and a
                            // band of 60000 ms, 60000 <= 70000 holds, and (60000 - 70000) / 1000 *
                            // -1 gives 10.
                            secondsTotal = (int) (((timeBreakBand.getValueLong()) - (secondsTotal * 1000)) / 1000) * -1;
                            // A second set of beeps marks the end of get-ready: 200 ms from 5 down
                            // to 2, and 1000 ms at 0. With 10 s left and a 5000 ms band, both this
                            // check and the one above match, so two startTone calls run in that
                            // tick.
                            if( secondsTotal <= 5 && secondsTotal > 1 ){
                                try {
                                    if (toneGenerator == null) toneGenerator = new ToneGenerator(AudioManager.STREAM_ALARM, 100);
                                    toneGenerator.startTone(93, 200);
                                } catch (Exception e) {
                                    Log.d(TAG, "Exception while playing sound:" + e);
                                }
                            }else{
                                if( secondsTotal < 1 ){
                                    try {
                                        if (toneGenerator == null) toneGenerator = new ToneGenerator(AudioManager.STREAM_ALARM, 100);
                                        toneGenerator.startTone(93, 1000);
                                    } catch (Exception e) {
                                        Log.d(TAG, "Exception while playing sound:" + e);
                                    }
                                }
                            }

                            // The value modulo 3600 gives minutes by /60 and seconds by %60, so 10
                            // get-ready seconds show as 00:10.
                            hours = secondsTotal % 3600;
                            mDisplayTime = String.format("%02d", (hours / 60)) + ":" + String.format ("%02d", hours % 60);

                            mIntent.putExtra(ServiceTimerExercise.DATA_TIMER_SECONDS, mDisplayTime);
                            mIntent.putExtra(ServiceTimerExercise.DATA_TIMER_STATE, true);
                            mIntent.putExtra(ServiceTimerExercise.DATA_TIMER_LABEL, getString(R.string.get_ready));
                            mIntent.putExtra(ServiceTimerExercise.DATA_TIMER_OPTION, 1);
                            sendBroadcast(mIntent);
                        }else{
                            hours = secondsTotal % 3600;
                            mDisplayTime = String.format("%02d", (hours / 60)) + ":" + String.format ("%02d", hours % 60);

                            mIntent.putExtra(ServiceTimerExercise.DATA_TIMER_SECONDS, mDisplayTime);
                            mIntent.putExtra(ServiceTimerExercise.DATA_TIMER_STATE, true);
                            // Holds secondsTotal modulo 3600, which equals the remaining training
                            // seconds whenever less than an hour is left.
                            mIntent.putExtra(ServiceTimerExercise.DATA_TIMER_SECONDS_NUMBER, hours);
                            mIntent.putExtra(ServiceTimerExercise.DATA_TIMER_LABEL, getString(R.string.train_now));
                            mIntent.putExtra(ServiceTimerExercise.DATA_TIMER_OPTION, 2);
                            sendBroadcast(mIntent);
                        }

                        // One tick per second continues until the finished branch removes the
                        // callback.
                        handler.postDelayed(this, 1000);
                    }else{
                        handler.removeCallbacks(this);
                        Intent mIntent = new Intent();
                        mIntent.setAction(ServiceTimerExercise.ACTION);
                        mIntent.putExtra(ServiceTimerExercise.DATA_TIMER_SECONDS, "00:00:00");
                        mIntent.putExtra(ServiceTimerExercise.DATA_TIMER_STATE, false);
                        mIntent.putExtra(ServiceTimerExercise.DATA_TIMER_LABEL, getString(R.string.finish));
                        mIntent.putExtra(ServiceTimerExercise.DATA_TIMER_OPTION, 3);
                        sendBroadcast(mIntent);

                        // Only TIMEBREAKEXE is reset; TIMEBREAKEXEBAND keeps its value.
                        timeBreak.setValueLong(-1);
                        stopSelf();
                    }
                }
            };
            // Running the first tick directly broadcasts the current phase at once instead of
            // after one second.
            runnable.run();
        } else {
            stopSelf();
        }
        // START_STICKY lets the system recreate the service after its process is killed. The
        // restart reads both settings again and resumes toward the stored end time.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if( this.handler != null )this.handler.removeCallbacks(this.runnable);
        if( this.runnable != null )this.runnable = null;
        // The generator holds native audio resources, so the service releases it and clears the
        // field when it ends.
        if( this.toneGenerator != null ){
            this.toneGenerator.release();
            this.toneGenerator = null;
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

}
