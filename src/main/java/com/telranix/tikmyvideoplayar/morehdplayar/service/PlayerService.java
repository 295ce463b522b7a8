package com.telranix.tikmyvideoplayar.morehdplayar.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * A bound service the player screen may connect to; its binder hands back the service itself.
 */
public class PlayerService extends Service {
    public final IBinder binder = new LocalBinder();

    /**
     * Serves clients in this process only: getService returns the service object itself.
     */
    public class LocalBinder extends Binder {
        public PlayerService getService() {
            return PlayerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
