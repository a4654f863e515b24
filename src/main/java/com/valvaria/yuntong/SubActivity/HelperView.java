/*
 * Shows one help item passed from HelperList, first with its stored content. When UpdateFlg is
 * non-zero, Trans_HelpContextQuery fetches the content by HelpID, stores it through HelpAccess and
 * replaces the text.
 */
package com.valvaria.yuntong.SubActivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.PublicStruct.HelpItem;
import com.valvaria.yuntong.DataBase.HelpAccess;
import com.valvaria.yuntong.R;
import com.valvaria.yuntong.Trans.Trans_HelpContextQuery;

public class HelperView extends BaseActivity {
    HelpItem hi = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_helper_view);
        super.onCreate(savedInstanceState);
        SetHeadFlag(5);
        Intent intent = getIntent();
        // The HelpInfo extra is required, since hi is dereferenced right below.
        hi = (HelpItem) intent.getSerializableExtra("HelpInfo");
        final TextView tbxTitle = (TextView) findViewById(R.id.tbxTitle);
        final TextView tbxContext = (TextView) findViewById(R.id.tbxContext);
        tbxTitle.setText(hi.Title);
        tbxContext.setText(hi.HelpContent);
        // With UpdateFlg 0 only the stored text is shown and no request is sent.
        if (hi.UpdateFlg != 0) {
            new Trans_HelpContextQuery() {
                @Override
                protected void onPostExecute(TransAck transAck) {
                    if (transAck.getCode() == 0) {
                        String strHelperContent = (String) transAck.getAckData("HelperContent");
                        HelpAccess _ha = new HelpAccess(HelperView.this);
                        // The fetched text is stored and shown together; on a failure other than
                        // not-logged-in, the stored text stays.
                        _ha.SaveHelpContext(hi.HelpID, strHelperContent);
                        tbxContext.setText(strHelperContent);
                    } else if (transAck.getCode() == TransAck.USER_NOT_LOGIN.getCode()) {
                        ExitToLogin();
                    }
                }
            }.execute(hi.HelpID);

        }
    }
}
