package vm

/** The star members list's page, under the name the members screen gives it. */
typealias StarUserFragment = fragment.StarUserListFragment
