/*
 * Requests permissions through a headless fragment found or added under TAG, emitting true at once
 * when all are granted, otherwise the re-checked result after the answer.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the RxPermissions library, which no registry here serves. Written from its
 * one caller, PermissionRequester: new RxPermissions(activity).request(permissions) gives an Observable that asks the
 * activity for the permissions not yet granted and emits once whether all of them are granted.
 * The answer comes back to a headless fragment added to the activity.
 */
public class RxPermissions {
    public static final String TAG = "RxPermissions";
    public final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                FragmentManager fm = activity.getSupportFragmentManager();
                RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
                if (fragment == null) {
                    fragment = new RequestFragment();
                    fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
                }
                // The fragment holds only the latest emitter, so an earlier pending request never
                // emits, unlike RxPermissions, which keeps a subject per permission.
                fragment.permissions = permissions;
                fragment.emitter = emitter;
                fragment.requestPermissions(missing.toArray(new String[0]), 42);
            }
        });
    }

    public static class RequestFragment extends Fragment {
        public String[] permissions;
        public ObservableEmitter<Boolean> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] grantResults) {
            if (requestCode != 42 || emitter == null) return;
            boolean granted = true;
            for (String permission : permissions) {
                granted &= ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
            }
            ObservableEmitter<Boolean> e = emitter;
            emitter = null;
            e.onNext(granted);
            e.onComplete();
        }
    }
}
