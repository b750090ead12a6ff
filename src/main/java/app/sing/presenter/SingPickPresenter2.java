/*
 * Presenter that passes its PodcastPlayerCallback view up to SingPickPresenter3 and also keeps its
 * own reference, exposed through getSingPickListView. The clear method only delegates to the
 * superclass.
 */
package app.sing.presenter;

import f41.m_2;

import app.player.listener.PodcastPlayerCallback;

public final class SingPickPresenter2 extends SingPickPresenter3 {

    @m_2
    private final PodcastPlayerCallback singPickListView;


    public SingPickPresenter2(@m_2 PodcastPlayerCallback singPickListView) {
        super(singPickListView);
        this.singPickListView = singPickListView;
    }

    @Override
    public void clear() {
        super.clear();
    }


    @m_2
    public final PodcastPlayerCallback getSingPickListView() {
        return singPickListView;
    }
}
