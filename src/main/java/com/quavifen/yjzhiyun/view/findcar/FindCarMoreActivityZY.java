/*
 * Lets the user pick one truck model and one truck length from two grids filled from the
 * string-array resources carModel and carLenght. Each grid's adapter gets a list of selected
 * positions that starts as [0], so the first option of each grid is marked when the screen opens.
 * onItemClick swaps in the tapped position and redraws that grid. The title bar shows a "确定" text
 * button, while otherViewClick acts only on the back button, closing the screen.
 */
package com.quavifen.yjzhiyun.view.findcar;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.adapter.FindCarMoreAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseActivity;
import com.quavifen.yjzhiyun.widget.MyGridView;

import java.util.ArrayList;

/**
 * Description: 空车更多功能
 */
public class FindCarMoreActivityZY extends ZYBaseActivity implements AdapterView.OnItemClickListener {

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
    @BindView(R.id.gv_truck_model)
    MyGridView gvTruckModel;
    @BindView(R.id.tv_select_type1)
    TextView tvSelectType1;
    @BindView(R.id.gv_truck_length)
    MyGridView gvTruckLength;

    /**
     * Raw option labels, copied into the lists the adapters display.
     */
    String[] carModeArr = null;
    String[] carlengthArr = null;
    private ArrayList<String> carModelList;
    private FindCarMoreAdapter carModelAdapter;
    private ArrayList<String> carLengthList;
    private FindCarMoreAdapter carLengthAdapter;

    /**
     * Selected positions per grid; the click handler keeps at most one entry in each.
     */
    private ArrayList<Integer> carmodelInts;
    private ArrayList<Integer> carLengthInts;

    @Override
    protected int getLayoutId() {
        return R.layout.act_findcar_more;
    }

    @Override
    protected void initCommonData() {

    }

    @Override
    protected void initData() {
        carModeArr = getResources().getStringArray(R.array.carModel);
        carlengthArr = getResources().getStringArray(R.array.carLenght);

        carModelList = new ArrayList<>();
        carmodelInts = new ArrayList<>();
        for (int i = 0; i < carModeArr.length; i++) {
            carModelList.add(carModeArr[i]);
        }
        // Position 0 preselects the first option.
        carmodelInts.add(0);

        carModelAdapter = new FindCarMoreAdapter(carModelList, this);
        carModelAdapter.setIntegers(carmodelInts);
        gvTruckModel.setAdapter(carModelAdapter);

        carLengthList = new ArrayList<>();
        carLengthInts = new ArrayList<>();
        for (int i = 0; i < carlengthArr.length; i++) {
            carLengthList.add(carlengthArr[i]);
        }
        carLengthInts.add(0);

        carLengthAdapter = new FindCarMoreAdapter(carLengthList, this);
        carLengthAdapter.setIntegers(carLengthInts);
        gvTruckLength.setAdapter(carLengthAdapter);

    }

    @Override
    protected void initListener() {
        tvTitle.setText("更多");

        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("确定");

        ivBtnBack.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
        gvTruckModel.setOnItemClickListener(this);
        gvTruckLength.setOnItemClickListener(this);
    }

    @Override
    protected void otherViewClick(View view) {
        if (view.getId() == R.id.iv_btn_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both grids share this listener, so the grid's id decides which selection changes.
        switch (parent.getId()) {
            case R.id.gv_truck_model:
                if (carmodelInts.size() > 0) {
                    // Tapping the selected item again returns early, so a selection cannot be
                    // cleared this way. A different position, e.g. 2 after 0, replaces it, and
                    // notifyDataSetChanged redraws the grid.
                    if (carmodelInts.get(0) == position) {
                        return;
                    }
                    carmodelInts.clear();
                    carmodelInts.add(position);
                    carModelAdapter.setIntegers(carmodelInts);
                    carModelAdapter.notifyDataSetChanged();
                } else {
                    carmodelInts.add(position);
                    carModelAdapter.setIntegers(carmodelInts);
                    carModelAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.gv_truck_length:
                // Same single-selection rule, applied to the length grid.
                if (carLengthInts.size() > 0) {
                    if (carLengthInts.get(0) == position) {
                        return;
                    }
                    carLengthInts.clear();
                    carLengthInts.add(position);
                    carLengthAdapter.setIntegers(carLengthInts);
                    carLengthAdapter.notifyDataSetChanged();
                } else {
                    carLengthInts.add(position);
                    carLengthAdapter.setIntegers(carLengthInts);
                    carLengthAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
