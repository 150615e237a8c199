package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for SmartCropper's CropImageView (stubs/; the library and its native cropper are not
 * served here): an ImageView that shows the bitmap to crop and cuts it to its crop points, which are
 * the image's corners, so a crop is the whole image. Dragging the points, guide lines and automatic
 * border detection are not rebuilt.
 */
public class CropImageView extends ImageView {
    private Bitmap bitmap;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageToCrop(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
    }

    public void setShowGuideLine(boolean showGuideLine) {
    }

    public void setAutoScanEnable(boolean autoScanEnable) {
    }

    /** True when there is an image to crop. */
    public boolean canRightCrop() {
        return bitmap != null;
    }

    /** The part of the image inside the crop points. */
    public Bitmap crop() {
        return Bitmap.createBitmap(bitmap);
    }
}
