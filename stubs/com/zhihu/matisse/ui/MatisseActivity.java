/*
 * Only still images are listed, with no album switching, camera cell or preview screen, unlike
 * Matisse, whose picker can also show videos, switch albums and preview items.
 */
package com.zhihu.matisse.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.ui.widget.CheckView;
import com.zhihu.matisse.internal.ui.widget.MediaGrid;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Matisse's picker screen (Matisse is not served by the registry): lists the device's
 * images (MediaStore), newest first, in a grid of MediaGrid cells; a tap on a cell checks it or
 * takes its check back, up to the count asked for (EXTRA_MAX_SELECTABLE, which
 * matisse.picker.SelectionCreator puts in); "Done" hands back the picked images' uris and paths
 * under the extras that matisse.picker.MatisseBuilder reads.
 */
public class MatisseActivity extends AppCompatActivity implements MediaGrid.OnMediaGridClickListener {

    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";
    private static final int SPAN = 4;

    private final List<Item> items = new ArrayList<>();
    private final Map<Item, String> paths = new LinkedHashMap<>();
    /** The picked items with their paths, in the order picked. */
    private final Map<Item, String> picked = new LinkedHashMap<>();
    private RecyclerView grid;
    private TextView done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                Item item = Item.valueOf(cursor);
                items.add(item);
                paths.put(item, cursor.getString(1));
            }
        } catch (RuntimeException e) {
            // No permission or no provider: no images.
        }
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        done = new TextView(this);
        done.setGravity(Gravity.CENTER);
        done.setTextColor(Color.BLACK);
        done.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
        done.setOnClickListener(v -> finishWithPicked());
        page.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, SPAN));
        grid.setAdapter(new GridAdapter());
        page.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(page);
        showCount();
    }

    private void showCount() {
        done.setText(picked.isEmpty() ? "Done" : "Done (" + picked.size() + ")");
        done.setEnabled(!picked.isEmpty());
    }

    private void toggle(Item item) {
        if (picked.containsKey(item)) {
            picked.remove(item);
        } else if (picked.size() < getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1)) {
            picked.put(item, paths.get(item));
        }
        grid.getAdapter().notifyDataSetChanged();
        showCount();
    }

    private void finishWithPicked() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Item item : picked.keySet()) {
            uris.add(item.c);
        }
        // The original-image flag is always false here; Matisse reports whether the user switched
        // originals on.
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", uris)
                .putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(picked.values()))
                .putExtra("extra_result_original_enable", false));
        finish();
    }

    @Override
    public void onThumbnailClicked(ImageView thumbnail, Item item, RecyclerView.ViewHolder holder) {
        // A thumbnail tap toggles the check here; Matisse opens its preview screen instead when
        // its preview option is on.
        toggle(item);
    }

    @Override
    public void onCheckViewClicked(CheckView checkView, Item item, RecyclerView.ViewHolder holder) {
        toggle(item);
    }

    private final class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MediaGrid cell = new MediaGrid(parent.getContext());
            int size = parent.getResources().getDisplayMetrics().widthPixels / SPAN;
            cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            cell.setBackgroundColor(Color.LTGRAY);
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MediaGrid cell = (MediaGrid) holder.itemView;
            Item item = items.get(position);
            cell.preBindMedia(new MediaGrid.PreBindInfo(holder.itemView.getLayoutParams().width, null, false, holder));
            cell.bindMedia(item);
            cell.setChecked(picked.containsKey(item));
            cell.setOnMediaGridClickListener(MatisseActivity.this);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
