package com.example.administrator.mfxd.helper;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.example.administrator.mfxd.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the location fixes on to its listeners. The location client runs while at least one
 * listener is registered.
 */
public class LocationHelper {

    private static LocationHelper obj;

    // One helper per application, whose LocationManager the client reads.
    public static LocationHelper getObj() {
        if (obj == null || obj.context != App.c) {
            obj = new LocationHelper(App.c);
        }
        return obj;
    }

    private final Context context;
    private final List<IOnReceiveLocation> listeners = new ArrayList<>();
    private LocationClient client;

    private LocationHelper(Context context) {
        this.context = context;
    }

    public void registerListener(IOnReceiveLocation listener) {
        listeners.add(listener);
        if (client == null) {
            client = new LocationClient(context);
            client.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // A copy, since a listener may unregister itself in onLocation.
                    for (IOnReceiveLocation listener : new ArrayList<>(listeners)) {
                        listener.onLocation(location);
                    }
                }
            });
            client.start();
        }
    }

    public void unregisterListener(IOnReceiveLocation listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && client != null) {
            client.stop();
            client = null;
        }
    }

    public interface IOnReceiveLocation {
        void onLocation(BDLocation bdLocation);
    }
}
