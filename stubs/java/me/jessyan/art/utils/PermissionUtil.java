// Stand-in for the MVPArt framework (me.jessyan.art, not served): permission requests on behalf of the
// app's presenters.
package me.jessyan.art.utils;

import android.Manifest;
import android.util.Log;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public final class PermissionUtil {

    private static final String TAG = "PermissionUtil";

    private PermissionUtil() {
    }

    public interface RequestPermission {

        /** Every permission is granted. */
        void onRequestPermissionSuccess();

        /** These were denied; the user may be asked again. */
        void onRequestPermissionFailure(List<String> permissions);

        /** These were denied with "never ask again"; only the system settings can grant them. */
        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    /**
     * Write access to external storage: reports success at once when it is granted; otherwise asks
     * for it and reports the outcome when the answer comes back.
     */
    public static void externalStorage(final RequestPermission callback, RxPermissions rxPermissions,
                                       RxErrorHandler errorHandler) {
        if (rxPermissions == null) {
            Log.w(TAG, "no RxPermissions given, cannot check permissions");
            return;
        }
        if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            callback.onRequestPermissionSuccess();
            return;
        }
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .toList()
                .toObservable()
                .subscribe(new ErrorHandleSubscriber<List<Permission>>(errorHandler) {
                    @Override
                    public void onNext(List<Permission> answers) {
                        List<String> denied = new ArrayList<>();
                        List<String> neverAgain = new ArrayList<>();
                        for (Permission answer : answers) {
                            if (answer.granted) continue;
                            if (answer.shouldShowRequestPermissionRationale) {
                                denied.add(answer.name);
                            } else {
                                neverAgain.add(answer.name);
                            }
                        }
                        if (!denied.isEmpty()) callback.onRequestPermissionFailure(denied);
                        if (!neverAgain.isEmpty()) callback.onRequestPermissionFailureWithAskNeverAgain(neverAgain);
                        if (denied.isEmpty() && neverAgain.isEmpty()) callback.onRequestPermissionSuccess();
                    }
                });
    }
}
