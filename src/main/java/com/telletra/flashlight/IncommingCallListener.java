/*
 * Broadcast receiver that blinks the camera flash while the phone rings. Each broadcast reads the
 * call-state extra: ringing starts a blink loop, and off-hook or idle request that it stop.
 * scheduleBlink posts a runnable to a handler 2000 ms out; each run flashes once and posts the
 * next run, until the static stopBlinking flag is true. On API 21 and higher the flash is driven
 * through CameraManager with the first camera id, but setTorchMode needs API 23. Older versions
 * use the legacy Camera, which is released once the loop stops.
 */
package com.telletra.flashlight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.Toast;

public class IncommingCallListener extends BroadcastReceiver {
    Boolean light = true;

    private Camera camera;
    Camera.Parameters params;
    private boolean isFlashOn;
    private boolean hasFlash;
    private CameraCharacteristics cameraCharacteristics;
    private CameraManager cameraManager;
    String cameraId;
    Context context;


    CameraDevice cameraDevice;

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
            Toast.makeText(context, "Phone Is Ringing", Toast.LENGTH_LONG).show();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                try {
                    // Takes the first id in the list; on CameraAccessException cameraId keeps its
                    // previous value, which is null on a new instance.
                    cameraId = cameraManager.getCameraIdList()[0];
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                // false keeps each cycle posting the next one, so blinking continues until a later
                // state change passes true.
                scheduleBlink(false);

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

                scheduleBlink(false);
            }

        }
        if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                try {
                    cameraId = cameraManager.getCameraIdList()[0];
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                // true sets the shared flag so queued cycles stop; the runnable posted here only
                // releases the legacy camera, if one is open, 2000 ms later.
                scheduleBlink(true);

                Toast.makeText(context, "Call Recieved", Toast.LENGTH_LONG).show();

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

                scheduleBlink(true);
            }

        }
        if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                try {
                    cameraId = cameraManager.getCameraIdList()[0];
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                // Idle is handled the same as off-hook: the loop is stopped and any legacy camera
                // is released.
                scheduleBlink(true);
                Toast.makeText(context, "Phone Is Idle", Toast.LENGTH_LONG).show();

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

                scheduleBlink(true);
            }

        }
    }

    /**
     * Created with no Looper argument, so runnables run on the thread that built the receiver, and
     * the Thread.sleep calls below block that thread for each blink.
     */
    Handler handler = new Handler();

    /**
     * Static, so it is shared by every instance; a stop request from one receiver also ends cycles
     * posted by another.
     */
    static Boolean stopBlinking;

    /**
     * Schedules one blink cycle 2000 ms out; while stopBlinking stays false each cycle blinks and
     * reschedules itself, so the loop repeats until stopBlinking turns true.
     */
    public void scheduleBlink(Boolean stop) {
        // Set before posting, so every runnable still pending sees the newest value when it runs.
        stopBlinking = stop;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // stopBlinking is read when the runnable runs, not when posted, so a later
                // scheduleBlink(true) cancels cycles already queued.
                if (!stopBlinking) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        try {

                            BlinkFlashMetodSOS();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (CameraAccessException e) {
                            e.printStackTrace();
                        }

                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

                        try {
                            BlinkFlashSOS();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // The next cycle is posted only after the blink finishes, so the period is the
                    // blink time plus 2000 ms, for example 500 + 500 + 2000 = 3000 ms on the
                    // CameraManager path.
                    scheduleBlink(false);
                } else if (camera != null) {
                    camera.release();
                    camera = null;
                }
            }
        }, 2000);
    }

    private void BlinkFlashSOS() throws InterruptedException {
        // Each character is one step: '1' turns the torch on and '0' turns it off. "10" therefore
        // gives about 50 ms on and then 50 ms off per cycle.
        String number = "10";
        long blinkDelay = 50;
        getCamera();
        if (camera != null) {
            for (int i = 0; i < number.length(); i++) {

                if (number.charAt(i) == '0') {

                    params = camera.getParameters();
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(params);
                    camera.stopPreview();
                } else {
                    params = camera.getParameters();
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(params);
                    camera.startPreview();
                }
                Thread.sleep(blinkDelay);
            }

        }

    }

    private void BlinkFlashMetodSOS() throws CameraAccessException, InterruptedException {
        String number = "10";
        // Same pattern with 500 ms steps: the torch is on for 500 ms, then off for 500 ms.
        long blinkDelay = 500;

        for (int i = 0; i < number.length(); i++) {
            if (number.charAt(i) == '0') {
                // On API 21 and 22 both branches skip setTorchMode, so the loop only sleeps and
                // the flash never changes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    cameraManager.setTorchMode(cameraId, false);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cameraManager.setTorchMode(cameraId, true);

                }
            }
            Thread.sleep(blinkDelay);

        }
    }


    /**
     * Opens the legacy camera once per instance and keeps it until the loop stops; a
     * RuntimeException, such as a busy or absent camera, leaves camera null.
     */
    private void getCamera() {
        if (camera == null) {
            try {
                camera = Camera.open();
                params = camera.getParameters();
            } catch (RuntimeException e) {
            }
        }
    }
}
