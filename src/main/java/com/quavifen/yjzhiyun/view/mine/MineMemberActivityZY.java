/*
 * 我的会员 screen: it sets the title and wires the back button and the buy-membership button. The buy
 * button opens a MemberDialog built from Member.getMemberList. Choosing an option in the dialog
 * only closes it, and initData and initCommonData do nothing, so the avatar, name and member-time
 * views are never filled here.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseActivity;
import com.quavifen.yjzhiyun.bean.Member;
import com.quavifen.yjzhiyun.view.dialog.MemberDialog;

import java.util.ArrayList;

/**
 * Description: 我的会员
 */
public class MineMemberActivityZY extends ZYBaseActivity {
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_user_avator)
    ImageView ivUserAvator;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_member_time)
    TextView tvUserMemberTime;
    @BindView(R.id.tv_buy_member)
    TextView tvBuyMember;

    /**
     * Built once in initListener and reused on every tap of tvBuyMember.
     */
    private MemberDialog memberDialog; //开通会员的弹窗
    private ArrayList<Member> memberList;

    @Override
    protected int getLayoutId() {
        return R.layout.act_mine_member;
    }

    @Override
    protected void initListener() {
        tvTitle.setText("我的会员");
        memberList = Member.getMemberList();
        // The dialog must exist before otherViewClick can show it, which is why it is created here
        // with the listeners.
        memberDialog = new MemberDialog(this, memberList, new MemberDialog.OpenedMemberListener() {
            @Override
            public void openedMember(int position, float freeMoney) {
                // The chosen position and freeMoney are not used; the dialog is only closed.
                memberDialog.closeDialog();
            }
        });
        ivBtnBack.setOnClickListener(this);
        tvBuyMember.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_buy_member:
                memberDialog.showDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initCommonData() {
    }
}
