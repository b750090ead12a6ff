// Stand-in for the name the app's code gives YImagePicker's album (the picker is not served by the
// registry): one folder of the device's images, as the media loader hands it over with the images.
package animation;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class AnimationUrls {
    /** The album's name. */
    public String name;
    /** The album's images, newest first. */
    public ArrayList<ImageItem> imageItems = new ArrayList<>();
}
