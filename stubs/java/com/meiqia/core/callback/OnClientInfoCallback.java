// Stand-in for the Meiqia customer-service SDK (com.meiqia; not served): the answer to a
// client-info call.
package com.meiqia.core.callback;

public interface OnClientInfoCallback {

    void onSuccess();

    void onFailure(int code, String reason);
}
