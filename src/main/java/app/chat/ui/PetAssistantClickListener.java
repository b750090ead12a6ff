/*
 * Click listener bound to one PetAssistantInfo; each click calls the fragment's openPetSchemeTop
 * with that info.
 */
package app.chat.ui;

import android.view.View;

import cn.lannenia.im.bean.keep.PetAssistantInfo;
import cn.lannenia.im.ui.fragment.SingleChatFragment;

public final class PetAssistantClickListener implements View.OnClickListener {
    public final SingleChatFragment fragment;
    public final PetAssistantInfo petInfo;

    public PetAssistantClickListener(SingleChatFragment singleChatFragment, PetAssistantInfo petAssistantInfo) {
        this.fragment = singleChatFragment;
        this.petInfo = petAssistantInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked view is unused; only the info captured at construction reaches the fragment.
        this.fragment.openPetSchemeTop(this.petInfo);
    }
}
