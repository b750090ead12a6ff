package app.models

/**
 * Posted on EventBus when a feed changes the pet's stage or status, so that screens showing the
 * pet reload it.
 */
class PetHomeRefreshEvent
