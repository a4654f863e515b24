/*
 * Shows a customer service QR code image loaded from a URL and lets the user decode it by tapping.
 * initListener reads the "type" and "erweima" extras, sets the title for wechat or qq, and loads
 * the URL into iv_ewm with Glide; clicks on the back arrow and on the image are handled in
 * otherViewClick. A decoded result is shown in PromptDialog, whose 访问 button opens the text as a
 * URI.
 */
package com.quavifen.yjzhiyun.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseActivity;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.utils.RGBLuminanceSource;
import com.quavifen.yjzhiyun.view.dialog.PromptDialog;

import java.util.Hashtable;

public class ShowPhoteActivityZY extends ZYBaseActivity {


    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_ewm)
    ImageView iv_ewm;

    private String type="";

    private PromptDialog promptDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.act_erweima;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        type = getIntent().getStringExtra("type");
        String url =getIntent().getStringExtra("erweima");
        // A type other than wechat or qq leaves the title from the layout unchanged.
        switch (type){
            case "wechat":
                tvTitle.setText("客服微信");
                break;
            case "qq":
                tvTitle.setText("客服qq");
                break;
        }

        ivBtnBack.setOnClickListener(this);
        iv_ewm.setOnClickListener(this);
        // The decode path later reads whatever drawable Glide has put into iv_ewm.
        Glide.with(this)
                .load(url)
                .apply(ImageUtils.getRequestOptionsLittle())
                .into(iv_ewm);

    }

    @Override
    protected void initCommonData() {

    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()){
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_ewm:
                // Decoding needs a BitmapDrawable, so any other drawable, including a null one, is
                // reported as a failure without decoding.
                if (!(iv_ewm.getDrawable() instanceof BitmapDrawable)) {
                    toast("二维码识别失败");
                    break;
                }
                BitmapDrawable bd = (BitmapDrawable) iv_ewm.getDrawable();
                Bitmap bm = bd.getBitmap();
                // A null result from the static RGBLuminanceSource helper means no code was read.
                Result result = RGBLuminanceSource.parseQRcodeBitmapSimple(bm);
                if(result!=null) {
                    String text = result.getText();
                    Log.e("eeee",text);
                    showPromptDialog(text);
                } else {
                    Log.e("eeee","");
                    toast("二维码识别失败");
                }
                break;
        }

    }


    /**
     * Decodes bm with ZXing's QRCodeReader: the pixels are wrapped in RGBLuminanceSource,
     * binarised by HybridBinarizer and read with a UTF-8 character set hint. Any exception, such
     * as ZXing's not-found case, is swallowed, and null is returned.
     */
    private Result parseQRcodeBitmapSimple(Bitmap bm){
        Result result = null;
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); //设置二维码内容的编码

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        RGBLuminanceSource source = new RGBLuminanceSource(bm);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        try {
            result = reader.decode(binaryBitmap, hints);

        } catch (Exception e) {
        }
        return result;
    }


    /**
     * The decoded text is opened as a URI with ACTION_VIEW. If no app handles it, the
     * ActivityNotFoundException from startActivity is caught and the dialog closes.
     */
    private void showPromptDialog(final String url) {

        // promptDialog is kept in a field so that both button callbacks can close it.
        promptDialog = new PromptDialog(this, "温馨提示", "识别结果："+url,
                "取消", "访问", new PromptDialog.DgClickListener() {
            @Override
            public void leftClick() {
                promptDialog.closeDialog();
            }

            @Override
            public void rightClick() {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                promptDialog.closeDialog();
            }
        });
        promptDialog.showDialog();
    }
}
