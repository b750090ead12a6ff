package app.models

/**
 * 首页切到陪伴 Tab
 */
class SwitchTurtleEvent
