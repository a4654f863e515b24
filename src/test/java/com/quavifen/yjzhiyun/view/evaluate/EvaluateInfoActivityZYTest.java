package com.quavifen.yjzhiyun.view.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.yjzhiyun.AppJob;
import com.quavifen.yjzhiyun.view.waybill.WaybillJobsTest;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.Shown;
import com.quavifen.yjzhiyun.bean.EvaluateBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** My evaluations: about me and by me, after a waybill that owner 1 and driver 2 completed. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateInfoActivityZYTest {

    @Before
    public void setUp() {
        AppJob.startBackend();
        String add = "/app/buAssessment/1/add?waybillId=" + WaybillJobsTest.waybill("20");
        AppJob.call(add + "&state=1&evaluationPeople=1&byEvaluation=2&score=4&evaluation=OWNER_ABOUT_DRIVER", null);
        AppJob.call(add + "&state=2&evaluationPeople=2&byEvaluation=1&score=5&evaluation=DRIVER_ABOUT_OWNER", null);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** The texts of the list's only row, once that row is the evaluation {@code said}. */
    private static String onlyRow(RecyclerView list, String said) {
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        AppJob.await(said, () -> rows.getData().size() == 1
                && said.equals(((EvaluateBean.ListBean) rows.getData().get(0)).getEvaluation()));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return Shown.text(list.findViewHolderForAdapterPosition(0).itemView);
    }

    @Test
    public void ownerSeesTheEvaluationsAboutHimAndByHim() {
        EvaluateInfoActivityZY screen = AppJob.fromMine("13800000001", "张三", R.id.ll_mine_score_list,
                EvaluateInfoActivityZY.class);
        RecyclerView list = screen.findViewById(R.id.rv_evaluate);
        String about = onlyRow(list, "DRIVER_ABOUT_OWNER");
        assertTrue(about, about.contains("DRIVER_ABOUT_OWNER") && about.contains("李四"));
        assertEquals("张三", ((TextView) screen.findViewById(R.id.tv_Owner_name)).getText().toString());

        screen.findViewById(R.id.rb_evaluaton_right).performClick();
        String mine = onlyRow(list, "OWNER_ABOUT_DRIVER");
        assertTrue(mine, mine.contains("OWNER_ABOUT_DRIVER") && mine.contains("李四"));
    }
}
