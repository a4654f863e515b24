/*
 * Plain stand-in for UnionPay's payment control plugin, UPPayAssistEx (billing: the plugin and the
 * bank can't be had here). startPay opens no payment and takes no money: it answers UNPAID, the way
 * the plugin answers, asynchronously on the main looper through the caller's
 * onActivityResult(REQUEST_CODE 10, RESULT_OK, data) whose "pay_result" extra is "fail".
 *
 * paidInTests is a switch for TEST CODE ONLY: a test may set it to make startPay answer "success".
 * The app itself never sets it, so the purchase check stays in force.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UPPayAssistEx {

    /** The request code under which the plugin's result comes back. */
    private static final int REQUEST_CODE = 10;

    /** TEST CODE ONLY: true makes startPay answer paid ("success"). */
    public static volatile boolean paidInTests = false;

    /** The TN of the last payment opened, as the payer sees it in the plugin (test code pays it on the bank's side). */
    public static volatile String lastTn;

    /** tn is the order's transaction number, mode "00" production and "01" test. */
    public static void startPay(final Activity activity, String spId, String sysProvider, String tn, String mode) {
        lastTn = tn;
        final Intent data = new Intent();
        data.putExtra("pay_result", paidInTests ? "success" : "fail");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException
                            ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
