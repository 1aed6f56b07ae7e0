// Stand-in for the AMap location SDK (com.amap.api.location; not served). The "device" here is
// this machine's settings: the Java system properties fleamarket.location.province and
// fleamarket.location.city give the fix (city defaults to the province). With no province set
// the client reports error 12. Reports are posted to the main looper: after startLocation()
// one report at once, then one every interval until stopLocation(). An error stops the client
// (nothing to repeat), as does onDestroy().
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    public static final String PROPERTY_PROVINCE = "fleamarket.location.province";
    public static final String PROPERTY_CITY = "fleamarket.location.city";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            AMapLocation location = locate();
            if (location.getErrorCode() != 0) {
                mStarted = false;
            } else {
                mHandler.postDelayed(this, Math.max(mOption.getInterval(), 1000L));
            }
            if (mListener != null) {
                mListener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mHandler.removeCallbacks(mReport);
        mStarted = true;
        mHandler.post(mReport);
    }

    public void stopLocation() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private static AMapLocation locate() {
        String province = System.getProperty(PROPERTY_PROVINCE);
        String city = System.getProperty(PROPERTY_CITY);
        if (province == null || province.trim().length() == 0) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, null, null, null);
        }
        province = province.trim();
        city = city == null || city.trim().length() == 0 ? province : city.trim();
        return new AMapLocation(AMapLocation.LOCATION_SUCCESS, "中国", province, city);
    }
}
