/*
 * Runs the settings screen: initData fills the account hint, avatar and version label from stored
 * preferences and the launching intent, and otherViewClick routes the back button and setting rows
 * to the avatar, password, phone and about screens or to the logout confirmation. Avatar changes
 * go through AvatorActivityZY under request code 1006, and onActivityResult reloads the picture
 * from the stored image path when that screen returns RESULT_OK. The presenter built in
 * onLoadPresenter reports back through the AvatorView callbacks for loading, success and failure.
 * Permission results are forwarded to EasyPermissions, which then calls the granted or denied
 * callbacks here.
 */
package com.quavifen.yjzhiyun.view.setting;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.inter.Sign;
import com.quavifen.yjzhiyun.mvp.avator.AvatorContract;
import com.quavifen.yjzhiyun.mvp.avator.AvatorModel;
import com.quavifen.yjzhiyun.mvp.avator.AvatorPresent;
import com.quavifen.yjzhiyun.service.LocationService;
import com.quavifen.yjzhiyun.utils.ActivityManager;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.LoginActivity;
import com.quavifen.yjzhiyun.view.dialog.PhotoDialog;
import com.quavifen.yjzhiyun.view.dialog.PromptDialog;
import com.quavifen.yjzhiyun.view.pwd.UpdatePwdActivityZY;
import com.quavifen.yjzhiyun.widget.CustomPopWindow;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @功能：设置页面
 */
public class SettingActivityZY extends ZYBaseRActivity<AvatorContract.AvatorPresent> implements EasyPermissions.PermissionCallbacks, AvatorContract.AvatorView {

    private String path;
    // 选择图片的请求码
    private static final int LOCAL_PHOTO = 1;
    //授权 RequestCode
    private static final int PERMISSIONS_LOCAL_PHOTO = 1000;
    //返回按钮
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    //标题
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //右侧图片按钮
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    //右侧的文字
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    //头像
    @BindView(R.id.iv_user_avator)
    ImageView ivUserAvator;
    //修改头像
    @BindView(R.id.ll_update_avator)
    LinearLayout llUpdateAvator;
    //登录密码
    @BindView(R.id.ll_update_pwd)
    LinearLayout llUpdatePwd;
    //旧手机
    @BindView(R.id.iv_old_phone)
    TextView ivOldPhone;
    //修改手机号
    @BindView(R.id.ll_update_phone)
    LinearLayout llUpdatePhone;
    //当前版本号
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    //检查更新
    @BindView(R.id.ll_check_version)
    LinearLayout llCheckVersion;
    //关于我们
    @BindView(R.id.ll_about_mine)
    LinearLayout llAboutMine;
    //退出登录
    @BindView(R.id.ll_exit_login)
    TextView llExitLogin;
    //原来手机号
    String oldPhoneNun;
    //图片路径
    private String outPath = "";
    // 选择操作弹窗
    private CustomPopWindow popupWindow;
    //选取图片
    private PhotoDialog photoDialog;
    //账号退出
    private PromptDialog promptDialog;

    @Override
    protected void initData() {

        oldPhoneNun = SPUtils.getInstance().getString("user_account");
        // The stored account is shown only as the hint of ivOldPhone, not as its text.
        ivOldPhone.setHint(oldPhoneNun);
        String imagePath = SPUtils.getInstance().getString(Sign.PATH_IAMGE);
        // The avatar URL is the image base URL, a slash and the relative path saved under
        // Sign.PATH_IAMGE; ImageUtils supplies the request options applied to the load.
        Glide.with(this).load(UrlHelper.BASE_IMG_URL + "/" + imagePath)
                .apply(ImageUtils.getRequestOptions()).into(ivUserAvator);
        // The version label comes only from the "version" extra of the launching intent; without
        // that extra the label shows nothing.
        tvAppVersion.setText(getIntent().getStringExtra("version"));
    }

    @Override
    protected void initListener() {
        /** 标题*/
        tvTitle.setText("设置");
        /**设置点击事件*/
        ivBtnBack.setOnClickListener(this);
        llUpdateAvator.setOnClickListener(this);
        llUpdatePwd.setOnClickListener(this);
        llUpdatePhone.setOnClickListener(this);
        llCheckVersion.setOnClickListener(this);
        llAboutMine.setOnClickListener(this);
        llExitLogin.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
    case R.id.iv_btn_back:
            //结束当前页面
            setResult(RESULT_OK);
            finish();
            break;
            //修改头像
            case R.id.ll_update_avator:
            photoDialog=new PhotoDialog(this,"拍摄","从相册选择照片",new PhotoDialog.DgClickListener(){
        @Override
        public void takePhoto(){
        Intent intent=new Intent(SettingActivityZY.this,AvatorActivityZY.class);
        // way "0" is paired with the camera entry and "1" with the album entry; both launches use
        // request code 1006, which onActivityResult checks before reloading the avatar.
        intent.putExtra("way",0+"");
        // The dialog is closed before the next screen is started, so it is not left showing when
        // the user comes back.
        photoDialog.closeDialog();
        startActivityForResult(intent,1006);
        }

        @Override
        public void takeAlbum(){
        Intent intent=new Intent(SettingActivityZY.this,AvatorActivityZY.class);
        intent.putExtra("way",1+"");
        photoDialog.closeDialog();
        startActivityForResult(intent,1006);
        }
        });
        photoDialog.showDialog();
        break;
        //修改登录密码
        case R.id.ll_update_pwd:
        startActivity(UpdatePwdActivityZY.class);
        break;
        //修改手机号
        case R.id.ll_update_phone:
        startActivity(UpdatePhoneActivityZY.class);
        break;
        case R.id.ll_about_mine:
        //跳转到关于我们
        Intent intent=new Intent(this,AboutUsActivity.class);
        // About us is shown as a page whose title and fixed content URL are passed as the "title"
        // and "url" extras.
        intent.putExtra("title","关于我们");
        intent.putExtra("url",UrlHelper.BASE_URL + "/app/share/content?type=04");
        startActivity(intent);
        break;
        case R.id.ll_exit_login:
        promptDialog=new PromptDialog(this,"提示","确定要退出当前登录？","取消","确定",new PromptDialog.DgClickListener(){
        @Override
        public void leftClick(){
        // 取消
        promptDialog.closeDialog();
        }

        @Override
        public void rightClick(){
        // 确定
        toast("退出登录");
        promptDialog.closeDialog();
        // 退出前前往登录页面
        ActivityManager.getAppManager().finishAllActivity();
        startActivity(LoginActivity.class);
        //清空SP里面内容
        String account=SPUtils.getInstance().getString("user_account");
        String pwd=SPUtils.getInstance().getString("user_pwd");
        String roleType=SPUtils.getInstance().getString("user_role_type");
        SPUtils.getInstance().clear();
        //清除之后重新保存一下账号密码
        SPUtils.getInstance().put("user_account",account);
        SPUtils.getInstance().put("user_pwd",pwd);
        SPUtils.getInstance().put("user_role_type",roleType);
        SPUtils.getInstance().put("is_first",false);
        //关闭定位服务
        try{
        // The stop intent names both the service class and its action; a failure to stop is only
        // logged, so logout still completes.
        Intent locationIntent=new Intent(SettingActivityZY.this,LocationService.class);
        locationIntent.setAction("android.intent.action.LocationService");
        stopService(locationIntent);
        }catch(Exception e){
        Log.e(getLocalClassName(),"stopService",e);
        }

        SettingActivityZY.this.finish();
        }
        });
        promptDialog.showDialog();
        break;
default:
        break;
        }

        }

@Override
public void showLoadingDialog(){
        showLoadingDialog("请稍后");
        }

@Override
public void hideLoadingDialog(){
        dismissDialog();
        }

@Override
public void sucReset(String url){
        //修改成功
        toast("修改成功");
        // The new avatar URL goes back to the caller in the "url" extra with RESULT_OK, and the
        // screen then closes.
        Intent intent1=new Intent();
        intent1.putExtra("url",url);
        setResult(RESULT_OK,intent1);
        finish();
        }

@Override
public void Fail(String message){
        toast(message);
        }

@Override
protected AvatorContract.AvatorPresent onLoadPresenter(){
        return new AvatorPresent(new AvatorModel());
        }


/**
 * 权限授权，授权成功
 *
 * @param requestCode int 授权码，PERMISSIONS_LOCAL_PHOTO表示启用相册
 */
@Override
public void onPermissionsGranted(int requestCode,List<String> perms){
        // Only the album code 1000 is acted on; a grant for any other request code does nothing
        // here.
        if(requestCode==PERMISSIONS_LOCAL_PHOTO){
        //相册
        Intent intent=new Intent();
        intent.setClass(this,SelectPictureActivityZY.class);
        startActivityForResult(intent,LOCAL_PHOTO);
        }
        }

@Override
public void onPermissionsDenied(int requestCode,List<String> perms){
        toast("获取权限失败");
        }

@Override
public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults){
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted, onPermissionsDenied
        // and the method annotated for code 1000.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
        }

@AfterPermissionGranted(PERMISSIONS_LOCAL_PHOTO)
private void applyPermissions(){
        // Both storage permissions must be held; otherwise EasyPermissions shows the rationale and
        // requests them under PERMISSIONS_LOCAL_PHOTO, and after a full grant this method runs
        // again through its annotation.
        if(EasyPermissions.hasPermissions(SettingActivityZY.this,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
        //相册
        Intent intent=new Intent();
        intent.setClass(SettingActivityZY.this,SelectPictureActivityZY.class);
        startActivityForResult(intent,LOCAL_PHOTO);
        }else{
        EasyPermissions.requestPermissions(SettingActivityZY.this,"申请相册、相机权限",PERMISSIONS_LOCAL_PHOTO,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
        }

@Override
protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        //处理返回的头像修改结果
        if(resultCode==RESULT_OK){
        // Only a successful result from the avatar screen (1006) reloads the picture, and the URL
        // is rebuilt from the stored path, so the new image appears only if that path was saved
        // before returning.
        if(requestCode==1006){
        //头像修改或者重拍
        String imagePath=SPUtils.getInstance().getString(Sign.PATH_IAMGE);
        Glide.with(this).load(UrlHelper.BASE_IMG_URL + "/"+imagePath)
        .apply(ImageUtils.getRequestOptions()).into(ivUserAvator);
        }
        }
        }

@Override
protected void onRestart(){
        super.onRestart();
        }

@Override
protected int getLayoutId(){
        return R.layout.act_setting;
        }
}
