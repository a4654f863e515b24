/*
 * Declares an empty AppCompat activity with no layout or behavior.
 */
package com.quavifen.yjzhiyun.view.transfer;

import android.support.v7.app.AppCompatActivity;

public class TransferRegisterNextActivity extends AppCompatActivity {
}
