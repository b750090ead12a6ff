/*
 * Encodes bitmaps to JPEG byte arrays and decodes image files at a reduced size, choosing
 * BitmapFactory's inSampleSize from a first, bounds-only decode. The static helpers take a bitmap
 * from the caller and may recycle it. The instance methods read from a path, and saveScaledJpeg
 * also writes a file and keeps its decode in the public bitmap field, which getBitmap returns.
 * Most failures end in null or false rather than an exception; scaleAndCrop catches only
 * OutOfMemoryError.
 */
package app.animation4;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoUtil {

    public static final String TAG = "Photo Util";
    /**
     * Pixel budget for scaleAndCrop, 800 × 3456 = 2,764,800, compared against the source pixel
     * count divided by the sample size.
     */
    public static final int MAX_PIXELS = 800 * 3456;
    /**
     * Last bitmap decoded by saveScaledJpeg, which recycles it once the write step runs.
     */
    public Bitmap bitmap;

    public PhotoUtil() {
    }

    /**
     * Encodes at quality 100. With isNeedRecodle true the input is recycled after encoding, so the
     * caller must not use it afterwards; a null bitmap gives null.
     */
    public static byte[] toJpegBytes(Bitmap bm, boolean isNeedRecodle) {
        if (bm == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (isNeedRecodle) {
            bm.recycle();
        }
        byte[] processData = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return processData;
    }

    /**
     * Lowers JPEG quality in steps of 10 until the output fits maxKb. A bitmap that is 350 KB at
     * quality 100 with maxKb 100 is re-encoded at 90, 80 and so on until it fits.
     */
    public static byte[] compressToMaxKb(Bitmap bm, boolean isNeedRecodle, int maxKb) {
        if (bm == null) {
            return null;
        }

        byte[] processData = null;

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 100;
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);

            // Size is measured in whole kilobytes by integer division, so 1,500 bytes counts as 1
            // KB. If quality 0 is still too large, the next step asks for -10 and compress throws
            // IllegalArgumentException. The catch then returns null without recycling.
            while (baos.toByteArray().length / 1024 > maxKb) {
                baos.reset();
                options -= 10;
                bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }

            if (isNeedRecodle) {
                bm.recycle();
            }

            processData = baos.toByteArray();

            baos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return processData;
    }

    /**
     * Writes a sampled-down copy of inputFilepath as a quality-75 JPEG at distFilePath and creates
     * missing parent directories. It returns false on any exception or Error, including running
     * out of memory.
     */
    public boolean saveScaledJpeg(String distFilePath, String inputFilepath, float scaleWidth, float scaleHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(inputFilepath, options);
            options.inJustDecodeBounds = false;
            // Sample size is the larger rounded ratio of source to target. For example, 4000×3000
            // into 1000×1000 gives round(4.0)=4 and round(3.0)=3, so 4. BitmapFactory rounds any
            // value down to a power of two, so 3 would act as 2.
            int widthScale = Math.round((float) options.outWidth / scaleWidth);
            int heightScale = Math.round((float) options.outHeight / scaleHeight);
            int scale = widthScale;
            if (widthScale < heightScale) {
                scale = heightScale;
            }
            // A target larger than the source rounds the ratio to 0, such as 400 / 1000 = 0.4; 1
            // keeps the full size.
            if (scale <= 0) {
                scale = 1;
            }
            options.inSampleSize = scale;
            bitmap = BitmapFactory.decodeFile(inputFilepath, options);
            if (bitmap == null) {
                return false;
            }
            File f = new File(distFilePath);
            File parentFile = f.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(f);
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos)) {
                    fos.flush();
                    fos.close();
                }
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } catch (Error e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Samples like saveScaledJpeg but truncates the ratios instead of rounding: 3900×3000 into
     * 1000×1000 gives 3, where rounding would give 4. An empty path gives null, and a decode that
     * runs out of memory is swallowed and also gives null.
     */
    public Bitmap decodeScaled(String imagePath, float scaleWidth, float scaleHeight) {
        if (imagePath == null || imagePath.length() == 0) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            Bitmap bitmap = null;
            try {
                options.inJustDecodeBounds = false;
                int scale = (int) (options.outWidth / scaleWidth);
                int scaleHeight2 = (int) (options.outHeight / scaleHeight);
                if (scale < scaleHeight2) {
                    scale = scaleHeight2;
                }
                if (scale <= 0) {
                    scale = 1;
                }
                options.inSampleSize = scale;
                bitmap = BitmapFactory.decodeFile(imagePath, options);
            } catch (OutOfMemoryError e) {
            }
            if (bitmap == null) {
                return null;
            }
            return bitmap;
        } catch (Exception e2) {
            return null;
        }
    }

    /**
     * Samples by width only and asks for RGB_565, two bytes per pixel instead of ARGB_8888's four,
     * with no alpha. A non-positive scaleWidth keeps sample size 1, while 3000 px wide with
     * scaleWidth 750 samples by 4.
     */
    public Bitmap decodeScaledByWidth(String photoPath, float scaleWidth) {
        if (photoPath == null || photoPath.length() == 0) {
            return null;
        }
        try {
            BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
            bmpOptions.inJustDecodeBounds = true;
            bmpOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            BitmapFactory.decodeFile(photoPath, bmpOptions);
            Bitmap bitmap = null;
            try {
                bmpOptions.inJustDecodeBounds = false;
                int scale = scaleWidth > 0.0f ? (int) (bmpOptions.outWidth / scaleWidth) : 1;
                if (scale <= 0) {
                    scale = 1;
                }
                bmpOptions.inSampleSize = scale;
                bitmap = BitmapFactory.decodeFile(photoPath, bmpOptions);
            } catch (OutOfMemoryError e) {
            }
            if (bitmap == null) {
                return null;
            }
            return bitmap;
        } catch (Exception e2) {
            return null;
        }
    }

    /**
     * Decodes photoPath to fit a target box or, with isCrop, to fill it, then scales the image and
     * for isCrop cuts out the centre. By the arithmetic, scaleWidth acts as the target height and
     * scaleHeight as the target width. Only OutOfMemoryError is caught; other exceptions reach the
     * caller.
     */
    public Bitmap scaleAndCrop(String photoPath, int scaleWidth, int scaleHeight, boolean isCrop) {

        BitmapFactory.Options bmpOptions = new BitmapFactory.Options();

        try {
            bmpOptions.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, the decode returns null and only fills outWidth and
            // outHeight.
            Bitmap bitmap = BitmapFactory.decodeFile(photoPath, bmpOptions);
            if (null != bitmap) {
                bitmap.recycle();
            }
            double ratioh = (bmpOptions.outHeight * 1.0) / scaleWidth;
            double ratiow = (bmpOptions.outWidth * 1.0) / scaleHeight;

            // Crop takes the smaller ratio so both sides stay at least as large as the box, and
            // fit takes the larger so both sides fit inside it.
            int ratio = 1;
            if (true == isCrop) {
                ratio = (ratioh > ratiow) ? (int) ratiow : (int) ratioh;
            } else {
                ratio = (ratioh < ratiow) ? (int) ratiow : (int) ratioh;
            }
            bmpOptions.inSampleSize = ratio;
            if (bmpOptions.inSampleSize <= 1) {
                bmpOptions.inSampleSize = 1;
            }
            // Worked example from a sample size of 1: a 4000×3000 source has 12,000,000 pixels.
            // Size 4 still leaves 3,000,000 above MAX_PIXELS, 5 gives 2,400,000, so the loop stops
            // at 5.
            while ((bmpOptions.outHeight * bmpOptions.outWidth / bmpOptions.inSampleSize) > MAX_PIXELS) {
                bmpOptions.inSampleSize++;
            }

            // Trace for isCrop with a source 3000 wide and 4000 high, scaleWidth 500 and
            // scaleHeight 400. ratioh 8.0 beats ratiow 7.5, so newWidth stays 400 and newHeight
            // becomes 400 × 4000 / 3000 = 533.
            int newHeight = scaleWidth;
            int newWidth = scaleHeight;
            if (true == isCrop) {
                if (ratioh > ratiow) {
                    newHeight = (int) (((scaleHeight * 1.0) * bmpOptions.outHeight) / bmpOptions.outWidth);
                } else {
                    newWidth = (int) (((scaleWidth * 1.0) * bmpOptions.outWidth) / bmpOptions.outHeight);
                }
            } else {
                if (ratioh < ratiow) {
                    newHeight = (int) (((scaleHeight * 1.0) * bmpOptions.outHeight) / bmpOptions.outWidth);
                } else {
                    newWidth = (int) (((scaleWidth * 1.0) * bmpOptions.outWidth) / bmpOptions.outHeight);
                }
            }

            bmpOptions.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(photoPath, bmpOptions);
            if (bitmap == null) {
                return null;
            }

            // The scaled size keeps the source aspect ratio with one side equal to the box,
            // whatever sample size the decode used.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
            if (scaledBitmap != null && scaledBitmap != bitmap) {
                bitmap = scaledBitmap;
            }

            if (isCrop) {
                // Cuts scaleHeight wide by scaleWidth high around the centre; in the trace above
                // the offsets are 0 and (533 − 500) >> 1 = 16.
                Bitmap cropBitmap = Bitmap.createBitmap(bitmap,
                        (bitmap.getWidth() - scaleHeight) >> 1, (bitmap.getHeight() - scaleWidth) >> 1,
                        scaleHeight, scaleWidth);
                return cropBitmap != null ? cropBitmap : bitmap;
            }
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Cuts bitmap to the aspect ratio scaleWidth:scaleHeight around its centre without resizing.
     * The input is recycled when a new bitmap is made and returned as is when nothing needs
     * trimming. A zero target side gives null.
     */
    public Bitmap centerCropBitmap(Bitmap bitmap, int scaleWidth, int scaleHeight) {
        if (bitmap == null || scaleWidth == 0 || scaleHeight == 0) {
            return null;
        }
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        // Trim the side that exceeds the target aspect ratio, keeping the centre
        if ((float) scaleHeight / scaleWidth - (float) bmpHeight / bmpWidth > 0) {
            // Example: 1000×500 into 100×100 gives 1.0 − 0.5 > 0, so dstWidth = 100 × 500 / 100 =
            // 500 and the cut starts at x = 250.
            int dstWidth = scaleWidth * bmpHeight / scaleHeight;
            int cleanWidth = bmpWidth - dstWidth;
            if (cleanWidth > 0) {
                Bitmap dstBitmap = Bitmap.createBitmap(bitmap, cleanWidth / 2, 0, dstWidth, bmpHeight);
                bitmap.recycle();
                return dstBitmap;
            }
        } else {
            int dstHeight = scaleHeight * bmpWidth / scaleWidth;
            int cleanHeight = bmpHeight - dstHeight;
            if (cleanHeight > 0) {
                Bitmap dstBitmap = Bitmap.createBitmap(bitmap, 0, cleanHeight / 2, bmpWidth, dstHeight);
                bitmap.recycle();
                return dstBitmap;
            }
        }
        return bitmap;
    }

    public PhotoUtil(int i) {
    }
}
