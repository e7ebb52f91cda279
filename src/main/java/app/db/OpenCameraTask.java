package app.db;

import android.app.Activity;

import app.plant.listeners.PlantEditFragment2;

/**
 * Posted by PlantEditFragment2 once the camera permission is granted: opens the camera.
 */
public final class OpenCameraTask implements Runnable {
    public final PlantEditFragment2 fragment;

    public OpenCameraTask(PlantEditFragment2 fragment, Activity activity) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.openCamera();
    }
}
