package app.talnevik;

import annotations.Nullable2;

import net.gardanex.ApiException;

import java.util.List;

import base.BasePresenter;

import model.ListData;

/**
 * Declares a list view typed on ListData that shows a list or a nullable ApiException.
 */
public interface DraveNoListView extends BasePresenter<ListData> {
    void showList(@Nullable2 List<?> data);

    void showItem(@Nullable2 ApiException apiException);
}
