/*
 * Help menu with five fixed categories. Each row opens HelperList with a SortID from 1 to 5 and
 * the matching title, which HelperList uses to query and label its list. The header flag depends
 * on whether the logged-in user name equals a fixed string.
 */
package com.valvaria.yuntong.SubActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.valvaria.yuntong.Global.StaticInformation;
import com.valvaria.yuntong.R;

public class HelperAndCustomer extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_helper_and_customer);
        super.onCreate(savedInstanceState);
        // Reads LOGIN_USER.UserName without a null check, so a logged-in user is expected. The
        // fixed name selects header flag 5; any other name selects 3.
        if (StaticInformation.LOGIN_USER.UserName.equals("FFFFFFFFFFF")) {
            SetHeadFlag(5);
        } else {
            SetHeadFlag(3);
        }
        RelativeLayout btnHelp1 = (RelativeLayout) findViewById(R.id.btnHelp1);
        RelativeLayout btnHelp2 = (RelativeLayout) findViewById(R.id.btnHelp2);
        RelativeLayout btnHelp3 = (RelativeLayout) findViewById(R.id.btnHelp3);
        RelativeLayout btnHelp4 = (RelativeLayout) findViewById(R.id.btnHelp4);
        RelativeLayout btnHelp5 = (RelativeLayout) findViewById(R.id.btnHelp5);

        btnHelp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetHelpList(1, "新手入门");
            }
        });
        btnHelp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetHelpList(2, "支付与充值");
            }
        });
        btnHelp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetHelpList(3, "卡片和设备");
            }
        });
        btnHelp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetHelpList(4, "异常处理");
            }
        });
        btnHelp5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetHelpList(5, "账户与安全");
            }
        });
    }

    /**
     * SortID is the key HelperList queries by, both in HelpAccess and on the server; SortTitle is
     * only shown as the list title.
     */
    private void GetHelpList(int sortId, String sortTitle) {
        Intent intent = new Intent(this, HelperList.class);
        intent.putExtra("SortID", sortId);
        intent.putExtra("SortTitle", sortTitle);
        startActivity(intent);
    }
}
