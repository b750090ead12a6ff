package span;

/**
 * A view that stands in for a list's content while it has none: hidden, or showing that the
 * list is empty, or that loading it failed.
 */
public interface EmptyStateHandler {

    void hide();

    void showError();

    void showEmpty();
}
