/*
 * Creates the views the picker uses: bottom bar, folder item, grid item, preview controller,
 * single-crop controller and title bar. Each one is a new instance of the matching WX view, bound
 * to the given Context. A subclass can override single methods to swap in other views of the same
 * base types.
 */
package imagepicker.config;

import android.content.Context;

import com.ypx.imagepicker.views.base.PickerControllerView;
import com.ypx.imagepicker.views.base.PickerFolderItemView;
import com.ypx.imagepicker.views.base.PickerItemView;
import com.ypx.imagepicker.views.base.PreviewControllerView;
import com.ypx.imagepicker.views.base.SingleCropControllerView;
import com.ypx.imagepicker.views.wx.WXBottomBar;
import com.ypx.imagepicker.views.wx.WXFolderItemView;
import com.ypx.imagepicker.views.wx.WXItemView;
import com.ypx.imagepicker.views.wx.WXPreviewControllerView;
import com.ypx.imagepicker.views.wx.WXSingleCropControllerView;
import com.ypx.imagepicker.views.wx.WXTitleBar;

public class PickerViewFactory{

    public PickerViewFactory(){}

    /**
     * The argument is ignored, so this builds the same factory as the no-argument constructor;
     * PickerConfig.getViewFactory uses it as its default.
     */
    public PickerViewFactory(int marker){}

    public PickerControllerView createBottomBar(Context context){
        // Every create method returns a new view on each call; nothing is cached or shared.
        return new WXBottomBar(context);
    }
    public PickerFolderItemView createFolderItemView(Context context){
        return new WXFolderItemView(context);
    }
    public PickerItemView createItemView(Context context){
        return new WXItemView(context);
    }

    public PreviewControllerView createPreviewView(Context context){
        return new WXPreviewControllerView(context);
    }

    public SingleCropControllerView createCropView(Context context){
        return new WXSingleCropControllerView(context);
    }

    public PickerControllerView createTitleBar(Context context){
        return new WXTitleBar(context);
    }
}
