package app.user

/**
 * The outcome of a payment, or of the check of its order, under the type name that the recharge
 * event report sends.
 */
enum class PayReportType(val typeName: String) {
    PAY_SUCCESS("pay_success"),
    PAY_FAIL("pay_fail"),
    PAY_CANCEL("pay_cancel"),
    CHECK_SUCCESS("check_success"),
    CHECK_FAIL("check_fail")
}
