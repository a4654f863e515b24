/*
 * Builds a full-width membership purchase dialog anchored to the bottom of the screen, with a grid
 * of Member entries, a payment-method toggle and a confirm button. The constructor calls init
 * once; it inflates the layout and wires listeners that share three pieces of state: payedType,
 * integerList (the selected grid position) and memberList. Tapping a grid cell updates the
 * selection and both price labels. Tapping the confirm text passes payedType and the selected
 * member's price to OpenedMemberListener. showDialog, closeDialog and recycleClearDialog drive the
 * Dialog's lifecycle.
 */
package com.quavifen.yjzhiyun.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.util.SupportMultipleScreensUtil;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.adapter.MemberDurationAdapter;
import com.quavifen.yjzhiyun.bean.Member;
import com.quavifen.yjzhiyun.widget.MyGridView;

import java.util.ArrayList;

public class MemberDialog {
    private Context context;
    private View clearView;
    private Dialog clearBuilder;
    private OpenedMemberListener memberListener;
    /**
     * Payment type reported to the listener: tapping the ll_alipay row sets 0, which is also the
     * default, and tapping the ll_wechat row sets 1.
     */
    private int payedType = 0;//0:支付宝
    private ArrayList<Member> memberList;
    private MemberDurationAdapter memberDurationAdapter;
    /**
     * Holds at most one grid position, the current selection. The adapter receives this same list
     * object through setInts.
     */
    private ArrayList<Integer> integerList;

    public MemberDialog(Context context, ArrayList<Member> memberList, OpenedMemberListener
            memberListener) {
        this.context = context;
        this.memberList = memberList;
        this.memberListener = memberListener;
        init();
    }

    private void init() {
        clearView = LayoutInflater.from(context).inflate(R.layout.dg_buy_member, null);
        SupportMultipleScreensUtil.scale(clearView);
        clearBuilder = new Dialog(context, R.style.common_dialog_bg);
        Window window = clearBuilder.getWindow();
        // Clearing the decor padding and using MATCH_PARENT width lets the content span the whole
        // screen width, while WRAP_CONTENT height fits the layout.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        ImageView ivClose = clearView.findViewById(R.id.iv_close);
        MyGridView gvMemberType = clearView.findViewById(R.id.gv_member_type);
        TextView tvMemberPrice = clearView.findViewById(R.id.tv_member_price);
        TextView tvMemberPriceDel = clearView.findViewById(R.id.tv_member_delete_price);
        LinearLayout llAlipay = clearView.findViewById(R.id.ll_alipay);
        ImageView ivAliPay = clearView.findViewById(R.id.iv_alipay_pay);
        LinearLayout llWechat = clearView.findViewById(R.id.ll_wechat);
        ImageView ivWechatPay = clearView.findViewById(R.id.iv_wechat_pay);
        TextView tvOpenedMember = clearView.findViewById(R.id.tv_opened_member);

        integerList = new ArrayList<>();
        // Preselects the first entry when the list is non-empty. An empty list leaves the
        // selection empty, so the grid starts with nothing chosen.
        if (memberList.size() > 0) {
            integerList.add(0);
        }
        memberDurationAdapter = new MemberDurationAdapter(context, memberList);
        memberDurationAdapter.setInts(integerList);
        gvMemberType.setAdapter(memberDurationAdapter);
        // Draws the tv_member_delete_price text with a line through it.
        tvMemberPriceDel.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each payment row sets both icons, so the tapped row shows xzy and the other
                // shows wxzy, then records the matching payedType.
                ivAliPay.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.xzy));
                ivWechatPay.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.wxzy));
                payedType = 0;
            }
        });
        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivAliPay.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.wxzy));
                ivWechatPay.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.xzy));
                payedType = 1;
            }
        });

        gvMemberType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps a single selection. A different position replaces the stored one and the
                // adapter is refreshed through setInts, while re-tapping the selected cell leaves
                // the list as it is. Example: with [0] stored, tapping position 2 gives [2].
                if (integerList.size() > 0) {
                    if (integerList.get(0) != position) {
                        integerList.clear();
                        integerList.add(position);
                        memberDurationAdapter.setInts(integerList);
                    }
                } else {
                    integerList.add(position);
                    memberDurationAdapter.setInts(integerList);
                }
                // After the branch above, the stored position always equals the tapped one, so
                // both labels show the tapped member's prices with 元 appended.
                tvMemberPrice.setText(memberList.get(integerList.get(0)).getPrice() + "元");
                tvMemberPriceDel.setText(memberList.get(integerList.get(0)).getDelPrice() + "元");
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        tvOpenedMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only 0 and 1 are ever assigned to payedType, so one case always runs. In either
                // case the price sent is taken from the member at the stored selection.
                switch (payedType) {
                    case 0:
                        if (memberListener != null)
                            memberListener.openedMember(0, memberList.get(integerList.get(0)).getPrice());
                        break;
                    case 1:
                        if (memberListener != null)
                            memberListener.openedMember(1, memberList.get(integerList.get(0)).getPrice());
                        break;
                }
            }
        });
        // Bottom gravity combined with the full width set above makes the dialog sit along the
        // bottom edge of the screen.
        clearBuilder.getWindow().setGravity(Gravity.BOTTOM);
        clearBuilder.setContentView(clearView);
    }

    /**
     * Callback for the confirm text: type is payedType and price is the selected Member's getPrice
     * value.
     */
    public interface OpenedMemberListener {
        void openedMember(int type, float price);
    }

    // 关闭对话框
    public void closeDialog() {
        if (clearBuilder != null) {
            clearBuilder.dismiss();
        }
    }

    // 判断对话框是否正在显示
    public boolean isShowingDialogs() {
        return clearBuilder.isShowing();
    }

    /**
     * Dismisses the dialog if it is visible, then drops it. After this, showDialog and closeDialog
     * do nothing, so this instance cannot be shown again.
     */
    public void recycleClearDialog() {
        if (clearBuilder != null) {
            if (clearBuilder.isShowing()) {
                clearBuilder.dismiss();
            }
            clearBuilder = null;
        }
    }

    public void showDialog() {
        // The isShowing check makes repeated calls harmless while the dialog is already visible.
        if (clearBuilder != null && !clearBuilder.isShowing()) {
            clearBuilder.show();
        }
    }
}
