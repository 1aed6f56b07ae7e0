// Stand-in for the AMap location SDK (com.amap.api.location; not served).
package com.amap.api.location;

public interface AMapLocationListener {

    /** Called on the main thread with a fix or an error (getErrorCode() != 0). */
    void onLocationChanged(AMapLocation location);
}
