package com.quavifen.yjzhiyun.bean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Evaluations given or received; score is out of 5.
 */
@Getter
@Setter
public class EvaluateBean {
    private List<ListBean> list;

    @Getter
    @Setter
    public static class ListBean {
        private String id;
        private String waybillId;
        private String evaluationPeople;
        private String byEvaluation;
        private String name;
        private String headPortrait;
        private String score;
        private String evaluation;
        private String evaluationTime;
    }
}
