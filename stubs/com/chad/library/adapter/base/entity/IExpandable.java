// Stand-in for BaseRecyclerViewAdapterHelper 2.x's IExpandable (com.chad.library.adapter.base.entity),
// which the registry doesn't serve: an item with sub-items that is shown expanded or collapsed.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
