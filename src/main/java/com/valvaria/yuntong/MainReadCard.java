/*
 * Reads an ETC card over Bluetooth and shows its card number and vehicle plate before the user
 * goes on to registration. The Bluetooth button sets the shared RechargeWay to 0 and opens
 * BlueToothSearch for a result; onActivityResult clears the previous display, takes the EtcCard
 * from the "CardData" extra, and when RechargeWay is 0 shows it only if the shared OBU device
 * reports a non-empty serial number. ShowCardResult fills the labels and enables the register
 * button, which passes the stored card on to act_validate_telphone. The NFC button shows only a
 * notice.
 */
package com.valvaria.yuntong;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.valvaria.card.EtcCard;
import com.valvaria.yuntong.Global.StaticInformation;
import com.valvaria.yuntong.SubActivity.BlueToothSearch;

public class MainReadCard extends TitleBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_read_card);
        super.onCreate(savedInstanceState);
        SetHeadFlag(13);

        btnReadNFC = (Button)findViewById(R.id.btnReadNFC);
        btnReadBT = (Button)findViewById(R.id.btnReadBT) ;
        btnGoRegister = (Button)findViewById(R.id.btnGoRegister);
        tvCardNo = (TextView)findViewById(R.id.tvCardNo);
        tvVehiclePlateNumber = (TextView)findViewById(R.id.tvVehiclePlateNumber);
        tvRealName = (TextView)findViewById(R.id.tvRealName);
        tvUserIdentityNumber  = (TextView)findViewById(R.id.tvUserIdentityNumber);

        btnReadNFC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainReadCard.this.getApplicationContext(),"NFC功能即将推出，敬请期待！",Toast.LENGTH_LONG).show();
            }
        });
        btnReadBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RechargeWay is shared static state; setting it to 0 makes onActivityResult take
                // the branch that checks the device serial number.
                StaticInformation.RechargeWay = 0;
                Intent intent=new Intent(MainReadCard.this,BlueToothSearch.class);
                startActivityForResult(intent,2);
            }
        });
        btnGoRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult disables this button and only ShowCardResult enables it again,
                // after cardData has been set.
                Intent intentValidatePhoto = new Intent(MainReadCard.this, act_validate_telphone.class);

                intentValidatePhoto.putExtra("CardData",cardData);
                MainReadCard.this.startActivity(intentValidatePhoto);
            }
        });

    }

    /**
     * Last card read; cleared to null at the start of each handled result.
     */
    EtcCard cardData;
    Button btnReadNFC,btnReadBT,btnGoRegister;
    TextView tvCardNo, tvVehiclePlateNumber,tvRealName,tvUserIdentityNumber ;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode ==1 ||requestCode ==2) {
            // The old card and labels are cleared before the result is examined, so a failed or
            // cancelled read leaves nothing stale on screen.
            cardData = null;
            btnGoRegister.setEnabled(false);
            tvVehiclePlateNumber.setText("");
            tvCardNo.setText("");
            // A read counts only when the result code is 0 and an Intent came back with it.
            if (resultCode == 0 && data != null) {
                cardData = (EtcCard) data.getExtras().get("CardData");

                if (StaticInformation.RechargeWay == 0) {
                    String sn = StaticInformation.obuDevice.GetDeviceSN();
                    // A missing or empty serial shows a notice and returns; cardData stays set,
                    // but nothing is shown and the register button stays disabled.
                    if (sn == null || sn.isEmpty()) {
                        Toast.makeText(MainReadCard.this.getApplicationContext(), "未经过认证的设备。", Toast.LENGTH_LONG).show();
                        return;
                    }
                    ShowCardResult();
                } else {
                    ShowCardResult();
                }
            }
        }
    }

    /**
     * Maps iVehiclePlateColor codes 0 to 6 to a label prefix plus background and text colours; any
     * other code shows the bare plate on a transparent background. Example: code 1 gives the
     * yellow-label prefix before the plate, a yellow background and black text. Codes 5 and 6 use
     * a transparent background with the same #b2bfd2 text colour as code 3.
     */
    private void  ShowCardResult(){
        tvCardNo.setText(cardData.cardIssueBaseInfo.strCardInnerId);

            if (cardData.cardIssueBaseInfo.iVehiclePlateColor == 0) {
                tvVehiclePlateNumber.setText("(蓝色)" + cardData.cardIssueBaseInfo.strVehiclePlateNumber);
                tvVehiclePlateNumber.setBackgroundColor(Color.BLUE);
                tvVehiclePlateNumber.setTextColor(Color.WHITE);
            } else if (cardData.cardIssueBaseInfo.iVehiclePlateColor == 1) {
                tvVehiclePlateNumber.setText("(黄色)" + cardData.cardIssueBaseInfo.strVehiclePlateNumber);
                tvVehiclePlateNumber.setBackgroundColor(Color.YELLOW);
                tvVehiclePlateNumber.setTextColor(Color.BLACK);
            } else if (cardData.cardIssueBaseInfo.iVehiclePlateColor == 2) {
                tvVehiclePlateNumber.setText("(黑色)" + cardData.cardIssueBaseInfo.strVehiclePlateNumber);
                tvVehiclePlateNumber.setBackgroundColor(Color.BLACK);
                tvVehiclePlateNumber.setTextColor(Color.WHITE);
            } else if (cardData.cardIssueBaseInfo.iVehiclePlateColor == 3) {
                tvVehiclePlateNumber.setText("(白色)" + cardData.cardIssueBaseInfo.strVehiclePlateNumber);
                tvVehiclePlateNumber.setBackgroundColor(Color.WHITE);
                tvVehiclePlateNumber.setTextColor(Color.parseColor("#b2bfd2"));
            } else if (cardData.cardIssueBaseInfo.iVehiclePlateColor == 4) {
                tvVehiclePlateNumber.setText("(绿色)" + cardData.cardIssueBaseInfo.strVehiclePlateNumber);
                tvVehiclePlateNumber.setBackgroundColor(Color.GREEN);
                tvVehiclePlateNumber.setTextColor(Color.WHITE);
            } else if (cardData.cardIssueBaseInfo.iVehiclePlateColor == 5) {
                tvVehiclePlateNumber.setText("(黄绿)" + cardData.cardIssueBaseInfo.strVehiclePlateNumber);
                tvVehiclePlateNumber.setBackgroundColor(Color.TRANSPARENT);
                tvVehiclePlateNumber.setTextColor(Color.parseColor("#b2bfd2"));
            } else if (cardData.cardIssueBaseInfo.iVehiclePlateColor == 6) {
                tvVehiclePlateNumber.setText("(蓝白)" + cardData.cardIssueBaseInfo.strVehiclePlateNumber);
                tvVehiclePlateNumber.setBackgroundColor(Color.TRANSPARENT);
                tvVehiclePlateNumber.setTextColor(Color.parseColor("#b2bfd2"));
            } else {
                tvVehiclePlateNumber.setText(cardData.cardIssueBaseInfo.strVehiclePlateNumber);
                tvVehiclePlateNumber.setBackgroundColor(Color.TRANSPARENT);
                tvVehiclePlateNumber.setTextColor(Color.parseColor("#b2bfd2"));
            }
            // Enabling the button last means registration is offered only after the card has been
            // shown.
            btnGoRegister.setEnabled(true);
    }
}
