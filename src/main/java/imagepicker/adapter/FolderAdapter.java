/*
 * RecyclerView adapter that lists image folders. onCreateViewHolder inflates a root layout, and
 * each FolderHolder asks the PickerConfig's view factory for a folder item view and places it
 * inside the root frame. onBindViewHolder hands the Folder, and the ImagePickerListener, to that
 * view. It also forwards taps to the OnFolderClickListener set through setOnFolderClickListener.
 * updateFolders replaces the whole list and redraws every row.
 */
package imagepicker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ypx.imagepicker.R;
import com.ypx.imagepicker.views.base.PickerFolderItemView;

import java.util.ArrayList;
import java.util.List;

import app.imagepicker.ImagePickerListener;
import imagepicker.config.PickerConfig;
import cn.lannenia.peanut.module.trend.Folder;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {

    public ImagePickerListener imageLoader;
    public PickerConfig viewFactory;
    public List<Folder> folders = new ArrayList<>();
    public OnFolderClickListener listener;

    public interface OnFolderClickListener {
        void onFolderClick(Folder folder, int position);
    }

    public FolderAdapter(ImagePickerListener imageLoader, PickerConfig viewFactory) {
        this.imageLoader = imageLoader;
        this.viewFactory = viewFactory;
    }


    public class FolderHolder extends RecyclerView.ViewHolder {
        public PickerFolderItemView folderView;

        public FolderHolder(View view, PickerConfig config) {
            super(view);
            folderView = config.getViewFactory().createFolderItemView(view.getContext());
            FrameLayout mRoot = itemView.findViewById(R.id.mRoot);
            int height = folderView.getItemHeight();
            // The width is -1 (MATCH_PARENT). The height is the item view's own value when it is
            // positive, otherwise -2 (WRAP_CONTENT). For example, getItemHeight() of 0 gives a
            // wrap-content row.
            mRoot.setLayoutParams(new FrameLayout.LayoutParams(-1, height > 0 ? height : -2));
            // Clearing the frame first leaves the factory's view as its only child.
            mRoot.removeAllViews();
            mRoot.addView(folderView);
        }
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public long getItemId(int i) {
        // Ids are simply positions.
        return (long) i;
    }

    public final Folder getItem(int i) {
        return this.folders.get(i);
    }


    @Override
    public void onBindViewHolder(@NonNull FolderHolder holder, int position) {
        final Folder folder = getItem(position);
        final PickerFolderItemView folderView = holder.folderView;
        folderView.e(folder, imageLoader);
        folderView.f(folder);
        folderView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Taps that arrive before a listener is set are ignored. The folder is looked up
                // in the current list when the tap happens.
                if (listener != null) {
                    listener.onFolderClick(getItem(position), position);
                }
            }
        });
    }

    @NonNull
    @Override
    public FolderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_item_root, parent, false);
        return new FolderHolder(rootView, viewFactory);
    }

    public void updateFolders(List<Folder> folderList) {
        // The elements are copied into the adapter's own list, so later changes to folderList do
        // not reach the adapter. folderList must not be null.
        this.folders.clear();
        this.folders.addAll(folderList);
        this.notifyDataSetChanged();
    }

    public void setOnFolderClickListener(OnFolderClickListener listener) {
        this.listener = listener;
    }
}
