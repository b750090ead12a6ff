package app.chat.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.ui.binding.AiCloneGuidePopupBinding;

/**
 * The one-time guide bubble under an AI clone's avatar in the messages list; a tap on it or
 * outside it closes it.
 */
public class AiCloneGuidePopup extends PopupWindow {

    public AiCloneGuidePopup(Context context) {
        super(AiCloneGuidePopupBinding.inflate(LayoutInflater.from(context)).getRoot(),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getContentView().setOnClickListener(v -> dismiss());
    }

    public void showAt(View anchor) {
        if (isShowing()) {
            return;
        }
        showAsDropDown(anchor);
    }
}
