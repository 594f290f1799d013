/*
 * Mirrors a nested response shape in which sectionOutput wraps recommendList. Each entry of that
 * list holds a description and a JSON string.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

/**
 * The recommended value cards: one section whose entries carry the card goods as extendJson.
 */
public class BuyCardRecommendBean {

    private SectionOutputBean sectionOutput;

    public SectionOutputBean getSectionOutput() {
        return sectionOutput;
    }

    public static class SectionOutputBean {

        private List<RecommendListBean> recommendList;

        public List<RecommendListBean> getRecommendList() {
            return recommendList;
        }

        public static class RecommendListBean {

            private String describle;
            /**
             * extendJson is kept as an unparsed string. Any of the three nesting levels may be
             * null if it was never filled.
             */
            private String extendJson;

            public String getDescrible() {
                return describle;
            }

            public String getExtendJson() {
                return extendJson;
            }
        }
    }
}
