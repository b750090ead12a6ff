package gf

/**
 * Posted when a timbre has been sent to training from outside the recording page's own button (a
 * chosen highlight or an imported file): the recording page shows the training state.
 */
class CloneTrainingEvent
