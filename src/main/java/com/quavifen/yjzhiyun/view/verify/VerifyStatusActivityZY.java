/*
 * Shows where the current user stands in verification. initData reads the role code and
 * certification-status code from SPUtils. The role code sets the heading text, and the status code
 * colours the two-step indicator. roleType is kept in a field so that tapping the info row opens
 * the detail screen matching that role.
 */
package com.quavifen.yjzhiyun.view.verify;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseActivity;
import com.quavifen.yjzhiyun.utils.SPUtils;

/**
 * 用户认证状态界面
 */
public class VerifyStatusActivityZY extends ZYBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.act_verify_status;
    }

    @Override
    protected void initCommonData() {
    }

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_account_type)
    TextView tvAccountType;
    @BindView(R.id.tv_verify_time)
    TextView tvVerifyTime;
    @BindView(R.id.ll_user_verify_info)
    LinearLayout llUserVerifyInfo;
    @BindView(R.id.v_step_2)
    View vStep2;
    @BindView(R.id.v_line_top)
    View vLineTop;
    @BindView(R.id.v_step_1)
    View vStep1;
    @BindView(R.id.tv_step_2)
    TextView tvStep2;
    @BindView(R.id.tv_step_2_time)
    TextView tvStep2Time;
    @BindView(R.id.tv_step_1)
    TextView tvStep1;
    @BindView(R.id.tv_step_1_time)
    TextView tvStep1Time;

    /**
     * Read in initData and used again in otherViewClick, so clicks rely on initData having run
     * first.
     */
    private String roleType;
    /**
     * Only the values "01" and "02" change the indicator; other values leave the layout's colours.
     */
    private String ceifyStatus;

    @Override
    protected void initData() {

        roleType = SPUtils.getInstance().getString("user_role_type");
        ceifyStatus = SPUtils.getInstance().getString("role_certified_status");

        // Same role codes as the detail screens: "02" owner, "03" driver, "04" logistics company.
        // Other codes keep the layout heading.
        switch (roleType) {
            case "02":
                tvAccountType.setText("货主认证信息");
                break;
            case "03":
                tvAccountType.setText("司机认证信息");
                break;
            case "04":
                tvAccountType.setText("物流企业认证信息");
                break;
        }
        // "01" colours both steps and the connecting line with main_color. "02" highlights only
        // step one and greys step two and the line.
        switch (ceifyStatus) {
            case "01":
                vStep1.setBackgroundResource(R.color.main_color);
                vStep2.setBackgroundResource(R.color.main_color);
                vLineTop.setBackgroundResource(R.color.main_color);
                break;
            case "02":
                vStep1.setBackgroundResource(R.color.main_color);
                vStep2.setBackgroundResource(R.color.grey_dan);
                vLineTop.setBackgroundResource(R.color.grey_dan);
                break;
        }
    }

    @Override
    protected void initListener() {
        tvTitle.setText("认证信息");
        ivBtnBack.setOnClickListener(this);
        llUserVerifyInfo.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View view) {

        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.ll_user_verify_info:
                // Opens the detail activity for the stored role; an unknown role code makes the
                // tap do nothing.
                switch (roleType) {
                    case "02":
                        startActivity(OwnerVerifyInfoActivityZY.class);
                        break;
                    case "03":
                        startActivity(DriverVerifyInfoActivityZY.class);
                        break;
                    case "04":
                        startActivity(CompanyVerifyInfoActivityZY.class);
                        break;
                }
                break;
        }
    }
}
