/*
 * Event filled through setters with the selected option ids, the clicked position and the vote
 * type. Only the id list has a getter; toString shows all three.
 */
package com.miravan.vcs.data.event;

import java.util.List;

/**
 * 点选投票选项的EventBus事件: 当前选中的选项id, 点的位置和类型(1-单选 2-多选)
 */
public class VoteClickMessage {
    private List<Integer> lists;
    private int position;
    private int type;

    public List<Integer> getLists() {
        return lists;
    }

    public void setLists(List<Integer> lists) {
        this.lists = lists;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "VoteClickMessage{lists=" + lists + ", position=" + position + ", type=" + type + '}';
    }
}
