/*
 * Binds each row of the owner's waybill list. It fills in the waybill number, route, truck and
 * driver text, and registers child clicks on the five action buttons and the three info fields.
 * The waybill state then decides which buttons show, what they say, whether they respond and which
 * background they get. Clicks on the registered children go to whatever item-child click listener
 * the host sets on the adapter, which can tell them apart by view id. Because rows are recycled,
 * each state branch sets the visibility and text of the views it uses again instead of relying on
 * the layout defaults.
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
 * 货主运单 adapter
 */
public class MineWaybillOwnerAdapter extends BaseQuickAdapter<WayBillDet, BaseViewHolder> {

    /**
     * Used only to look up the drawable resources for button backgrounds. It is set once, in the
     * constructor.
     */
    private Context context;

    /**
     * The row layout is always item_mine_waybill; data may be null, as its annotation allows.
     */
    public MineWaybillOwnerAdapter(@Nullable List<WayBillDet> data, Context context) {
        super(R.layout.item_mine_waybill, data);
        this.context = context;
    }

    /**
     * Called by the base adapter for every row it binds, often on a recycled holder, so every view
     * whose look depends on the state has to be set again here.
     */
    @Override
    protected void convert(BaseViewHolder helper, WayBillDet item) {
        //set data
        helper.setText(R.id.tv_waybill_num, item.getWaybillAwb())
                .setText(R.id.tv_waybill_route, item.getStartPlace() + "----" + item.getEndPlace())
                .setText(R.id.tv_transport_truck, item.getGoodsType() + "　" + item.getDemandModels() + "/" + item.getDemandVehicleLength())
                .setText(R.id.tv_transport_driver, "司机　" + item.getDriveName())
                .addOnClickListener(R.id.tv_event_1)
                .addOnClickListener(R.id.tv_event_2)
                .addOnClickListener(R.id.tv_event_3)
                .addOnClickListener(R.id.tv_event_4)
                .addOnClickListener(R.id.tv_event_5)
                // 路线
                .addOnClickListener(R.id.tv_waybill_route)
                // 车长车型载重
                .addOnClickListener(R.id.tv_transport_truck)
                // 司机信息
                .addOnClickListener(R.id.tv_transport_driver);


        //get view
        TextView tvEvaluateStatus = helper.getView(R.id.tv_waybill_evalute_status);
        TextView tvEvaluateTime = helper.getView(R.id.tv_waybill_evalute_time);
        TextView tvEvent1 = helper.getView(R.id.tv_event_1);
        TextView tvEvent2 = helper.getView(R.id.tv_event_2);
        TextView tvEvent3 = helper.getView(R.id.tv_event_3);
        TextView tvEvent4 = helper.getView(R.id.tv_event_4);
        TextView tvEvent5 = helper.getView(R.id.tv_event_5);
        TextView tvRepeatUpload = helper.getView(R.id.tv_repeat_upload);

        //处理状态
        String state = item.getWaybillState();
        // Two-character state codes drive the buttons. 00 and 01 share the same four labels and
        // differ only in status text and in whether the fourth button is enabled. 10 and 11 share
        // labels and differ in whether the third button is enabled. 20 and 30 hide the leading
        // buttons.
        switch (state) {
            case "00":
                tvEvent1.setVisibility(View.VISIBLE);
                tvEvent2.setVisibility(View.VISIBLE);
                tvEvent3.setVisibility(View.VISIBLE);
                tvEvent4.setVisibility(View.VISIBLE);
                tvEvent5.setVisibility(View.GONE);
                tvEvent1.setText("取消运单");
                tvEvent2.setText("查看协议");
                tvEvent3.setText("联系司机");
                tvEvent4.setText("确认装车");
                tvRepeatUpload.setVisibility(View.GONE);

                //状态
                tvEvaluateStatus.setText("等待司机装车");
                //时间
                tvEvaluateTime.setText("");
                // A disabled action is shown by making it non-clickable and giving it a grey
                // background. Here the fourth button, confirm loading, stays disabled; only state
                // 01 enables it.
                tvEvent3.setClickable(true);
                tvEvent4.setClickable(false);
                tvEvent3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_stoke_yellow));
                tvEvent4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_solid_grey));
                break;
            case "01":
                tvEvent1.setVisibility(View.VISIBLE);
                tvEvent2.setVisibility(View.VISIBLE);
                tvEvent3.setVisibility(View.VISIBLE);
                tvEvent4.setVisibility(View.VISIBLE);
                tvEvent5.setVisibility(View.GONE);
                tvRepeatUpload.setVisibility(View.GONE);
                tvEvent1.setText("取消运单");
                tvEvent2.setText("查看协议");
                tvEvent3.setText("联系司机");
                tvEvent4.setText("确认装车");

                //状态
                tvEvaluateStatus.setText("等待货主确认装车");
                //时间
                tvEvaluateTime.setText("");
                // The buttons are the same as in 00, but the fourth is now clickable with a green
                // background.
                tvEvent3.setClickable(true);
                tvEvent3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_stoke_yellow));
                tvEvent4.setClickable(true);
                tvEvent4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_solid_green));
                break;
            case "10":
                tvEvent5.setVisibility(View.GONE);
                tvEvent1.setVisibility(View.VISIBLE);
                tvEvent2.setVisibility(View.VISIBLE);
                tvEvent3.setVisibility(View.VISIBLE);
                tvEvent4.setVisibility(View.VISIBLE);
                tvRepeatUpload.setVisibility(View.GONE);

                // In transit the labels move one slot to the left: the first button becomes the
                // agreement and the third becomes confirm receipt.
                tvEvent1.setText("查看协议");
                tvEvent2.setText("联系司机");
                tvEvent3.setText("确认收货");
                tvEvent4.setText("在途跟踪");

                // 订单状态
                tvEvaluateStatus.setText("司机运输中");
                //时间
                tvEvaluateTime.setText("");

                // Confirm receipt is visible but disabled and grey here; state 11 enables it.
                tvEvent3.setClickable(false);
                tvEvent3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_solid_grey));
                tvEvent4.setClickable(true);
                tvEvent4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_solid_green));
                break;

            case "11":
                tvEvent1.setVisibility(View.VISIBLE);
                tvEvent2.setVisibility(View.VISIBLE);
                tvEvent3.setVisibility(View.VISIBLE);
                tvEvent4.setVisibility(View.VISIBLE);
                // 第五个无需展示
                tvEvent5.setVisibility(View.GONE);
                tvRepeatUpload.setVisibility(View.GONE);

                tvEvent1.setText("查看协议");
                tvEvent2.setText("联系司机");
                tvEvent3.setText("确认收货");
                tvEvent4.setText("在途跟踪");

                //状态
                tvEvaluateStatus.setText("等待您确认收货");
                //时间
                tvEvaluateTime.setText("");
                // Confirm receipt and in-transit tracking are both clickable with green
                // backgrounds.
                tvEvent3.setClickable(true);
                tvEvent3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_solid_green));
                tvEvent4.setClickable(true);
                tvEvent4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_solid_green));
                break;
            case "20":
                // The first button is hidden, so the labels start at the second button; the hidden
                // first button keeps whatever text an earlier binding gave it.
                tvEvent1.setVisibility(View.GONE);
                tvEvent2.setVisibility(View.VISIBLE);
                tvEvent3.setVisibility(View.VISIBLE);
                tvEvent4.setVisibility(View.VISIBLE);
                tvEvent5.setVisibility(View.GONE);
                tvRepeatUpload.setVisibility(View.GONE);

                tvEvent2.setText("查看协议");
                tvEvent3.setText("联系司机");

                //状态
                tvEvaluateStatus.setText("已完成");
                //时间
                tvEvaluateTime.setText("");

                // 根据评价状态来是否评价
                if (!item.getEvaluateState().equals("02")) {
                    // Only evaluate state "02" offers the rate action; any other value shows a
                    // non-clickable completed label. Both cases get the same green background, so
                    // only clickability tells them apart.
                    tvEvent4.setText("已完成");
                    tvEvent4.setClickable(false);
                } else {
                    tvEvent4.setText("去评价");
                    tvEvent4.setClickable(true);
                }
                tvEvent4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_solid_green));
                break;
            //已取消
            case "30":
                // A cancelled waybill shows only the third and fourth buttons, relabelled as
                // agreement and contact driver, both clickable with the yellow stroke background.
                tvEvent1.setVisibility(View.GONE);
                tvEvent2.setVisibility(View.GONE);
                tvEvent3.setVisibility(View.VISIBLE);
                tvEvent4.setVisibility(View.VISIBLE);
                tvRepeatUpload.setVisibility(View.GONE);
                tvEvent3.setText("查看协议");
                tvEvent4.setText("联系司机");

                tvEvaluateStatus.setText("已取消");
                tvEvaluateTime.setText("");
                tvEvent3.setClickable(true);
                tvEvent3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_stoke_yellow));
                tvEvent4.setClickable(true);
                tvEvent4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_stoke_yellow));
                break;
        }
    }
}
