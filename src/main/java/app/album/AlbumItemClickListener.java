/*
 * Forwards an item click from a quick-adapter list to the photo album dialog, passing the clicked
 * position so the dialog selects that entry.
 */
package app.album;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class AlbumItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final cn.lannenia.peanut.view.album.PhotoAlbumDialog dialog;

    public AlbumItemClickListener(cn.lannenia.peanut.view.album.PhotoAlbumDialog photoAlbumDialog) {
        this.dialog = photoAlbumDialog;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, android.view.View view, int i) {
        dialog.selectItem(i);
    }
}
