package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for SmartCropper's CropImageView (stubs/; the library and its native cropper are not
 * served here): an ImageView that shows the bitmap to crop and cuts it to its crop points, which are
 * the image's corners. Dragging the points, guide lines and automatic border detection are not rebuilt.
 */
public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private Point[] cropPoints;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageToCrop(Bitmap bitmap) {
        this.bitmap = bitmap;
        cropPoints = bitmap == null ? null : new Point[]{new Point(0, 0), new Point(bitmap.getWidth(), 0),
                new Point(bitmap.getWidth(), bitmap.getHeight()), new Point(0, bitmap.getHeight())};
        setImageBitmap(bitmap);
    }

    public void setShowGuideLine(boolean showGuideLine) {
    }

    public void setAutoScanEnable(boolean autoScanEnable) {
    }

    /** True when there is an image and its four points enclose an area. */
    public boolean canRightCrop() {
        if (bitmap == null || cropPoints == null || cropPoints.length != 4) {
            return false;
        }
        long twiceArea = 0;
        for (int i = 0; i < 4; i++) {
            Point a = cropPoints[i];
            Point b = cropPoints[(i + 1) % 4];
            twiceArea += (long) a.x * b.y - (long) b.x * a.y;
        }
        return twiceArea != 0;
    }

    /** The part of the image inside the crop points' bounding box, or null without an image. */
    public Bitmap crop() {
        if (!canRightCrop()) {
            return null;
        }
        int left = bitmap.getWidth(), top = bitmap.getHeight(), right = 0, bottom = 0;
        for (Point p : cropPoints) {
            left = Math.max(0, Math.min(left, p.x));
            top = Math.max(0, Math.min(top, p.y));
            right = Math.min(bitmap.getWidth(), Math.max(right, p.x));
            bottom = Math.min(bitmap.getHeight(), Math.max(bottom, p.y));
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
