/*
 * Binds each entry of the user's quote list into an item_mine_quote row. convert maps the user
 * type code to a role label and fills the route, cargo, offer, loading time, contact and mileage
 * text. It turns the offer time into a relative time string, then picks the status texts and the
 * third menu button from the entry's state code. Taps on the three menu buttons and four detail
 * views are registered as child clicks, so the owning screen's child-click listener handles them.
 * The stored Context is used only to fetch button background drawables.
 */
package com.quavifen.yjzhiyun.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.MineQuote;
import com.quavifen.yjzhiyun.utils.DateUtil;
import com.quavifen.yjzhiyun.utils.FormatUtils;

import java.text.ParseException;
import java.util.List;

public class MineQuoteAdapter extends BaseQuickAdapter<MineQuote.ListBean, BaseViewHolder> {

    private Context context;
    /**
     * The Context must be non-null, because convert reads drawables from its resources for every
     * row in state 01 or 02.
     */
    public MineQuoteAdapter(Context context,@Nullable List<MineQuote.ListBean> data) {
        super(R.layout.item_mine_quote, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineQuote.ListBean item) {
        // Any user type outside 01 to 04 leaves role empty, so the role label shows blank; a null
        // user type throws in the String switch.
        String role = "";
        switch (item.getUserType()) {
            case "01":
                role = "无车承运人";
                break;
            case "02":
                role = "货主";
                break;
            case "03":
                role = "司机";
                break;
            case "04":
                role = "物流企业";
                break;
        }
        helper.setText(R.id.tv_supply_route, item.getOrigin() + "----" + item.getDestination())
                .setText(R.id.tv_truck_details, item.getCommodityName() + "　" + item.getDemandVehicle() + "吨"+ "/" + item.getDemandModels() + "/" + item.getDemandVehicleLength())
                .setText(R.id.tv_mine_quote_money, FormatUtils.doubleFormat(item.getOffer()))
                .setText(R.id.tv_truck_load_time, "装货时间:" + item.getLoadingTime())
                .setText(R.id.tv_contract_name, "联系人:" + item.getReleasePeople())
                .setText(R.id.tv_role_type, role)
                .setText(R.id.tv_supply_distence, "里程约" + item.getMileage() + "km")
                .addOnClickListener(R.id.tv_supply_menu_1)
                .addOnClickListener(R.id.tv_supply_menu_2)
                .addOnClickListener(R.id.tv_supply_menu_3)
                .addOnClickListener(R.id.supply_detail_01)
                .addOnClickListener(R.id.supply_detail_02)
                .addOnClickListener(R.id.supply_detail_03)
                .addOnClickListener(R.id.supply_detail_04);

        TextView tv_quote_time = helper.getView(R.id.tv_supply_quote_time);
        try {
            // The offer time must match "yyyy-MM-dd HH:mm:ss". A parse failure is logged and clears
            // the time text, and the rest of the row still binds.
            tv_quote_time.setText(DateUtil.getRelativeTimeStr(DateUtil.stringToDateLong(item.getOfferTime(),"yyyy-MM-dd HH:mm:ss")));
        } catch (ParseException e) {
            tv_quote_time.setText("");
            e.printStackTrace();
        }
        TextView tv_quote_status = helper.getView(R.id.tv_supply_quote_status);
        TextView tv_supply_confrim_status = helper.getView(R.id.tv_supply_confrim_status);
        TextView tv_menu_1 = helper.getView(R.id.tv_supply_menu_1);
        TextView tv_menu_2 = helper.getView(R.id.tv_supply_menu_2);
        TextView tv_menu_3 = helper.getView(R.id.tv_supply_menu_3);
        // Rows are recycled and state 03 hides menu 3, so it is made visible again before every
        // state switch; otherwise a row reused from a 03 entry would keep it hidden.
        tv_menu_3.setVisibility(View.VISIBLE);
        String state = item.getState();
        // Only 01, 02 and 03 are handled; for any other state the status texts and menu views keep
        // what the row's previous binding left.
        switch (state) {
            // The branch is chosen by exact string comparison of the demand vehicle. 0.00 shows a
            // grey, unclickable 货源已下架 button, while any other text, such as 12.50 or 0, shows a
            // green, clickable 重新报价 button.
            case "01":
                //已报价
                if (!item.getDemandVehicle().equals("0.00"))
                {
                    tv_quote_status.setText("已报价");
                    tv_supply_confrim_status.setText("等待货主确认");
                    tv_menu_1.setVisibility(View.VISIBLE);

                    tv_menu_3.setClickable(true);
                    tv_menu_3.setText("重新报价");
                    tv_menu_3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_solid_green));
                }
                else
                {
                    tv_quote_status.setText("已报价");
                    tv_supply_confrim_status.setText("等待货主确认");
                    tv_menu_1.setVisibility(View.VISIBLE);

                    tv_menu_3.setClickable(false);
                    tv_menu_3.setText("货源已下架");
                    tv_menu_3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_solid_grey));
                }

                break;
            // A won bid hides menu 1 and turns menu 3 into a green, clickable button for viewing
            // the agreement.
            case "02":
                //已中标
                tv_quote_status.setText("已中标");
                tv_supply_confrim_status.setText("等待您的确认");
                tv_menu_1.setVisibility(View.GONE);
                tv_menu_3.setClickable(true);
                tv_menu_3.setText("查看协议");
                tv_menu_3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_solid_green));
                break;
            // Clears both status texts and hides menus 1 and 3.
            case "03":
                tv_quote_status.setText("");
                tv_supply_confrim_status.setText("");
                tv_menu_1.setVisibility(View.GONE);
                tv_menu_3.setClickable(false);
                tv_menu_3.setVisibility(View.GONE);
                break;
        }
    }
}
