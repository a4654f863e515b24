/*
 * Shows a picker screen for up to four lists of choices (cargo type, truck model, truck length and
 * plate type). The integer extra "select_type" decides which lists appear, and the chosen items go
 * back to the caller through setResult. initData asks the presenter for four code maps, each
 * tagged with a request code from 10 to 13. sucCodeMap later swaps each arriving list into the
 * matching grid's adapter. Each grid keeps a list holding at most one selected position, which is
 * also handed to its adapter. In single-list modes the first tap returns at once; in the two "更多"
 * modes, taps only mark items and the right title button collects them.
 */
package com.quavifen.yjzhiyun.view.publish;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.adapter.SelectTypeAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.CommonParameters;
import com.quavifen.yjzhiyun.mvp.business_type.BusinessTypeContract;
import com.quavifen.yjzhiyun.mvp.business_type.BusinessTypeModel;
import com.quavifen.yjzhiyun.mvp.business_type.BusinessTypePresent;
import com.quavifen.yjzhiyun.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the item-click listener for all four grids and as the presenter's view, so code-map
 * results and failures are delivered here.
 */
public class SelectTypeActivityZY extends ZYBaseRActivity<BusinessTypeContract.BusinessTypePresent> implements AdapterView.OnItemClickListener, BusinessTypeContract.BusinessTypeView {
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;
    @BindView(R.id.ll_supply_type)
    LinearLayout llSupplyType;
    @BindView(R.id.gv_select_supply_type)
    MyGridView gvSelectSupplyType;//货物类型
    @BindView(R.id.tv_select_type1)
    TextView tvSelectType1;
    @BindView(R.id.ll_truck_model_type)
    LinearLayout llTruckModelType;
    @BindView(R.id.gv_select_truck_type)
    MyGridView gvSelectTruckType;//车型
    @BindView(R.id.tv_select_type2)
    TextView tvSelectType2;
    @BindView(R.id.tv_select_type3)
    TextView tvSelectType3;
    @BindView(R.id.ll_truck_length_type)
    LinearLayout llTruckLengthType;
    @BindView(R.id.gv_select_carLength_type)
    MyGridView gvSelectCarLengthType;//车长
    @BindView(R.id.gv_select_carBrand_type)
    MyGridView gvSelectCarBrandType;//车牌类型
    @BindView(R.id.ll_truck_brand_type)
    LinearLayout llTruckBrandType;

    /**
     * Items shown in the cargo grid. sucCodeMap replaces this list when request code 10 returns,
     * and supplyIntegers indexes into it when the result is built.
     */
    private ArrayList<CommonParameters.BeanListBean> supplyType;
    /**
     * Holds at most one grid position, because onItemClick clears it before adding. get(0) is
     * therefore the current choice, and an empty list means nothing is chosen yet.
     */
    private ArrayList<Integer> supplyIntegers;//保存选中的type
    private SelectTypeAdapter supplyTypeAdapter;

    /**
     * Same pattern as the cargo fields, for the truck model grid and request code 11.
     */
    private ArrayList<CommonParameters.BeanListBean> truckModelType;
    private ArrayList<Integer> truckModelIntegers;//保存选中的type
    private SelectTypeAdapter truckModelTypeAdapter;

    /**
     * Same pattern again, for the truck length grid and request code 12.
     */
    private ArrayList<CommonParameters.BeanListBean> truckLengthType;
    private ArrayList<Integer> truckLengthIntegers;//保存选中的type
    private SelectTypeAdapter truckLengthTypeAdapter;

    /**
     * Same pattern again, for the plate type grid and request code 13.
     */
    private ArrayList<CommonParameters.BeanListBean> truckBrandType;
    private ArrayList<Integer> truckBrandIntegers;//保存选中的type
    private SelectTypeAdapter truckBrandTypeAdapter;

    /**
     * Display mode from the "select_type" extra, expected from 0 to 5. otherViewClick reads it
     * again to decide which selections are required and which result keys are written.
     */
    private int selectType = 0;

    @Override
    protected BusinessTypeContract.BusinessTypePresent onLoadPresenter() {
        // The presenter is built with a fresh model each time the screen loads it.
        return new BusinessTypePresent(new BusinessTypeModel());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_select_nothing;
    }

    @Override
    protected void initData() {
        // The second argument comes back unchanged as sucCodeMap's requestCode, which routes each
        // list: 10 to cargo, 11 to truck model, 12 to truck length, 13 to plate type.
        getPresenter().getCodeMap("B1004", 10);
        getPresenter().getCodeMap("B1003", 11);
        getPresenter().getCodeMap("B1009", 12);
        getPresenter().getCodeMap("B1002", 13);
    }

    @Override
    protected void initListener() {
        // sucCodeMap calls these adapters, so they must exist before any code-map result arrives.
        // Until data comes in, each grid shows these empty lists.
        supplyType = new ArrayList<>();
        supplyIntegers = new ArrayList<>();
        supplyTypeAdapter = new SelectTypeAdapter(this, supplyType);
        // The same list instance that onItemClick edits is passed to the adapter, and it is passed
        // again after each change.
        supplyTypeAdapter.setSelectInt(supplyIntegers);
        gvSelectSupplyType.setAdapter(supplyTypeAdapter);

        truckModelType = new ArrayList<>();
        truckModelIntegers = new ArrayList<>();
        truckModelTypeAdapter = new SelectTypeAdapter(this, truckModelType);
        truckModelTypeAdapter.setSelectInt(truckModelIntegers);
        gvSelectTruckType.setAdapter(truckModelTypeAdapter);

        truckLengthType = new ArrayList<>();
        truckLengthIntegers = new ArrayList<>();
        truckLengthTypeAdapter = new SelectTypeAdapter(this, truckLengthType);
        truckLengthTypeAdapter.setSelectInt(truckLengthIntegers);
        gvSelectCarLengthType.setAdapter(truckLengthTypeAdapter);

        truckBrandType = new ArrayList<>();
        truckBrandIntegers = new ArrayList<>();
        truckBrandTypeAdapter = new SelectTypeAdapter(this, truckBrandType);
        truckBrandTypeAdapter.setSelectInt(truckBrandIntegers);
        gvSelectCarBrandType.setAdapter(truckBrandTypeAdapter);

        //显示那些选择
        Intent intent = getIntent();
        // A missing extra gives 0, the cargo-only screen. A value outside 0–5 matches no case and
        // leaves each section's visibility as the layout declares it.
        selectType = intent.getIntExtra("select_type", 0);

        switch (selectType) {
            // Single-list modes 0, 1, 2 and 5 hide the confirm button and every section except
            // one, so a tap in the visible grid is what returns the choice.
            case 0://货物类型
                tvTitle.setText("货物类型");//标题
                tvSelectType.setText("货物类型");
                tvTitleRight.setVisibility(View.GONE);
                llSupplyType.setVisibility(View.VISIBLE);//货物类型
                gvSelectSupplyType.setVisibility(View.VISIBLE);
                llTruckModelType.setVisibility(View.GONE);//车型
                gvSelectTruckType.setVisibility(View.GONE);
                llTruckLengthType.setVisibility(View.GONE);//车长
                gvSelectCarLengthType.setVisibility(View.GONE);
                llTruckBrandType.setVisibility(View.GONE);//车牌类型
                gvSelectCarBrandType.setVisibility(View.GONE);
                break;
            case 1://车型
                tvTitle.setText("车型");//标题
                tvSelectType1.setText("车型");
                tvTitleRight.setVisibility(View.GONE);
                llSupplyType.setVisibility(View.GONE);//货物类型
                gvSelectSupplyType.setVisibility(View.GONE);
                llTruckModelType.setVisibility(View.VISIBLE);//车型
                gvSelectTruckType.setVisibility(View.VISIBLE);
                llTruckLengthType.setVisibility(View.GONE);//车长
                gvSelectCarLengthType.setVisibility(View.GONE);
                llTruckBrandType.setVisibility(View.GONE);//车牌类型
                gvSelectCarBrandType.setVisibility(View.GONE);
                break;
            case 2://车长
                tvTitle.setText("车长");//标题
                tvSelectType2.setText("车长");
                tvTitleRight.setVisibility(View.GONE);
                llSupplyType.setVisibility(View.GONE);//货物类型
                gvSelectSupplyType.setVisibility(View.GONE);
                llTruckModelType.setVisibility(View.GONE);//车型
                gvSelectTruckType.setVisibility(View.GONE);
                llTruckLengthType.setVisibility(View.VISIBLE);//车长
                gvSelectCarLengthType.setVisibility(View.VISIBLE);
                llTruckBrandType.setVisibility(View.GONE);//车牌类型
                gvSelectCarBrandType.setVisibility(View.GONE);
                break;
            // Modes 3 and 4 set the title to "更多". onItemClick compares against that exact text to
            // decide whether a tap returns at once, so these titles and that check must change
            // together.
            case 3://更多：车型，车长
                tvTitle.setText("更多");//标题
                tvSelectType1.setText("车型");
                tvSelectType2.setText("车长");
                tvTitleRight.setVisibility(View.VISIBLE);
                tvTitleRight.setText("确定");
                llSupplyType.setVisibility(View.GONE);//货物类型
                gvSelectSupplyType.setVisibility(View.GONE);
                llTruckModelType.setVisibility(View.VISIBLE);//车型
                gvSelectTruckType.setVisibility(View.VISIBLE);
                llTruckLengthType.setVisibility(View.VISIBLE);//车长
                gvSelectCarLengthType.setVisibility(View.VISIBLE);
                llTruckBrandType.setVisibility(View.GONE);//车牌类型
                gvSelectCarBrandType.setVisibility(View.GONE);
                break;
            // All four sections are visible. The confirm handler treats each of them as optional
            // in this mode.
            case 4://更多：货物类型，车型，车长，车牌类型
                tvTitle.setText("更多");//标题
                tvSelectType1.setText("车型");
                tvSelectType2.setText("车长");
                tvSelectType.setText("货物类型");
                tvTitleRight.setVisibility(View.VISIBLE);
                tvTitleRight.setText("确定");
                llSupplyType.setVisibility(View.VISIBLE);//货物类型
                gvSelectSupplyType.setVisibility(View.VISIBLE);
                llTruckModelType.setVisibility(View.VISIBLE);//车型
                gvSelectTruckType.setVisibility(View.VISIBLE);
                llTruckLengthType.setVisibility(View.VISIBLE);//车长
                gvSelectCarLengthType.setVisibility(View.VISIBLE);
                llTruckBrandType.setVisibility(View.VISIBLE);//车牌类型
                gvSelectCarBrandType.setVisibility(View.VISIBLE);
                break;
            case 5://车牌类型
                tvTitle.setText("车牌类型");//标题
                tvSelectType3.setText("车牌类型");
                tvTitleRight.setVisibility(View.GONE);
                llTruckBrandType.setVisibility(View.VISIBLE);//车牌类型
                gvSelectCarBrandType.setVisibility(View.VISIBLE);
                llSupplyType.setVisibility(View.GONE);//货物类型
                gvSelectSupplyType.setVisibility(View.GONE);
                llTruckModelType.setVisibility(View.GONE);//车型
                gvSelectTruckType.setVisibility(View.GONE);
                llTruckLengthType.setVisibility(View.GONE);//车长
                gvSelectCarLengthType.setVisibility(View.GONE);
                break;
        }

        // Clicks on both views are handled in otherViewClick, which tells them apart by view id.
        tvTitleRight.setOnClickListener(this);
        ivBtnBack.setOnClickListener(this);

        gvSelectSupplyType.setNumColumns(3);
        gvSelectTruckType.setNumColumns(3);
        gvSelectCarLengthType.setNumColumns(3);
        gvSelectCarBrandType.setNumColumns(3);

        // One listener serves all four grids. onItemClick tells them apart by parent.getId(), so
        // each grid id must stay distinct.
        gvSelectSupplyType.setOnItemClickListener(this);
        gvSelectTruckType.setOnItemClickListener(this);
        gvSelectCarLengthType.setOnItemClickListener(this);
        gvSelectCarBrandType.setOnItemClickListener(this);
    }

    /**
     * Back closes the screen without setting a result. Confirm builds a result Intent from the
     * first entry of each selection list. If a required list is empty, it shows a toast and
     * returns, so the screen stays open and no result is set.
     */
    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                Intent intent = new Intent();
                switch (selectType) {
                    case 0:
                        if (supplyIntegers.size() <= 0) {
                            toast("请选择货物类型");
                            return;
                        }
                        // The stored position indexes the current item list, so it resolves to
                        // whatever item sits at that slot in the most recently loaded list.
                        intent.putExtra("select_type_result_0", supplyType.get(supplyIntegers.get(0)));
                        break;
                    case 1:
                        if (truckModelIntegers.size() <= 0) {
                            toast("请选择车型");
                            return;
                        }
                        intent.putExtra("select_type_result_1", truckModelType.get(truckModelIntegers.get(0)));

                        break;
                    case 2:
                        if (truckLengthIntegers.size() <= 0) {
                            toast("请选择车长");
                            return;
                        }
                        intent.putExtra("select_type_result_2", truckLengthType.get(truckLengthIntegers.get(0)));

                        break;
                    // Both truck model and truck length are required here. For example, with
                    // truckModelIntegers [0] and truckLengthIntegers [2], the result carries
                    // truckModelType.get(0) under select_type_result_1 and truckLengthType.get(2)
                    // under select_type_result_2.
                    case 3:
                        if (truckModelIntegers.size() <= 0) {
                            toast("请选择车型");
                            return;
                        }
                        if (truckLengthIntegers.size() <= 0) {
                            toast("请选择车长");
                            return;
                        }
                        intent.putExtra("select_type_result_1", truckModelType.get(truckModelIntegers.get(0)));
                        intent.putExtra("select_type_result_2", truckLengthType.get(truckLengthIntegers.get(0)));

                        break;
                    case 4:
                        // Cargo, model and length are each added only when chosen. Confirming with
                        // nothing selected still returns RESULT_OK with an Intent that has no
                        // extras.
                        if (supplyIntegers.size() > 0) {
                            intent.putExtra("select_type_result_0", supplyType.get(supplyIntegers.get(0)));
                        }
                        if (truckModelIntegers.size() > 0) {
                            intent.putExtra("select_type_result_1", truckModelType.get(truckModelIntegers.get(0)));
                        }
                        if (truckLengthIntegers.size() > 0) {
                            intent.putExtra("select_type_result_2", truckLengthType.get(truckLengthIntegers.get(0)));
                        }
                        break;
                    // The plate type choice goes out under select_type_result_brand. An empty
                    // selection shows a toast and keeps the screen open.
                    case 5:
                        if (truckBrandIntegers.size() <= 0) {
                            toast("请选择车型");
                            return;
                        }
                        if (truckBrandIntegers.size() <= 0) {
                            toast("请选择车长");
                            return;
                        }
                        if (truckBrandIntegers.size() > 0) {
                            intent.putExtra("select_type_result_brand", truckBrandType.get(truckBrandIntegers.get(0)));
                        }

                        break;
                }
                // Reached only after the branch for selectType passes its checks. A selectType
                // outside 0–5 matches no inner case and so returns an Intent with no extras.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Every grid follows the same single-choice rule. Tapping the selected position does nothing,
     * so a choice can be changed but never cleared. Tapping another position replaces the choice
     * and redraws the grid. Only the first choice made in an empty list can finish the screen, and
     * only when the title is not "更多".
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Used only when a first tap finishes the screen; otherwise it is discarded.
        Intent intent = new Intent();
        switch (parent.getId()) {
            case R.id.gv_select_supply_type:
                // Example: with supplyIntegers [1], tapping position 4 leaves [4] and refreshes
                // the grid; tapping 4 again returns early with no change.
                if (supplyIntegers.size() > 0) {
                    if (supplyIntegers.get(0) == position) {
                        return;
                    }else {
                        supplyIntegers.clear();
                        supplyIntegers.add(position);
                        supplyTypeAdapter.setSelectInt(supplyIntegers);
                        supplyTypeAdapter.notifyDataSetChanged();
                    }
                } else {
                    supplyIntegers.add(position);
                    supplyTypeAdapter.setSelectInt(supplyIntegers);
                    supplyTypeAdapter.notifyDataSetChanged();

                    // In single-list modes the tapped item goes back at once under
                    // select_type_result_0. In "更多" modes the item stays marked until the confirm
                    // button is pressed.
                    if (!tvTitle.getText().equals("更多")) {
                        intent.putExtra("select_type_result_0", supplyType.get(supplyIntegers.get(0)));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;

            case R.id.gv_select_truck_type:
                if (truckModelIntegers.size() > 0) {
                    if (truckModelIntegers.get(0) == position) {
                        return;
                    }else {
                        truckModelIntegers.clear();
                        truckModelIntegers.add(position);
                        truckModelTypeAdapter.setSelectInt(truckModelIntegers);
                        truckModelTypeAdapter.notifyDataSetChanged();
                    }
                } else {
                    truckModelIntegers.add(position);
                    truckModelTypeAdapter.setSelectInt(truckModelIntegers);
                    truckModelTypeAdapter.notifyDataSetChanged();

                    // Same early return for the truck model grid, under select_type_result_1.
                    if (!tvTitle.getText().equals("更多")) {
                        intent.putExtra("select_type_result_1", truckModelType.get(truckModelIntegers.get(0)));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            case R.id.gv_select_carLength_type:
                if (truckLengthIntegers.size() > 0) {
                    if (truckLengthIntegers.get(0) == position) {
                        return;
                    }
                    else {
                        truckLengthIntegers.clear();
                        truckLengthIntegers.add(position);
                        truckLengthTypeAdapter.setSelectInt(truckLengthIntegers);
                        truckLengthTypeAdapter.notifyDataSetChanged();
                    }
                } else {
                    truckLengthIntegers.add(position);
                    truckLengthTypeAdapter.setSelectInt(truckLengthIntegers);
                    truckLengthTypeAdapter.notifyDataSetChanged();

                    // Same early return for the truck length grid, under select_type_result_2.
                    if (!tvTitle.getText().equals("更多")) {
                        intent.putExtra("select_type_result_2", truckLengthType.get(truckLengthIntegers.get(0)));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            case R.id.gv_select_carBrand_type:
                if (truckBrandIntegers.size() > 0) {
                    if (truckBrandIntegers.get(0) == position) {
                        return;
                    }
                    else {
                        truckBrandIntegers.clear();
                        truckBrandIntegers.add(position);
                        truckBrandTypeAdapter.setSelectInt(truckBrandIntegers);
                        truckBrandTypeAdapter.notifyDataSetChanged();
                    }
                } else {
                    truckBrandIntegers.add(position);
                    truckBrandTypeAdapter.setSelectInt(truckBrandIntegers);
                    truckBrandTypeAdapter.notifyDataSetChanged();

                    if (!tvTitle.getText().equals("更多")) {
                        // Plate type taps return under select_type_result_5 in single-list mode.
                        intent.putExtra("select_type_result_5", truckBrandType.get(truckBrandIntegers.get(0)));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;

        }
    }

    @Override
    public void showLoadingDialog() {
        // The presenter calls this during its requests; it shows a fixed loading message.
        showLoadingDialog("加载中");
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    @Override
    public void sucCodeMap(List<CommonParameters.BeanListBean> list, int requestCode) {
        switch (requestCode) {
            case 10:
                supplyType = (ArrayList<CommonParameters.BeanListBean>) list;
                // The adapter gets the new list too, since the field and the adapter hold separate
                // references after the swap.
                supplyTypeAdapter.setmList(supplyType);
                break;
            case 11:
                truckModelType = (ArrayList<CommonParameters.BeanListBean>) list;
                truckModelTypeAdapter.setmList(truckModelType);
                break;
            case 12:
                truckLengthType = (ArrayList<CommonParameters.BeanListBean>) list;
                truckLengthTypeAdapter.setmList(truckLengthType);
                break;
            case 13:
                truckBrandType = (ArrayList<CommonParameters.BeanListBean>) list;
                truckBrandTypeAdapter.setmList(truckBrandType);
                break;
        }
    }

    /**
     * Failures are shown as a toast. The grid that failed stays empty, so nothing can be selected in it.
     */
    @Override
    public void Fail(String msg) {
        toast(msg);
    }
}
