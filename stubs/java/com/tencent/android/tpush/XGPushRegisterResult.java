// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush; not served): the outcome of
// registering the device, built by XGPushBaseReceiver from its broadcast.
package com.tencent.android.tpush;

public class XGPushRegisterResult {

    private final String token;

    public XGPushRegisterResult(String token) {
        this.token = token;
    }

    /** The device token the push service assigned, or null on failure. */
    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + "]";
    }
}
