/*
 * Click listener that keeps the shop fragment and, on any click, calls its openMineValviTraList;
 * which view was clicked does not matter.
 */
package pretty.shop2;

import android.view.View;

import cn.lannenia.peanut.module.pretty.ui.ValviTraShopFragment;

public final class ValviTraShopMineClick implements View.OnClickListener {

    public final ValviTraShopFragment fragment;

    public ValviTraShopMineClick(ValviTraShopFragment valviTraShopFragment) {
        this.fragment = valviTraShopFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.openMineValviTraList();
    }
}
