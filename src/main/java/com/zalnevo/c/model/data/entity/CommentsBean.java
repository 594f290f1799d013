/*
 * Holds reviews in two separate lists. countsList gives per-category tallies with id, name and
 * count. commentListList gives the reviews themselves with author, level, date, text and images.
 * No field here links an entry in one list to an entry in the other.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class CommentsBean {

    private List<CountsListBean> countsList;
    private List<CommentListListBean> commentListList;

    public List<CountsListBean> getCountsList() {
        return countsList;
    }

    public List<CommentListListBean> getCommentListList() {
        return commentListList;
    }

    public static class CountsListBean {

        private String id;
        private String name;
        private int count;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }

    public static class CommentListListBean {

        private String memberName;
        private String memberIcon;
        /**
         * level is an int taken as given. No range is checked here.
         */
        private int level;
        /**
         * createDate is kept as a string and is not parsed.
         */
        private String createDate;
        private String contentInfo;
        private int commentGoodsStatus;
        /**
         * imageList holds image strings. It stays null unless filled from outside, so it may be
         * null as well as empty.
         */
        private List<String> imageList;

        public String getMemberName() {
            return memberName;
        }

        public String getMemberIcon() {
            return memberIcon;
        }

        public int getLevel() {
            return level;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getContentInfo() {
            return contentInfo;
        }

        public int getCommentGoodsStatus() {
            return commentGoodsStatus;
        }

        public List<String> getImageList() {
            return imageList;
        }
    }
}
