package app.observer;

/**
 * The callback that the API calls with a lifecycle owner take (CpInviteApi's invites and their
 * status): the result or the failure of one request, as a ResultCallback has them.
 */
public interface ApiCallback<T> extends ResultCallback<T> {
}
