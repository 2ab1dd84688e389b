/*
 * Renders a bitmap through the GPUImage filter chosen by a FilterEnum value. A caller may pass its
 * own GPUImage to reuse it, or null to get a new one bound to the context. The image is set first,
 * then a fresh filter instance, and the filtered copy is read back in the same call.
 */
package com.example.magicapplication.Util;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;

/**
 * Applies one of the photo filters with GPUImage (OpenGL ES 2.0).
 */
public class GPUImageUtil {

    /**
     * Each constant has its own case below. A constant without a case would leave a reused
     * GPUImage with whatever filter it already had.
     */
    public enum FilterEnum {
        Gaussian, Cartoon, ColorInvert, Gray, Sepia, Emboss, Sketch
    }

    /**
     * Returns a filtered copy of bitmap; a new GPUImage is made when gpuImage is null.
     */
    public static Bitmap getGpuImage(Bitmap bitmap, Context context, GPUImage gpuImage, FilterEnum filter) {
        if (gpuImage == null) {
            gpuImage = new GPUImage(context);
        }
        // Replaces any image a reused GPUImage still holds.
        gpuImage.setImage(bitmap);
        switch (filter) {
            case Gaussian:
                gpuImage.setFilter(new GPUImageGaussianBlurFilter());
                break;
            case Cartoon:
                gpuImage.setFilter(new GPUImageToonFilter());
                break;
            case ColorInvert:
                gpuImage.setFilter(new GPUImageColorInvertFilter());
                break;
            case Gray:
                gpuImage.setFilter(new GPUImageGrayscaleFilter());
                break;
            case Sepia:
                gpuImage.setFilter(new GPUImageSepiaToneFilter());
                break;
            case Emboss:
                gpuImage.setFilter(new GPUImageEmbossFilter());
                break;
            case Sketch:
                gpuImage.setFilter(new GPUImageSketchFilter());
                break;
        }
        // Renders with the filter just set and returns a new bitmap.
        return gpuImage.getBitmapWithFilterApplied();
    }
}
