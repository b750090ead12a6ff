package lifecycle.event

import com.trello.rxlifecycle2.android.ActivityEvent

/** The lifecycle events of the screens that ask for a relation: the single chat is an activity. */
typealias RelationData = ActivityEvent
