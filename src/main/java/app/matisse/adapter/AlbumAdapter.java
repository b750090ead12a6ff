/*
 * Binds album rows from a Cursor into list items that show a display name, a count and a cover
 * thumbnail. Each row becomes an Album through Album.valueOf. The cover is drawn by the image
 * loader held in the shared SelectionSpec instance. A placeholder drawable, read once from the
 * theme at construction, is shown while the cover loads.
 */
package app.matisse.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Album;

import matisse.entity.SelectionSpec;

public class AlbumAdapter extends CursorAdapter {

    public final Drawable albumPlaceholder;

    public AlbumAdapter(Context context, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);

        // Both constructors read the placeholder from the album_thumbnail_placeholder theme
        // attribute and recycle the TypedArray right after, since TypedArray instances must be
        // released once read.
        final TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{R.attr.album_thumbnail_placeholder});
        albumPlaceholder = ta.getDrawable(0);
        ta.recycle();
    }

    public AlbumAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);

        final TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{R.attr.album_thumbnail_placeholder});
        albumPlaceholder = ta.getDrawable(0);
        ta.recycle();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final Album album = Album.valueOf(cursor);
        final TextView nameView = (TextView) view.findViewById(R.id.album_name);
        nameView.setText(album.getDisplayName(context));
        final TextView countView = (TextView) view.findViewById(R.id.album_media_count);
        countView.setText(String.valueOf(album.e));

        // The thumbnail is requested at the media_grid_size dimension, converted to pixels.
        SelectionSpec.Holder.instance.imageLoader.displayThumbnail(
                context, context.getResources().getDimensionPixelSize(R.dimen.media_grid_size),
                albumPlaceholder, (ImageView) view.findViewById(R.id.album_cover), album.c);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.album_list_item, parent, false);
    }
}
