package app.match

/**
 * PK 匹配成功: posted on the event bus when a PK match is found
 */
class PkMatchedEvent
