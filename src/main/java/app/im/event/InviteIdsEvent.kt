/*
 * Holds a list of invite ids in a field that cannot be reassigned.
 */
package app.im.event

class InviteIdsEvent(val inviteIds: List<Long>)
