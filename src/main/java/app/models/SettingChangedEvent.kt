package app.models

/**
 * A privacy setting of the signed-in user changed on the server.
 */
class SettingChangedEvent
