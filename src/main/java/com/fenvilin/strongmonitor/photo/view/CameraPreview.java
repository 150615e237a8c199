/*
 * Connects an old-style Camera to this surface, and starts the preview only once both a camera is
 * set and the surface exists. setCamera and surfaceCreated each try startPreview, so the call
 * order does not matter. surfaceDestroyed clears the ready flag and stops the preview.
 */
package com.fenvilin.strongmonitor.photo.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The camera's preview surface. setCamera(camera) shows the camera's picture turned for portrait;
 * setCamera(null) stops showing it.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;
    private boolean surfaceReady;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setCamera(Camera camera) {
        // A replaced camera has its preview stopped first. Passing the same camera again skips the
        // stop and only restarts the preview.
        if (this.camera != null && this.camera != camera) {
            this.camera.stopPreview();
        }
        this.camera = camera;
        startPreview();
    }

    private void startPreview() {
        // Returns early when there is no camera or the surface is not created yet; surfaceCreated
        // calls this again later.
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(getHolder());
            // Turns the preview by 90 degrees so the picture shows upright in portrait.
            camera.setDisplayOrientation(90);
            camera.startPreview();
        } catch (IOException e) {
            // If the surface cannot be attached, the error is printed and the preview stays off.
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
