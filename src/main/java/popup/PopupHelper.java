package popup;

import android.content.Context;

import cn.lannenia.common.view.xpopup.core.PopupInfo;

/**
 * Collects the settings of a popup before it is shown; the popup takes builder.popupInfo.
 */
public final class PopupHelper {

    private PopupHelper() {
    }

    public static final class Builder {
        public final Context context;
        public final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }
    }
}
