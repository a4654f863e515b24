/*
 * Pairs a drawable resource ID with a menu label, and offers two static factories that each build
 * a new four-entry list in a fixed order.
 */
package com.quavifen.yjzhiyun.bean;

import com.quavifen.yjzhiyun.R;

import java.util.ArrayList;

public class ServiceMenu {

    /**
     * Leaves menuImg at 0, the value Android treats as no resource, and menuName null until the
     * setters run.
     */
    public ServiceMenu() {
    }

    // 图片ID
    private int menuImg;

    // 菜单名称
    private String menuName;


    public ServiceMenu(int menuImg, String menuName) {
        this.menuImg = menuImg;
        this.menuName = menuName;
    }

    public int getMenuImg() {
        return menuImg;
    }

    public void setMenuImg(int menuImg) {
        this.menuImg = menuImg;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    /**
     * 货主
     */
    public static ArrayList<ServiceMenu> getServiceMenuList() {
        // A new ArrayList is built on each call, so a caller that adds or removes entries does not
        // affect other callers. The list order is the insertion order below.
        ArrayList<ServiceMenu> serviceMenus = new ArrayList<>();

        ServiceMenu serviceMenu2 = new ServiceMenu(R.mipmap.ttx_ls, "途途行");
        serviceMenus.add(serviceMenu2);

        ServiceMenu serviceMenu3 = new ServiceMenu(R.mipmap.etc_hs, "ETC");
        serviceMenus.add(serviceMenu3);

        ServiceMenu serviceMenu4 = new ServiceMenu(R.mipmap.bx_hl, "保险");
        serviceMenus.add(serviceMenu4);

        ServiceMenu serviceMenu6 = new ServiceMenu(R.mipmap.yk_ls, "油卡");
        serviceMenus.add(serviceMenu6);

        return serviceMenus;
    }

    /**
     * 车主
     */
    public static ArrayList<ServiceMenu> getRoleMenuList() {
        // Shares three labels with getServiceMenuList in a different order, and its first label is
        // longer than the counterpart there. ETC is the only entry that uses the same drawable in
        // both lists.
        ArrayList<ServiceMenu> serviceMenus = new ArrayList<>();
        ServiceMenu serviceMenu1 = new ServiceMenu(R.mipmap.yk_hs, "油卡充值");
        serviceMenus.add(serviceMenu1);
        ServiceMenu serviceMenu2 = new ServiceMenu(R.mipmap.etc_hs, "ETC");
        serviceMenus.add(serviceMenu2);
        ServiceMenu serviceMenu3 = new ServiceMenu(R.mipmap.bx_hs, "保险");
        serviceMenus.add(serviceMenu3);
        ServiceMenu serviceMenu4 = new ServiceMenu(R.mipmap.ttx_hs, "途途行");
        serviceMenus.add(serviceMenu4);
        return serviceMenus;
    }


}
