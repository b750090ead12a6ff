package mw0;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for YImagePicker's error handler (the picker is not served by the registry): tells the
 * user why a pick failed. A cancelled pick (code 0, the back key) says nothing.
 */
public class e_2 {

    public static void a(Context context, int code) {
        if (context == null || code == 0) {
            return;
        }
        String message;
        switch (code) {
            case -1:
                message = "Picker presenter not found";
                break;
            case -2:
                message = "Picker config not found";
                break;
            case -3:
                message = "No media permission";
                break;
            default:
                message = "Pick failed (" + code + ")";
                break;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
