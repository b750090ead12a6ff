package presenter

import mvp.BasePresenter
import view.IAIToneCloneTrainingView

/**
 * The timbre clone's training page: the page shows the training's progress from its own timer and
 * the training result event, so it sends no requests of its own.
 */
class AIToneCloneTrainingPresenter(private val mView: IAIToneCloneTrainingView) : BasePresenter
