package bus

/**
 * The app's event bus under the name the pet dialogs post through.
 */
typealias MessageBus = EventDispatcher
