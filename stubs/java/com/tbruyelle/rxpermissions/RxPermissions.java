// Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions.RxPermissions, RxJava 1):
// request(perms) emits true iff every permission is granted. When some are missing (API 23+) it
// asks the platform through a headless fragment and answers from the check after the user replies.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import rx.Observable;
import rx.subjects.AsyncSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissionsFragment";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        if (granted(activity, permissions) || Build.VERSION.SDK_INT < 23) {
            return Observable.just(granted(activity, permissions));
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        return fragment.result;
    }

    static boolean granted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions once attached, reports the outcome and removes itself. */
    public static class RequestFragment extends Fragment {
        final AsyncSubject<Boolean> result = AsyncSubject.create();
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated after process death with no caller waiting.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 42);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
            result.onNext(granted(getActivity(), permissions));
            result.onCompleted();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
