/*
 * Binds each pushed-supply row with route, goods, vehicle and loading date, and styles the push
 * button from the item's push flag. The button's original text colours and background are captured
 * once per view and kept in a keyed tag, so a recycled row that was greyed can get its original
 * look back. The context comes only from setContext and must be set before any row whose flag is
 * not "02" is bound.
 */
package com.quavifen.yjzhiyun.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.SourcePush;

import java.util.List;

public class PushSourceOneAdapter extends BaseQuickAdapter<SourcePush.ListBean, BaseViewHolder> {

    private Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public PushSourceOneAdapter(@Nullable List<SourcePush.ListBean> data) {
        super(R.layout.item_push_supply, data);
    }

    /**
     * API 16 is required because the method calls setBackground.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void convert(BaseViewHolder helper, SourcePush.ListBean item) {
        //set data
        helper.setText(R.id.tv_supply_name, item.getOrigin() + "————" + item.getDestination())
                .setText(R.id.tv_car_details, item.getCommodityName() + "　" + item.getDemandModels() + "/" + item.getDemandVehicleLength())
                .setText(R.id.tv_car_loadTime, "装车日期　" + item.getLoadingTime())
                .addOnClickListener(R.id.tv_supply_offline);

        TextView textView = helper.getView(R.id.tv_supply_offline);
        // The tag is keyed by the button's id, which keeps it separate from the view's plain tag.
        Object[] defaults = (Object[]) textView.getTag(R.id.tv_supply_offline);
        if (defaults == null) {
            defaults = new Object[]{textView.getTextColors(), textView.getBackground()};
            textView.setTag(R.id.tv_supply_offline, defaults);
        }
        String s = item.getPushOrNo();
        // Only "02" shows the push action in its original colours; null or any other value gets
        // the grey already-pushed style.
        if (s != null && s.equals("02")) {
            textView.setText("推送货源");
            textView.setTextColor((ColorStateList) defaults[0]);
            textView.setBackground((Drawable) defaults[1]);
        } else {
            textView.setText("已推送");
            textView.setTextColor(context.getResources().getColor(R.color.grey_shen));
            textView.setBackground(context.getResources().getDrawable(R.drawable.bg_grey_stoke));
        }
    }
}
