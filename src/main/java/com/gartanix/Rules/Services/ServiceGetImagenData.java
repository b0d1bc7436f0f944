/*
 * A started Android service for image data whose onStartCommand only logs. Once init launches it,
 * the service keeps running without doing any work until finishService or an outside stopService
 * call ends it. init starts it only when ActivityManager lists no running service of this class.
 */
package com.gartanix.Rules.Services;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class ServiceGetImagenData extends Service  {

    private static String TAG = ServiceGetImagenData.class.getSimpleName();
    /**
     * DEGUG is true, so each start and each "already running" message is logged.
     */
    private static boolean DEGUG = true;

    @Override
    public void onCreate (){

    }

    /**
     * Compares fully qualified class names, so only an instance of this exact service class counts
     * as running.
     */
    private static boolean isMyServiceRunning(Class<?> serviceClass, Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }

        return false;
    }

    public static void init(Activity activity) {
        if( !isMyServiceRunning(ServiceGetImagenData.class, activity) )
        {
            activity.startService(new Intent(activity, ServiceGetImagenData.class));
            if (DEGUG) Log.d(TAG, "Iniciado 1");
        }
        else {
            if (DEGUG) Log.d(TAG, "YA esta Iniciado");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (DEGUG) Log.d(TAG, "Iniciado 2");
        // START_NOT_STICKY: if the process is killed, the system does not recreate this service.
        return Service.START_NOT_STICKY;
    }

    /**
     * Stops the service by class through an explicit intent; if the service is not running, the
     * call has no effect.
     */
    public void finishService()
    {
        Intent intent = new Intent();
        intent.setClass(this, ServiceGetImagenData.class);
        stopService(intent);
    }

    @Override
    public IBinder onBind(Intent arg0)
    {
        return null;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }


}
