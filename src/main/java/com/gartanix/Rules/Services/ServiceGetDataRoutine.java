/*
 * Downloads routine data in a started Android service and stops the service when the request ends.
 * init starts the service only if ActivityManager lists no running service of this class.
 * onStartCommand runs RequestRutineProgram.getData on a new thread, and both the success and the
 * error callbacks lead to finishService. Only the success path sets the GET_DATA_ROUTINES setting
 * to false, so after a failure the flag keeps the value it had.
 */
package com.gartanix.Rules.Services;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.JsonObject;
import com.gartanix.Models.Settings;
import com.gartanix.Server.Request.RequestRutineProgram;

public class ServiceGetDataRoutine extends Service  {

    private static String TAG = ServiceGetDataRoutine.class.getSimpleName();
    public static boolean DEBUG = false;

    @Override
    public void onCreate (){

    }

    /**
     * Matches on the full class name, so only an instance of exactly this service class makes it
     * return true.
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
        // The flag is used only in the debug message; it has no part in deciding whether to start.
        Settings obj = Settings.getBoolean(Settings.GET_DATA_ROUTINES, false);
        if( !isMyServiceRunning(ServiceGetDataRoutine.class, activity) )
        {
            activity.startService(new Intent(activity, ServiceGetDataRoutine.class));
            if (DEBUG) Log.d(TAG, "Iniciado 1 " + obj.getValueString());
        }
        else {
            if (DEBUG) Log.d(TAG, "YA esta Iniciado");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (DEBUG) Log.d(TAG, "Iniciado 2");
        // The request runs on a separate thread because onStartCommand runs on the main thread.
        // The method returns immediately while the download is still under way.
        new Thread(
                new Runnable(){
                    @Override
                    public void run() {
                        new RequestRutineProgram().getData(getApplicationContext(), new RequestRutineProgram.CallbackRequestGetData() {
                            @Override
                            public void onProgress(String msg, int total) {
                                if (DEBUG) Log.d(TAG, msg + " = " + String.valueOf(total));
                            }

                            @Override
                            public void onSucess() {
                                // Clearing the flag before stopping means that it is already false
                                // when onDestroy runs.
                                Settings obj = Settings.getBoolean(Settings.GET_DATA_ROUTINES, false);
                                obj.setValueBoolean(false);
                                finishService();
                            }

                            @Override
                            public void onError(JsonObject violation) {
                                // The setting is not touched on error, so a failed download leaves
                                // GET_DATA_ROUTINES as it was.
                                finishService();

                            }
                        });
                    }
                }
        ).start();
        // A process killed mid-download does not bring this service back; it runs again only on
        // the next init.
        return Service.START_NOT_STICKY;
    }

    /**
     * Stops the service through an explicit intent to this class. It is reached only from the
     * request callbacks.
     */
    public void finishService()
    {
        Intent intent = new Intent();
        intent.setClass(this, ServiceGetDataRoutine.class);
        stopService(intent);
    }

    /**
     * Binding is not supported, so clients can only start and stop the service.
     */
    @Override
    public IBinder onBind(Intent arg0)
    {
        return null;
    }

    @Override
    public void onDestroy() {
        if (DEBUG) Log.d(TAG, "Terminado");
        super.onDestroy();
    }


}
