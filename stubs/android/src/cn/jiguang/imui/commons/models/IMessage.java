// Stand-in for the jiguang IMUI chat list, which no registry serves: a message the list shows.
// Every member has a default so a model implements only what it has.
package cn.jiguang.imui.commons.models;

public interface IMessage {
    default String getMsgId() {
        return null;
    }

    default IUser getFromUser() {
        return null;
    }

    default String getTimeString() {
        return null;
    }

    default int getType() {
        return 0;
    }

    default String getText() {
        return null;
    }
}
