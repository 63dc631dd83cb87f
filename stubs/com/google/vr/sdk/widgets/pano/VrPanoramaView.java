/* Plain stand-in for the Google VR SDK's panorama view (com.google.vr:sdk-panowidget is not served
 * here), a renderer that is not rebuilt: it draws nothing and keeps the image and options it gets. */
package com.google.vr.sdk.widgets.pano;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VrPanoramaView extends FrameLayout {
    public volatile Bitmap bitmap;
    public volatile Options options;

    public VrPanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class Options {
        public static final int TYPE_MONO = 1;
        public int inputType;
    }

    public void loadImageFromBitmap(Bitmap bitmap, Options options) {
        this.bitmap = bitmap;
        this.options = options;
    }
}
