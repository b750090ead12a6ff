package xu0

/**
 * The presenter of an MVP screen, under the name these presenters use.
 */
typealias BasePresenter = presenter.BasePresenter
