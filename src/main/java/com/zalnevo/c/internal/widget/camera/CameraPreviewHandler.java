/*
 * Runs a decode loop between the main looper and a background looper thread. The constructor
 * builds ZXing format hints from the mode bits, starts the thread and the preview, and asks for
 * one frame. Each one-shot frame is decoded on the background thread as a luminance plane of the
 * camera resolution, and the outcome is posted back to the main thread. A miss requests the next
 * frame; a hit goes to the activity, and because no further frame is requested the loop ends
 * there. The running flag lets quit drop results that are already in flight.
 */
package com.zalnevo.c.internal.widget.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the preview and decodes its frames one after another on a thread of its own until a code
 * is read; the text then goes to the activity, which implements OnDecodeListener.
 * decodeMode: BARCODE_MODE, QRCODE_MODE or both (ALL_MODE).
 */
public class CameraPreviewHandler extends Handler {

    /**
     * decodeMode is tested bit by bit, so ALL_MODE (0x300) enables both format groups.
     */
    public static final int BARCODE_MODE = 0x100;
    public static final int QRCODE_MODE = 0x200;
    public static final int ALL_MODE = BARCODE_MODE | QRCODE_MODE;

    public interface OnDecodeListener {
        void onDecoded(String text);
    }

    private final Activity activity;
    private final CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private boolean running = true;

    /**
     * Runs wherever the camera delivers frames and only forwards the bytes, so decoding never
     * blocks that thread.
     */
    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(final byte[] data, final Camera camera) {
            decodeHandler.post(new Runnable() {
                @Override
                public void run() {
                    decode(data);
                }
            });
        }
    };

    public CameraPreviewHandler(Activity activity, CameraManager cameraManager, int decodeMode) {
        // Bound to the main looper so result handling, which touches the activity and the camera,
        // runs on the UI thread whatever thread builds the handler.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        List<BarcodeFormat> formats = new ArrayList<>();
        if ((decodeMode & BARCODE_MODE) != 0) {
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.UPC_E);
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.CODE_39);
        }
        if ((decodeMode & QRCODE_MODE) != 0) formats.add(BarcodeFormat.QR_CODE);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader.setHints(hints);
        // The thread has to be started before getLooper, which waits until the thread's looper
        // exists.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        cameraManager.startPreview();
        // Only one frame is requested here, and each later frame only after the previous one
        // failed, so at most one decode is pending.
        cameraManager.requestPreviewFrame(previewCallback);
    }

    private void decode(byte[] data) {
        // The whole frame is used as the crop (offset 0,0, full width and height, not mirrored);
        // the first width*height bytes of the buffer are read as luminance.
        int width = cameraManager.getCameraResolution().x;
        int height = cameraManager.getCameraResolution().y;
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
        } catch (ReaderException | IllegalArgumentException e) {
            // nothing readable in this frame
        } finally {
            // Clears the state decodeWithState keeps, on success and failure alike, so every frame
            // is decoded from scratch.
            reader.reset();
        }
        final String text = result == null ? null : result.getText();
        post(new Runnable() {
            @Override
            public void run() {
                // A result posted before quit but run after it is dropped, so after quit there is
                // neither a new frame request nor a callback.
                if (!running) return;
                // No text means another one-shot frame is requested. Text goes to the activity
                // only if it implements OnDecodeListener; otherwise nothing is requested and the
                // loop stops.
                if (text == null) {
                    cameraManager.requestPreviewFrame(previewCallback);
                } else if (activity instanceof OnDecodeListener) {
                    ((OnDecodeListener) activity).onDecoded(text);
                }
            }
        });
    }

    public void quit() {
        // running is cleared first so already-posted runnables bail out. Then the preview stops,
        // the decode looper quits so pending decodes are dropped, and queued main-thread runnables
        // are removed. The camera itself stays open until closeDriver.
        running = false;
        cameraManager.stopPreview();
        decodeThread.quit();
        removeCallbacksAndMessages(null);
    }
}
