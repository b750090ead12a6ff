/*
 * Holds a RecyclerView row view with its generated data-binding object, so adapters reach bound
 * views through one typed field. The layout-id constructor inflates the row, then hands the view
 * to the View constructor, which gets its binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * DataBinding ViewHolder
 */
public class BindingViewHolder<DB extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public final DB binding;

    public BindingViewHolder(@LayoutRes int id, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent only
        // supplies layout params.
        this(LayoutInflater.from(parent.getContext()).inflate(id, parent, false));
    }

    public BindingViewHolder(@NonNull View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        // Throwing here keeps binding non-null for every holder, as the @NonNull getter promises.
        if (binding == null) {
            throw new NullPointerException("DataBinding is Null. Please check Layout resource or ItemView");
        }
    }

    /**
     * The binding is built by the caller, and its root becomes the item view.
     */
    public BindingViewHolder(DB binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @NonNull
    public DB getBinding() {
        return binding;
    }


}
