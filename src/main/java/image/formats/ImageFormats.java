/*
 * Reports JPEG and PNG as the supported image formats, passing a fresh two-element array to
 * SetUtils.setOf on every call.
 */
package image.formats;

import annotation.NonNull2;

import imaging.ImageFormat;

import java.util.Set;

import app.collections.SetUtils;

public final class ImageFormats {
   @NonNull2
   public static final Set<ImageFormat> getSupportedFormats() {
      return SetUtils.setOf(new ImageFormat[]{ImageFormat.JPEG, ImageFormat.PNG});
   }
}
