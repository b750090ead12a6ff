/*
 * Holds integer error codes grouped by hundreds and thousands, with every code negative.
 */
package app.errorcode;

public interface ErrorCode {
    /**
     * The five-digit codes cover login, permission and payment, and ERROR_UNKNOWN (-10000) sits
     * just above ERROR_LOGIN (-10001).
     */
    int ERROR_LOGIN = -10001;
    int ERROR_PERMISSION = -10002;

    int ERROR_PAY_FAILED = -10101;
    int ERROR_PAY_CANCEL = -10102;
    int ERROR_PAY_PENDING = -10103;
    int ERROR_PAY_UNKNOWN = -10104;

    /**
     * The four-digit codes split by thousands: -1xxx general, -2xxx account, -3xxx balance, -4xxx
     * order, -5xxx gift.
     */
    int ERROR_NETWORK = -1001;
    int ERROR_SERVER = -1002;
    int ERROR_TIMEOUT = -1003;
    int ERROR_PARAM = -1004;

    int ERROR_ACCOUNT = -2001;
    int ERROR_ACCOUNT_FROZEN = -2002;

    int ERROR_BALANCE = -3001;

    int ERROR_ORDER = -4001;
    int ERROR_ORDER_CLOSED = -4002;

    int ERROR_GIFT = -5001;
    int ERROR_GIFT_SOLD_OUT = -5002;

    int ERROR_UNKNOWN = -10000;
}
