/*
 * Shows the help titles of one category. Rows first come from the local HelpAccess store; then
 * Trans_HelpQueryList fetches the category from the server, saves it locally and the list is
 * rebuilt from the store. Since the display always comes from HelpAccess.Query, server data
 * appears only after SaveHelp stores it. Tapping a row passes its HelpItem to HelperView.
 */
package com.valvaria.yuntong.SubActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.PublicStruct.HelpItem;
import com.valvaria.yuntong.DataBase.HelpAccess;
import com.valvaria.yuntong.R;
import com.valvaria.yuntong.Trans.Trans_HelpQueryList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelperList extends BaseActivity {
    /**
     * Built in a field initializer with this activity as context, before onCreate runs.
     */
    HelpAccess ha = new HelpAccess(this);
    private ListView lvHelp;
    List<Map<String, Object>> _ls_help;
    int SortID;
    SimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_helper_list);
        super.onCreate(savedInstanceState);
        SetHeadFlag(5);
        // A missing extra gives category 0, which is then used for both the local query and the
        // server request.
        SortID = getIntent().getIntExtra("SortID", 0);
        String sortTitle = getIntent().getStringExtra("SortTitle");
        TextView lb = (TextView) findViewById(R.id.lbTitle);
        lb.setText(sortTitle);

        lvHelp = (ListView) findViewById(R.id.lvHelpList);
        _ls_help = new ArrayList<Map<String, Object>>();
        adapter = new SimpleAdapter(getBaseContext(),
                _ls_help,
                R.layout.vl_help
                , new String[]{"Title"}
                , new int[]{
                R.id.lbTranStatus
        });
        lvHelp.setAdapter(adapter);
        lvHelp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row map carries its HelpItem next to the title, so the tap needs no lookup;
                // HelperView reads it back with getSerializableExtra.
                Map<String, Object> obj = (Map<String, Object>) parent.getItemAtPosition(position);
                HelpItem hi = (HelpItem) obj.get("HelpInfo");
                Intent intent = new Intent(getBaseContext(), HelperView.class);
                intent.putExtra("HelpInfo", hi);
                startActivity(intent);
            }
        });
        // Shows cached rows at once, before the server answers.
        RefreshData();

        new Trans_HelpQueryList() {
            @Override
            protected void onPostExecute(TransAck transAck) {
                if (transAck.getCode() == 0) {
                    HelpItem[] his = (HelpItem[]) transAck.getAckData("Help");
                    // Saved under this SortID and then reloaded from the store; on any other
                    // non-zero code the cached rows stay as shown.
                    ha.SaveHelp(his, SortID);
                    RefreshData();
                } else if (transAck.getCode() == TransAck.USER_NOT_LOGIN.getCode()) {
                    ExitToLogin();
                }
            }
        }.execute(SortID);

        //1、从数据库中获取数据
        //2、做服务器最新数据查询
        //3、服务器如果有新的内容则刷新显示。
    }

    /**
     * Refills _ls_help in place because the adapter holds this same list object; a replacement
     * list would not be seen by notifyDataSetChanged.
     */
    private void RefreshData() {
        List<HelpItem> ls = ha.Query(SortID);
        _ls_help.clear();
        for (int i = 0; i < ls.size(); i++) {
            Map<String, Object> im = new HashMap<String, Object>();
            im.put("Title", ls.get(i).Title);
            im.put("HelpInfo", ls.get(i));
            _ls_help.add(im);
        }
        adapter.notifyDataSetChanged();
    }
}
