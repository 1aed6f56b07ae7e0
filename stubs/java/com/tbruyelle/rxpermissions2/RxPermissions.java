// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2, not served): runtime
// permissions as Observables, written from how the app's screens and PermissionUtil call it.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

/**
 * Answers from what the host has granted (ContextCompat.checkSelfPermission). Permissions not
 * granted are asked for with the system dialog through a small headless support fragment added to
 * the activity, which receives onRequestPermissionsResult; the answers are emitted when the user
 * has answered (on a device) or when the host delivers a result. Subscribe on the main thread.
 * If the activity cannot host that fragment (not a FragmentActivity, or destroyed), the missing
 * permissions are reported denied without asking.
 */
public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity mActivity;
    private PermissionsFragment mFragment;

    public RxPermissions(@NonNull Activity activity) {
        mActivity = activity;
    }

    /** Whether the permission is granted now. */
    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * One item: true when every permission is granted (asking for the missing ones first).
     */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(new Function<List<Permission>, Boolean>() {
            @Override
            public Boolean apply(List<Permission> list) {
                for (Permission permission : list) {
                    if (!permission.granted) return false;
                }
                return true;
            }
        }).toObservable();
    }

    /**
     * One {@link Permission} per requested permission, then completion: granted ones at once, the
     * others after asking.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                List<String> toAsk = new ArrayList<>();
                for (String permission : permissions) {
                    if (isGranted(permission)) {
                        emitter.onNext(new Permission(permission, true, false));
                    } else {
                        toAsk.add(permission);
                    }
                }
                if (toAsk.isEmpty()) {
                    emitter.onComplete();
                    return;
                }
                PermissionsFragment fragment = fragment();
                if (fragment == null) {
                    for (String permission : toAsk) {
                        emitter.onNext(new Permission(permission, false,
                                ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)));
                    }
                    emitter.onComplete();
                    return;
                }
                fragment.ask(toAsk.toArray(new String[0]), new PermissionsFragment.Callback() {
                    @Override
                    public void onResult(List<Permission> results) {
                        if (emitter.isDisposed()) return;
                        for (Permission permission : results) {
                            emitter.onNext(permission);
                        }
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * One {@link Permission} for all of them together (after asking for the missing ones): its name
     * joins the names with ", "; granted when every one is granted; otherwise
     * shouldShowRequestPermissionRationale when any denied one may still be asked for.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions).toList().map(new Function<List<Permission>, Permission>() {
            @Override
            public Permission apply(List<Permission> list) {
                StringBuilder names = new StringBuilder();
                boolean granted = true;
                boolean rationale = false;
                for (Permission permission : list) {
                    if (names.length() > 0) names.append(", ");
                    names.append(permission.name);
                    if (!permission.granted) {
                        granted = false;
                        rationale |= permission.shouldShowRequestPermissionRationale;
                    }
                }
                return new Permission(names.toString(), granted, rationale);
            }
        }).toObservable();
    }

    @Nullable
    private PermissionsFragment fragment() {
        if (mFragment != null) return mFragment;
        if (!(mActivity instanceof FragmentActivity)
                || mActivity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            Log.w(TAG, "cannot ask for permissions from " + mActivity);
            return null;
        }
        FragmentManager fm = ((FragmentActivity) mActivity).getSupportFragmentManager();
        Fragment existing = fm.findFragmentByTag(TAG);
        if (existing instanceof PermissionsFragment) {
            mFragment = (PermissionsFragment) existing;
        } else {
            mFragment = new PermissionsFragment();
            // Added asynchronously: this may run while the FragmentManager is busy (e.g. from a
            // fragment's lifecycle). The fragment asks once it is created.
            fm.beginTransaction().add(mFragment, TAG).commitAllowingStateLoss();
        }
        return mFragment;
    }

    /**
     * Headless fragment that asks the system and hands back the answers.
     */
    public static class PermissionsFragment extends Fragment {

        interface Callback {
            void onResult(List<Permission> results);
        }

        private static final class Pending {
            final String[] permissions;
            final Callback callback;

            Pending(String[] permissions, Callback callback) {
                this.permissions = permissions;
                this.callback = callback;
            }
        }

        private final List<Pending> mQueued = new ArrayList<>();
        private final SparseArray<Pending> mAsked = new SparseArray<>();
        private int mNextRequestCode = 1;

        void ask(String[] permissions, Callback callback) {
            Pending pending = new Pending(permissions, callback);
            if (isAdded()) {
                send(pending);
            } else {
                mQueued.add(pending);
            }
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            List<Pending> queued = new ArrayList<>(mQueued);
            mQueued.clear();
            for (Pending pending : queued) {
                send(pending);
            }
        }

        private void send(Pending pending) {
            int requestCode = mNextRequestCode;
            mNextRequestCode = mNextRequestCode >= 0xff ? 1 : mNextRequestCode + 1;
            mAsked.put(requestCode, pending);
            requestPermissions(pending.permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            Pending pending = mAsked.get(requestCode);
            if (pending == null) return;
            mAsked.remove(requestCode);
            // An interrupted request comes back with empty arrays: everything counts as denied.
            List<Permission> results = new ArrayList<>();
            for (int i = 0; i < pending.permissions.length; i++) {
                String name = pending.permissions[i];
                boolean granted = false;
                for (int j = 0; j < permissions.length && j < grantResults.length; j++) {
                    if (name.equals(permissions[j])) {
                        granted = grantResults[j] == PackageManager.PERMISSION_GRANTED;
                        break;
                    }
                }
                results.add(new Permission(name, granted, !granted && shouldShowRequestPermissionRationale(name)));
            }
            pending.callback.onResult(results);
        }
    }
}
