/*
 * Starts DyPayEntranceActivity with a pay-info JSON and a loading flag. Every result map the
 * activity reports goes through the static PayConfig.resultCallback into a list, and the test
 * checks for exactly one answer, its code and that the activity finishes.
 */
package com.ss.android.dypay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.ss.android.dypay.core.PayConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The Douyin pay entrance: with no Douyin app to pay in, the order is answered "Douyin unavailable" once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DyPayEntranceActivityTest {

    @After
    public void tearDown() {
        // The callback is static, so clearing it stops a finished test's list from receiving
        // results from later tests.
        PayConfig.resultCallback = null;
    }

    @Test
    public void withoutDouyinTheOrderIsAnsweredUnavailable() {
        List<Map<String, String>> results = new ArrayList<>();
        // Each reported map is appended in arrival order, so a size of 1 below proves the answer
        // came once.
        PayConfig.resultCallback = results::add;
        Intent order = new Intent(RuntimeEnvironment.getApplication(), DyPayEntranceActivity.class)
                .putExtra("payInfo", "{\"prepayid\":\"prepay-1\"}")
                .putExtra("showLoading", true);

        // setup() runs create, start and resume, so the answer must arrive during startup.
        DyPayEntranceActivity entrance = Robolectric.buildActivity(DyPayEntranceActivity.class, order).setup().get();

        assertEquals(1, results.size());
        assertEquals("100", results.get(0).get("resultCode"));
        assertTrue(entrance.isFinishing());
    }
}
