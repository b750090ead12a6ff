// Stand-in for the Ping++ payment page (com.pingplusplus.android): it ends at once with the answer
// that Pingpp holds, unpaid unless a test set it otherwise; a charge missing is a failure.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra(EXTRA_CHARGE);
        Intent data = new Intent();
        if (charge == null || charge.isEmpty()) {
            data.putExtra("pay_result", "fail").putExtra("error_msg", "invalid_charge");
        } else {
            data.putExtra("pay_result", Pingpp.payResult);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
