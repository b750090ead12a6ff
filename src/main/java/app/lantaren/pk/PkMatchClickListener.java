/*
 * Click listener that captures a PK view, a matching-info bean and the manager when it is built,
 * and on every click forwards all three to pkView.onMatchingInfoClick. The clicked View argument
 * is not used, and because the fields are final one instance always reports the same bean.
 */
package app.lantaren.pk;

import android.view.View;

import cn.lannenia.peanut.bean.PKMatchingInfoBean;
import cn.lannenia.peanut.module.lantaren.LantaRenManager;
import cn.lannenia.peanut.module.lantaren.module.pk.roompk.PridaTecViewImpl;

public final class PkMatchClickListener implements View.OnClickListener {
    public final LantaRenManager host;
    public final PKMatchingInfoBean matchInfo;
    public final PridaTecViewImpl pkView;

    public PkMatchClickListener(PridaTecViewImpl pkView, PKMatchingInfoBean matchInfo, LantaRenManager host) {
        this.pkView = pkView;
        this.matchInfo = matchInfo;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        pkView.onMatchingInfoClick(matchInfo, host);
    }
}
