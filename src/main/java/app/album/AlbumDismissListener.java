/*
 * Click handler that closes the photo album dialog it was given whenever the view it is attached
 * to is clicked.
 */
package app.album;

public final class AlbumDismissListener implements android.view.View.OnClickListener {
    public final cn.lannenia.peanut.view.album.PhotoAlbumDialog dialog;

    public AlbumDismissListener(cn.lannenia.peanut.view.album.PhotoAlbumDialog photoAlbumDialog) {
        this.dialog = photoAlbumDialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        dialog.dismiss();
    }
}
