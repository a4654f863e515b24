/*
 * Runs the NFC recharge step for an order that already exists: it takes the order ID from the
 * intent, queries the order, and waits for a card tap only when the order is in one of five
 * paid-but-unconfirmed states. When a tapped card's inner ID matches the order's card number, the
 * order status picks either an initial recharge or exception processing. Server replies other than
 * not-logged-in end on RechargeResult, which gets the same order ID. Card disconnects and errors
 * from YunTongCardHelper are posted to mHander as message codes 11 and 12, so the views change on
 * the thread that built the handler. The lifecycle calls and new intents are forwarded to the
 * NFCDevice.
 */
package com.valvaria.yuntong.SubActivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valvaria.card.EtcCard;
import com.valvaria.card.YunTongCardHelper;
import com.valvaria.comm.PublicStruct.CodeHelper.ORDER_STATUS;
import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.PublicStruct.OrderInfo;
import com.valvaria.comm.PublicStruct.ReturnBase;
import com.valvaria.comm.device.CardListener;
import com.valvaria.device.NFCDevice;
import com.valvaria.yuntong.Global.StaticInformation;
import com.valvaria.yuntong.R;
import com.valvaria.yuntong.Trans.Trans_ExceptProcess;
import com.valvaria.yuntong.Trans.Trans_InitRecharge;
import com.valvaria.yuntong.Trans.Trans_OrderQuery;

import java.text.DecimalFormat;

public class RechargeByNFC extends BaseActivity {

    /**
     * Created and linked in onCreate; onResume, onPause and onNewIntent are passed on to it, and
     * the recharge calls get it as an argument.
     */
    private NFCDevice nfcdevice;
    YunTongCardHelper _cardHelper;
    Trans_OrderQuery _transOrderQuery;
    ImageView imgPayChannel, imgPrompt;
    TextView lbPayTitle, lbPayChannel, lbAmount, lbChargeWay, lbCardNo, lbStatus;
    ProgressBar pbar;
    Handler mHander;
    /**
     * Set only after the order query finds a rechargeable status; until then OnReadedCard ignores
     * every card, so a tap during the query does nothing.
     */
    Boolean bCanRecharge = false;
    /**
     * Read from the "OrderID" extra, sent with every server call and handed on as "orderNo" to the
     * result page.
     */
    long OrderID;
    private OrderInfo orderInfo;
    /**
     * Copy of the queried order status; OnReadedCard uses it to choose between initial recharge
     * and exception processing.
     */
    byte OrderStatus;
    /**
     * Becomes true once a matching card has started a server call; after that an error (message
     * 12) ends on the result page instead of asking for another tap.
     */
    boolean _bBeignRecharge = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge_by_nfc);
        super.onCreate(savedInstanceState);
        SetHeadFlag(FLAG_HEAD_TITLE);
        // The order query needs the user name, so without it the activity leaves before any view
        // or NFC setup.
        if (StaticInformation.LOGIN_USER == null || StaticInformation.LOGIN_USER.UserName == null) {
            ExitToLogin();
            return;
        }
        imgPayChannel = (ImageView) findViewById(R.id.imgPayChannel);
        imgPrompt = (ImageView) findViewById(R.id.imgPrompt);
        lbPayTitle = (TextView) findViewById(R.id.lbPayTitle);
        lbPayChannel = (TextView) findViewById(R.id.lbPayChannel);
        lbAmount = (TextView) findViewById(R.id.lbAmount);
        lbChargeWay = (TextView) findViewById(R.id.lbChargeWay);
        lbCardNo = (TextView) findViewById(R.id.lbCardNo);
        lbStatus = (TextView) findViewById(R.id.lbStatus);
        pbar = (ProgressBar) findViewById(R.id.pbar);

        // Bundle.getLong returns 0 when the key is absent, so a caller that omits "OrderID"
        // queries order 0.
        OrderID = getIntent().getExtras().getLong("OrderID");
        nfcdevice = new NFCDevice(this);
        nfcdevice.LinkTo();

        // The query reply decides the whole screen: enable card taps, go to the login screen, or
        // show the result page.
        _transOrderQuery = new Trans_OrderQuery() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                lbStatus.setText("正在查询订单...");
                pbar.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onPostExecute(TransAck Ack) {
                if (Ack.getCode() == 0) {
                    orderInfo = (OrderInfo) Ack.getAckData("OrderInfo");
                    // Only PayChannel values 1 and 3 set an icon and label; any other value keeps
                    // the layout defaults.
                    if (orderInfo.PayChannel == 1) {
                        imgPayChannel.setImageResource(R.mipmap.pay_alipay);
                        lbPayChannel.setText("支付宝");
                    }
                    if (orderInfo.PayChannel == 3) {
                        imgPayChannel.setImageResource(R.mipmap.pay_zgyl);
                        lbPayChannel.setText("中国银联");
                    }
                    DecimalFormat df = new DecimalFormat("##0.00");
                    // Amount is in cents: 12345 shows as "123.45", and 5 as "0.05", because
                    // "##0.00" keeps one integer digit.
                    lbPayTitle.setText("充值金额 " + df.format((double) orderInfo.Amount / 100) + " 元");
                    lbAmount.setText(df.format((double) orderInfo.Amount / 100) + " 元");
                    lbChargeWay.setText("NFC");
                    lbCardNo.setText(orderInfo.CardNo);
                    OrderStatus = orderInfo.Status;
                    // These five statuses mean paid but not confirmed as recharged, so each of
                    // them enables a card tap; OnReadedCard splits them again.
                    if (OrderStatus == ORDER_STATUS.PAY_FINISH.getCode() || OrderStatus == ORDER_STATUS.RECHARGE_FAIL.getCode() || OrderStatus == ORDER_STATUS.RECHARGE_STATUS_UNKNOW.getCode() ||
                            OrderStatus == ORDER_STATUS.DOING_RECHARGE.getCode() || OrderStatus == ORDER_STATUS.ACK_STATUS_UNKNOW.getCode()) {
                        lbStatus.setText("订单已支付，请刷卡！");
                        imgPrompt.setVisibility(View.VISIBLE);
                        pbar.setVisibility(View.GONE);
                        bCanRecharge = true;
                        // _cardHelper is assigned before the query is executed at the end of
                        // onCreate, so it is set by the time this reply arrives.
                        _cardHelper.Readcard();
                    } else //其它状态跳转结果页面
                    {
                        JumpRechargeResult();
                    }
                } else if (Ack.getCode() == TransAck.USER_NOT_LOGIN.getCode()) { //判断是否登陆
                    ExitToLogin();
                } else {
                    // Other errors show the description and then the result page, which queries
                    // the order again itself.
                    pbar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), Ack.getCodeDesc(), Toast.LENGTH_SHORT).show();
                    JumpRechargeResult(); //其它错误跳转至充值结果页面
                }
            }
        };
        // Created in onCreate, so it runs on the main thread; listener callbacks reach the views
        // only through these messages.
        mHander = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Code 11 comes from OnDisconnect; bCanRecharge is not changed, so the next tap is
                // still accepted.
                if (msg.what == 11) {
                    imgPrompt.setVisibility(View.VISIBLE);
                    lbStatus.setText("设备联接断开,请重新刷卡！");
                    pbar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "设备联接断开", Toast.LENGTH_SHORT).show();
                } else if (msg.what == 12) {
                    imgPrompt.setVisibility(View.VISIBLE);
                    pbar.setVisibility(View.GONE);
                    // Before a matching card started a server call, an error is only a failed card
                    // check that can be retried; after that the recharge state is unclear, so the
                    // result page takes over.
                    if (_bBeignRecharge) {
                        lbStatus.setText("充值发生错误！");
                        JumpRechargeResult(); //充值错误也跳转至充值结果页面
                    } else {
                        lbStatus.setText("验卡失败，请重刷！");
                    }
                }
            }
        };//mHander end

        _cardHelper = new YunTongCardHelper(nfcdevice, false);
        _cardHelper.setCardListener(new CardListener() {
            @Override
            public void OnReadCard(Object Card) {
                OnReadedCard((EtcCard) Card);
            }

            @Override
            public void OnRecharge(String TransAck) {
            }

            @Override
            public void OnDisconnect() {
                mHander.sendEmptyMessage(11);
            }

            @Override
            public void OnError(ReturnBase returnBase) {
                Message message = new Message();
                message.what = 12;
                Bundle bundle = new Bundle();
                bundle.putString("ErrorMsg", returnBase.getErrorMsg());
                message.setData(bundle);
                mHander.sendMessage(message);
            }
        });
        // Started last because its reply uses _cardHelper and the handler, which must already
        // exist.
        _transOrderQuery.execute(OrderID, StaticInformation.LOGIN_USER.UserName);
    }

    //跳转至充值结果页面
    private void JumpRechargeResult() {
        // Several callbacks can call this (query reply, handler error, recharge reply); after the
        // first finish() the later calls do nothing, so only one result page starts.
        if (this.isFinishing() == false) {
            Intent it = new Intent(RechargeByNFC.this, RechargeResult.class);
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            it.putExtra("orderNo", OrderID);
            startActivity(it);
            finish();
        }
    }

    /**
     * 读取卡信息
     */
    private void OnReadedCard(EtcCard etcCard) {
        // Cards tapped before the order query confirmed a rechargeable status are ignored.
        if (bCanRecharge == false) {
            return;
        }
        //判断刷入的卡号，与订单上的卡号是否一致
        if (!etcCard.cardIssueBaseInfo.strCardInnerId.equals(orderInfo.CardNo)) {
            //卡片号错误
            imgPrompt.setVisibility(View.VISIBLE);
            // On a mismatch no server call is made and bCanRecharge stays true, so the user can
            // tap the right card.
            lbStatus.setText("卡号不一致，请刷正确的卡！");
            pbar.setVisibility(View.GONE);
            return;
        }

        // Set before either call so that a card error from now on routes to the result page.
        _bBeignRecharge = true;
        // Only PAY_FINISH and RECHARGE_FAIL start a fresh recharge; the other three statuses
        // accepted by the query (both unknown statuses and DOING_RECHARGE) go to exception
        // processing.
        if (OrderStatus == ORDER_STATUS.PAY_FINISH.getCode() || OrderStatus == ORDER_STATUS.RECHARGE_FAIL.getCode()) // 待充值
        {
            CallInitRecharge();
        } else //其它状态全至异常处理
        {
            CallExceptRecharge();
        }
    }

    private void CallInitRecharge() {
        imgPrompt.setVisibility(View.GONE);
        lbStatus.setText("正在充值，请保持卡片位置...");
        pbar.setVisibility(View.VISIBLE);

        Trans_InitRecharge transInitRecharge = new Trans_InitRecharge() {
            @Override
            protected void onPostExecute(TransAck Ack) {
                if (Ack.getCode() == 0) {
                    RechargeSuccess();
                } else if (Ack.getCode() == TransAck.USER_NOT_LOGIN.getCode()) { //判断是否登陆
                    ExitToLogin();
                } else {
                    //充值失败，跳转至充值结果页面
                    JumpRechargeResult();
                }
            }
        };

        // The card fields are read from the shared StaticInformation.etcCard, not from the card
        // passed to OnReadedCard.
        transInitRecharge.execute(OrderID, StaticInformation.etcCard.cardIssueBaseInfo.strCardInnerId, (byte) StaticInformation.etcCard.cardIssueBaseInfo.iCardType, StaticInformation.LOGIN_USER.UserName
                , nfcdevice, StaticInformation.etcCard.cardIssueBaseInfo.iVersion, StaticInformation.etcCard.cardIssueBaseInfo.iCardNetWork,
                StaticInformation.etcCard.cardIssueBaseInfo.iUserType, StaticInformation.etcCard.cardIssueBaseInfo.strVehiclePlateNumber,
                StaticInformation.etcCard.cardIssueBaseInfo.iVehiclePlateColor, 1, "");
    }

    private void CallExceptRecharge() {
        imgPrompt.setVisibility(View.GONE);
        lbStatus.setText("正在异常处理，请保持卡片位置...");
        pbar.setVisibility(View.VISIBLE);
        Trans_ExceptProcess transExceptProcess = new Trans_ExceptProcess() {

            @Override
            protected void onPostExecute(TransAck Ack) {
                // Success updates the status and moves on; other errors open the result page and
                // then toast, using the application context so the toast still shows after this
                // activity finishes.
                if (Ack.getCode() == 0) {
                    ExceptionSuccess();
                } else if (Ack.getCode() == TransAck.USER_NOT_LOGIN.getCode()) { //判断是否登陆
                    ExitToLogin();
                } else {
                    JumpRechargeResult();
                    Toast.makeText(getApplicationContext(), Ack.getCodeDesc(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        transExceptProcess.execute(OrderID,nfcdevice, StaticInformation.etcCard.cardIssueBaseInfo.strCardInnerId,
                StaticInformation.etcCard.cardIssueBaseInfo.iVersion,
                StaticInformation.etcCard.cardIssueBaseInfo.iCardNetWork,
                StaticInformation.etcCard.cardIssueBaseInfo.iUserType, 1, "");
    }

    /**
     * Adds StaticInformation.iAmount to the shared card balance before switching; RechargeResult
     * shows that balance as the after-recharge value and subtracts the order amount for the before
     * value.
     */
    public void RechargeSuccess() {
        lbStatus.setText("充值成功!");
        pbar.setVisibility(View.GONE);
        StaticInformation.etcCard.iBalance += StaticInformation.iAmount;
        StaticInformation.etcCard.listTransRecord = StaticInformation.etcCard.listTransRecord;
        JumpRechargeResult();
    }

    /**
     * Leaves the shared balance as it is, so the result page shows the balance from before
     * exception processing.
     */
    public void ExceptionSuccess() {
        lbStatus.setText("异常处理成功了!");
        pbar.setVisibility(View.GONE);
        StaticInformation.etcCard.iBalance = StaticInformation.etcCard.iBalance;
        StaticInformation.etcCard.listTransRecord = StaticInformation.etcCard.listTransRecord;
        JumpRechargeResult();
    }

    protected void onResume() {
        super.onResume();
        nfcdevice.onResume();
    }

    protected void onPause() {
        super.onPause();
        nfcdevice.onPause();
    }

    /**
     * The status text is set before the intent is handed on, so the prompt is already visible
     * while the card is being checked.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        lbStatus.setText("正在验卡，请保持卡片位置!");
        pbar.setVisibility(View.VISIBLE);
        nfcdevice.onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A held back key sends repeats; only the first press opens the dialog, and returning
            // true keeps the activity open until the user confirms.
            if (event.getRepeatCount() == 0) {
                ExitDialog(this).show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirming finishes without going to the result page; cancelling only closes the dialog.
     */
    private Dialog ExitDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("系统信息");
        builder.setMessage("充值未完成，确定要退出吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                RechargeByNFC.this.finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return builder.create();
    }

}
