/*
 * Binds each waybill of the driver's list into an item_mine_waybill row. convert first fills the
 * waybill number, route, cargo and owner name, and registers the five event buttons, the three
 * text lines and the re-upload button as child-click targets. It then switches on the waybill
 * state code to decide which buttons show, their labels, whether they are clickable and their
 * backgrounds. Across states, a yellow stroke marks contacting the owner, solid green the current
 * action, and solid grey with clicks off an action not yet available or already done. The Context
 * passed second to the constructor supplies those drawables and colours.
 */
package com.quavifen.yjzhiyun.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.WayBillDet;

import java.util.List;

/**
 * @ClassName: MineWaybillDriverAdapter
 * @PackageName: com.quavifen.yjzhiyun.adapter
 * Describe:我的运单专用适配器
 */

public class MineWaybillDriverAdapter extends BaseQuickAdapter<WayBillDet,BaseViewHolder> {

    private Context context;
    /**
     * Unlike the quote and truck adapters, the list comes first and the Context second. A null
     * Context fails as soon as any handled state reaches a drawable lookup.
     */
    public MineWaybillDriverAdapter(@Nullable List<WayBillDet> data,Context context) {
        super(R.layout.item_mine_waybill, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WayBillDet item) {
       helper.setText(R.id.tv_waybill_num,item.getWaybillAwb())
               .setText(R.id.tv_waybill_route,item.getStartPlace()+"----"+item.getEndPlace())
               .setText(R.id.tv_transport_truck,item.getGoodsType()+"　"+item.getDemandModels()+"/"+item.getDemandVehicleLength())
                .setText(R.id.tv_transport_driver,"货主　"+item.getOwnerName())
               .addOnClickListener(R.id.tv_event_1)
       .addOnClickListener(R.id.tv_event_2)
       .addOnClickListener(R.id.tv_event_3)
       .addOnClickListener(R.id.tv_event_4)
       .addOnClickListener(R.id.tv_event_5)
       .addOnClickListener(R.id.tv_waybill_route)
        .addOnClickListener(R.id.tv_transport_truck)
        .addOnClickListener(R.id.tv_transport_driver)
        .addOnClickListener(R.id.tv_repeat_upload);
        TextView tv_evalute_status = helper.getView(R.id.tv_waybill_evalute_status);
        TextView tv_evalute_time = helper.getView(R.id.tv_waybill_evalute_time);
        TextView tv_event_1 = helper.getView(R.id.tv_event_1);
        TextView tv_event_2 = helper.getView(R.id.tv_event_2);
        TextView tv_event_3 = helper.getView(R.id.tv_event_3);
        TextView tv_event_4 = helper.getView(R.id.tv_event_4);
        TextView tv_event_5 = helper.getView(R.id.tv_event_5);
        TextView tv_repeat = helper.getView(R.id.tv_repeat_upload);
        // Handled codes are 00 and 01 for loading, 10 and 11 for transport and unloading, 20 for
        // received and 30 for cancelled. The row is recycled, so each branch sets visibility
        // itself, and any other code, or a view a branch does not touch, keeps what the previous
        // binding left. A null state throws in the String switch.
        switch (item.getWaybillState()) {
            // The driver must confirm loading, so 已装货 is green and clickable; this is the only
            // difference from 01, where the same button is grey and unclickable while the owner
            // confirms.
            case "00":
                //等待您确认装货  按钮  查看协议  联系货主  已装货
                    tv_event_1.setVisibility(View.GONE);
                    tv_event_2.setVisibility(View.VISIBLE);
                    tv_event_3.setVisibility(View.VISIBLE);
                    tv_event_4.setVisibility(View.VISIBLE);
                    tv_event_5.setVisibility(View.GONE);
                    tv_repeat.setVisibility(View.GONE);
                    tv_event_2.setText("查看协议");
                    tv_event_3.setText("联系货主");
                    tv_event_4.setText("已装货");
                    tv_evalute_status.setText("等待您确认装货");
                    tv_evalute_time.setText("");
                    tv_event_3.setClickable(true);
                    tv_event_4.setClickable(true);
                    tv_event_3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_stoke_yellow));
                    tv_event_4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_solid_green));
                break;
            // The owner is confirming loading, so the driver's 已装货 button is shown but greyed out
            // and not clickable.
            case "01":
                //等待货主确认装货  按钮  查看协议  联系货主  已装货
                    tv_event_1.setVisibility(View.GONE);
                    tv_event_2.setVisibility(View.VISIBLE);
                    tv_event_3.setVisibility(View.VISIBLE);
                    tv_event_4.setVisibility(View.VISIBLE);
                    tv_event_5.setVisibility(View.GONE);
                    tv_repeat.setVisibility(View.GONE);
                tv_event_2.setText("查看协议");
                tv_event_3.setText("联系货主");
                tv_event_4.setText("已装货");
                tv_evalute_status.setText("等待货主确认装货");
                tv_evalute_time.setText("");
                tv_event_3.setClickable(true);
                tv_event_4.setClickable(false);
                tv_event_3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_stoke_yellow));
                tv_event_4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_solid_grey));
                break;
            // In transit, 已卸货 becomes the clickable green action and the re-upload button is shown
            // and clickable; the re-upload label is not set in this branch.
            case "10":
                //货物运输中   按钮  查看协议  联系货主  已卸货+重新上传
                    tv_event_1.setVisibility(View.GONE);
                    tv_event_2.setVisibility(View.VISIBLE);
                    tv_event_3.setVisibility(View.VISIBLE);
                    tv_event_4.setVisibility(View.VISIBLE);
                    tv_event_5.setVisibility(View.GONE);
                    tv_event_2.setText("查看协议");
                    tv_event_3.setText("联系货主");
                    tv_event_4.setText("已卸货");
                    tv_repeat.setVisibility(View.VISIBLE);
                    tv_evalute_status.setText("货物运输中");
                    tv_evalute_time.setText("");
                    tv_repeat.setClickable(true);
                    tv_event_3.setClickable(true);
                    tv_event_4.setClickable(true);
                    tv_event_3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_stoke_yellow));
                    tv_event_4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_solid_green));
                break;
            // Awaiting receipt, the action moves from 已卸货, now grey and unclickable, to the
            // re-upload button, which gets its 重新上传 label and a green background.
            case "11":
                //等待货主确认收货   按钮  查看协议  联系货主  已卸货+重新上传
                        tv_event_1.setVisibility(View.GONE);
                        tv_event_2.setVisibility(View.VISIBLE);
                        tv_event_3.setVisibility(View.VISIBLE);
                        tv_repeat.setVisibility(View.VISIBLE);
                    tv_event_5.setVisibility(View.GONE);
                        tv_event_2.setText("查看协议");
                        tv_event_3.setText("联系货主");
                        tv_repeat.setText("重新上传");
                        tv_event_4.setText("已卸货");
                        tv_evalute_status.setText("等待货主确认收货");
                        tv_evalute_time.setText("");
                        tv_event_3.setClickable(true);
                        tv_event_4.setClickable(false);
                        tv_repeat.setClickable(true);
                        tv_event_3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_stoke_yellow));
                        tv_repeat.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_solid_green));
                        tv_event_4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_solid_grey));
                    break;
            // Received: contact stays on event 3, event 4 depends on the reviewed state and event
            // 5 on the invoice status. For example, reviewed 01 and invoice 02 give a grey 已评价
            // plus a green 查看发票.
            case "20":
                tv_event_1.setVisibility(View.GONE);
                tv_event_2.setText("查看协议");
                tv_event_3.setText("联系货主");
                tv_event_2.setVisibility(View.VISIBLE);
                tv_event_3.setVisibility(View.VISIBLE);
                tv_event_2.setClickable(true);
                tv_event_3.setClickable(true);
                tv_repeat.setVisibility(View.GONE);
                tv_event_3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_stoke_yellow));
                // Only reviewed state 02 offers 去评价; every other value, including an unknown code,
                // is treated as already reviewed. The value must be non-null because equals is
                // called on it.
                if (item.getReviewedState().equals("02")) {
                    tv_event_4.setVisibility(View.VISIBLE);
                    tv_event_4.setText("去评价");
                    tv_event_4.setClickable(true);
                    tv_event_4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_solid_green));
                    tv_evalute_status.setText("确认收货成功");
                } else {
                    tv_event_4.setVisibility(View.VISIBLE);
                    tv_event_4.setText("已评价");
                    tv_event_4.setClickable(false);
                    tv_event_4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_solid_grey));
                    tv_event_4.setTextColor(context.getResources().getColor(R.color.color_white));
                    tv_evalute_status.setText("已完成评价成功");
                }
                // Invoice status 01 offers 开发票, while 02 and any other value show 查看发票, all green
                // and clickable; a null status throws.
                if (item.getInvoiceStatus().equals("01")) {
                    tv_event_5.setVisibility(View.VISIBLE);
                    tv_event_5.setText("开发票");
                    tv_event_5.setClickable(true);
                    tv_event_5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_solid_green));
                } else if (item.getInvoiceStatus().equals("02")) {
                    tv_event_5.setVisibility(View.VISIBLE);
                    tv_event_5.setText("查看发票");
                    tv_event_5.setClickable(true);
                    tv_event_5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_solid_green));
                } else {
                    tv_event_5.setVisibility(View.VISIBLE);
                    tv_event_5.setText("查看发票");
                    tv_event_5.setClickable(true);
                    tv_event_5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_solid_green));
                }
                break;
            // Cancelled: event 2 is hidden and the labels shift left, so event 3 opens the
            // agreement and event 4 contacts the owner, both with the yellow stroke. The
            // child-click ids are therefore event 3 and event 4 here, although those ids carry
            // contact and the main action in other states.
            case "30":
                //取消
                tv_event_1.setVisibility(View.GONE);
                tv_event_2.setVisibility(View.GONE);
                tv_event_3.setVisibility(View.VISIBLE);
                tv_event_4.setVisibility(View.VISIBLE);
                tv_event_5.setVisibility(View.GONE);
                tv_repeat.setVisibility(View.GONE);
                tv_event_3.setText("查看协议");
                tv_event_4.setText("联系货主");
                tv_evalute_status.setText("智运平台已取消");
                tv_evalute_time.setText("");
                tv_event_3.setClickable(true);
                tv_event_3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_stoke_yellow));
                tv_event_4.setClickable(true);
                tv_event_4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_stoke_yellow));
                break;
        }
    }
}
