package com.quavifen.yjzhiyun.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.ServiceMenu;

import java.util.List;

/**
 * 服务菜单适配器: one grid cell per menu entry, its icon over its name.
 */
public class ServiceMenuAdapter extends BaseQuickAdapter<ServiceMenu, BaseViewHolder> {

    private Context context;

    public ServiceMenuAdapter(Context context, @Nullable List<ServiceMenu> data) {
        super(R.layout.item_service_menu, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceMenu item) {
        ImageView ivMenuImg = helper.getView(R.id.iv_menu_img);
        ivMenuImg.setImageResource(item.getMenuImg());
        helper.setText(R.id.tv_menu_name, item.getMenuName());
    }
}
