// Stand-in for the AMap location SDK (com.amap.api.location; not served): one fix or one error,
// as AMapLocationClient reports it.
package com.amap.api.location;

public class AMapLocation {

    public static final int LOCATION_SUCCESS = 0;
    /** No fix could be had (here: no location set for this machine). */
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;

    private final int errorCode;
    private final String country;
    private final String province;
    private final String city;

    AMapLocation(int errorCode, String country, String province, String city) {
        this.errorCode = errorCode;
        this.country = country;
        this.province = province;
        this.city = city;
    }

    /** 0 for a fix, anything else for an error. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /** Not known to this stand-in: always "". */
    public String getCityCode() {
        return "";
    }

    /** Not known to this stand-in: always "". */
    public String getDistrict() {
        return "";
    }

    /** Not known to this stand-in: always "". */
    public String getAdCode() {
        return "";
    }

    /** Province and city, the finest address this stand-in has. */
    public String getAddress() {
        return errorCode != 0 ? "" : country + province + (city == null || city.equals(province) ? "" : city);
    }
}
