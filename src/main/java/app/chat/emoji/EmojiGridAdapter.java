/*
 * Builds one ImageView cell per emoticon for a grid, taking the cell count and each image from
 * EmoticonUtils by position. Each cell is inflated once and then reused: its ViewHolder is stored
 * as the view's tag, so a recycled view only has its image swapped.
 */
package app.chat.emoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.lannenia.im.R;

public class EmojiGridAdapter extends BaseAdapter {
    public Context context;

    public class ViewHolder {
        public ImageView icon;
    }

    public EmojiGridAdapter(Context context) {
        this.context = context;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return EmoticonUtils.getCount();
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        // No item object is exposed; callers identify an emoticon by the id from getItemId, which
        // equals the position.
        return null;
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // The id is the position itself, and EmoticonPickerPresenter's click listener passes that
        // id to EmoticonUtils.getEmoticonText.
        return i;
    }

    @Override // android.widget.Adapter
    @SuppressLint({"ViewHolder", "InflateParams"})
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means nothing can be recycled, so the layout is inflated and its holder is
        // attached as the tag; otherwise the holder is read back from the tag.
        if (view == null) {
            view = View.inflate(this.context, R.layout.nim_emoji_item, null);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) view.findViewById(R.id.iv_emoji_item);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ImageView icon = viewHolder.icon;
        // For a position at or past the count, the image is left untouched, so a recycled cell
        // keeps whatever image it showed before.
        if (i < EmoticonUtils.getCount()) {
            icon.setImageDrawable(EmoticonUtils.getDrawableAt(this.context, i));
        }
        return view;
    }
}
