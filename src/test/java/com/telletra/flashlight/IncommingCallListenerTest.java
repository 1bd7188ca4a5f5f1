/*
 * Drives the incoming-call listener with phone-state broadcasts, then checks its toasts and the
 * torch changes it makes through camera2. A torch callback on the main looper records every on or
 * off change in order. Each broadcast is followed by a fake-time advance of the main looper, which
 * lets the listener's delayed blink steps run.
 */
package com.telletra.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IncommingCallListenerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sends the state change and then runs the paused main looper for the given span, so delayed
     * work posted by the receiver runs without real waiting.
     */
    private void phone(String state, Duration then) {
        context.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idleFor(then);
    }

    @Test
    public void torchBlinksEveryCycleWhileRingingAndStopsOnAnswerOrHangUp() {
        CameraManager cameras = context.getSystemService(CameraManager.class);
        // Camera 0 has to exist in camera2 for setTorchMode to have a target.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        final List<Boolean> torch = new ArrayList<>();
        cameras.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                torch.add(enabled);
            }
        }, new Handler(Looper.getMainLooper()));
        // Another app used camera 1 last; the torch must not open the legacy camera, which would
        // hold it and make camera2's setTorchMode fail as in use.
        Camera.open(1).release();

        // Each pair holds a state that ends ringing and the toast that state must show. The second
        // pass also shows that ringing starts blinking again after the first stop.
        for (String[] end : new String[][]{{TelephonyManager.EXTRA_STATE_OFFHOOK, "Call Recieved"},
                {TelephonyManager.EXTRA_STATE_IDLE, "Phone Is Idle"}}) {
            // Cleared on each pass, so the second pass checks only its own changes.
            torch.clear();
            // 4.1 s of ringing must give exactly two on/off pairs, no more and no fewer.
            phone(TelephonyManager.EXTRA_STATE_RINGING, Duration.ofMillis(4100));
            assertTrue(ShadowToast.showedToast("Phone Is Ringing"));
            assertEquals(List.of(true, false, true, false), torch);
            // The last legacy camera opened is still camera 1, so ringing never called
            // Camera.open.
            assertEquals(1, ShadowCamera.getLastOpenedCameraId());

            phone(end[0], Duration.ofSeconds(10));
            assertEquals(end[1], ShadowToast.getTextOfLatestToast());
            // Ten more seconds add no changes, so answering and hanging up both end the blinking.
            assertEquals(List.of(true, false, true, false), torch);
        }
    }
}
