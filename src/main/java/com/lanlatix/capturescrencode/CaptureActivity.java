/*
 * Lifecycle callbacks open and release the camera, and surface callbacks start and stop the
 * preview on the view's surface. Each preview frame is asked for singly through a one-shot
 * callback. A frame that arrives is handed to a dedicated decode thread, and the answer is posted
 * back to the main thread. The decoding, finished and previewing flags are read and written only
 * on the main thread. They keep to one frame in flight, stop scanning after the first hit, and
 * stop the preview from being started or stopped twice.
 */
package com.lanlatix.capturescrencode;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;

import com.evmetro.activity.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.lanlatix.view.MyToast;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫描二维码: shows the back camera's preview and decodes its frames (zxing, QR codes) one at a
 * time on a worker thread until one holds a code. The code's text goes back in the extra "result"
 * with RESULT_OK. Without a camera it closes at once with nothing.
 * Frames are the camera's preview frames in its default format (NV21, luminance first).
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed. onResume starts the preview only when
     * this is true, because setPreviewDisplay needs a live surface.
     */
    private SurfaceView surfaceView;
    private boolean hasSurface;

    /** The open camera; null while paused. */
    private Camera camera;
    /**
     * Guards startPreview against a second start and lets closeCamera and surfaceDestroyed stop
     * only a preview that is running.
     */
    private boolean previewing;
    /** True from a frame's arrival until its decoding has answered. */
    private boolean decoding;
    /**
     * Set once a code has been delivered. After that no new frames are requested and late decode
     * answers are ignored.
     */
    private boolean finished;

    /**
     * The decoding runs off the main thread so the preview and UI keep running. The thread is
     * created in onCreate and quit in onDestroy.
     */
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared across frames but used only from the decode thread. Its hints are set once in
     * onCreate.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ac_capture);

        surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        surfaceView.getHolder().addCallback(this);

        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // Restricting the formats to QR codes keeps each decode from trying other barcode readers.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);

        decodeThread = new HandlerThread("capture-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // openCamera may finish the activity when no camera can be opened. In that case camera
        // stays null and the preview is not started.
        openCamera();
        if (camera != null && hasSurface) {
            startPreview(surfaceView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        // Releases the camera on every pause so it is free while the activity is in the
        // background. onResume opens it again.
        closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Quitting drops decode jobs still queued. A job that is already running can still post to
        // mainHandler, and onDecoded then returns early because the activity is finishing.
        decodeThread.quit();
        super.onDestroy();
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() returns null when there is no back-facing camera and throws when the
            // camera cannot be opened. Both cases fall through to the toast and finish below.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            MyToast.showShort(this, getResources().getString(R.string.nocamin));
            finish();
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Continuous focus is set only when the device lists it. If setParameters fails,
            // scanning goes on with the default focus.
            if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes()
                    .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // The screen is portrait, the camera sensor landscape.
        camera.setDisplayOrientation(90);
        // Cleared here so that an answer still pending from before the pause cannot block the
        // first frame request.
        decoding = false;
        requestFrame();
    }

    private void startPreview(SurfaceHolder holder) {
        if (camera == null || previewing) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            previewing = true;
            requestFrame();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void closeCamera() {
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(null);
        if (previewing) {
            camera.stopPreview();
            previewing = false;
        }
        camera.release();
        camera = null;
    }

    /**
     * Asks for the next preview frame, unless one is being decoded.
     */
    private void requestFrame() {
        if (camera != null && !decoding && !finished) {
            // The one-shot callback delivers at most one frame per call. The next request comes
            // only from onDecoded after a failed decode, so at most one frame is ever queued.
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera frameCamera) {
        // Frames can still arrive while a decode is running or after a code was found. These are
        // dropped.
        if (finished || decoding || data == null || frameCamera == null) {
            return;
        }
        Camera.Size size;
        try {
            // getParameters can throw if the camera was released between the frame's arrival and
            // this call, so the frame is dropped.
            size = frameCamera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        if (size == null) {
            return;
        }
        // Set before posting so that any further frame is ignored until onDecoded clears it.
        decoding = true;
        final int width = size.width;
        final int height = size.height;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, width, height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onDecoded(text);
                    }
                });
            }
        });
    }

    /**
     * The QR code's text in the frame, or null when it holds none.
     */
    private String decode(byte[] data, int width, int height) {
        try {
            // Uses the whole frame with no crop or mirroring, reading the first width*height bytes
            // as luminance. For a 1280x720 preview that is 921600 bytes.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } catch (RuntimeException e) {
            // A frame smaller than the preview size.
            return null;
        } finally {
            // Clears the reader's state after every attempt, hit or miss, so the next frame starts
            // fresh.
            reader.reset();
        }
    }

    private void onDecoded(String text) {
        // Cleared before anything else so that requestFrame below is allowed to ask for the next
        // frame.
        decoding = false;
        if (finished || isFinishing()) {
            return;
        }
        if (text == null) {
            requestFrame();
            return;
        }
        // Set before finish() so that no frame or answer arriving in the meantime sends a second
        // result.
        finished = true;
        Intent data = new Intent();
        data.putExtra("result", text);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Acts only on the first creation after each destroy. A new surface starts the preview
        // again because previewing was cleared.
        if (!hasSurface) {
            hasSurface = true;
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stopping here leaves previewing false, so the next surfaceCreated can restart the
        // preview on the new surface.
        hasSurface = false;
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }
}
