/*
 * Shows the final state of a recharge order whose number arrives as the "orderNo" extra. Each time
 * the activity starts, onStart queries the order under a progress dialog and fills the labels. The
 * order status picks the header colour, icon and message from up to four groups, and the balances
 * come from the shared StaticInformation.etcCard, which RechargeByNFC raises on success. onCreate
 * wires the OK button to return home and, for users other than the temporary one, builds the
 * monthly summary string StaticInformation.strNearRecharge.
 */
package com.valvaria.yuntong.SubActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valvaria.comm.PublicStruct.CodeHelper.ORDER_STATUS;
import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.PublicStruct.OrderInfo;
import com.valvaria.yuntong.Global.StaticInformation;
import com.valvaria.yuntong.MainActivity;
import com.valvaria.yuntong.R;
import com.valvaria.yuntong.ThirdPartWelcome;
import com.valvaria.yuntong.Trans.Trans_OrderQuery;
import com.valvaria.yuntong.Trans.Trans_OrderQueryMonth;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RechargeResult extends BaseActivity {

    private ImageView imgRechargeResult;
    private TextView lbRechargeResult;
    private TextView lbCardNo;
    private TextView lbTransTime;
    private TextView lbTransAmount;
    private TextView lbBeforeAmount;
    private TextView lbAfterAmount;
    private TextView lbOrderNo;
    private TextView lbOrderStatus;
    private TextView lbInvoliceMessage;
    private Button btnOk;
    private RelativeLayout rlHeader;

    /**
     * Set from the "orderNo" extra, which RechargeByNFC fills with its OrderID, and used by the
     * query in onStart.
     */
    long OrderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge_result);
        super.onCreate(savedInstanceState);
        SetHeadFlag(FLAG_HEAD_TITLE);
        // Without a logged-in user name the order query can't be sent.
        if (StaticInformation.LOGIN_USER == null || StaticInformation.LOGIN_USER.UserName == null) {
            ExitToLogin();
            return;
        }
        rlHeader = (RelativeLayout) findViewById(R.id.rlHeader);
        imgRechargeResult = (ImageView) findViewById(R.id.imgRechargeResult);
        lbRechargeResult = (TextView) findViewById(R.id.lbRechargeResult);
        lbCardNo = (TextView) findViewById(R.id.lbCardNo);
        lbTransTime = (TextView) findViewById(R.id.lbTransTime);
        lbTransAmount = (TextView) findViewById(R.id.lbTransAmount);
        lbBeforeAmount = (TextView) findViewById(R.id.lbBeforeAmount);
        lbAfterAmount = (TextView) findViewById(R.id.lbAfterAmount);
        lbOrderNo = (TextView) findViewById(R.id.lbOrderNo);
        lbOrderStatus = (TextView) findViewById(R.id.lbOrderStatus);
        lbInvoliceMessage = (TextView) findViewById(R.id.lbInvoliceMessage);
        btnOk = (Button) findViewById(R.id.btnOk);

        //传递过来的参数
        OrderNo = getIntent().getExtras().getLong("orderNo");

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null user or the fixed temporary user name goes back to ThirdPartWelcome,
                // everyone else to MainActivity; FLAG_ACTIVITY_CLEAR_TOP clears the activities
                // above an existing instance of the target in the task.
                if (StaticInformation.LOGIN_USER == null || "FFFFFFFFFFF".equals(StaticInformation.LOGIN_USER.UserName)) {//为临时用户
                    Intent intent = new Intent(getBaseContext(), ThirdPartWelcome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    RechargeResult.this.finish();
                } else {
                    Intent intent = new Intent(getBaseContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    RechargeResult.this.finish();
                }
            }
        });

        //获取当月充值信息
        if (StaticInformation.LOGIN_USER == null || "FFFFFFFFFFF".equals(StaticInformation.LOGIN_USER.UserName)) {//为临时用户
            // Temporary users get no monthly summary, so strNearRecharge keeps its previous value.
            return;
        }
        // Counts the month's orders and sums their amounts in cents; orders of 1000 and 2550 give
        // 2 times and 3550.
        Trans_OrderQueryMonth tranOrderQueryMonth = new Trans_OrderQueryMonth() {
            @Override
            protected void onPostExecute(TransAck Ack) {
                if (Ack.getCode() == 0) {
                    List<OrderInfo> Orders = (List<OrderInfo>) Ack.getAckData("Orders");
                    int totalTimes = Orders.size();
                    int totalAmount = 0;
                    for (OrderInfo orderInfo : Orders) {
                        totalAmount += orderInfo.Amount;
                    }
                    NumberFormat nf;
                    // Chinese locale grouping with at least two decimals: 3550 cents prints as
                    // "35.50", and 123456 as "1,234.56".
                    nf = NumberFormat.getNumberInstance(Locale.CHINA);
                    nf.setMinimumFractionDigits(2);
                    // Set only on a successful reply; on failure the earlier summary is kept.
                    StaticInformation.strNearRecharge = "最近充值" + totalTimes + "次，充值金额" + nf.format(totalAmount / 100.0) + "元";
                }
            }
        };
        tranOrderQueryMonth.execute();
    }


    /**
     * Runs in onStart instead of onCreate, so returning to this screen queries the order again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        final ProgressDialog m_ProgressDialog = new ProgressDialog(RechargeResult.this);
        // Touches outside don't close the dialog; it is cancelled in both reply branches.
        m_ProgressDialog.setCanceledOnTouchOutside(false);
        new Trans_OrderQuery() {
            @Override
            protected void onPreExecute() {
                m_ProgressDialog.setTitle("正在查询");
                m_ProgressDialog.setMessage("正在确认订单状态，请稍候……");
                m_ProgressDialog.show();
            }

            @Override
            protected void onPostExecute(com.valvaria.comm.PublicStruct.CodeHelper.TransAck Ack) {
                if (Ack.getCode() == 0) //成功
                {
                    m_ProgressDialog.cancel();
                    OrderInfo orderinfodb = (OrderInfo) Ack.getAckData("OrderInfo");
                    NumberFormat nf;
                    nf = NumberFormat.getNumberInstance(Locale.CHINA);
                    nf = NumberFormat.getCurrencyInstance();
                    // df parses TransDate and TransTime joined into one compact string, and format
                    // prints it again with separators.
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    DecimalFormat decimalFormat = new DecimalFormat("￥#,##0.00");//格式化设置
                    lbOrderNo.setText(String.valueOf(orderinfodb.OrderNo));
                    lbCardNo.setText(orderinfodb.CardNo);
                    Date transTime;
                    try {
                        // If parsing fails, transTime stays null and the raw joined string is
                        // shown instead.
                        transTime = df.parse(orderinfodb.TransDate + orderinfodb.TransTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        transTime = null;
                    }
                    lbTransTime.setText(transTime != null ? format.format(transTime) : orderinfodb.TransDate + orderinfodb.TransTime);
                    // Amount is in cents: 123456 shows as "￥1,234.56".
                    lbTransAmount.setText(decimalFormat.format((double) orderinfodb.Amount / 100));
                    lbOrderStatus.setText(ORDER_STATUS.GetByCode(orderinfodb.Status).getCodeDesc());

                    //充值中和订单超时moke为充值失败
                    if (orderinfodb.Status == ORDER_STATUS.ORDER_CREATE.getCode() || orderinfodb.Status == ORDER_STATUS.PAY_FAIL.getCode() || orderinfodb.Status == ORDER_STATUS.DOING_PAY.getCode()) {
                        // Unpaid orders show only the failure header; both balance labels keep the
                        // layout text.
                        rlHeader.setBackground(new ColorDrawable(Color.parseColor("#ee7700")));
                        imgRechargeResult.setImageResource(R.mipmap.recharge_fail);
                        lbRechargeResult.setText("对不起，您未完成支付！");
                    }
                    //异常、异常处理中则是异常处理
                    if (orderinfodb.Status == ORDER_STATUS.RECHARGE_STATUS_UNKNOW.getCode() || orderinfodb.Status == ORDER_STATUS.ACK_STATUS_UNKNOW.getCode() || orderinfodb.Status == ORDER_STATUS.DOING_RECHARGE.getCode()) {
                        // Only the balance before recharge is shown, because the card state is
                        // unconfirmed.
                        lbRechargeResult.setText("请进行异常处理！");
                        rlHeader.setBackground(new ColorDrawable(Color.parseColor("#ee7700")));
                        imgRechargeResult.setImageResource(R.mipmap.recharge_exception);
                        lbBeforeAmount.setText(new DecimalFormat("0.00").format((double) StaticInformation.etcCard.iBalance / 100) + "元");
                    }
                    //充值失败
                    if (orderinfodb.Status == ORDER_STATUS.PAY_FINISH.getCode() || orderinfodb.Status == ORDER_STATUS.RECHARGE_FAIL.getCode()) {
                        // Same as the exception group, but with the failure icon.
                        lbRechargeResult.setText("充值失败，请稍候重试！");
                        rlHeader.setBackground(new ColorDrawable(Color.parseColor("#ee7700")));
                        imgRechargeResult.setImageResource(R.mipmap.recharge_fail);
                        lbBeforeAmount.setText(new DecimalFormat("0.00").format((double) StaticInformation.etcCard.iBalance / 100) + "元");
                    }
                    //充值成功
                    if (orderinfodb.Status == ORDER_STATUS.RECHARGE_SUCCESS.getCode()) {
                        // Success is the only group with the blue header and the invoice message.
                        lbRechargeResult.setText("恭喜！充值成功了！");
                        rlHeader.setBackground(new ColorDrawable(Color.parseColor("#202a88")));
                        imgRechargeResult.setImageResource(R.mipmap.recharge_success);
                        // Only the success case subtracts the order amount, to recover the balance
                        // before the recharge. For example, iBalance 7000 and Amount 2000 show
                        // 50.00元 and 70.00元.
                        lbBeforeAmount.setText(new DecimalFormat("0.00").format(((double) StaticInformation.etcCard.iBalance - (double) orderinfodb.Amount) / 100) + "元");
                        // This is the balance as raised by RechargeByNFC.RechargeSuccess.
                        lbAfterAmount.setText(new DecimalFormat("0.00").format((double) StaticInformation.etcCard.iBalance / 100) + "元");
                        // Two full-width spaces are put in front of the invoice text.
                        lbInvoliceMessage.setText("　　" + orderinfodb.InvoliceMessage);
                    }
                } else {
                    // On any error the labels keep the layout text and only the description is
                    // shown.
                    m_ProgressDialog.cancel();
                    Toast.makeText(getApplicationContext(), Ack.getCodeDesc(), Toast.LENGTH_SHORT).show();
                }
                //不需要登录的就不放在最前面
                if (Ack.getCode() == TransAck.USER_NOT_LOGIN.getCode()) { //判断是否登陆
                    // This check runs after the toast, so a not-logged-in user sees the message
                    // and is then sent to login.
                    ExitToLogin();
                    return;
                }
            }
        }.execute(OrderNo, StaticInformation.LOGIN_USER.UserName);
    }
}
