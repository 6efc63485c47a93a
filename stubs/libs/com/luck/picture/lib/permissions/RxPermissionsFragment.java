/* Stand-in for RxPermissions as bundled in the PictureSelector library (LuckSiege 2.x): the headless
 * framework Fragment that asks for permissions (API 23+) and passes the answer to the waiting
 * emitter of RxPermissions.request. */
package com.luck.picture.lib.permissions;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;

import io.reactivex.ObservableEmitter;

public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;

    private ObservableEmitter<Boolean> emitter;

    public RxPermissionsFragment() {
    }

    @TargetApi(Build.VERSION_CODES.M)
    void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
        this.emitter = emitter;
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || emitter == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        ObservableEmitter<Boolean> waiting = emitter;
        emitter = null;
        waiting.onNext(granted);
        waiting.onComplete();
    }
}
