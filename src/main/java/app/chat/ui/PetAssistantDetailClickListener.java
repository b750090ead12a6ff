/*
 * Same shape as the top variant, but clicks go to openPetSchemeBottom, passing the
 * PetAssistantInfo captured at construction whatever view was clicked.
 */
package app.chat.ui;

import android.view.View;

import cn.lannenia.im.bean.keep.PetAssistantInfo;
import cn.lannenia.im.ui.fragment.SingleChatFragment;

public final class PetAssistantDetailClickListener implements View.OnClickListener {
    public final SingleChatFragment fragment;
    public final PetAssistantInfo petInfo;

    public PetAssistantDetailClickListener(SingleChatFragment singleChatFragment, PetAssistantInfo petAssistantInfo) {
        this.fragment = singleChatFragment;
        this.petInfo = petAssistantInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The field is final, so every click sends the same info object.
        this.fragment.openPetSchemeBottom(this.petInfo);
    }
}
