/*
 * Sets up Robolectric shadows for the device: the flash feature flag, a camera "0" known to the
 * CameraManager, and a MediaPlayer info provider that counts each sound source it is asked about.
 * Tests call setUp before building an activity, so pages made during setup see this device.
 */
package com.pelnotix.lights.multi.color.flashlight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part of a device under Robolectric: camera "0", a flash or none, and sounds that
 * play.
 */
final class Device {
    /** How many sounds were opened since setUp. */
    static int sounds;

    static void setUp(boolean flash) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, flash);
        shadowOf(app.getSystemService(CameraManager.class))
                .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        sounds = 0;
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds++;
            // Every source gets 200 ms of duration and no preparation delay, so players prepare at
            // once.
            return new ShadowMediaPlayer.MediaInfo(200, 0);
        });
    }
}
