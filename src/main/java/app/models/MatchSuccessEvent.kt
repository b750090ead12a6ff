package app.models

/**
 * Posted when a voice or video match request succeeded and the call screen was opened.
 */
class MatchSuccessEvent
