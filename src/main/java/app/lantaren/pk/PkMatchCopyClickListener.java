/*
 * Click listener that captures a PK view, a matching-info bean and the manager when it is built,
 * and on every click calls pkView.onMatchingInfoClick with them, just as PkMatchClickListener
 * does. The clicked View is ignored, and the final fields tie each instance to one bean.
 */
package app.lantaren.pk;

import android.view.View;

import cn.lannenia.peanut.bean.PKMatchingInfoBean;
import cn.lannenia.peanut.module.lantaren.LantaRenManager;
import cn.lannenia.peanut.module.lantaren.module.pk.roompk.PridaTecViewImpl;

public final class PkMatchCopyClickListener implements View.OnClickListener {
    public final LantaRenManager host;
    public final PKMatchingInfoBean matchInfo;
    public final PridaTecViewImpl pkView;

    public PkMatchCopyClickListener(PridaTecViewImpl pkView, PKMatchingInfoBean matchInfo, LantaRenManager host) {
        this.pkView = pkView;
        this.matchInfo = matchInfo;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        pkView.onMatchingInfoClick(matchInfo, host);
    }
}
