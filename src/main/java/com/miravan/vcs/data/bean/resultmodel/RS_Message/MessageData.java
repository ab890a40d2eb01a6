/*
 * Carries one page of the message list as MessageBean rows. Each row pairs read-only server fields
 * with a local selected flag, which a list screen toggles through setSelected and reads back when
 * it draws check marks.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Message;

import java.util.List;

/**
 * 消息列表一页
 */
public class MessageData {
    /**
     * May be null when the page has no list; getList returns it as is, and MessageListAdapter
     * treats null as empty.
     */
    private List<MessageBean> list;

    public List<MessageBean> getList() {
        return list;
    }

    /**
     * 一条消息: isRead 1-已读; selected 只是列表里的选中状态, 不来自服务器
     */
    public static class MessageBean {
        private int msgId;
        private int msgType;
        private int isRead;
        private String title;
        private String content;
        private String createTime;
        /**
         * Gson skips transient fields, so this flag is never read from or written to JSON and
         * starts false on every freshly parsed row.
         */
        private transient boolean selected;

        public int getMsgId() {
            return msgId;
        }

        public int getMsgType() {
            return msgType;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
