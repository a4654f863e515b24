/*
 * Shows a screen for rating the other party of a waybill. initListener reads the role flag and the
 * waybill from the launching Intent, fills the header card, presets the star bar to 5, wires the
 * back and submit clicks and picks a state code from the stored user role. On submit, evaluate()
 * collects the waybill id, the stored user id, the rated party's id, the score and the comment,
 * and passes them to the presenter. The presenter answers through sucEvaluate, which returns
 * RESULT_OK and closes, or through Fail, which only shows a toast.
 */
package com.quavifen.yjzhiyun.view.mine;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.WayBillDet;
import com.quavifen.yjzhiyun.mvp.evaluate.EvaluateContract;
import com.quavifen.yjzhiyun.mvp.evaluate.EvaluateModel;
import com.quavifen.yjzhiyun.mvp.evaluate.EvaluatePresent;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.widget.RatingBar;

public class EvaluationActivityZY extends ZYBaseRActivity<EvaluateContract.EvaluatePresent> implements
        EvaluateContract.EvaluateView {
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_driver_img)
    ImageView ivDriverImg;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_car_status)
    TextView tvCarStatus;
    @BindView(R.id.tv_truck_number)
    TextView tvTruckNumber;
    @BindView(R.id.tv_truck_details)
    TextView tvTruckDetails;
    @BindView(R.id.rat_score_current)
    RatingBar ratScoreCurrent;
    @BindView(R.id.tv_current_score)
    TextView tvCurrentScore;
    @BindView(R.id.et_evaluation_content)
    EditText etEvaluationContent;
    @BindView(R.id.tv_submit_evaluation)
    TextView tvSubmitEvaluation;
    /**
     * True when the driver is the one being rated; it selects the driver's photo, name and truck
     * rows in setCurrentPageData and the driver id as recipient in evaluate. It defaults to false
     * when the extra is absent.
     */
    private boolean isOwnerOrDriver;
    private WayBillDet bean;
    /**
     * Score sent on submit; it starts at 5.0 to match the star preset in initListener and is
     * overwritten on each rating change.
     */
    private float user_evaluate = 5.0f;
    /**
     * State code sent with the evaluation, set once in initListener from the stored user role.
     */
    private String state = "";

    @Override
    protected EvaluateContract.EvaluatePresent onLoadPresenter() {
        return new EvaluatePresent(new EvaluateModel());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_waybill_evaluation;
    }

    @Override
    protected void initListener() {
        tvTitle.setText("评价");
        // Both extras must be read before setCurrentPageData, which dereferences bean.
        isOwnerOrDriver = getIntent().getBooleanExtra("evaluation_type", false);
        bean = getIntent().getParcelableExtra("evaluation_waybill_data");
        setCurrentPageData();
        ratScoreCurrent.setStar(5.0f);
        tvCurrentScore.setText("5分");


        ratScoreCurrent.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float rating) {
                user_evaluate = rating;
                // A rating of 3.5 shows "3.5分", but String.valueOf keeps the decimal for whole
                // values, so 4 shows "4.0分" while the preset label reads "5分".
                tvCurrentScore.setText(String.valueOf(rating) + "分");
            }
        });


        // Both views use the activity as their listener; otherViewClick switches on their ids.
        ivBtnBack.setOnClickListener(this);
        tvSubmitEvaluation.setOnClickListener(this);


        // evaluation state depends on the current user's role type
        if (SPUtils.getInstance().getString("user_role_type").equals("03")) {
            state = "2";
        } else {
            state = "1";
        }
    }

    /**
     * Fills the header card for whoever is being rated: the driver, with photo, name, plate and
     * route shown, or the owner, with the truck rows hidden. Each image path is appended to
     * BASE_IMG_URL before Glide loads it.
     */
    private void setCurrentPageData() {
        if (isOwnerOrDriver) {
            Glide.with(this).load(UrlHelper.BASE_IMG_URL + bean.getDriverHeadImage()).apply(ImageUtils.getRequestOptions())
                    .into(ivDriverImg);
            tvDriverName.setText(bean.getDriveName());
            if (bean.getOwnerType() != "司机") {
                tvCarStatus.setText("司机");
            } else {
                tvCarStatus.setText(bean.getOwnerType());
            }

            tvTruckNumber.setText(bean.getLicPlateNum());
            // With start "A" and end "B" this reads "期望流向:A-----B".
            tvTruckDetails.setText("期望流向:" + bean.getStartPlace() + "-----" + bean.getEndPlace());
            tvTruckNumber.setVisibility(View.VISIBLE);
            tvTruckDetails.setVisibility(View.VISIBLE);

        } else {
            Glide.with(this).load(UrlHelper.BASE_IMG_URL + bean.getOwnerHeadImage()).apply(ImageUtils.getRequestOptions())
                    .into(ivDriverImg);
            tvDriverName.setText(bean.getOwnerName());
            tvCarStatus.setText(bean.getOwnerType());

            tvTruckNumber.setVisibility(View.GONE);
            tvTruckDetails.setVisibility(View.GONE);

        }
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_submit_evaluation:
                evaluate();
                break;
        }
    }

    /**
     * The recipient is the driver or the owner depending on isOwnerOrDriver, and the score is sent
     * as text, so 4.5f becomes "4.5". The comment is trimmed and may be empty.
     */
    private void evaluate() {

        String contractId = bean.getId();
        String userId = SPUtils.getInstance().getString("user_id");
        String toUser = isOwnerOrDriver ? bean.getDriverId() : bean.getOwnerId();
        String score = String.valueOf(user_evaluate);
        String describe = etEvaluationContent.getText().toString().trim();
        getPresenter().addedEvaluation(contractId, userId, toUser, score, describe, state);
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("请稍后");
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    @Override
    public void sucEvaluate(String msg) {
        toast(msg);
        // RESULT_OK tells a caller that started this screen for a result that the evaluation was
        // saved.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void Fail(String error) {
        // On failure the screen stays open, so the user can submit again.
        toast(error);
    }

}
