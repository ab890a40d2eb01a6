/*
 * Describes one meeting vote: its id, theme, a realName, the option mode, the deadline and the
 * abstention count, plus a per-option tally in OptionsBean. Status flags are ints, not booleans,
 * so callers compare isVoted and isEnd against 1.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_Appointment;

import java.util.List;

/**
 * 会议中的一个投票: optionType 1-单选 2-多选; endTime为毫秒; isVoted/isEnd 1-是
 */
public class AppointVoteBean {
    private int voteId;
    private String voteTheme;
    private String realName;
    private int optionType;
    /**
     * endTime is a long because millisecond timestamps go beyond the int range.
     */
    private long endTime;
    private int abstainCount;
    private int isVoted;
    private int isEnd;
    private List<OptionsBean> options;

    public int getVoteId() {
        return voteId;
    }

    public String getVoteTheme() {
        return voteTheme;
    }

    public String getRealName() {
        return realName;
    }

    public int getOptionType() {
        return optionType;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getAbstainCount() {
        return abstainCount;
    }

    public int getIsVoted() {
        return isVoted;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    /**
     * 投票的一个选项; selected 只是界面上的选中状态
     */
    public static class OptionsBean {
        private int optionId;
        private String optionName;
        private int optionVoteCount;
        /**
         * transient keeps this screen-only flag out of Java serialization. It starts false for
         * each object and changes only through setSelected.
         */
        private transient boolean selected;

        public int getOptionId() {
            return optionId;
        }

        public String getOptionName() {
            return optionName;
        }

        public int getOptionVoteCount() {
            return optionVoteCount;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
